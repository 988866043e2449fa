/*
 * Searches academic content by keyword and pages the results into a RecyclerView that mixes three
 * row layouts: live broadcasts, playable videos and articles. A search click, pull-to-refresh or
 * load-more calls getList, which cancels any running request, posts the page number and search
 * text, and on success either builds a new adapter for page 1 or appends to the existing one. One
 * GSYVideoHelper, owned by the activity and passed into SearchCenterAdapter, attaches a player to
 * each video row under the tag "search_tag". A scroll listener keeps the visible range current, so
 * that when the small window is closed, a player whose row has scrolled off screen is released.
 */
package com.selvovel.healthlittle.ui.center

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivitySearchCenterBinding
import com.selvovel.healthlittle.dialog.WxShareDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.SearchCenterEntity
import com.selvovel.healthlittle.ui.center.view.MediaCodecVideo
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.ScreenUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class SearchCenterActivity : BaseActivity() {

    lateinit var binding: ActivitySearchCenterBinding
    /**
     * The request coroutine that is currently running; getList cancels it before launching a new
     * one, so a slower response from an older search cannot replace or append to the results of a
     * newer one.
     */
    private var job: Job? = null

    private var linearLayoutManager: LinearLayoutManager? = null //列表对应的layoutManager
    var smallVideoHelper: GSYVideoHelper? = null  //列表小窗口帮助类
    var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null //列表小窗口的配置类
    /**
     * Both visible positions are refreshed on every scroll and read only by onQuitSmallWidget.
     */
    private var firstVisibleItem = 0 //第一个可视的位置
    private var lastVisibleItem = 0 //最后一个可视的位置

    /**
     * The last page that loaded successfully; it changes only on a success response, so a failed
     * load-more asks for the same next page again (page 2 fails to reach 3, so the next load-more
     * requests 3 again).
     */
    var page = 1
    /**
     * Replaced with a new instance each time page 1 loads successfully.
     */
    var mAdapter: SearchCenterAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("学术中心搜索", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                // Releases the shared player before leaving, then finishes with result code 1 and
                // an empty Intent.
                smallVideoHelper?.releaseVideoPlayer()
                setResult(1, Intent())
                finish()
            }.show()

        // An enabled callback with an empty body swallows the system back key, so the title bar's
        // left button is the only way out of the screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    //屏蔽系统返回键
                }
            })

        binding.sl.builder(this, object : SearchLayout.SearchBack {
            override fun onSearchClick(txt: String) {
                // The callback's txt argument is ignored; getList reads the text from the search
                // layout itself.
                getList(1)
            }

            override fun onSearchTestChange(txt: String) {//文本改变之后的回调
            }

        }).setSearchFocus().setSearchHint("请输入关键词")

        linearLayoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false)
        binding.rc.layoutManager = linearLayoutManager

        // A single helper, with a MediaCodecVideo player, serves every video row in the list.
        smallVideoHelper = GSYVideoHelper(this, MediaCodecVideo(this))
        //配置列表的视频小窗口
        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()

        // The adapter later mutates this same builder instance, setting the title and URL before
        // each play.
        gsySmallVideoHelperBuilder!!.setHideActionBar(true)
            .setHideStatusBar(true).setNeedLockFull(true)
            .setCacheWithPlay(true).setAutoFullWithSize(true)
            .setShowFullAnimation(false) //全屏动画
            .setLockLand(true) //锁屏时是否强制当前屏幕方向为横向
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // When the small window closes, a search_tag player whose row lies outside
                // firstVisibleItem..lastVisibleItem is released and the list rebound, so that row
                // shows its thumbnail again. For example, if position 3 is playing while rows 7 to
                // 12 are visible, it is released. Any exception is swallowed.
                override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                    super.onQuitSmallWidget(url, *objects)
                    try {
                        if (smallVideoHelper!!.playPosition >= 0) {
                            if (smallVideoHelper?.playTAG == "search_tag") {
                                val playPosition = smallVideoHelper!!.playPosition
                                if (playPosition < firstVisibleItem || playPosition > lastVisibleItem) {
                                    smallVideoHelper?.releaseVideoPlayer()
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })

        // Converts 20dp to pixels, used as the left and right padding of the fullscreen button.
        val dip2px = ArmsUtils.dip2px(this, 20f)

        smallVideoHelper?.gsyVideoPlayer?.fullscreenButton?.setPadding(dip2px, 0, dip2px, 0)
        //小窗口配置
        smallVideoHelper?.gsyVideoPlayer?.backButton?.setOnClickListener {
            //返回
            GSYVideoManager.backFromWindowFull(this)
        }

        // The builder must be configured before it is handed to the helper here.
        smallVideoHelper?.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)

        binding.rc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (linearLayoutManager != null) {
                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                }
            }
        })

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh and load-more animations finish after a fixed 1000 ms, whether or
                // not the request has returned by then.
                refreshLayout.finishRefresh(1000)
                getList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // Load-more asks for the page after the last successful one.
                getList(page + 1)
            }
        })
    }


    /**
     * _page is the page to request. isLoading controls the global loading dialog; every caller
     * shown uses the default, true.
     */
    private fun getList(_page: Int, isLoading: Boolean = true) {
        // Load-more is re-enabled on every call because an empty result turns it off.
        binding.refreshLayout.setEnableLoadMore(true)

        // The search text is captured once before launching, so edits made while the request runs
        // do not affect it.
        val searchTxt = binding.sl.getSearchText()

        try {
            if (job != null) {
                if (job!!.isActive) {
                    job!!.cancel()
                }
            }
        } catch (e: Exception) {
        }

        // Launched in lifecycleScope, so the request is cancelled when the activity is destroyed.
        job = lifecycleScope.launch {

            RxHttp.postEncryptForm(Api.academicList)
                .add("page", _page)
                .add("name", searchTxt)
                .toFlow<SearchCenterEntity>()
                .onStart {
                    if (isLoading) {
                        Loading.showLoad()
                    }
                }
                .onCompletion {//用于捕获流中的正常结束和异常结束
                    // onCompletion runs on both normal and exceptional termination, so the loading
                    // dialog is hidden either way.
                    if (isLoading) {
                        Loading.hideLoad()
                    }
                }
                .catch { e ->//用于捕获异常
                    showThrowableHttpDialog(e)
                }.collect {
                    // Responses that are not a success are ignored: neither page nor the list
                    // changes.
                    if (it.isSuccess() == 1) {

                        // The page is committed only after a success response, which keeps later
                        // load-more requests in step.
                        page = _page

                        val dataList: List<SearchCenterEntity.SearchCenter>? = it.data

                        // A non-empty page 1 replaces the adapter, which resets the list. Any
                        // later non-empty page is appended to the existing adapter.
                        if (dataList != null && dataList.isNotEmpty()) {
                            binding.rc.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            if (page == 1) {
                                mAdapter = SearchCenterAdapter(dataList,
                                    smallVideoHelper,
                                    gsySmallVideoHelperBuilder,
                                    supportFragmentManager)
                                binding.rc.adapter = mAdapter
                            } else {
                                mAdapter?.addData(dataList)
                            }
                        } else {
                            // The empty view appears only when the first page is empty; an empty
                            // later page keeps the rows already shown.
                            if (page == 1) {
                                binding.rc.visibility = View.GONE
                                binding.empty.visibility = View.VISIBLE
                            }

                            // Any empty page turns load-more off until the next getList call
                            // re-enables it. For example, if page 3 comes back empty, pages 1 and
                            // 2 stay on screen and load-more stops.
                            binding.refreshLayout.setEnableLoadMore(false)
                        }

                    }

                }
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses the video currently held by GSYVideoManager when the activity leaves the
        // foreground.
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterEventBus()
    }

    /**
     * Binds search results to one of three layouts, chosen by each item's type, and shares the
     * activity's video helper and builder with every video row.
     */
    class SearchCenterAdapter(
        list: List<SearchCenterEntity.SearchCenter>?,
        private var smallVideoHelper: GSYVideoHelper?,
        private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder?,
        private var fragmentManager: FragmentManager
    ) : BaseMultiItemQuickAdapter<SearchCenterEntity.SearchCenter, BaseViewHolder>(list) {
        init {
            addItemType(TYPE_LIVE_BRO, R.layout.item_live)
            addItemType(TYPE_ACHV, R.layout.list_video_simple_mode2)
            addItemType(TYPE_IFRAME, R.layout.item_collection)
        }

        companion object {
            /**
             * The type values are 0 for live rows, 1 for article rows and 2 for video rows; each
             * one is mapped to its layout in init.
             */
            private const val TYPE_LIVE_BRO = 0
            private const val TYPE_ACHV = 2
            private const val TYPE_IFRAME = 1
        }

        /**
         * Rows are recycled, so every branch sets all the views it uses on each bind.
         */
        override fun convert(helper: BaseViewHolder?, item: SearchCenterEntity.SearchCenter?) {
            if (helper == null || item == null) return

            when (helper.itemViewType) {
                TYPE_LIVE_BRO -> {

                    // Loads the cover image center-cropped, with 10dp rounded corners.
                    Glide.with(mContext).load(item.picture)
                        .fitCenter()
                        .dontAnimate()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(ScreenUtil.getPxByDp(10f))
                        ) //RoundedCorners圆角
                        .into(helper.getView<ImageView>(R.id.iv_icon))

                    val imageView = helper.getView<ImageView>(R.id.iv_tag)
                    val tag = helper.getView<LinearLayout>(R.id.ll_tag)
                    tag.visibility = View.VISIBLE
                    val pointView = helper.getView<ImageView>(R.id.live_unred)
                    val txtView = helper.getView<TextView>(R.id.tv_unred)

                    // The reminder dot and text start hidden and are turned on only for upcoming
                    // broadcasts.
                    pointView.visibility = View.GONE
                    txtView.visibility = View.GONE

                    helper.setText(R.id.title, item.theme + "")
                        .setText(R.id.time, "开播时间:" + item.start_time)
                    // Status 0 shows the live icon, 1 shows upcoming and 2 shows replay. Any other
                    // value hides the tag. For upcoming rows, is_appointment 0 shows the text, and
                    // 1 shows the dot and registers it as a child click.
                    if (item.status == 0) {
                        imageView.setBackgroundResource(R.mipmap.live_ing)
                    } else if (item.status == 1) {
                        imageView.setBackgroundResource(R.mipmap.un_live)
                        if (item.is_appointment == 0) {
                            pointView.visibility = View.GONE
                            txtView.visibility = View.VISIBLE
                        } else if (item.is_appointment == 1) {
                            pointView.visibility = View.VISIBLE
                            txtView.visibility = View.GONE
                            helper.addOnClickListener(R.id.live_unred)
                        }
                    } else if (item.status == 2) {
                        imageView.setBackgroundResource(R.mipmap.re_live)
                    } else {
                        tag.visibility = View.GONE
                    }

                    // A tap on the row opens LiveWebActivity, with each field passed through
                    // StrUtil.toStr.
                    helper.getView<LinearLayout>(R.id.item).setOnClickListener {
                        val intent = Intent(mContext, LiveWebActivity::class.java)
                        intent.putExtra("picture_url", StrUtil.toStr(item.picture_url))
                        intent.putExtra("streaming", StrUtil.toStr(item.streaming))
                        intent.putExtra("title", StrUtil.toStr(item.theme))
                        intent.putExtra("introduction", StrUtil.toStr(item.introduction))
                        mContext.startActivity(intent)
                    }
                }
                TYPE_ACHV -> {
                    val rl = helper.getView<RelativeLayout>(R.id.rl_ap)
                    // The play overlay is shown again on every bind, because tapping play hides
                    // it.
                    rl.visibility = View.VISIBLE
                    // A new thumbnail view is made on every bind and handed to the helper as that
                    // row's cover.
                    val thumbImageView = ImageView(mContext)
                    val stuImage = helper.getView<ImageView>(R.id.image)

                    thumbImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideUtils.ImageLoader(mContext, item.picture, thumbImageView, false)
                    GlideUtils.ImageLoader(mContext, item.doctor_headimg, stuImage, true)

                    val titleTxt = helper.getView<TextView>(R.id.title)
                    val stuName = helper.getView<TextView>(R.id.name)
                    titleTxt.text = StrUtil.toStr(item.title)
                    stuName.text = StrUtil.toStr(item.doctor_name)

                    val share = helper.getView<RelativeLayout>(R.id.share)
                    val rlH5 = helper.getView<RelativeLayout>(R.id.rl_h5)
                    val mRoot = helper.getView<LinearLayout>(R.id.root)
                    val mPlay = helper.getView<ImageView>(R.id.list_item_btn)
                    val layoutTop = helper.getView<FrameLayout>(R.id.list_item_container)

                    share.setOnClickListener {
                        // The share dialog sends a web page built from the item's title and
                        // jumpurl to the scene type the user picks.
                        WxShareDialogFragment().build(fragmentManager, object :
                            WxShareDialogFragment.WXShareDialogListener {
                            override fun onWxScene(type: Int) {
                                WXShareUtil.sendWebPage(
                                    type,
                                    item.title + "",
                                    "",
                                    item.jumpurl + ""
                                )
                            }
                        })
                    }

                    // Opens the item's jumpurl in CenterWebActivity, with type "video".
                    rlH5.setOnClickListener {
                        val intent = Intent(mContext, CenterWebActivity::class.java)
                        intent.putExtra("url", item.jumpurl + "")
                        intent.putExtra("title", item.title + "")
                        intent.putExtra("desc", item.desc + "")
                        intent.putExtra("type", "video")
                        mContext.startActivity(intent)
                    }

                    // Registers this row's position, thumbnail, container and play button with the
                    // helper under search_tag, the tag that onQuitSmallWidget checks.
                    smallVideoHelper?.addVideoPlayer(helper.layoutPosition,
                        thumbImageView,
                        "search_tag",
                        layoutTop,
                        mPlay)
                    // The order matters. Mark this row as the play position, rebind all rows,
                    // leave the small window, then set the title and the content field as the
                    // video URL on the shared builder, all before startPlay.
                    mPlay.setOnClickListener {
                        rl.visibility = View.GONE
                        smallVideoHelper?.setPlayPositionAndTag(helper.layoutPosition,
                            "search_tag")
                        notifyDataSetChanged()
                        smallVideoHelper?.smallVideoToNormal()
                        val gsyVideoOptionBuilder = gsySmallVideoHelperBuilder
                            ?.setVideoTitle(StrUtil.toStr(item.title))
                        gsyVideoOptionBuilder?.setUrl(StrUtil.toStr(item.content))
                        smallVideoHelper?.startPlay()
                    }
                }
                // Article rows show title, description and time. A tap opens jumpurl in
                // CenterWebActivity with type "text".
                TYPE_IFRAME -> {

                    helper.setText(R.id.title, StrUtil.toStr(item.title))
                        .setText(R.id.content, StrUtil.toStr(item.desc))
                        .setText(R.id.time, StrUtil.toStr(item.time))

                    GlideUtils.ImageLoader(mContext,
                        item.picture,
                        helper.getView(R.id.photo),
                        false)

                    helper.getView<View>(R.id.rootview).setOnClickListener { v: View? ->
                        val intent =
                            Intent(mContext, CenterWebActivity::class.java)
                        intent.putExtra("url", StrUtil.toStr(item.jumpurl))
                        intent.putExtra("title", StrUtil.toStr(item.title))
                        intent.putExtra("desc", StrUtil.toStr(item.desc))
                        intent.putExtra("type", "text")
                        mContext.startActivity(intent)
                    }
                }
            }
        }
    }

}
