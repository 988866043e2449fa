/*
 * Shows the user's reposted items as a paged list with two tabs, articles (mIndex 1) and videos
 * (mIndex 2), loaded from the server with encrypted form posts. Tab clicks, pull-to-refresh and
 * load-more all go through initClassListData, which posts the page number and mIndex. On page 1 it
 * builds a fresh adapter for the active tab, and on later pages it hands the rows to the existing
 * one. Video pages also create a GSYVideoHelper that is shared with RecyclerBaseAdapter, and
 * playback is released before the list is reloaded and when the activity is destroyed. Article
 * rows open a web page on tap and can be deleted with a confirmed long press.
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
import com.selvovel.healthlittle.databinding.ActivityMyRecommendBinding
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

//推荐
class MyRecommendActivity : BaseActivity(), View.OnClickListener {
    /**
     * Article-tab adapter, replaced each time page 1 of the article tab loads, and read by the row
     * click handlers and txtCollection.
     */
    var myCollectionAdapter: MyCollectionAdapter? = null
    lateinit var binding: ActivityMyRecommendBinding
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Playback options built in initView and given to both smallVideoHelper and the video adapter.
     */
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    /**
     * Video-tab adapter set by initView; later pages of the video tab are passed to it through
     * setListData.
     */
    var recyclerBaseAdapter: RecyclerBaseAdapter? = null
    /**
     * Last page that got a successful response. Load-more asks for page + 1, so a failed or
     * unsuccessful request leaves it unchanged and the same page is asked for again.
     */
    var page: Int = 1
    /**
     * Active tab, also sent to the server as content_type. A value of 1 selects the article
     * adapter, and 2 selects the video adapter and scroll tracking.
     */
    var mIndex: Int = 1     //默认文章

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before super.onCreate and setContentView, because
        // Android rejects requestFeature once content has been added.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Explode()
        window.exitTransition = Explode()
        super.onCreate(savedInstanceState)
        binding = ActivityMyRecommendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("我的转载", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }
            .show()
        binding.rlVideo.setOnClickListener(this)
        binding.rlTxt.setOnClickListener(this)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerview.layoutManager = linearLayoutManager
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // The spinner closes after a fixed 1000 ms, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(1000)
                // Playing video is released before page 1 rebuilds the list, so no player stays
                // tied to a row being replaced; exceptions from the release are ignored.
                try {
                    smallVideoHelper?.releaseVideoPlayer()
                    GSYVideoManager.releaseAllVideos()
                } catch (e: Exception) {
                }
                initClassListData(1)
            }
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                refreshlayout.finishLoadMore(1000)
                // Asks for the page after the last successful one; for example, page 3 requests 4.
                initClassListData(page + 1)
            }
        })
        initClassListData(1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_video -> {
                // Each tab branch runs only when ClickUtil.fast() returns true. It then stops
                // playback, switches mIndex, restyles the tabs and reloads from page 1.
                if (ClickUtil.fast()) {
                    smallVideoHelper?.releaseVideoPlayer()
                    GSYVideoManager.releaseAllVideos()
                    mIndex = 2
                    setPushTab(binding.tvVideo, binding.lineVideo)
                    initClassListData(1)
                }
            }
            R.id.rl_txt -> {
                if (ClickUtil.fast()) {
                    smallVideoHelper?.releaseVideoPlayer()
                    GSYVideoManager.releaseAllVideos()
                    mIndex = 1
                    setPushTab(binding.tvTxt, binding.lineTxt)
                    initClassListData(1)
                }
            }
        }
    }

    /**
     * Resets both labels to black and hides both underlines, then turns only the given label blue
     * and shows only its line, so exactly one tab looks selected.
     */
    private fun setPushTab(tv: TextView, line: TextView) {
        binding.tvVideo.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        binding.tvTxt.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        binding.lineVideo.visibility = View.GONE
        binding.lineTxt.visibility = View.GONE
        tv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.blue
            )
        )
        line.visibility = View.VISIBLE
    }

    private fun initClassListData(pageIndex: Int) {
        // Load-more is re-enabled on every call, because an earlier empty page may have switched
        // it off.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            // The request runs in lifecycleScope, so it is cancelled with the activity. The
            // loading dialog spans start to completion, and errors go to showThrowableHttpDialog.
            RxHttp.postEncryptForm(Api.CENTER_COLLECT)
                .add("type", "3")
                .add("page", pageIndex.toString())
                .add("content_type", mIndex.toString())
                .toFlow<VideoArticleEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect { it ->
                    if (it.isSuccess() == 1) {
                        // page is stored before the emptiness check, so an empty later page still
                        // advances it. For example, at page 3 load-more asks for 4 and gets an
                        // empty list; page becomes 4 and load-more stays off until the next page-1
                        // load.
                        page = pageIndex
                        if (it.data != null && it.data.size != 0) {
                            // Page 1 always builds a new adapter for the current tab, which
                            // discards whatever the list showed before.
                            if (page == 1) {
                                binding.isempty?.visibility = View.GONE
                                binding.recyclerview?.visibility = View.VISIBLE
                                if (mIndex == 1) {
                                    myCollectionAdapter = MyCollectionAdapter(R.layout.item_collection, it.data)
                                    myCollectionAdapter?.setOnItemLongClickListener { adapter, view, position ->
                                        DialogIns().setTitle("删除这条推荐吗?")
                                            .setRightListener {
                                                txtCollection(position)
                                            }.show(supportFragmentManager)
                                        // Returning true consumes the long press so it is not also
                                        // handled as a tap.
                                        true
                                    }
                                    myCollectionAdapter?.setOnItemClickListener { adapter, view, position ->
                                        val intent =
                                            Intent(this@MyRecommendActivity, CenterWebActivity::class.java)
                                        // The web screen receives the row's jumpurl, title and
                                        // desc, each turned into a string, plus type "text".
                                        intent.putExtra("url", "" + myCollectionAdapter!!.data[position].jumpurl)
                                        intent.putExtra("title", "" + myCollectionAdapter!!.data[position].title)
                                        intent.putExtra("desc", "" + myCollectionAdapter!!.data[position].desc)
                                        intent.putExtra("type","text")
                                        startActivity(intent)
                                    }
                                    binding.recyclerview?.adapter = myCollectionAdapter
                                } else {
                                    // RecyclerBaseAdapter takes an ArrayList, so the response list
                                    // is cast.
                                    initView(it.data as ArrayList<VideoArticleEntity.DataBean>)
                                }
                            } else {
                                if (mIndex == 1) {
                                    myCollectionAdapter?.addData(it.data)
                                } else {
                                    recyclerBaseAdapter?.setListData(it.data)
                                }
                            }
                        } else {
                            // An empty first page shows the empty view, and any empty page stops
                            // further load-more.
                            if (page == 1) {
                                binding.isempty?.visibility = View.VISIBLE
                                binding.recyclerview?.visibility = View.GONE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
        }
    }

    /**
     * Created by initView for the video tab and null until then, which is why the other uses go
     * through ?.
     */
    private var smallVideoHelper: GSYVideoHelper? = null
    /**
     * Visible row range, recorded by the scroll listener only while the video tab is active and
     * read when a small-window player closes.
     */
    private var firstVisibleItem = 0
    private var lastVisibleItem = 0

    /**
     * Builds the video tab from a new RecyclerBaseAdapter over the first page and a GSYVideoHelper
     * wrapping a MediaCodecVideo player, both sharing one option builder. The player's back button
     * goes through onBackPressed, so it leaves fullscreen before closing the screen.
     */
    fun initView(bean: ArrayList<VideoArticleEntity.DataBean>) {
        val recyclerBaseAdapter = RecyclerBaseAdapter(
            this,
            bean,
            binding.recyclerview,
            binding.isempty,
            "3",
            supportFragmentManager
        )
        this.recyclerBaseAdapter = recyclerBaseAdapter
        binding.recyclerview?.adapter = recyclerBaseAdapter
        val videoPlayer = MediaCodecVideo(this)
        smallVideoHelper = GSYVideoHelper(this, videoPlayer)
        // Gives the fullscreen button 20 dp of horizontal padding, converted to pixels for the
        // device density.
        val px = ArmsUtils.dip2px(this, 20f)
        smallVideoHelper!!.gsyVideoPlayer.fullscreenButton.setPadding(px, 0, px, 0)
        smallVideoHelper!!.gsyVideoPlayer.backButton.setOnClickListener { onBackPressed() }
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
                    Debuger.printfLog(
                        "Duration " + smallVideoHelper!!.gsyVideoPlayer.duration +
                                " CurrentPosition " + smallVideoHelper!!.gsyVideoPlayer.currentPositionWhenPlaying
                    )
                }
                override fun onQuitSmallWidget(url: String, vararg objects: Any) {
                    super.onQuitSmallWidget(url, *objects)
                    // Acts only when the helper tracks a row (position 0 or more) and its play tag
                    // equals this string. For example, with rows 4 to 9 visible, a player for row
                    // 2 is released and the list is redrawn.
                    if (smallVideoHelper!!.playPosition >= 0) {
                        if (smallVideoHelper!!.playTAG == "RecyclerView2List") {
                            val position = smallVideoHelper!!.playPosition
                            // release the small window once its item has scrolled off screen
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                smallVideoHelper?.releaseVideoPlayer()
                                this@MyRecommendActivity.recyclerBaseAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
        if (smallVideoHelper != null) {
            smallVideoHelper!!.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
        }
        this.recyclerBaseAdapter?.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder)
        // Positions are recorded only on the video tab, since only onQuitSmallWidget reads them.
        binding.recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mIndex == 2) {
                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                }
            }
        })
    }

    /**
     * Deletes the article at position on the server, then removes that row locally. If there is no
     * item at that position, a tip is shown and no request is sent.
     */
    fun txtCollection(position: Int) {
        val item = myCollectionAdapter?.getItem(position) ?: return MsgTips.showNormalTip("数据错误")
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.collectionrepoperation)
                .add("type", "3")
                .add("id", StrUtil.toStr(item.id))
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        // When the removed row was the only one, the empty view replaces the list.
                        val data = myCollectionAdapter?.data
                        if (data!!.size == 1) {
                            myCollectionAdapter?.remove(position)
                            binding.isempty?.visibility = View.VISIBLE
                            binding.recyclerview?.visibility = View.GONE
                        } else {
                            myCollectionAdapter?.remove(position)
                        }
                    }
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // MediaCodec decoding is switched on each time the activity starts and switched off in
        // onDestroy.
        GSYVideoType.enableMediaCodec()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoType.disableMediaCodec()
        // Releasing the helper and every GSY player stops playback that would otherwise outlive
        // the screen.
        smallVideoHelper?.releaseVideoPlayer()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // Back first leaves fullscreen video when backFromFull reports that it did so, and closes
        // the activity only otherwise.
        if (smallVideoHelper != null && smallVideoHelper!!.backFromFull()) {
            return
        }
        super.onBackPressed()
    }
}
