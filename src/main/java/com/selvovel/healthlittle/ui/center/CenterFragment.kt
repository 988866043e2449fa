/*
 * Shows a three-tab content screen: a paged list of live streams, and category-filtered paged
 * lists of videos and articles, all loaded through encrypted form POST requests. The mIndex field
 * holds the active tab (1 live, 2 video, 3 article), page holds the current page and mId the
 * selected category id. Tab clicks, refresh, load-more, fragment show and activity results all
 * route through initListPost, initListData, initCenterClassData and initClassListData. Each
 * response is dropped if the user has moved to another tab since the request was made. The video
 * tab plays clips in the list through a GSYVideoHelper, which is released whenever the tab,
 * category or data is reset and when the fragment is destroyed.
 */
package com.selvovel.healthlittle.ui.center

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.selvovel.healthlittle.databinding.FragmentCenterBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CenterClassEntity
import com.selvovel.healthlittle.entity.LiveEntity
import com.selvovel.healthlittle.entity.VideoArticleEntity
import com.selvovel.healthlittle.interfaces.MainEventListener
import com.selvovel.healthlittle.ui.MainEventImpl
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
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper.GSYVideoHelperBuilder

import java.util.ArrayList

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.toFlow

class CenterFragment : BaseFragment(), View.OnClickListener{

    /**
     * Set in onCreateView and cleared in onDestroyView; any later access through binding throws on
     * the non-null assertion.
     */
    private var _binding: FragmentCenterBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private var centerClassAdapter: CenterClassAdapter? = null
    /**
     * Kept across tab switches so returning to the live tab can reattach the previous list before
     * the reload finishes.
     */
    var liveAdapter: LiveAdapter? = null
    private var recyclerBaseAdapter: RecyclerBaseAdapter? = null
    private var textAdapter: TextAdapter? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * One-based page index sent with every list request; set back to 1 on refresh and on tab or
     * category change, and incremented on load-more.
     */
    private var page = 1
    /**
     * Active tab: 1 live, 2 video, 3 article. Response callbacks compare against it to discard
     * stale results.
     */
    private var mIndex = 1

    /**
     * 列表中小视频播放的辅助类
     */
    private var smallVideoHelper: GSYVideoHelper? = null

    /**
     * 小视频播放辅助类的Bulider
     */
    private var gsySmallVideoHelperBuilder: GSYVideoHelperBuilder? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Visible row range of the video list, updated on scroll only while the video tab is active;
     * used to decide whether the small-window player still has an on-screen row.
     */
    private var firstVisibleItem = 0
    private var lastVisibleItem = 0
    /**
     * Selected category id as a string; reset to "" on tab click and set from the category list or
     * the popup.
     */
    private var mId: String? = null
    /**
     * Category list from the last category response, shared with the tab strip adapter so both
     * show the same selection. It starts empty, so the popup shows no labels before the first
     * load.
     */
    private var mBean: List<CenterClassEntity.DataBean>? = ArrayList()
    private var popupWindow: PopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCenterBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * Dismisses the category popup on configuration change, because it was positioned against the
     * old layout of rlAll.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * Result code 100 reloads the live list from its first page, but only while the live tab is
     * showing.
     */
    override fun onFragmentResult(resultCode: Int, data: Intent?) {
        super.onFragmentResult(resultCode, data)
        if (resultCode == 100) {
            if (mIndex == 1) {
                page = 1
                initListData()
            }

        }
    }

    override fun initViewCreated() {
        // An activity result with code 1 and non-null data reloads whatever tab is active, from
        // page 1 for the category tabs.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1 && result.data != null) {
                    initListPost(mIndex)
            }
        }
        binding.go.setOnClickListener {
            // Pauses any playing video before opening the search screen.
            GSYVideoManager.onPause()
            val intent = Intent(activity, SearchCenterActivity::class.java)
            if (launcher != null) { launcher!!.launch(intent) }
        }
        binding.rlLive.setOnClickListener(this)
        binding.rlVideo.setOnClickListener(this)
        binding.rlTxt.setOnClickListener(this)
        binding.rlAll.setOnClickListener(this)
        // Layout managers are attached only when the fragment has an activity; the vertical one is
        // kept in a field so scroll positions can be read later.
        if (activity != null) {
            binding.tablayout.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recycler.layoutManager = linearLayoutManager
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Ends the refresh indicator after a 1000 ms delay, independent of when the
                // request finishes.
                refreshlayout.finishRefresh(1000)
                page = 1
                when (mIndex) {
                    1 -> {
                        //直播
                        initListData()
                    }
                    2 -> {
                        //视频
                        try {
                            // Releases the video player before reloading the video list, so no
                            // clip keeps playing in a row that is about to be replaced.
                            if (smallVideoHelper != null) {
                                smallVideoHelper!!.releaseVideoPlayer()
                            }
                            GSYVideoManager.releaseAllVideos()
                        } catch (e: Exception) {
                        }
                        binding.rlCalss.visibility = View.VISIBLE
                        // The video tab sends type 2 and the article tab type 1 to the content
                        // endpoint, so tab number and request type differ for articles.
                        initClassListData(2, mId)
                    }
                    3 -> {
                        //文章
                        binding.rlCalss.visibility = View.VISIBLE
                        initClassListData(1, mId)
                    }
                }
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                refreshlayout.finishLoadMore(1000)
                // Advances the page before the request; the handlers then append instead of
                // rebuilding because page is no longer 1.
                page++
                when (mIndex) {
                    1 -> {
                        //直播
                        initListData()
                    }
                    2 -> {
                        //视频
                        binding.rlCalss.visibility = View.VISIBLE
                        initClassListData(2, mId)
                    }
                    3 -> {
                        //文章
                        binding.rlCalss.visibility = View.VISIBLE
                        initClassListData(1, mId)
                    }
                }
            }
        })
        binding.lingbei.setOnClickListener {
            AppManager.sAppManager.startActivity(LingBeiActivity::class.java)
        }

        // Registers a shared listener so an outside pause event can stop the video player; removed
        // again in onDestroyView.
        MainEventImpl.onCenterListener(object : MainEventListener {
            override fun onPause() {
                GSYVideoManager.onPause()
            }
        })

        // The live tab is the first one loaded.
        initListPost(1)
    }

    override fun onFragmentHide() {
        GSYVideoManager.onPause()
    }


    /**
     * Builds a new layout manager and RecyclerBaseAdapter for a first page of videos, then
     * attaches a fresh GSYVideoHelper and its options to that adapter.
     */
    @SuppressLint("InflateParams")
    private fun initView(bean: ArrayList<VideoArticleEntity.DataBean>) {
        // Notifies the previous video adapter, if any, before it is replaced below.
        if (recyclerBaseAdapter != null) {
            recyclerBaseAdapter!!.notifyDataSetChanged()
        }
        if (activity != null) {
            linearLayoutManager = LinearLayoutManager(activity)
            binding.recycler.layoutManager = linearLayoutManager
            // The list, the recycler and the empty view are handed to the adapter together with
            // this fragment's child FragmentManager.
            recyclerBaseAdapter = RecyclerBaseAdapter(this.activity!!, bean, binding.recycler, binding.isempty, "0", childFragmentManager)
            binding.recycler.adapter = recyclerBaseAdapter

        }
        // Any exception while setting up the player is swallowed, which leaves the list without a
        // working video helper.
        try {
            smallVideoHelper = GSYVideoHelper(requireActivity(), MediaCodecVideo(requireActivity()))
            gsySmallVideoHelperBuilder = GSYVideoHelperBuilder()
            gsySmallVideoHelperBuilder!!
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setLockLand(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    // When the small floating player closes, the player is released if its row has
                    // scrolled out of view. Example: rows 3 to 6 visible and playPosition 10, so
                    // 10 > 6 and the player is released and the list redrawn; playPosition 4 keeps
                    // it.
                    override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                        super.onQuitSmallWidget(url, *objects)
                        try {
                            if (smallVideoHelper!!.playPosition >= 0) {
                                if (smallVideoHelper?.playTAG == "RecyclerView2List") {
                                    val playPosition = smallVideoHelper!!.playPosition
                                    if (playPosition < firstVisibleItem ||
                                            playPosition > lastVisibleItem
                                        ) {
                                        smallVideoHelper?.releaseVideoPlayer()
                                        recyclerBaseAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                })
            // 20 dp converted to pixels, used as left and right padding on the fullscreen button.
            val dip20: Int = ArmsUtils.dip2px(requireActivity(), 20.0f)
            smallVideoHelper?.gsyVideoPlayer?.fullscreenButton?.setPadding(dip20, 0, dip20, 0)
            // The player's back button runs the same fullscreen exit as onBackPressed.
            smallVideoHelper?.gsyVideoPlayer?.backButton?.setOnClickListener { onBackPressed() }
            smallVideoHelper?.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)

            recyclerBaseAdapter?.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder)

            binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only the video tab tracks the visible range, because only that tab's
                    // small-window callback reads it.
                    if (mIndex == 2 && linearLayoutManager!=null) {
                        firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                        lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Reloads the current tab each time the fragment is shown, passing false as isShow.
     */
    override fun onFragmentShow() {
        initListPost(mIndex, false)
    }

    /**
     * Routes a tab number to its loader: tab 1 hides the category strip and loads live streams,
     * and tabs 2 and 3 show it and load categories first. Any other value does nothing.
     */
    private fun initListPost(index: Int, isShow: Boolean = true) {
        when(index) {
            1 -> {
                binding.rlCalss.visibility = View.GONE
                initListData(isShow)
            }
            2 -> {
                binding.rlCalss.visibility = View.VISIBLE
                initCenterClassData(2, isShow)
            }
            3 -> {
                binding.rlCalss.visibility = View.VISIBLE
                initCenterClassData(1, isShow)
            }
            else -> {

            }
        }

    }

    // 直播
    private fun initListData(isShow: Boolean = true) {
        // Load-more is enabled before each request and turned off again only when a page comes
        // back empty.
        binding.refreshLayout.setEnableLoadMore(true)
        // Requests 20 live items per page for the current page value.
        val postBuilder = RxHttp.postEncryptForm(Api.WX_LIVE_LIST)
                .add("page", page)
                .add("limit",20)
                .toFlow<LiveEntity>()
        // The request flow goes to the base class post helper with isShow, and this callback
        // receives the parsed LiveEntity.
        post(postBuilder,isShow) { s ->
            if (mIndex != 1) return@post
            // A non-empty first page replaces the adapter and its click handlers; a non-empty
            // later page is appended to the existing adapter.
            if (s.data != null && s.data.size != 0) {
                if (page == 1) {
                    binding.isempty.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                    liveAdapter = LiveAdapter(R.layout.item_live, s.data)
                    binding.recycler.adapter = liveAdapter
                    // An item click opens the live page, passing picture, stream, title and
                    // introduction fields converted through StrUtil.toStr.
                    liveAdapter?.setOnItemClickListener{ _, _, position ->
                        val bean = liveAdapter?.getItem(position)
                        if (bean!=null) {
                            val intent = Intent(activity, LiveWebActivity::class.java)
                            intent.putExtra("picture_url", StrUtil.toStr(bean.picture_url))
                            intent.putExtra("streaming", StrUtil.toStr(bean.streaming))
                            intent.putExtra("title", StrUtil.toStr(bean.theme))
                            intent.putExtra("introduction", StrUtil.toStr(bean.introduction))
                            startActivityForResult(intent)
                        }
                    }
                    // Only a click on the live_unred child of an item with is_appointment equal to
                    // 1 sends MY_LIVE_SET with that item's id.
                    liveAdapter?.setOnItemChildClickListener{ _, view, position ->
                        val bean = liveAdapter?.getItem(position)
                        if (bean!=null) {
                            if (view.id == R.id.live_unred) {
                                if (bean.is_appointment == 1) {
                                    lifecycleScope.launch {
                                        RxHttp.postEncryptForm(Api.MY_LIVE_SET)
                                            .add("id",bean.id)
                                            .toFlow<BaseEntity>()
                                            .onStart { Loading.showLoad() }
                                            .onCompletion { Loading.hideLoad() }
                                            .catch {
                                                showThrowableHttpDialog(it)
                                            }
                                            .collect {
                                                // On success the item's is_appointment is set to 0
                                                // locally and the list redrawn, so a second tap on
                                                // that item sends no further request.
                                                if (isSuccess(it)==1) {
                                                    MsgTips.showNormalTip(it.msg)
                                                    liveAdapter?.getItem(position)?.is_appointment = 0
                                                    liveAdapter?.notifyDataSetChanged()
                                                }
                                            }

                                    }
                                }
                            }
                        }
                    }
                } else {
                    liveAdapter?.addData(s.data)
                }
            } else {
                // An empty first page switches to the empty view; an empty later page only
                // disables load-more and keeps the existing rows.
                if (page == 1) {
                    binding.isempty.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                }
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    // 分类，加载后显示对应分类的列表
    private fun initCenterClassData(index: Int, isShow: Boolean = true) {
        page = 1
        //获取分类
        val postBuilder = RxHttp.postEncryptForm(Api.CENTER_CLASS)
                .toFlow<CenterClassEntity>()
        // Captures the tab at request time so a response arriving after a tab switch is ignored.
        val tab = mIndex

        post(postBuilder,isShow) { s ->
            if (mIndex != tab) return@post
            if (s.data != null && s.data.size != 0) {
                // The first category is marked selected and its id becomes mId, so the first
                // content load always uses the first category.
                s.data[0].isSelect = true
                mId = "" + s.data[0].id  // 默认选中第一个
                centerClassAdapter = CenterClassAdapter(R.layout.item_tab, s.data)
                binding.tablayout.adapter = centerClassAdapter
                centerClassAdapter?.setOnItemClickListener{ _, _, position ->
                    if (ClickUtil.fast()) {
                        try {
                            if (smallVideoHelper != null) {
                                smallVideoHelper!!.releaseVideoPlayer()
                            }
                            GSYVideoManager.releaseAllVideos()
                        } catch (e: Exception) {
                        }
                        // Clicking the already selected category does nothing else after releasing
                        // the player; otherwise exactly one category is marked selected, the strip
                        // is redrawn and page 1 of that category is loaded.
                        if (!s.data[position].isSelect) {
                            for (i in s.data.indices) {
                                if (position == i) {
                                    s.data[i].isSelect = true
                                    mId = "" + s.data[i].id
                                } else {
                                    s.data[i].isSelect = false
                                }
                            }
                            if (centerClassAdapter != null) {
                                centerClassAdapter!!.notifyDataSetChanged()
                            }
                            page = 1
                            initClassListData(index,"" + s.data[position].id)
                        }

                    }
                }
                // Stores the category list for the popup, which then edits the same objects as the
                // tab strip.
                mBean = s.data
                initClassListData(index,"$mId")
            } else {
                // An empty category list shows the server message and leaves the current content
                // list in place.
                MsgTips.showNormalTip(s.msg)
            }
        }
    }



    /**
     * Requests 20 items of the given type and category for the current page; a null category id is
     * sent as the string "null".
     */
    private fun initClassListData(index: Int, s: String?, isShow: Boolean = true) {
        binding.refreshLayout.setEnableLoadMore(true)
        val postBuilder = RxHttp.postEncryptForm(Api.CENTER_TEXT)
                .add("type","" + index)
                .add("class",""+s)
                .add("page",page)
                .add("pagesize",20)
                .toFlow<VideoArticleEntity>()
        // Captures the active tab so results from an earlier tab are discarded.
        val tab = mIndex

        post(postBuilder,isShow) { entity ->
            if (mIndex != tab) return@post
            if (entity.data != null && entity.data.size != 0) {
                if (page == 1) {
                    if (index == 1) {
                        //文章
                        binding.isempty.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                        textAdapter = TextAdapter(R.layout.item_collection, entity.data)
                        binding.recycler.adapter = textAdapter
                    } else if (index == 2) {
                        //视频
                        binding.isempty.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                        // The video branch casts the response list to ArrayList before handing it
                        // to initView, which builds a new adapter and player helper.
                        initView(entity.data as ArrayList<VideoArticleEntity.DataBean>)
                    }
                } else {
                    if (index == 2) {
                        //视频
                        recyclerBaseAdapter?.setListData(entity.data)
                    } else {
                        textAdapter?.addData(entity.data)
                    }
                }
            } else {
                if (page == 1) {
                    binding.isempty.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                }
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }




    /**
     * Each tab click acts only when ClickUtil.fast() returns true, clears the category id, resets
     * page and highlights the chosen tab before loading.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_live -> if (ClickUtil.fast()) {
                mId = ""
                mIndex = 1
                try {
                    if (smallVideoHelper != null) {
                        smallVideoHelper!!.releaseVideoPlayer()
                    }
                    GSYVideoManager.releaseAllVideos()
                } catch (e: Exception) {
                }
                page = 1
                setPushTab(binding.tvLive, binding.lineLive)
                binding.recycler.visibility = View.VISIBLE
                // Reattaches the last live adapter at once; it stays null until a live page has
                // loaded.
                binding.recycler.adapter = liveAdapter
                initListPost(1)
            }

            R.id.rl_video ->
                if (ClickUtil.fast()) {
                    mId = ""
                    mIndex = 2
                    page = 1
                    setPushTab(binding.tvVideo, binding.lineVideo)
                    // The video list is hidden until its first page arrives, when
                    // initClassListData makes it visible again.
                    binding.recycler.visibility = View.GONE
                    initListPost(2)
                }

            R.id.rl_txt ->
                if (ClickUtil.fast()) {
                    mId = ""
                    try {
                        if (smallVideoHelper != null) {
                            smallVideoHelper!!.releaseVideoPlayer()
                        }
                        GSYVideoManager.releaseAllVideos()
                    } catch (e: Exception) {
                    }
                    mIndex = 3
                    page = 1
                    setPushTab(binding.tvTxt, binding.lineTxt)
                    binding.recycler.visibility = View.VISIBLE
                    initListPost(3)
                }

            R.id.rl_all ->
                if (ClickUtil.fast()) {
                    // Any open popup is dismissed before a new one is built from the stored
                    // category list.
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    if (mBean != null) {
                        showPopWindow(mBean!!)
                    }
                }
        }
    }

    /**
     * Builds the category popup anchored to rlAll. Labels come from the given list, and the
     * selected one is drawn with white text on a blue background.
     */
    @SuppressLint("InflateParams")
    fun showPopWindow(list: List<CenterClassEntity.DataBean>) {
        if (activity != null) {
            val view = LayoutInflater.from(activity).inflate(R.layout.center_pop, null)
            view.findViewById<RelativeLayout>(R.id.btn)!!.setOnClickListener {
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
            }
            // The returned window is kept so later clicks, configuration changes and label picks
            // can dismiss it.
            popupWindow = PopWindowUtil.popupWindow(view, binding.rlAll)
            val labs = view.findViewById<SearchLabelsView>(R.id.labs)!!
            labs.setLabels(list
            ) { label, _, data ->
                // 选中的分类高亮显示
                if (data != null && data.isSelect) {
                    val tvLabel = label?.findViewById<TextView>(R.id.tv_label)
                    val fragmentActivity = activity
                    if (fragmentActivity != null) {
                        tvLabel?.setTextColor(ColorUtil.getColor(fragmentActivity, R.color.white))
                        tvLabel?.background = ContextCompat.getDrawable(fragmentActivity, R.drawable.blue_25dp)
                    }
                }
                "" + data.name
            }
            // A label pick marks only that category selected, stores its id, scrolls the tab strip
            // to it, redraws it and closes the popup. Then the video or article tab reloads page
            // 1; on the live tab only the selection changes.
            labs.setOnLabelClickListener { textView, data, position ->
                for (i in list.indices) {
                    if (position == i) {
                        list[i].isSelect = true
                        mId = "" + list[i].id
                    } else {
                        list[i].isSelect = false
                    }
                    if (centerClassAdapter != null) {
                        try {
                            binding.tablayout.scrollToPosition(position)
                        } catch (e: Exception) {
                        }
                        if (centerClassAdapter != null) {
                            centerClassAdapter!!.notifyDataSetChanged()
                        }
                    }
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                }
                page = 1
                if (mIndex == 2) {
                    try {
                        if (smallVideoHelper != null) {
                            smallVideoHelper!!.releaseVideoPlayer()
                        }
                        GSYVideoManager.releaseAllVideos()
                    } catch (e: Exception) {
                    }
                    binding.rlCalss.visibility = View.VISIBLE
                    initClassListData(2,mId)
                } else if (mIndex == 3) {
                    binding.rlCalss.visibility = View.VISIBLE
                    initClassListData(1,mId)
                }
            }
        }
    }

    /**
     * Resets all three tab titles to black and hides their underlines, then colors the given title
     * blue and shows its underline.
     */
    private fun setPushTab(tv: TextView?, line: TextView?) {
        setTextViewColor(R.color.black, binding.tvLive)
        setTextViewColor(R.color.black, binding.tvVideo)
        setTextViewColor(R.color.black, binding.tvTxt)
        binding.lineLive.visibility = View.GONE
        binding.lineVideo.visibility = View.GONE
        binding.lineTxt.visibility = View.GONE
        if (activity != null && tv != null) {
            tv.setTextColor(ColorUtil.getColor(activity!!, R.color.blue))
        }
        line?.visibility = View.VISIBLE
    }

    /**
     * Returns true when GSYVideoManager left a fullscreen player, and false otherwise, including
     * when the call throws.
     */
    fun onBackPressed(): Boolean {
        try {
            return GSYVideoManager.backFromWindowFull(activity)
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Releases the helper's player and all GSY videos when the fragment is destroyed, ignoring any
     * exception.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (smallVideoHelper != null) {
                smallVideoHelper!!.releaseVideoPlayer()
            }
            GSYVideoManager.releaseAllVideos()
        } catch (e: Exception) {
        }
    }

    /**
     * The shared pause listener is removed before the binding is cleared so no event reaches this
     * fragment's views after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MainEventImpl.removeCenterListener()
        _binding = null
    }

}
