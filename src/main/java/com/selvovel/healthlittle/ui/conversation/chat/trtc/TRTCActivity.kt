/*
 * Runs one side of a video consultation. It plays a looping sound, joins a TRTC room, shows one
 * remote user's video and times the call. onCreate parses the intent's JSON "content" into
 * videoData, which supplies the room id, signature, chat id, inquiry id and purchased duration
 * used throughout. startCall arms a 90-second no-answer timer and wires the buttons, and
 * requestPermissionsAndEnter joins the room. The listener's onRemoteUserEnterRoom then switches
 * from waiting to the duration timer. Buttons, timers, remote departure, IM events and room error
 * -3301 all lead into releaseCall, and the room-exit callback closes the screen.
 */
package com.selvovel.healthlittle.ui.conversation.chat.trtc

import android.Manifest
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatViedoEntity
import com.selvovel.healthlittle.entity.CustomSendElem
import com.selvovel.healthlittle.entity.UserInfo
import com.selvovel.healthlittle.event.ChatVideoEvent
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import util.ClickUtils
import util.PermissionDialogs
import util.TimeFormatter
import toast.ToastHelper
import toast.ToastUtils
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber
import rxhttp.awaitResult
import permission.PermissionCallback
import permission.PermissionRequester
import config.ApiPaths
import config.ResultCode
import http.HttpClient
import coroutine.toAwait
import message.MessageFactory
import popup.ConfirmDialog

/**
 * Holds all call state in fields, because the TRTC listener, the timers, the click handlers and
 * the event subscriber all act on the same engine, timers and player.
 */
class TRTCActivity : BaseActivity(){
    /**
     * Stays null until every permission is granted; releaseCall also checks it to decide whether
     * to finish directly.
     */
    private var trtcCloud: TRTCCloud? = null
    /**
     * Filled from onUserVideoAvailable, but only element 0 is ever rendered, and the whole list is
     * cleared when any user stops video.
     */
    private var remoteUserIds: MutableList<String?>? = null
    /**
     * Receives only p_view at room entry, so remote user 0 is always drawn into p_view.
     */
    private var remoteViews: MutableList<TXCloudVideoView>? = null

    /**
     * Nulled after release, so later stop and release calls are skipped through the safe calls.
     */
    private var mediaPlayer: MediaPlayer? = null

    // 计时相关
    private var timeoutTimer: CountDownTimer?= null
    /**
     * Created in startCall but started only in onRemoteUserEnterRoom, so counting begins when the
     * other side joins, not when ringing starts.
     */
    private var durationTimer: CountDownTimer?=null
    /**
     * Counts duration-timer ticks, roughly one per second, and is reset both when the remote user
     * enters and in releaseCall.
     */
    private var elapsedSeconds = 0L

    // 屏幕常亮
    private var window: Window? = null

    /**
     * Selects the role. "LaunchVideoNew" enters the room at once, while "LaunchVideo_Patient" and
     * "dialvideo" wait for the accept button; any other value wires only the cancel button.
     */
    private var type: String? = null
    /**
     * Kept raw because the decline path forwards it verbatim inside the closeVideoNew message.
     */
    private var content: String? = null
    /**
     * Assumed non-null by the !! dereferences in startCall and at room entry.
     */
    private var videoData: ChatViedoEntity.DataBean? = null

    /**
     * Separate millisecond timestamps give the local and remote network toasts independent
     * five-second throttles.
     */
    private var lastLocalToastTime: Long = 0
    private var lastRemoteToastTime: Long = 0

    /**
     * Kept so that a new expiry dialog first dismisses the previous one.
     */
    private var dialog: ConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window = getWindow()
        // Keep-screen-on is added here and removed only in releaseCall.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(2131558532)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).transparentBar().init()
        type = getIntent().getStringExtra("type")
        content = getIntent().getStringExtra("content")
        // Must be parsed before startCall, which dereferences videoData with !! to build the
        // duration timer.
        videoData = Gson().fromJson(content, ChatViedoEntity.DataBean::class.java)
        startCall()
    }

    /**
     * Releases the engine, timers and player even when the screen closes without going through a
     * call-ending path.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseCall()
    }

    // 申请权限后进入房间
    fun requestPermissionsAndEnter() {
        // All three permissions must be granted. A partial grant reaches onGranted with allGranted
        // false and only shows the toast, so the room is never entered.
        PermissionRequester.request(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.RECORD_AUDIO)
            .permission(Manifest.permission.CAMERA)
            .callback(object : PermissionCallback{
                override fun onDenied(
                    permissions: MutableList<String?>,
                    doNotAskAgain: Boolean
                ) {
                    PermissionDialogs.show(this@TRTCActivity,"\u60a8\u672a\u5141\u8bb8\u5c0f\u61c2\u5065\u5eb7\u83b7\u53d6\u8bed\u97f3\u3001\u76f8\u673a\u548c\u5b58\u50a8\u8bfb\u5199\u6743\u9650\uff0c\u60a8\u53ef\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f")
                }

                override fun onGranted(
                    permissions: MutableList<String?>,
                    allGranted: Boolean,
                ) {
                    // The grant can arrive after the screen has started closing; joining the room
                    // then would leave a live engine behind.
                    if (isFinishing) return
                    if (allGranted) {
                        remoteUserIds = ArrayList()
                        remoteViews = ArrayList()
                        // p_view is the remote render target; showRemoteVideo pairs it with
                        // remoteUserIds[0].
                        remoteViews?.add(findViewById<TXCloudVideoView>(R.id.p_view))
                        // The listener is set before enterRoom so that onEnterRoom and the
                        // remote-user callbacks reach this activity.
                        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext())
                        trtcCloud?.setListener(listener)
                        val params = TRTCCloudDef.TRTCParams()
                        params.sdkAppId = ResultCode.SDK_APP_ID
                        params.userId = UserInfo.getInstance().getAccount_number() //账号ID
                        params.roomId = videoData!!.homeid//房间号
                        // For example, homeid 88 and account "u1" give "<SDK_APP_ID>_88_u1_main".
                        params.streamId =
                            ResultCode.SDK_APP_ID.toString() + "_" + videoData?.homeid + "_" + UserInfo.getInstance()
                                .getAccount_number() + "_main" //配置推流路参数
                        params.userSig = videoData?.doctor_sig //鉴权凭证
                        // The result arrives asynchronously in listener.onEnterRoom, which starts
                        // local audio and preview.
                        trtcCloud?.enterRoom(params, 0)
                        var beautyManager = trtcCloud?.getBeautyManager()
                        //美颜样式
                        beautyManager?.setBeautyStyle(1)
                        //美颜等级
                        beautyManager?.setBeautyLevel(5.0f)
                        //美白
                        beautyManager?.setWhitenessLevel(1f)
                        // Sets the encoder to portrait at 15 fps and a 550 kbps bitrate.
                        var param = TRTCCloudDef.TRTCVideoEncParam()
                        param.videoResolution = 108
                        param.videoFps = 15
                        param.videoBitrate = 550
                        param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
                        trtcCloud?.setVideoEncoderParam(param)
                    } else ToastHelper.show("\u60a8\u672a\u5141\u8bb8\u5c0f\u61c2\u5065\u5eb7\u83b7\u53d6\u8bed\u97f3\u3001\u76f8\u673a\u548c\u5b58\u50a8\u8bfb\u5199\u6743\u9650\uff0c\u60a8\u53ef\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f")
                }
            })

    }

    fun startCall() {
        // Cancelling before replacing keeps an older countdown from firing releaseCall if
        // startCall runs again.
        timeoutTimer?.cancel()
        // If no remote user joins within 90 seconds, onFinish releases the call;
        // onRemoteUserEnterRoom cancels this timer.
        timeoutTimer = object : CountDownTimer(90_000L,1_000L){
            override fun onFinish() {
                releaseCall()
            }

            override fun onTick(millisUntilFinished: Long) {}

        }

        durationTimer?.cancel()
        // duration is in seconds. For example, 600 gives a 600000 ms countdown with one-second
        // ticks.
        durationTimer = object : CountDownTimer((videoData!!.duration * 1_000).toLong(), 1_000L) {
            override fun onFinish(){
                if(videoData?.counsel_id != "22") findViewById<TextView>(R.id.wait_time).setText("\u5269\u4f59\u65f6\u957f 00:00:00")
                // 服务时长用尽时询问是否继续通话
                if((videoData?.counsel_id?:null) != "22") {
                    dialog?.dismiss()
                    dialog = ConfirmDialog(this@TRTCActivity).create()
                        .setMessage("\u60a3\u8005\u8d2d\u4e70\u7684\u670d\u52a1\u901a\u8bdd\u65f6\u957f\u5df2\u7528\u5c3d\uff0c\u662f\u5426\u7ee7\u7eed\u901a\u8bdd\uff1f")
                        .setPositiveButton("\u7ee7\u7eed\u95ee\u8bca") {}
                        .setNegativeButton("\u7ed3\u675f\u95ee\u8bca") { v ->
                            if (!ClickUtils.canClick()) return@setNegativeButton
                            // The hang-up message goes to chat_id, and releaseCall runs only from
                            // onSuccess.
                            val hangup = MessageFactory.buildCustomHangVideoMessage(CustomSendElem("hangUpVideoNew", videoData?.chat_id.toString()))
                            V2TIMManager.getMessageManager().sendMessage(hangup.message, null, videoData?.chat_id,
                                0,false,null,
                                object : V2TIMSendCallback<V2TIMMessage>{
                                    override fun onSuccess(message: V2TIMMessage){
                                      releaseCall()
                                    }

                                    override fun onError(
                                        code: Int,
                                        desc: String?
                                    ){}

                                    override fun onProgress(progress: Int){}

                                })
                        }
                    dialog?.show()
                }
            }
            override fun onTick(millisUntilFinished: Long) {
                // The time is reported on every fifth tick, so ticks 5, 10 and 15 each call
                // reportCallTime.
                elapsedSeconds++
                if (elapsedSeconds.toInt() % 5 == 0) {
                    reportCallTime()
                }
                if(videoData?.counsel_id == "22"){
                    findViewById<TextView>(R.id.wait_time).setText(
                        "\u5df2\u901a\u8bdd "+TimeFormatter.formatHours(elapsedSeconds)+TimeFormatter.formatMinutes(elapsedSeconds)+TimeFormatter.formatSeconds(elapsedSeconds)
                    )
                }else{
                    // Remaining time is duration minus elapsed. For example, 600 − 45 = 555
                    // seconds is split by TimeFormatter into hours, minutes and seconds, and zero
                    // or less shows all zeros.
                    val longTime = videoData?.duration?.minus(elapsedSeconds)
                    if(longTime!! > 0L){
                        findViewById<TextView>(R.id.wait_time).setText(
                            "\u5269\u4f59\u65f6\u957f "+TimeFormatter.formatHours(longTime)+TimeFormatter.formatMinutes(longTime)+TimeFormatter.formatSeconds(longTime)
                        )
                    }else{
                        findViewById<TextView>(R.id.wait_time).setText("\u5269\u4f59\u65f6\u957f 00:00:00")
                    }

                }
            }
        }

        loadImage(videoData?.patient_image, findViewById<View>(R.id.image) as ImageView)
        // Loops until onRemoteUserEnterRoom or releaseCall stops and releases it.
        mediaPlayer = MediaPlayer.create(this, 2131820544)
        mediaPlayer?.setLooping(true)
        mediaPlayer?.start()
        // The cancel handler is attached for every role, though it is made visible only in some
        // branches and in onEnterRoom.
        findViewById<ImageView>(R.id.cancl).setOnClickListener { v ->
            if (!ClickUtils.canClick()) return@setOnClickListener
            val hangup = MessageFactory.buildCustomHangVideoMessage(CustomSendElem("hangUpVideoNew", videoData?.chat_id.toString()))
            V2TIMManager.getMessageManager().sendMessage(hangup.message, null, videoData?.chat_id,
                0,false,null,
                object : V2TIMSendCallback<V2TIMMessage>{
                    override fun onSuccess(message: V2TIMMessage){
                        releaseCall()
                    }

                    override fun onError(
                        code: Int,
                        desc: String?
                    ){}

                    override fun onProgress(progress: Int){}
                })
        }

        when(type){
            "LaunchVideoNew" -> {
                findViewById<ImageView>(R.id.cancl).setVisibility(View.VISIBLE)
                findViewById<TXCloudVideoView>(R.id.self_view).setVisibility(View.GONE)
                // self_view is hidden because the caller's preview first fills p_view;
                // showRemoteVideo moves it to self_view later.
                requestPermissionsAndEnter()
            }
            "LaunchVideo_Patient","dialvideo" -> {
                // item1 holds the decline (left) and accept (right) buttons.
                findViewById<RelativeLayout>(R.id.item1).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.left).setOnClickListener { v ->
                    if (!ClickUtils.canClick()) return@setOnClickListener

                    // Declining sends closeVideoNew with the full content JSON to chat_id, then
                    // releases and finishes explicitly once the send succeeds.
                    val videoClose = MessageFactory.buildCustomColseVideoMessage(CustomSendElem("closeVideoNew", content))
                    V2TIMManager.getMessageManager().sendMessage(videoClose.message,null,videoData?.chat_id.toString(),
                        0,false,null,
                        object : V2TIMSendCallback<V2TIMMessage>{
                            override fun onSuccess(message: V2TIMMessage){
                                releaseCall()
                                finish()
                            }

                            override fun onError(
                                code: Int,
                                desc: String?
                            ){}

                            override fun onProgress(progress: Int){}

                        })
                }

                findViewById<ImageView>(R.id.right).setOnClickListener { v ->
                    if (!ClickUtils.canClick()) return@setOnClickListener
                    // Accepting only requests permissions and enters; onEnterRoom hides item1 and
                    // shows the cancel button.
                    requestPermissionsAndEnter()
                }
            }
        }
        // Started last so the 90-second window covers the ringing for both roles.
        timeoutTimer?.start()
    }

    /**
     * Passed as the first argument of startLocalPreview, which in TRTCCloud selects the front
     * camera.
     */
    private val mirror = true
    private val listener = object : TRTCCloudListener() {
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
            Toast.makeText(this@TRTCActivity, "onError: $errMsg[$errCode]", Toast.LENGTH_SHORT).show()
            // 进房失败
            if (errCode == -3301) {
                releaseCall()
            }
        }

        /**
         * 网络质量回调
         * @param quality 本地用户网络质量
         * @param vectorArrayList 远端用户网络质量
         */
       override fun onNetworkQuality(
           quality: TRTCCloudDef.TRTCQuality,
           vectorArrayList: ArrayList<TRTCCloudDef.TRTCQuality>,
       ) {
           handleNetworkQuality(quality, vectorArrayList)
       }
        /**
         * 进房回调
         *
         * @param result 进房结果
         */
        override fun onEnterRoom(result: Long) {
            // A positive result means entry succeeded; otherwise the value is an error code and
            // appears in the toast.
            if (result > 0) {
              when(type){
                  "LaunchVideoNew" -> {
                      findViewById<ImageView>(R.id.cancl).setVisibility(View.VISIBLE)
                      findViewById<TXCloudVideoView>(R.id.self_view).setVisibility(View.GONE)
                      trtcCloud?.startLocalAudio()
                      // The caller's preview takes the large p_view until remote video arrives.
                      trtcCloud?.startLocalPreview(mirror, findViewById<TXCloudVideoView>(R.id.p_view))
                  }
                  "LaunchVideo_Patient" ,"dialvideo"-> {
                      findViewById<RelativeLayout>(R.id.item1).setVisibility(View.GONE)
                      findViewById<ImageView>(R.id.cancl).setVisibility(View.VISIBLE)
                      trtcCloud?.startLocalAudio()
                      // The callee's preview goes into the small self_view, leaving p_view for the
                      // remote stream.
                      trtcCloud?.startLocalPreview(mirror, findViewById<TXCloudVideoView>(R.id.self_view))
                  }
              }
            }else{
                // 进房失败
                ToastUtils.show(this@TRTCActivity,"\u8fdb\u623f\u5931\u8d25\uff0c\u9519\u8bef\u7801$result",null)
            }
        }

        /**
         * 退出房间的事件回调，可能是通过 exitRoom 接口主动退出房间，也可能是服务器的原因被踢出房间
         */
        override fun onExitRoom(reason: Int) {
            // Every room exit closes the screen, including the exitRoom issued by releaseCall.
            // releaseCall itself finishes only when no engine was created.
            finish()
        }

        /**
         * 远端用户进入房间回调
         */
        override fun onRemoteUserEnterRoom(userId: String) {
            // The remote join ends the waiting phase, so the no-answer timer, the counter reset
            // and the sound are all handled here.
            timeoutTimer?.cancel()
            timeoutTimer = null
            elapsedSeconds = 0
            durationTimer?.start()
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }

        /**
         * 远端用户离开房间回调
         * 参数: userId 用户标识    reason 离开原因
         */
        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
            // Any remote departure ends the call, whatever the reason code.
            releaseCall()
        }

        //远端是否开启视频上行
        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            if (available) {
                if(remoteUserIds != null) remoteUserIds?.add(userId)
                showRemoteVideo() //订阅远端用户视频流
            } else {
               trtcCloud?.stopRemoteView(userId)
                // Clears every id, not only userId, so showRemoteVideo then finds an empty list
                // and does nothing.
                remoteUserIds?.clear()
                showRemoteVideo()
            }
            // A mix request goes to the server on every video availability change, both on and
            // off.
            mixVideoStreams()
        }
        //远端是否开启音频上行
        override fun onUserAudioAvailable(userId: String, available: Boolean) {}

        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {}

        override fun onConnectionLost() {
            super.onConnectionLost()
        }

        override fun onConnectionRecovery() {
            super.onConnectionRecovery()
        }

        override fun onTryToReconnect() {
            super.onTryToReconnect()
        }

        override fun onSpeedTestResult(result: TRTCCloudDef.TRTCSpeedTestResult?) {
            super.onSpeedTestResult(result)
        }

        override fun onRemoteVideoStatusUpdated(
            userId: String?,
            streamType: Int,
            streamStatus: Int,
            reason: Int,
            extraInfo: Bundle?,
        ) {
            super.onRemoteVideoStatusUpdated(userId, streamType, streamStatus, reason, extraInfo)
        }
    }

    /**
     * Handles IM call-control events delivered through the simple EventBus. All three types follow
     * the same rule: ignore messages sent by this user, and release only when event.context equals
     * the room id as a string, e.g. "88".
     */
    @Subscriber
    fun onEventMainThread(event: ChatVideoEvent) {
        val type: String? = event.type
        when (type) {
            "closeVideoNew" -> {
                if (event.lastMsg.isSelf()) {
                    return
                }
                if (event.context == videoData?.homeid.toString()) {
                    // 关闭
                    releaseCall()
                }
            }
            "VideoBusy" -> {
                if (event.lastMsg.isSelf()) {
                    return
                }
                if (event.context == videoData?.homeid.toString()) {
                    releaseCall()
                }
            }
            "hangUpVideoNew" -> {
                if (event.lastMsg.isSelf()) {
                    return
                }
                if (event.context == videoData?.homeid.toString()) {
                    releaseCall()
                }
            }
        }
    }

    /**
     * Local quality takes precedence, so one callback yields at most one toast, and only the first
     * remote entry is checked.
     */
    private fun handleNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality, remoteQualities: List<TRTCCloudDef.TRTCQuality>) {
        if (isPoorQuality(localQuality)) {
            showNetworkToast(true)
        } else if (!remoteQualities.isEmpty() && isPoorQuality(remoteQualities[0])){
            showNetworkToast(false)
        }
    }
    private fun isPoorQuality(q: TRTCCloudDef.TRTCQuality?): Boolean {
        // A null quality never counts as poor.
        if (q == null) return false
        // 5、6 为网络很差或不可用
        return q.quality == 5 || q.quality == 6
    }
    private fun showNetworkToast(isLocal: Boolean) {
        val now = System.currentTimeMillis()
        if (isLocal) {
            // The throttle is per side. For example, after a local toast at time t, the next one
            // can appear only after t + 5000 ms.
            if (now - lastLocalToastTime > 5000) {
                Toast.makeText(this, "\u5f53\u524d\u7f51\u7edc\u8f83\u5dee", Toast.LENGTH_SHORT).show()
                lastLocalToastTime = now
            }
        } else {
            if (now - lastRemoteToastTime > 5000) {
                Toast.makeText(this, "\u5bf9\u65b9\u7f51\u7edc\u4e0d\u4f73", Toast.LENGTH_SHORT).show()
                lastRemoteToastTime = now
            }
        }
    }
    /**
     * The back key is consumed, so the call can end only through the on-screen buttons or the
     * call-ending callbacks.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent)= if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)

    /**
     * Can run several times from different paths; each field is cancelled or stopped through a
     * safe call, and timers and player are nulled afterwards.
     */
    private fun releaseCall() {

        //取消屏幕常亮
        window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //取消计时
        timeoutTimer?.cancel()
        timeoutTimer = null

        durationTimer?.cancel()
        durationTimer = null
        elapsedSeconds = 0

        //停止铃声
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        // Local capture stops before exitRoom; the exit callback then finishes the screen.
        trtcCloud?.stopLocalPreview()
        trtcCloud?.stopLocalAudio()
        trtcCloud?.exitRoom()
        // Without an engine no exit callback arrives, so the screen closes here.
        if (trtcCloud == null) finish()

    }

    /**
     * Does nothing while no remote id is known, and renders only remoteUserIds[0] into
     * remoteViews[0].
     */
    private fun showRemoteVideo() {
        if (remoteUserIds?.size == 0) {
            // 没有远端用户时不处理
        } else {
            when(type){
                "LaunchVideoNew" -> {
                    findViewById<ImageView>(R.id.image).setVisibility(View.GONE)
                    findViewById<TXCloudVideoView>(R.id.self_view).setVisibility(View.VISIBLE)
                    // The preview is restarted so that it moves from p_view into self_view,
                    // freeing p_view for the remote stream.
                    trtcCloud?.stopLocalPreview()
                    trtcCloud?.startLocalPreview(mirror, findViewById<TXCloudVideoView>(R.id.self_view))
                    trtcCloud?.updateLocalView(findViewById<TXCloudVideoView>(R.id.self_view))
                    trtcCloud?.startRemoteView(remoteUserIds!![0], remoteViews!![0])
                }
                "LaunchVideo_Patient","dialvideo" -> {
                    findViewById<ImageView>(R.id.image).setVisibility(View.GONE)
                    trtcCloud?.startRemoteView(remoteUserIds!![0], remoteViews!![0])
                }
            }
        }
    }

    /**
     * Fire-and-forget: the response is ignored, and lifecycleScope cancels the request if the
     * activity is destroyed.
     */
    private fun reportCallTime(){
        lifecycleScope.launch{
            HttpClient.postEncryptForm(ApiPaths.CHAT_VIDEO_TIME)
                .add("inquiry_id",videoData?.inquiry_id)
                .toAwait<BaseEntity>().awaitResult {}
        }
    }

    /**
     * Sends the room, chat and inquiry ids to the mix endpoint; like reportCallTime, it ignores
     * the result.
     */
    private fun mixVideoStreams() {
        lifecycleScope.launch{
            HttpClient.postEncryptForm(ApiPaths.SERVER_VIDEO_MIX)
                .add("roomId",videoData?.homeid)
                .add("chatid",videoData?.chat_id)
                .add("inquiry_id",videoData?.inquiry_id)
                .toAwait<BaseEntity>().awaitResult {}
        }
    }

}
