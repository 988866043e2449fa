/*
 * Shows the replay videos for one inquiry and plays a chosen one in an embedded player. onCreate
 * reads the inquiry id from the "id" extra and passes it to getData. getData posts it and fills a
 * vertical list, or shows the empty view when nothing comes back. Tapping a row reveals the player
 * and calls init with that row's video URL. The lifecycle overrides pause, resume and release the
 * shared GSYVideoManager, and onDestroy also frees the orientation listener.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ReplayVideoAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityReplayVideoBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReplayTelEntity
import com.selvovel.healthlittle.im.audio.AudioHelp
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ViedoReplayActivity :BaseActivity() {
    lateinit var binding: ActivityReplayVideoBinding
    private lateinit var orientationUtils: OrientationUtils

    /**
     * May be null when the extra is missing; it is still sent as "inquiry_id".
     */
    private var mId: String? = null

    var replayVideoAdapter: ReplayVideoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityReplayVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("视频回放",TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }
            .show()

        mId = intent.getStringExtra("id")
        binding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        getData(mId)

        //切换到扬声器播放
        AudioHelp.switchToSpeaker { isSuccess, info -> }
    }

    fun getData(id:String?){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_REPLAY_VIDEO)
                .add("inquiry_id",id)
                .toFlow<ReplayTelEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e: Throwable -> showThrowableHttpDialog(e) }
                .collect {
                    // Only a result of 1 touches the list; any other value leaves the screen as it
                    // was. Request errors go to catch instead, and onCompletion hides the loading
                    // dialog in both cases.
                    if(it.isSuccess()==1){
                        if (it.data == null || it.data.size == 0) {
                            binding.isempty.visibility = View.VISIBLE
                        } else {
                            binding.isempty.visibility = View.GONE

                            // Each successful load builds a new adapter over this response's list.
                            replayVideoAdapter = ReplayVideoAdapter(R.layout.item_replay_video, it.data)
                            binding.rv.adapter = replayVideoAdapter

                            // The listener reads the same response list the adapter shows, so
                            // position indexes both alike.
                            replayVideoAdapter?.setOnItemClickListener { adapter, view, position ->
                                binding.videoPlayer.visibility = View.VISIBLE
                                val video_cos_url = it.data[position].video_cos_url
                                init(video_cos_url)


                            }
                        }
                    }

                }

        }
    }



    fun init(source1: String) {
        binding.videoPlayer.setUp(source1, true, "");
        //增加title
        binding.videoPlayer.getTitleTextView().visibility = View.VISIBLE
        binding.videoPlayer.getBackButton().visibility = View.VISIBLE
        // init runs again on every row tap, so the previous listener is released before the new
        // OrientationUtils replaces it. The guard covers the first tap, when none exists yet.
        if (::orientationUtils.isInitialized) orientationUtils.releaseListener()
        orientationUtils = OrientationUtils(this, binding.videoPlayer)
        // The fullscreen button is hidden, yet its click would close the whole activity.
        binding.videoPlayer.fullscreenButton.visibility = View.GONE
        binding.videoPlayer.fullscreenButton.setOnClickListener {
            this.finish()}
        binding.videoPlayer.isTouchWiget = true;

        // Player back only hides the player and stops playback; the list stays open.
        binding.videoPlayer.backButton.setOnClickListener {
            binding.videoPlayer.visibility = View.GONE
            //关闭流
            GSYVideoManager.releaseAllVideos()
        }
        binding.videoPlayer.startPlayLogic();
    }


    override fun onPause() {
        super.onPause()

        GSYVideoManager.onPause();
    }

    /**
     * super is not called, so the system back key never closes the activity. It only hides the
     * player and releases videos, and the title bar's left button is the way out.
     */
    override fun onBackPressed() {
            binding.videoPlayer.visibility = View.GONE
            //关闭流
            GSYVideoManager.releaseAllVideos()
    }




    override fun onResumeAgain(isInitialized: Boolean) {
        GSYVideoManager.onResume();

    }

    override fun onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Guarded because init may never have run if no row was tapped.
        if (::orientationUtils.isInitialized) orientationUtils.releaseListener()

    }
}
