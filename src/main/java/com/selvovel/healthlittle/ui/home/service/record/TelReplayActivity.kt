/*
 * Lists the recorded calls for one inquiry and plays a chosen recording in an embedded player.
 * onCreate reads the id extra and calls getData, which posts it and shows either an empty view or
 * a list whose item clicks pass that item's sound URL to init. init sets up and starts the player,
 * and the lifecycle overrides forward pause, resume and destroy to GSYVideoManager, whose state is
 * global to the app.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ReplayTelAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityReplayTelBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ReplayTelEntity
import com.selvovel.healthlittle.im.audio.AudioHelp
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.SmartParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class TelReplayActivity : BaseActivity() {
    lateinit var binding: ActivityReplayTelBinding

    /**
     * Stays null until the first recording is played; each later play replaces it.
     */
    var orientationUtils: OrientationUtils? = null

    private var mId: String? = null

    var replayTelAdapter: ReplayTelAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReplayTelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("录音回放", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }.show()
        // If the extra is absent, the id stays null and is still passed to getData.
        mId = intent.getStringExtra("id")
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        getData(mId)
    }

    private fun setAudioStreamType() {
        AudioHelp.switchToSpeaker { _, _ -> }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getData(id: String?) {
        lifecycleScope.launch {
            // Loading is shown on start and hidden on completion, whether the request succeeds or
            // fails; errors go to showThrowableHttpDialog instead of collect.
            RxHttp.postEncryptForm(Api.SERVICE_REPLAY_TEL)
                .add("inquiry_id", id)
                .toFlow(SmartParser.wrap<ReplayTelEntity>(typeOf<ReplayTelEntity>().javaType))
                .onStart { Loading.showLoad() }
                .onCompletion { _ ->
                    Loading.hideLoad()
                }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Only a result of 1 changes the screen; any other value leaves the list and
                    // empty view as they were.
                    if (it.isSuccess() == 1) {
                        val data = it.data
                        if (data == null || data.size == 0) {
                            binding.isempty.visibility = View.VISIBLE
                        } else {
                            binding.isempty.visibility = View.GONE
                            // A new adapter is built on every successful load, replacing the
                            // previous one.
                            replayTelAdapter =
                                ReplayTelAdapter(R.layout.item_replay_tel, it.data)
                            binding.rv.adapter = replayTelAdapter
                            replayTelAdapter?.setOnItemClickListener { adapter, view, position ->
                                binding.videoPlayer.visibility = View.VISIBLE
                                // The position indexes the same list given to the adapter, so a
                                // click plays that row's recording.
                                val source1 = data[position].sound_cos_url
                                init(source1)
                            }
                        }
                    }
                }
        }
    }

    fun init(source1: String) {
        binding.videoPlayer.setUp(source1, true, "")
        binding.videoPlayer.titleTextView.visibility = View.VISIBLE
        binding.videoPlayer.backButton.visibility = View.VISIBLE
        // The previous listener is released before a new one is made, so repeated plays do not
        // leave old orientation listeners registered.
        orientationUtils?.releaseListener()
        orientationUtils = OrientationUtils(this, binding.videoPlayer)
        binding.videoPlayer.fullscreenButton.visibility = View.GONE

        //使用Exo2播放内核
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // The fullscreen button is hidden above, so this only runs if it is shown again.
        binding.videoPlayer.fullscreenButton.setOnClickListener { finish() }
        //是否可以滑动调整
        binding.videoPlayer.setIsTouchWiget(true)
        // Hiding the player and releasing playback returns the screen to the bare list.
        binding.videoPlayer.backButton.setOnClickListener {
            binding.videoPlayer.visibility = View.GONE
            GSYVideoManager.releaseAllVideos()
        }
        binding.videoPlayer.startPlayLogic()
    }

    /**
     * super is not called, so back never closes the screen; it only hides and stops the player,
     * and the title bar's left button is the way out.
     */
    override fun onBackPressed() {
        binding.videoPlayer.visibility = View.GONE
        GSYVideoManager.releaseAllVideos()
    }


    override fun onPause() {
        super.onPause()

        GSYVideoManager.onPause()
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        GSYVideoManager.onResume()
        //切换到扬声器
        setAudioStreamType()
    }

    /**
     * Releases playback and the orientation listener so neither outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()
    }
}
