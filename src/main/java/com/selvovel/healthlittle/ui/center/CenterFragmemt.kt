/*
 * Shows a screen with three tabs that share one vertical list and one pull-to-refresh layout. Tab
 * 1 pages through LiveEntity items from Api.WX_LIVE_LIST. Tabs 2 and 3 first load categories from
 * Api.CENTER_CLASS and then page through items of the selected category from Api.CENTER_TEXT: type
 * 2 goes to a video adapter driven by GSYVideoHelper, and type 1 goes to TextAdapter. mIndex tells
 * the refresh, load-more and event handlers which tab is active, page is the 1-based page number
 * sent to the server, and mId holds the selected category. A page-1 response replaces the adapter,
 * and later pages append to it.
 */
package com.selvovel.healthlittle.ui.center

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CenterClassAdapter
import com.selvovel.healthlittle.adapter.LiveAdapter
import com.selvovel.healthlittle.adapter.TextAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseFragment
import com.selvovel.healthlittle.databinding.FragmemtLiveBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CenterClassEntity
import com.selvovel.healthlittle.entity.LiveEntity
import com.selvovel.healthlittle.entity.VideoArticleEntity
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.ui.center.linbei.LingBeiActivity
import com.selvovel.healthlittle.ui.center.view.MediaCodecVideo
import com.selvovel.healthlittle.ui.center.view.RecyclerBaseAdapter
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.ColorUtil
import com.selvovel.healthlittle.utils.PopWindowUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLabelsView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import java.util.ArrayList
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Acts as the click listener for the three tab buttons and the "all categories" button. It owns a
 * horizontal category strip (tablayout) and a single vertical recycler that each tab reuses by
 * swapping adapters.
 */
class CenterFragmemt : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading binding outside that window
     * throws, so code that can run later, such as the EventBus handler, checks _binding first.
     */
    private var _binding: FragmemtLiveBinding? = null
    val binding: FragmemtLiveBinding
        get() = _binding!!
    var liveAdapter: LiveAdapter? = null
    var textAdapter: TextAdapter? = null
    var recyclerBaseAdapter: RecyclerBaseAdapter? = null
    var smallVideoHelper: GSYVideoHelper? = null
    var centerClassAdapter: CenterClassAdapter? = null
    /**
     * Holds the categories from the last successful CENTER_CLASS response. The popup is built from
     * this list, so it shows no labels until categories have loaded.
     */
    var mBean: List<CenterClassEntity.DataBean> = ArrayList()
    /**
     * The 1-based page number sent to both list endpoints. It is reset to 1 on any tab change,
     * category change or refresh, and incremented by load-more.
     */
    var page = 1
    /**
     * The selected category id as a string. It is cleared to "" on every tab switch and set again
     * from the first or the clicked category.
     */
    var mId: String? = null
    /**
     * Selects the active tab: 1 is live, 2 is video and 3 is text. It starts at 1 to match the
     * initListPost(1) call in onViewCreated.
     */
    private var mIndex: Int = 1
    /**
     * The first and last visible list positions. The scroll listener updates them only while
     * mIndex is 2, and onQuitSmallWidget reads them to decide whether the floating player's row
     * has scrolled away.
     */
    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    /**
     * The most recently created category popup. It is dismissed on configuration change and before
     * a new one is shown.
     */
    private var popupWindow: PopupWindow? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Registration happens here, but unregistering happens in onDestroy rather than
        // onDestroyView, so events can arrive while no view exists.
        registerEventBus()
        _binding = FragmemtLiveBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    /**
     * The popup is anchored to binding.rlAll. Dismissing it on a configuration change keeps it
     * from staying on screen across the layout change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (popupWindow != null) {
            popupWindow?.dismiss()
        }
    }

    /**
     * EventBus delivers this on the main thread. MAIN_LIVE_CODE reloads the live list from page 1,
     * but only while the live tab is active and the view exists. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Event) {
        when (event.code) {
            Event.MAIN_LIVE_CODE -> {
                if (mIndex == 1 && _binding != null) {
                    page = 1
                    initListData()
                }
            }
        }
    }

    /**
     * Wires the tab clicks, the layout managers and the refresh listener, then loads the live tab
     * as the initial content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        binding.rlLive.setOnClickListener(this)
        binding.rlVideo.setOnClickListener(this)
        binding.rlTxt.setOnClickListener(this)
        binding.rlAll.setOnClickListener(this)
        activity?.let {
            // The category strip scrolls horizontally. The main list's manager is kept in a field
            // so the scroll listener can read visible positions from it.
            binding.tablayout.layoutManager = LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
            linearLayoutManager = LinearLayoutManager(it,LinearLayoutManager.VERTICAL,false)
            binding.recycler.layoutManager = linearLayoutManager
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            //刷新
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator is closed after a fixed 1000 ms, whether or not the
                // request has finished.
                refreshLayout.finishRefresh(1000)
                page = 1
                // Refresh maps mIndex to the request. For example, mIndex 2 reloads category mId
                // with type 2 (video), and mIndex 3 reloads it with type 1 (text).
                when (mIndex) {
                    1 -> {
                        initListData()
                    }
                    2 -> {
                        // Stops any playing video before the video list is rebuilt from page 1.
                        // Failures during release are ignored.
                        try {
                            smallVideoHelper?.releaseVideoPlayer()
                            GSYVideoManager.releaseAllVideos()
                        } catch (e: Exception) {
                        }
                        binding.rlCalss.visibility = View.VISIBLE
                        initClassListData(2, mId)
                    }
                    3 -> {
                        binding.rlCalss.visibility = View.VISIBLE
                        initClassListData(1, mId)
                    }
                    else -> {
                    }
                }
            }

            //加载
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // The page is advanced before the request is made. For example, after page 1 has
                // loaded, load-more sends page 2. A failed request leaves page at 2.
                page += 1
                when (mIndex) {
                    1 -> {
                        initListData()
                    }
                    2 -> {
                        binding.rlCalss.visibility = View.VISIBLE
                        initClassListData(2, mId)
                    }
                    3 -> {
                        binding.rlCalss.visibility = View.VISIBLE
                        initClassListData(1, mId)
                    }
                    else -> {
                    }
                }
            }
        })
        // Opens LingBeiActivity through AppManager.sAppManager.
        binding.lingbei.setOnClickListener {
            AppManager.sAppManager.startActivity(LingBeiActivity::class.java)
        }
        initListPost(1)
    }

    /**
     * Builds the video list for a page-1 type-2 response. It attaches a new layout manager and a
     * new RecyclerBaseAdapter, creates a GSYVideoHelper around a MediaCodecVideo player,
     * configures it (hidden bars, locked full screen, cache while playing, locked landscape),
     * hands the helper to the adapter, and adds a scroll listener. initClassListData calls it only
     * for that case; later pages go through setListData instead.
     */
    internal fun initView(bean: ArrayList<VideoArticleEntity.DataBean>) {
        if (recyclerBaseAdapter != null) {
            recyclerBaseAdapter?.notifyDataSetChanged()
        }
        activity?.let {
            // Replaces the stored layout manager, so the scroll listener reads positions from the
            // manager that is currently attached.
            linearLayoutManager = LinearLayoutManager(it)
            binding.recycler.layoutManager = linearLayoutManager
            recyclerBaseAdapter = RecyclerBaseAdapter(it, bean, binding.recycler, binding.isempty, "0", childFragmentManager)
            binding.recycler.adapter = recyclerBaseAdapter
        }
        // Any exception during player setup is swallowed. The list can then show without a
        // configured video helper.
        try {
            smallVideoHelper = GSYVideoHelper(requireActivity(), MediaCodecVideo(requireActivity()))
            gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
            gsySmallVideoHelperBuilder!!.setHideActionBar(true)
                    .setHideStatusBar(true)
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(false)
                    .setLockLand(true)
                    .setVideoAllCallBack(object : GSYSampleCallBack() {
                        // Once a video is prepared, logs its duration and current position through
                        // Debuger.
                        override fun onPrepared(url: String, vararg objects: Any) {
                            super.onPrepared(url, *objects)
                            val duration = smallVideoHelper?.gsyVideoPlayer?.duration
                            val currentPosition = smallVideoHelper?.gsyVideoPlayer?.currentPositionWhenPlaying
                            Debuger.printfLog("Duration $duration CurrentPosition $currentPosition")
                        }

                        // When the floating small window closes, the player is released and the
                        // rows are redrawn only if a position is playing (at least 0) under the
                        // "RecyclerView2List" tag and that position is outside the last recorded
                        // visible range. For example, with visible rows 3 to 6 and position 1
                        // playing, the player is released.
                        override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                            super.onQuitSmallWidget(url, *objects)
                            try {
                                //大于等于0说明有播放,//对应的播放列表TAG
                                if (smallVideoHelper!!.getPlayPosition() >= 0 && smallVideoHelper?.getPlayTAG() == "RecyclerView2List") {
                                    val position = smallVideoHelper!!.getPlayPosition()
                                    if (position < firstVisibleItem || position > lastVisibleItem) {
                                        smallVideoHelper?.releaseVideoPlayer()
                                        recyclerBaseAdapter?.notifyDataSetChanged()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    })
            // Adds 20 dp of horizontal padding around the player's fullscreen button.
            val paddingSize = ArmsUtils.dip2px(requireActivity(), 20f)
            smallVideoHelper?.gsyVideoPlayer?.fullscreenButton?.setPadding(paddingSize, 0, paddingSize, 0)
            // The player's back button uses the same exit logic as onBackPressed.
            smallVideoHelper?.gsyVideoPlayer?.backButton?.setOnClickListener { onBackPressed() }
            smallVideoHelper?.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
            recyclerBaseAdapter?.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder)
            binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Positions are recorded only on the video tab, since only that tab's helper
                    // reads them.
                    if (mIndex == 2) {
                        try {
                            firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                            lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Returns true when GSYVideoManager handled leaving window-full mode. It returns false
     * otherwise, including when the call throws.
     */
    fun onBackPressed(): Boolean {
        //先返回正常状态
        try {
            if (GSYVideoManager.backFromWindowFull(activity)) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Forwards pause to GSYVideoManager so playback stops with the fragment. Errors are ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            GSYVideoManager.onPause()
        } catch (e: Exception) {
        }
    }

    /**
     * Forwards resume to GSYVideoManager. Errors are ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            GSYVideoManager.onResume()
        } catch (e: Exception) {
        }
    }

    /**
     * Starts loading for a tab. Type 1 hides the category strip and loads live items. Types 2 and
     * 3 show the strip and load categories, and pass type 2 (video) or type 1 (text) through to
     * the list request. Any other value does nothing.
     */
    private fun initListPost(type: Int) {
        when (type) {
            1 -> {
                binding.rlCalss.visibility = View.GONE
                initListData()
            }

            2 -> {
                binding.rlCalss.visibility = View.VISIBLE
                initCenterClassData(2)
            }
            3 -> {
                binding.rlCalss.visibility = View.VISIBLE
                initCenterClassData(1)
            }
            else -> {
            }
        }
    }

    /**
     * Unregisters from EventBus and releases all video players when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        try {
            smallVideoHelper?.releaseVideoPlayer()
            GSYVideoManager.releaseAllVideos()
        } catch (e: Exception) {
        }
    }

    /**
     * Requests the current page of the live list with limit 20. Loading is shown on start and
     * hidden on completion, including after an error, and errors go to showThrowableHttpDialog.
     * Only responses where isSuccess() returns 1 are handled. An empty page shows the empty view
     * only on page 1 and always disables load-more. A non-empty page 1 builds a new LiveAdapter,
     * and later pages are appended.
     */
    private fun initListData() {
        // Load-more is turned back on before each request, because an earlier empty page may have
        // turned it off.
        binding.refreshLayout.setEnableLoadMore(true)
        viewLifecycleOwner.lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.WX_LIVE_LIST)
                    .add("page", "" + page)
                    .add("limit", 20)
                    .toFlow<LiveEntity>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        if (it.isSuccess() == 1) {
                            if (it.data == null || it.data.size == 0) {
                                if (page == 1) {
                                    binding.isempty.visibility = View.VISIBLE
                                    binding.recycler.visibility = View.GONE
                                }
                                binding.refreshLayout.setEnableLoadMore(false)
                            } else {
                                if (page == 1) {
                                    binding.isempty.visibility = View.GONE
                                    binding.recycler.visibility = View.VISIBLE
                                    liveAdapter = LiveAdapter(R.layout.item_live, it.data)
                                    binding.recycler.adapter = liveAdapter
                                    // An item click opens LiveWebActivity. It passes the item's
                                    // picture, stream, theme (as title) and introduction, each
                                    // through StrUtil.toStr.
                                    liveAdapter?.setOnItemClickListener { adapter, view, position ->
                                        val item: LiveEntity.DataBean? = liveAdapter?.getItem(position)
                                        item?.let {
                                            val intent = Intent(activity, LiveWebActivity::class.java)
                                            intent.putExtra("picture_url", StrUtil.toStr(it.picture_url))
                                            intent.putExtra("streaming", StrUtil.toStr(it.streaming))
                                            intent.putExtra("title", StrUtil.toStr(it.theme))
                                            intent.putExtra("introduction", StrUtil.toStr(it.introduction))
                                            startActivity(intent)
                                        }
                                    }
                                    liveAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                        val item: LiveEntity.DataBean? = liveAdapter?.getItem(position)
                                        item?.let { bean ->
                                            when (view.id) {
                                                // A click on live_unred acts only when
                                                // is_appointment is 1. On success it shows the
                                                // server message, sets the local item's
                                                // is_appointment to 0 and redraws the list without
                                                // refetching it.
                                                R.id.live_unred -> {
                                                    if (bean.is_appointment == 1) {
                                                        lifecycleScope.launch {
                                                            RxHttp.postEncryptForm(Api.MY_LIVE_SET)
                                                                    .add("id", bean.id)
                                                                    .toFlow<BaseEntity>()
                                                                    .onStart {
                                                                        Loading.showLoad()
                                                                    }
                                                                    .onCompletion {
                                                                        Loading.hideLoad()
                                                                    }
                                                                    .catch { showThrowableHttpDialog(it) }
                                                                    .collect {
                                                                        if (it.isSuccess() == 1) {
                                                                            MsgTips.showNormalTip(it.msg)
                                                                            // Uses the position captured at click time to find
                                                                            // the item to update.
                                                                            liveAdapter?.getItem(position)?.is_appointment = 0
                                                                            liveAdapter?.notifyDataSetChanged()
                                                                        }
                                                                    }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    liveAdapter?.addData(it.data)
                                }
                            }
                        }
                    }
        }
    }

    /*
        获取中间响应数据
     */
    private fun initCenterClassData(type: Int) {
        // Loads the category list and resets page to 1 first. If no categories come back, the
        // server message is shown. Otherwise the first category is selected, the strip adapter is
        // built, the list is saved to mBean, and that category's first page is requested with the
        // given type.
        page = 1
        viewLifecycleOwner.lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.CENTER_CLASS)
                    .toFlow<CenterClassEntity>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        if (it.isSuccess() == 1) {
                            if (it.data == null || it.data.size == 0) {
                                MsgTips.showNormalTip(it.msg)
                            } else {
                                // The first category is preselected, and its id becomes mId for
                                // the initial list request.
                                it.data[0].isSelect = true
                                mId = "" + it.data[0].id
                                centerClassAdapter = CenterClassAdapter(R.layout.item_tab, it.data)
                                binding.tablayout.adapter = centerClassAdapter
                                // Category clicks pass only when ClickUtil.fast() allows them. The
                                // player is released even when the clicked category is already
                                // selected. Only a change of category updates the selection flags,
                                // resets page and reloads the list.
                                centerClassAdapter?.setOnItemClickListener { adapter, view, position ->
                                    if (ClickUtil.fast()) {
                                        try {
                                            smallVideoHelper?.releaseVideoPlayer()
                                            GSYVideoManager.releaseAllVideos()
                                        } catch (e: Exception) {
                                        }
                                        if (!it.data[position].isSelect) {
                                            // Keeps exactly one category selected. The clicked
                                            // index is marked true and gets its id into mId, and
                                            // every other index is marked false.
                                            for (i in it.data.indices) {
                                                if (position == i) {
                                                    it.data[i].isSelect = true
                                                    mId = "" + it.data[i].id
                                                } else {
                                                    it.data[i].isSelect = false
                                                }
                                            }
                                            centerClassAdapter?.notifyDataSetChanged()
                                            page = 1
                                            initClassListData(type, "" + it.data[position].id)
                                        }
                                    }
                                }
                                mBean = it.data
                                initClassListData(type, "" + mId)
                            }
                        }
                    }
        }
    }

    /**
     * 获取list数据
     */
    internal fun initClassListData(type: Int, classid: String?) {
        // Requests one page of category items with pagesize 20. It uses the same loading, error
        // and empty-page handling as initListData. A null classid is sent as the text "null". For
        // page 1, type 2 goes to initView and type 1 gets a new TextAdapter. For later pages, type
        // 2 goes to recyclerBaseAdapter.setListData and any other type is appended to textAdapter.
        binding.refreshLayout.setEnableLoadMore(true)
        viewLifecycleOwner.lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.CENTER_TEXT)
                    .add("type", "" + type)
                    .add("class", "" + classid)
                    .add("page", "" + page)
                    .add("pagesize", 20)
                    .toFlow<VideoArticleEntity>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        if (it.isSuccess() == 1) {
                            if (it.data == null || it.data.size == 0) {
                                // An empty page 1 hides the list and shows the empty view. An
                                // empty later page keeps the items already shown, and only stops
                                // further load-more.
                                if (page == 1) {
                                    binding.isempty.visibility = View.VISIBLE
                                    binding.recycler.visibility = View.GONE
                                }
                                binding.refreshLayout.setEnableLoadMore(false)
                            } else {
                                if (page == 1) {
                                    if (type == 2) {
                                        binding.isempty.visibility = View.GONE
                                        binding.recycler.visibility = View.VISIBLE
                                        val data = it.data as ArrayList<VideoArticleEntity.DataBean>
                                        initView(data)
                                    } else if (type == 1) {
                                        binding.isempty.visibility = View.GONE
                                        binding.recycler.visibility = View.VISIBLE
                                        textAdapter = TextAdapter(R.layout.item_collection, it.data)
                                        binding.recycler.adapter = textAdapter
                                    }
                                } else {
                                    if (type == 2) {
                                        recyclerBaseAdapter?.setListData(it.data)
                                    } else {
                                        textAdapter?.addData(it.data)
                                    }
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Each tab switch passes only when ClickUtil.fast() allows it. It clears mId, sets mIndex,
     * resets page to 1, highlights the tab through setPushTab and then calls initListPost with the
     * matching type.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_live -> {
                if (ClickUtil.fast()) {
                    mId = ""
                    mIndex = 1
                    try {
                        smallVideoHelper?.releaseVideoPlayer()
                        GSYVideoManager.releaseAllVideos()
                    } catch (e: Exception) {
                    }
                    page = 1
                    setPushTab(binding.tvLive, binding.lineLive)
                    binding.recycler.visibility = View.VISIBLE
                    // Reattaches the existing live adapter right away, so earlier live items show
                    // until the page-1 request replaces them.
                    binding.recycler.adapter = liveAdapter
                    initListPost(1)
                }
            }
            R.id.rl_video -> {
                if (ClickUtil.fast()) {
                    mId = ""
                    mIndex = 2
                    page = 1
                    setPushTab(binding.tvVideo, binding.lineVideo)
                    // The video tab hides the list until the category request leads to a page-1
                    // response, which makes it visible again.
                    binding.recycler.visibility = View.GONE
                    initListPost(2)
                }
            }
            R.id.rl_txt -> {
                if (ClickUtil.fast()) {
                    mId = ""
                    try {
                        smallVideoHelper?.releaseVideoPlayer()
                        GSYVideoManager.releaseAllVideos()
                    } catch (e: Exception) {
                    }
                    mIndex = 3
                    page = 1
                    setPushTab(binding.tvTxt, binding.lineTxt)
                    binding.recycler.visibility = View.VISIBLE
                    initListPost(3)
                }
            }
            // Closes any open popup and builds a new one from the category list currently held in
            // mBean.
            R.id.rl_all -> {
                if (ClickUtil.fast()) {
                    if (popupWindow != null) popupWindow?.dismiss()
                    val bean = mBean
                    bean?.let {
                        showPopWindow(it)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Builds the category popup under binding.rlAll. The btn view closes it. Each label shows the
     * category name, and the selected category gets white text on the blue_25dp background.
     * Clicking a label selects that category, scrolls the strip to it, dismisses the popup and
     * reloads page 1 for the video or text tab. On the live tab, only the selection state changes.
     */
    fun showPopWindow(list: List<CenterClassEntity.DataBean>) {
        activity?.let {
            val view = LayoutInflater.from(it).inflate(R.layout.center_pop, null)
            view.findViewById<RelativeLayout>(R.id.btn).setOnClickListener {
                popupWindow?.dismiss()
            }
            popupWindow = PopWindowUtil.popupWindow(view, binding.rlAll)
            val labs: SearchLabelsView = view.findViewById(R.id.labs)
            // The lambda's last expression is the label text, so the name is returned for every
            // label, whether or not it is selected.
            labs.setLabels(list) { label, position, data ->
                if (data != null && data.isSelect) {
                    val name: TextView? = label?.findViewById(R.id.tv_label)
                    activity?.let {
                        name?.setTextColor(ColorUtil.getColor(it, R.color.white))
                        name?.background = ContextCompat.getDrawable(it, R.drawable.blue_25dp)
                    }
                }
                "" + data.name
            }
            // Marks only the clicked position as selected and copies its id into mId. When the
            // strip adapter exists, it also scrolls the strip to that position and redraws it.
            labs.setOnLabelClickListener { label, data, position ->
                for (i in 0 until list.size) {
                    if (position == i) {
                        list[i].isSelect = true
                        mId = "" + list[i].id
                    } else list[i].isSelect = false
                    if (centerClassAdapter != null) {
                        try {
                            binding.tablayout.scrollToPosition(position)
                        } catch (e: Exception) {
                        }
                        centerClassAdapter?.notifyDataSetChanged()
                    }
                    if (popupWindow != null) popupWindow?.dismiss()
                }
                // For example, picking a label while mIndex is 3 reloads that category's text list
                // from page 1 with type 1.
                page = 1
                if (mIndex == 2) {
                    try {
                        smallVideoHelper?.releaseVideoPlayer()
                        GSYVideoManager.releaseAllVideos()
                    } catch (e: Exception) {
                    }
                    binding.rlCalss.visibility = View.VISIBLE
                    initClassListData(2, mId)
                } else if (mIndex == 3) {
                    binding.rlCalss.visibility = View.VISIBLE
                    initClassListData(1, mId)
                }
            }
        }
    }

    /**
     * Resets all three tab titles to black and hides every underline, then colours the chosen
     * title blue and shows its underline.
     */
    private fun setPushTab(tv: TextView?, line: TextView?) {
        setTextViewColor(R.color.black, binding.tvLive)
        setTextViewColor(R.color.black, binding.tvVideo)
        setTextViewColor(R.color.black, binding.tvTxt)
        binding.lineLive.visibility = View.GONE
        binding.lineVideo.visibility = View.GONE
        binding.lineTxt.visibility = View.GONE
        activity?.let {
            tv?.setTextColor(ColorUtil.getColor(it, R.color.blue))
        }
        line?.visibility = View.VISIBLE
    }

    /**
     * Drops the binding so no views are held after the view is destroyed. The binding getter
     * throws from this point until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
