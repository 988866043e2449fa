/*
 * Shows the user's saved items in two tabs, text articles and videos, and loads them page by page
 * with an encrypted form POST. The shared fields page and mIndex drive each request: mIndex is
 * sent as content_type and chooses which adapter is built, and page only moves forward when a
 * response succeeds. A successful page 1 builds a new adapter, while later pages are added to the
 * adapter already in place. The video tab also sets up a GSYVideoHelper for inline playback, which
 * has to be released before the list is reloaded or the tab changes. onStart turns MediaCodec on
 * and onDestroy turns it off.
 */
package com.selvovel.healthlittle.ui.my

import android.content.Intent
import android.os.Bundle
import android.transition.Explode
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.MyCollectionAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMyCollectionBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.VideoArticleEntity
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.selvovel.healthlittle.ui.center.view.MediaCodecVideo
import com.selvovel.healthlittle.ui.center.view.RecyclerBaseAdapter
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.toFlow

class MyCollectionActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityMyCollectionBinding
    var myCollectionAdapter: MyCollectionAdapter? = null
    var recyclerBaseAdapter: RecyclerBaseAdapter? = null
    /**
     * The last page number returned with success, empty pages included, so load-more asks for page
     * + 1. It is set only inside the success branch, so a failed request keeps the old value.
     */
    var page = 1
    /**
     * Selects the tab: 1 for text, 2 for video. Requests read it when they are built, so it must
     * be set before initClassListData is called.
     */
    var mIndex = 1

    private var smallVideoHelper: GSYVideoHelper? = null
    /**
     * firstVisibleItem and lastVisibleItem are refreshed by the scroll listener only while the
     * video tab is active. onQuitSmallWidget reads them to tell whether the playing row is still
     * on screen.
     */
    private var firstVisibleItem: Int = 0
    private var lastVisibleItem: Int = 0
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window.requestFeature must come before any content is added, so it sits ahead of
        // setContentView and the binding inflate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        //设置跳出动画
        window.enterTransition = Explode()
        window.exitTransition = Explode()
        super.onCreate(savedInstanceState)
        binding = ActivityMyCollectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("我的收藏", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }.show()
        binding.rlVideo.setOnClickListener(this)
        binding.rlTxt.setOnClickListener(this)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerview.layoutManager = linearLayoutManager
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // This closes the refresh header after a fixed 1000 ms delay, whatever the
                // request's result.
                refreshLayout.finishRefresh(1000)
                // The list is about to be replaced with page 1, so any video playing in it is
                // released first.
                smallVideoHelper?.releaseVideoPlayer()
                GSYVideoManager.releaseAllVideos()
                initClassListData(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // If page is 3, this asks for page 4. page only becomes 4 if that response
                // succeeds.
                initClassListData(page + 1)
            }
        })
        initClassListData(1)

    }

    override fun onClick(v: View) {
        when (v.id) {
            // The tab switch runs only when ClickUtil.fast() returns true. Otherwise the click
            // does nothing.
            R.id.rl_video -> if (ClickUtil.fast()) {
                smallVideoHelper?.releaseVideoPlayer()
                GSYVideoManager.releaseAllVideos()
                // mIndex changes before the reload because the request reads it as content_type.
                mIndex = 2
                setPushTab(binding.tvVideo, binding.lineVideo)
                initClassListData(1)
            }
            R.id.rl_txt -> if (ClickUtil.fast()) {
                smallVideoHelper?.releaseVideoPlayer()
                GSYVideoManager.releaseAllVideos()
                mIndex = 1
                setPushTab(binding.tvTxt, binding.lineTxt)
                initClassListData(1)
            }
        }
    }

    /**
     * Both tabs are reset to black with hidden underlines, then the given pair is highlighted, so
     * only one tab looks selected.
     */
    private fun setPushTab(tv: TextView, line: TextView) {
        binding.tvVideo.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.tvTxt.setTextColor(ContextCompat.getColor(this, R.color.black))
        binding.lineVideo.visibility = View.GONE
        binding.lineTxt.visibility = View.GONE
        tv.setTextColor(ContextCompat.getColor(this, R.color.blue))
        line.visibility = View.VISIBLE
    }

    /**
     * Load-more is turned back on at every call, because an empty page turns it off. Errors are
     * shown by showThrowableHttpDialog, and the loading dialog is hidden on completion either way.
     * A response whose isSuccess() is not 1 changes nothing.
     */
    private fun initClassListData(p: Int) {
        binding.refreshLayout.setEnableLoadMore(true)
        this.lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.CENTER_COLLECT)
                .add("type", "2")
                .add("page", p.toString())
                .add("content_type", "" + mIndex)
                .toFlow<VideoArticleEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (it.isSuccess() == 1) {
                        page = p
                        // For an empty result, page 1 swaps the list for the empty view. Any page
                        // number turns off load-more. For example, an empty page 3 sets page to 3
                        // and stops further loading until a refresh or tab switch.
                        if (it.data == null || it.data.size == 0) {
                            if (page == 1) {
                                binding.isempty.visibility = View.VISIBLE
                                binding.recyclerview.visibility = View.GONE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            if (page == 1) {
                                binding.isempty.visibility = View.GONE
                                binding.recyclerview.visibility = View.VISIBLE
                                // On page 1 the text adapter is rebuilt from scratch, which drops
                                // rows from earlier pages.
                                if (mIndex == 1) {
                                    myCollectionAdapter =
                                        MyCollectionAdapter(R.layout.item_collection, it.data)
                                    // A long press asks for confirmation first. Only the right
                                    // button of the dialog calls txtCollection with the pressed
                                    // position.
                                    myCollectionAdapter?.setOnItemLongClickListener { _, _, i ->
                                        DialogIns().setTitle("删除这条收藏吗?")
                                            .setRightListener { txtCollection(i) }
                                            .show(supportFragmentManager)
                                        // Returning true reports the long press as consumed.
                                        true
                                    }
                                    // Opens CenterWebActivity with the row's jumpurl, title and
                                    // desc, each turned into a string, and type "text".
                                    myCollectionAdapter?.setOnItemClickListener { _, _, i ->
                                        val intent = Intent(
                                            this@MyCollectionActivity,
                                            CenterWebActivity::class.java
                                        )
                                        intent.putExtra(
                                            "url",
                                            "" + myCollectionAdapter!!.data[i].jumpurl
                                        )
                                        intent.putExtra(
                                            "title",
                                            "" + myCollectionAdapter!!.data[i].title
                                        )
                                        intent.putExtra(
                                            "desc",
                                            "" + myCollectionAdapter!!.data[i].desc
                                        )
                                        intent.putExtra("type", "text")
                                        startActivity(intent)
                                    }
                                    binding.recyclerview.adapter = myCollectionAdapter
                                } else {
                                    // The video tab hands page 1 to initView, which builds the
                                    // adapter and the player helper.
                                    initView(it.data as ArrayList<VideoArticleEntity.DataBean>)
                                }
                            } else {
                                if (mIndex == 1) {
                                    // Later text pages are appended to the adapter built for page
                                    // 1.
                                    myCollectionAdapter?.addData(it.data)
                                } else {
                                    // Later video pages go to the existing RecyclerBaseAdapter
                                    // through setListData.
                                    recyclerBaseAdapter?.setListData(it.data)
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Each call creates a new RecyclerBaseAdapter and a new GSYVideoHelper with its builder. The
     * helper and builder are then passed to the adapter so its rows can start playback. This runs
     * on every successful video page 1, which covers the tab switch and each refresh.
     */
    internal fun initView(bean: ArrayList<VideoArticleEntity.DataBean>) {
        recyclerBaseAdapter = RecyclerBaseAdapter(
            this,
            bean,
            binding.recyclerview,
            binding.isempty,
            "2",
            supportFragmentManager
        )
        binding.recyclerview.adapter = recyclerBaseAdapter
//全局
        smallVideoHelper = GSYVideoHelper(
            this,
            MediaCodecVideo(this)
        )
        // Full-screen options: action and status bars are hidden, full screen is lockable and
        // locked to landscape, and video is cached while playing. Automatic full screen by video
        // size is off, as is the full-screen animation.
        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        gsySmallVideoHelperBuilder!!
            .setHideActionBar(true)
            .setHideStatusBar(true)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setLockLand(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    // These values are only logged through Debuger and not used anywhere else.
                    val duration = smallVideoHelper?.gsyVideoPlayer?.duration
                    val currentPosition =
                        smallVideoHelper!!.gsyVideoPlayer.currentPositionWhenPlaying
                    Debuger.printfLog("Duration $duration" + " CurrentPosition $currentPosition")
                }

                // When the small window is closed, the helper is released only if the position is
                // valid, the tag matches "RecyclerView2List", and the row is off screen. For
                // example, with rows 3 to 6 visible and row 1 playing, row 1 is released and the
                // list redrawn.
                override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                    super.onQuitSmallWidget(url, *objects)
                    if (smallVideoHelper!!.playPosition >= 0) {
                        if (smallVideoHelper!!.playTAG == "RecyclerView2List") {
                            val position = smallVideoHelper!!.playPosition
                            // release the player once its item has scrolled out of view
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper?.releaseVideoPlayer()
                                recyclerBaseAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
        // A 20 dp padding, converted to pixels, is placed on the left and right of the full-screen
        // button.
        val textPadding = ArmsUtils.dip2px(this, 20f)
        smallVideoHelper?.gsyVideoPlayer
            ?.fullscreenButton
            ?.setPadding(textPadding, 0, textPadding, 0)
        // The player's back button goes through onBackPressed, so it leaves full screen before it
        // would close the activity.
        smallVideoHelper?.gsyVideoPlayer
            ?.backButton
            ?.setOnClickListener { onBackPressed() }
        smallVideoHelper?.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
        recyclerBaseAdapter?.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder)
        binding.recyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Positions are only tracked on the video tab, so they may be stale after
                // switching tabs.
                if (mIndex == 2) {
                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                }
            }
        })

    }

    //item长按取消收藏
    internal fun txtCollection(position: Int) {
        // The row is looked up in the text adapter. If nothing is there, a tip is shown and no
        // request is sent.
        val entity = myCollectionAdapter?.getItem(position)
        if (entity == null) {
            MsgTips.showNormalTip("数据错误")
            return
        }
        this.lifecycleScope.launch {
            // The server is asked to remove the saved item by its id. On success only the local
            // row is removed, and the list is not fetched again.
            RxHttp.postEncryptForm(Api.collectionrepoperation)
                .add("type", "2")
                .add("id", StrUtil.toStr(entity.id))
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (it.isSuccess() == 1) {
                        // If this was the only row left, the empty view replaces the list after it
                        // is removed.
                        if (myCollectionAdapter?.data?.size == 1) {
                            myCollectionAdapter?.remove(position)
                            binding.isempty.visibility = View.VISIBLE
                            binding.recyclerview.visibility = View.GONE
                        } else {
                            myCollectionAdapter?.remove(position)
                        }
                    }
                }
        }
    }

    override fun onBackPressed() {
        // backFromFull returning true means the back press only left full-screen video, so the
        // activity stays open.
        if (smallVideoHelper?.backFromFull() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // MediaCodec is turned off here, and onStart turns it back on each time the activity
        // becomes visible.
        GSYVideoType.disableMediaCodec()
        // Any players still held by the helper or the global manager are released so playback does
        // not outlive the activity.
        smallVideoHelper?.releaseVideoPlayer()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onStart() {
        super.onStart()
        GSYVideoType.enableMediaCodec()
    }
}
