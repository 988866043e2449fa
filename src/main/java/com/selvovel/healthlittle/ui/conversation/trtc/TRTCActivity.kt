/*
 * Runs one TRTC video call as a full-screen activity. The intent's "content" JSON becomes the
 * shared bean, and "type" picks the flow: calling out enters the room at once, while incoming
 * calls first show accept and decline buttons. A 90-second enter-room timer ends an unanswered
 * call. When the remote user joins, the ringtone stops and a service timer shows elapsed or
 * remaining time and reports progress every 5 seconds. Every hang-up path sends an IM custom
 * message or a videoEvent, then calls exitRoomAndFinish. EventBus events end the matching call or
 * answer other invitations with busy, and picture-in-picture opens after the first video frame.
 */
package com.selvovel.healthlittle.ui.conversation.trtc

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.DevelopManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.databinding.ActivityTrtcBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatViedoEntity
import com.selvovel.healthlittle.entity.CustomSendElem
import com.selvovel.healthlittle.entity.event.ChatVideoEvent
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.im.IMSDKManagerKit
import com.selvovel.healthlittle.im.interfaces.IUIKitCallBack
import com.selvovel.healthlittle.im.modules.MessageInfoUtil
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.OnClickUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.util.ArrayList
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.awaitResult
import rxhttp.toAwait

/**
 * Every teardown path (buttons, timers, SDK callbacks, EventBus events, onDestroy) goes through
 * exitRoomAndFinish, which can run more than once for one call because it nulls what it releases.
 */
class TRTCActivity : BaseActivity() {
    private lateinit var binding: ActivityTrtcBinding

    // 各种定时器
    //进房计时器
    private var mEnterRoomTimer: CountDownTimer? = null
    /**
     * Counts the mServiceTimer ticks, so it holds the call's elapsed seconds: +1 per 1-second
     * tick. It is reset to 0 when the remote user enters and in exitRoomAndFinish.
     */
    private var mEnterRoomTime: Long = 0

    // 为 true 时本地画面显示在 selfView，远端画面显示在 pView
    private var mSetFrontCamera = true
    /**
     * Passed to every startLocalPreview call and never changed, so the front camera is always
     * used.
     */
    private val mIsFrontCamera = true // 使用前置摄像头

    // 远端流信息列表（主流 ＋ 辅流）
    private var mRemoteUidList: MutableList<String>? = null

    // 上次提示本地网络较差的时间
    private var mSelfLowQualityTime: Long = 0

    // 上次提示对方网络不佳的时间
    private var mOtherPartyLowQualityTime: Long = 0

    /**
     * Step1. 获取 TRTCCloud 单例
     */
    private var mTRTCCloud: TRTCCloud? = null

    /**
     * Holds the error dialog that is showing, so errorDialog can dismiss it before it builds a
     * replacement.
     */
    var commonDialog: CommonDialog? = null
    private var content: String? = null
    /**
     * Parsed from the "content" extra in onCreate. onCreate dereferences it with !! when it builds
     * the service timer, so the extra must hold JSON that parses into DataBean.
     */
    private var bean: ChatViedoEntity.DataBean? = null
    /**
     * "LaunchVideoNew" enters the room as soon as onResume runs. "LaunchVideo_Patient" and
     * "dialvideo" show the accept and decline row first. Any other value leaves the call screen in
     * its initial state.
     */
    private var type: String? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set once permission is granted in enterRoom. onResume checks it so the UI setup, enterRoom
     * and the enter-room timer start are not repeated when the activity resumes after the
     * permission dialog or picture-in-picture.
     */
    private var isPermissions = false
    private var mWindow: Window? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
        mWindow = window
        // The screen stays on for the whole call. exitRoomAndFinish clears the flag.
        mWindow?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityTrtcBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTransparentBar()
        // A parse failure is swallowed, so bean stays null and the failure shows up later at the
        // first !! on bean.
        try {
            type = intent.getStringExtra("type")
            content = intent.getStringExtra("content")
            bean = Gson().fromJson(content, ChatViedoEntity.DataBean::class.java)
        } catch (e: Exception) {

        }

        // mBuilder stays null below API 26 or without the picture-in-picture feature.
        // enterPictureMode then shows a toast instead of switching modes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                mBuilder = PictureInPictureParams.Builder()
            }
        }
        //定个时器，超时未接听，自动挂断
        mEnterRoomTimer?.cancel()
        // 90000 ms with 1000 ms ticks. It is started in onResume and cancelled when a remote user
        // enters, so it fires onFinish only if nobody joins within 90 seconds.
        mEnterRoomTimer = object : CountDownTimer(90000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                exitRoomAndFinish(1)
            }
        }

        // Built here but started only in onRemoteUserEnterRoom, so call time counts from the
        // moment the other side joins.
        mServiceTimer?.cancel()
        // bean.duration is in seconds. For example, duration 600 gives a 600000 ms countdown of
        // about 600 one-second ticks.
        mServiceTimer = object : CountDownTimer((bean!!.duration * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Every fifth tick calls time(), for example at elapsed seconds 5, 10 and 15.
                mEnterRoomTime++
                if (mEnterRoomTime % 5 == 0L) {
                    time()
                }
                binding.waitTime.setBackgroundResource(R.color.red99)
                // For counsel_id "22" or "0", the label counts elapsed time upward, and onFinish
                // below neither hangs up nor changes the label.
                if (bean?.counsel_id == "22" || bean?.counsel_id == "0") {
                    binding.waitTime.setText(
                        "已通话 " + DateTimeUtil.getHours(mEnterRoomTime) + DateTimeUtil.getMins(
                            mEnterRoomTime
                        ) + DateTimeUtil.getSeconds(mEnterRoomTime)
                    )
                    return
                }
                // Remaining seconds. With duration 600 and 540 elapsed, overTime is 60, which
                // shows the one-minute tip once because the check needs exactly 60.
                val overTime = bean!!.duration - mEnterRoomTime
                if (overTime > 0) {
                    binding.waitTime.setText(
                        "剩余时长 " + DateTimeUtil.getHours(overTime) + DateTimeUtil.getMins(
                            overTime
                        ) + DateTimeUtil.getSeconds(overTime)
                    )
                    if (overTime == 60L) {
                        MsgTips.showNormalTip("通话时间剩余1分钟")
                    }
                } else {
                    binding.waitTime.setText("剩余时长 00:00:00")
                }
            }

            // Runs when the service time runs out. Except for the "22"/"0" cases, this ends the
            // call the same way the hang-up button does.
            override fun onFinish() {
                if (bean?.counsel_id != "22" && bean?.counsel_id != "0") {
                    binding.waitTime.setText("剩余时长 00:00:00")
                }
                // Also returns when the same OnClickUtils.shortClick() guard used by the buttons
                // is false.
                if (bean?.counsel_id == "22" || bean?.counsel_id == "0" || !OnClickUtils.shortClick()) {
                    return
                }
                // For counsel_id "36", the call ends through videoEvent("1", inquiry_id) rather
                // than an IM message.
                if (bean?.counsel_id == "36") {
                    videoEvent("1", bean?.inquiry_id)
                    return
                }
                // The room is left only after the hang-up message is sent. If sending fails, the
                // error dialog's button finishes the activity without exitRoomAndFinish.
                val msgInfo =
                    MessageInfoUtil.buildCustomHangVideoMessage(CustomSendElem("hangUpVideoNew",bean?.chat_id.toString()))
                IMSDKManagerKit.sendMessage(msgInfo, bean?.chat_id.toString(), object : IUIKitCallBack {
                    override fun onSuccess(data: Any?) {
                        exitRoomAndFinish(2)
                    }

                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        errorDialog(errCode.toString() + ":" + errMsg)
                    }
                })
            }
        }

        // The patient image fills binding.image until refreshRemoteVideoViews hides it once a
        // remote video stream is available.
        applyImage(bean?.patient_image, binding.image)

        // 初始化交互界面
        when (type) {
            "LaunchVideoNew" -> {
                binding.waitTime.setText("等待对方接受...")
            }
            "LaunchVideo_Patient", "dialvideo" -> {
                binding.waitTime.setText("问诊邀请等待您的接听")
            }
        }

        // The ringtone loops until a remote user enters or the call ends. Both places stop,
        // release and null the player, so whichever runs second skips it.
        mediaPlayer = MediaPlayer.create(this, R.raw.a)
        mediaPlayer?.setLooping(true)
        mediaPlayer?.start()
        // The hang-up button. It follows the same steps as the service timer's onFinish:
        // videoEvent("2") for counsel_id "36", otherwise a hangUpVideoNew message and then
        // exitRoomAndFinish(3) only after the send succeeds.
        binding.cancl.setOnClickListener {
            if (!OnClickUtils.shortClick()) return@setOnClickListener
            if (bean?.counsel_id == "36") {
                videoEvent("2", bean?.inquiry_id)
                return@setOnClickListener
            }
            val msgInfo =
                MessageInfoUtil.buildCustomHangVideoMessage(CustomSendElem("hangUpVideoNew", bean?.chat_id.toString()))
            IMSDKManagerKit.sendMessage(
                msgInfo,
                bean?.chat_id.toString(),
                object : IUIKitCallBack {
                    override fun onSuccess(data: Any?) {
                        exitRoomAndFinish(3)
                    }

                    override fun onError(module: String?, errCode: Int, errMsg: String?) {
                        errorDialog(errCode.toString() + ":" + errMsg)
                    }
                }
            )
        }
        // Routes call audio to the speaker. Any failure to get or set the audio service is
        // ignored.
        try {
            val am = getSystemService(AUDIO_SERVICE) as AudioManager
            am.setSpeakerphoneOn(true)
            am.setMode(AudioManager.MODE_NORMAL)
        } catch (e: Exception) {
        }
    }

    /**
     * The decline action for an incoming call. Unlike hang-up, it sends closeVideoNew carrying the
     * whole content JSON rather than only chat_id.
     */
    private fun leftColse() {
        if (!OnClickUtils.shortClick()) return
        if (bean?.counsel_id == "36") {
            videoEvent("1", bean?.inquiry_id)
            return
        }

        // If sending fails, errorDialog shows the error, and its button only calls finish(); the
        // room teardown then happens through onDestroy.
        val msgInfo =
            MessageInfoUtil.buildCustomColseVideoMessage(CustomSendElem("closeVideoNew",content))
        IMSDKManagerKit.sendMessage(msgInfo, bean?.chat_id.toString(), object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                exitRoomAndFinish(4)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                errorDialog(errCode.toString() + ":" + errMsg)
            }
        })
    }


    /**
     * The accept action only enters the room. The UI switches from the accept row to the call
     * controls in onEnterRoom.
     */
    private fun rightOpen() {
        if (!OnClickUtils.shortClick()) return
        enterRoom()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Runs on every resume until permission is granted. Each such run calls start() on the
     * enter-room timer again, and CountDownTimer.start() restarts the 90 seconds from the
     * beginning.
     */
    override fun onResume() {
        super.onResume()
        Log.d("55555", "123215")
        if (!isPermissions) {
            // 初始化交互界面
            when (type) {
                "LaunchVideoNew" -> {
                    binding.cancl.visibility = View.VISIBLE
                    binding.selfView.visibility = View.GONE
                    // The outgoing side asks for permission and enters the room without waiting
                    // for a user action.
                    enterRoom()
                }
                "LaunchVideo_Patient", "dialvideo" -> {
                    binding.item1.visibility = View.VISIBLE
                    binding.left.setOnClickListener { leftColse() }
                    binding.right.setOnClickListener { rightOpen() }
                }
            }
            mEnterRoomTimer?.start()
        }
    }

    /**
     * The room is entered only from inside the permission callback. The listener is added before
     * enterRoom, so onEnterRoom and the later callbacks reach mTRTCCloudListener.
     */
    private fun enterRoom() {
        PermissionUtil.audioOrCamera(this, object : PermissionUtil.XXPermissionsResult {
            override fun onGranted() {
                isPermissions = true
                // 维护一个远端流列表
                mRemoteUidList = ArrayList()
                /*
                 * Step1. 初始化 TRTCCloud
                 */
                mTRTCCloud = TRTCCloud.sharedInstance(BaseApplication.instance)
                /*
                 * Step2. 初始化 TRTCCloudListener 监听器
                 */
                mTRTCCloud?.addListener(mTRTCCloudListener)
                /*
                 * Step3. 进房
                 */
                val params = TRTCCloudDef.TRTCParams()
                params.sdkAppId = DevelopManager.sDevelopManager.trTcAppId
                params.userId = LoginManager.sManager.info.account_number
                // bean.homeid must be non-null here, or the !! throws inside the permission
                // callback.
                params.roomId=bean?.homeid!!
                // Built as appId_homeid_account_main. For example, app id 123, homeid 45 and
                // account "abc" give "123_45_abc_main".
                params.streamId =
                    (DevelopManager.sDevelopManager.trTcAppId).toString() + "_" + bean!!.homeid + "_" + LoginManager.sManager.info.account_number + "_main"
                // The signature comes from the parsed call data, not from the login info.
                params.userSig = bean!!.doctor_sig
                mTRTCCloud?.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
                val beautyManager = mTRTCCloud?.beautyManager
                beautyManager?.setBeautyStyle(1)
                beautyManager?.setBeautyLevel(5f)
                beautyManager?.setWhitenessLevel(1f)
                //视频编码参数
                val params1 = TRTCCloudDef.TRTCVideoEncParam()
                params1.videoResolution = 108 // 视频分辨率
                params1.videoFps = 15 // 视频采集帧率 15FPS
                params1.videoBitrate = 600 // 视频采集码率 600Kbps
                params1.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
                mTRTCCloud?.setVideoEncoderParam(params1)
            }
        })
    }

    /**
     * 设置满屏or适应
     *
     * @param id
     */
    private fun setParams(id: String) {
        /*
         * Step1. 请先设置本地的画面参数
         */
        val localRenderParams = TRTCCloudDef.TRTCRenderParams()
        localRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL // 必选项填 Fill 否则会被拉伸.
        mTRTCCloud?.setLocalRenderParams(localRenderParams)

        /*
         * Step2. 设置远端画面的布局参数
         */
        if (!AbStrUtil.isEmpty(id)) {
            mTRTCCloud?.setRemoteRenderParams(
                id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                localRenderParams
            )
        }
    }

    /**
     * 退出房间，关闭页面
     */
    internal fun exitRoomAndFinish(code: Int) {
        // Posted on every call of this method, including the repeat that onDestroy makes after an
        // earlier exit.
        EventBus.getDefault().post(CommonEntity(23, ""))
        mWindow?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mEnterRoomTimer?.cancel()
        mEnterRoomTimer = null
        mServiceTimer?.cancel()
        mServiceTimer = null
        mEnterRoomTime = 0
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        // Turning this off makes any later back, home or button press skip enterPictureMode while
        // the activity is finishing.
        isSupportsPictureInPicture = false

        /*
         * Step1. 关闭摄像头预览
         */
        mTRTCCloud?.stopLocalPreview()
        /*
         * Step2. 停止本地音频采集与发布
         */
        mTRTCCloud?.stopLocalAudio()
        /*
         * Step3. 退出直播间
         */
        mTRTCCloud?.exitRoom()

        // When this activity is the task's root, finishAndRemoveTask also removes the task from
        // recents. finish() then runs in either case.
        if (isTaskRoot) {
            finishAndRemoveTask() // 关闭页面，并把activity移除出任务栈
        }
        finish()
    }

    /**
     * EventBus事件的分发
     *
     * @param event 接收到的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventMainThread(event: ChatVideoEvent) {
        when (event.type) {
            "closeVideoNew", "hangUpVideoNew", "VideoBusy" -> {
                if (event.context == bean?.homeid.toString()) {
                    exitRoomAndFinish(5)
                }
            }
            "crVideoOff", "crVideoCancel", "crVideoEngagedLine" -> {
                val bean = Gson().fromJson(event.context, ChatViedoEntity.DataBean::class.java)
                if (this.bean?.inquiry_id == bean.inquiry_id) {
                    exitRoomAndFinish(6)
                }
            }
            "LaunchVideo_Patient" -> {
                val bean = Gson().fromJson(event.context, ChatViedoEntity.DataBean::class.java)
                // An invitation for this same inquiry or room is a duplicate of the current call,
                // so no busy reply is sent.
                if (bean.inquiry_id == this.bean?.inquiry_id || bean.homeid == this.bean?.homeid) {
                    return
                }
                val msgInfo =
                    MessageInfoUtil.buildCustomBusyMessage(CustomSendElem("VideoBusy", bean.chat_id.toString()))
                // Replies busy to the inviter's chat. Success and failure are both ignored, and
                // this call continues.
                IMSDKManagerKit.sendMessage(msgInfo, bean.chat_id, object : IUIKitCallBack {
                    override fun onSuccess(data: Any?) {}

                    override fun onError(module: String?, errCode: Int, errMsg: String?) {}
                })
            }
            "dialvideo" -> {
                // Group dialvideo events get the same busy reply as above. Non-group ones from a
                // different inquiry are answered with videoEvent("3") for that inquiry.
                if (event.isGroup) {
                    val bean = Gson().fromJson(event.context, ChatViedoEntity.DataBean::class.java)
                    if (bean.inquiry_id == this.bean?.inquiry_id || bean.homeid == this.bean?.homeid) {
                        return
                    }
                    val msgInfo =
                        MessageInfoUtil.buildCustomBusyMessage(CustomSendElem("VideoBusy", bean.chat_id.toString()))
                    IMSDKManagerKit.sendMessage(msgInfo, bean.chat_id, object : IUIKitCallBack {
                        override fun onSuccess(data: Any?) {}

                        override fun onError(module: String?, errCode: Int, errMsg: String?) {}
                    })
                } else {
                    val bean = Gson().fromJson(event.context, ChatViedoEntity.DataBean::class.java)
                    if (this.bean?.inquiry_id != bean.inquiry_id) {
                        videoEvent("3", bean.inquiry_id)
                    }
                }
            }
        }
    }

    /**
     * 刷新画面
     */
    private fun refreshRemoteVideoViews() {
        // With no remote stream there is nothing to place, so an early selfView tap leaves the
        // views unchanged.
        if (mRemoteUidList?.isEmpty() == true) {
            return
        }
        when (type) {
            "LaunchVideoNew" -> {
                binding.image.visibility = View.GONE
                binding.selfView.visibility = View.VISIBLE
                if (mSetFrontCamera) {
                    mTRTCCloud?.startLocalPreview(mIsFrontCamera, binding.selfView)
                    mTRTCCloud?.updateLocalView(binding.selfView)
                    //显示远端
                    mTRTCCloud?.startRemoteView(
                        mRemoteUidList!![0],
                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                        binding.pView
                    )
                } else {
                    mTRTCCloud?.startLocalPreview(mIsFrontCamera, binding.pView)
                    mTRTCCloud?.updateLocalView(binding.pView)
                    //显示远端
                    mTRTCCloud?.startRemoteView(
                        mRemoteUidList!![0],
                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                        binding.selfView
                    )
                }
            }
            "LaunchVideo_Patient", "dialvideo" -> {
                binding.image.visibility = View.GONE
                if (mSetFrontCamera) {
                    mTRTCCloud?.startLocalPreview(mIsFrontCamera, binding.selfView)
                    mTRTCCloud?.updateLocalView(binding.selfView)
                    //显示远端
                    mTRTCCloud?.startRemoteView(
                        mRemoteUidList!![0],
                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                        binding.pView
                    )
                } else {
                    mTRTCCloud?.startLocalPreview(mIsFrontCamera, binding.pView)
                    mTRTCCloud?.updateLocalView(binding.pView)
                    //显示远端
                    mTRTCCloud?.startRemoteView(
                        mRemoteUidList!![0],
                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                        binding.selfView
                    )
                }
            }
        }
    }

    /**
     * Step4. 实现 TRTCCloudListener
     */
    private var isSupportsPictureInPicture = false
    private val mTRTCCloudListener: TRTCCloudListener = object : TRTCCloudListener() {
        /**
         * 错误回调：sdk不可恢复的错误，一定要监听，并分情况给用户不同的界面提示
         */
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {
            // Every SDK error shows a dialog whose button finishes the activity. Error code -3301
            // also leaves the room immediately.
            errorDialog("$errCode:$errMsg")
            if (errCode == -3301) {
                exitRoomAndFinish(7)
            }
        }

        /**
         * 进房成功的回调
         *
         * @param result 如果进房成功，result 会是一个正数（result > 0），代表加入房间的时间消耗，单位是毫秒（ms）
         * 如果进房失败，result 会是一个负数（result < 0），代表进房失败的错误码。
         */
        override fun onEnterRoom(result: Long) {
            // Positive results are join times in ms. Negative ones are error codes and only
            // produce a tip, with no room teardown.
            if (result > 0) {
                // result代表加入房间的时间消耗，单位是毫秒（ms）
                when (type) {
                    "LaunchVideoNew" -> {
                        binding.cancl.visibility = View.VISIBLE
                        binding.selfView.visibility = View.GONE
                        setParams("")
                        /*
                         * Step3. 开启本地音频采集和上行
                         */
                        mTRTCCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
                        // While waiting, the outgoing side previews itself in the large pView. The
                        // incoming side previews in selfView.
                        mTRTCCloud?.startLocalPreview(mIsFrontCamera, binding.pView)
                    }
                    "LaunchVideo_Patient", "dialvideo" -> {
                        binding.item1.visibility = View.GONE
                        binding.cancl.visibility = View.VISIBLE
                        binding.waitTime.setText("等待对方接受...")
                        setParams("")
                        /*
                         * Step3. 开启本地音频采集和上行
                         */
                        mTRTCCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
                        mTRTCCloud?.startLocalPreview(mIsFrontCamera, binding.selfView)
                    }
                }
                // The view swap is wired only after a successful join. Each tap flips
                // mSetFrontCamera and re-renders both views.
                binding.selfView.setOnClickListener {
                    if (mSetFrontCamera) {
                        mSetFrontCamera = false
                        refreshRemoteVideoViews()
                    } else {
                        mSetFrontCamera = true
                        refreshRemoteVideoViews()
                    }
                }
            } else {
                // result代表进房失败的错误码。
                MsgTips.showNormalTip("进房失败，错误码$result")
            }
        }

        /**
         * 离开房间
         */
        override fun onExitRoom(reason: Int) {
            // Called by the SDK after exitRoom. A second finish() on an already finishing activity
            // has no further effect.
            finish()
        }

        /**
         * 有用户加入当前房间
         */
        override fun onRemoteUserEnterRoom(userId: String) {
            //关闭进房计时器
            mEnterRoomTimer?.cancel()
            mEnterRoomTimer = null
            mEnterRoomTime = 0
            mServiceTimer?.start()
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }

        /**
         * 有用户离开当前房间，对方离开后退出房间
         */
        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
            // Any remote user leaving ends this call, whatever the reason code.
            exitRoomAndFinish(8)
        }

        // Re-binds the first remote stream to the view that matches mSetFrontCamera, then makes
        // picture-in-picture and the back button available.
        override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
            super.onFirstVideoFrame(userId, streamType, width, height)

            // 开始渲染远端图像
            if (mRemoteUidList?.isEmpty() != true) {
                if (mSetFrontCamera) {
                    //显示远端
                    mTRTCCloud?.startRemoteView(
                        mRemoteUidList!![0],
                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                        binding.pView
                    )
                } else {
                    //显示远端
                    mTRTCCloud?.startRemoteView(
                        mRemoteUidList!![0],
                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                        binding.selfView
                    )
                }
            }
            // Picture-in-picture is enabled only after the first video frame. exitRoomAndFinish turns it
            // off again.
            isSupportsPictureInPicture = true
            binding.back.visibility = View.VISIBLE
            binding.back.setOnClickListener {
                // Without the picture-in-picture permission, the back button offers a dialog that
                // opens the system permission page instead.
                if (XXPermissions.isGranted(
                        this@TRTCActivity,
                        Permission.PICTURE_IN_PICTURE
                    )
                ) {
                    enterPictureMode()
                } else {
                    CommonDialog(this@TRTCActivity)
                        .builder()
                        .setTitle("您未允许禾苗问诊获取画中画权限，您可在系统设置中开启")
                        .setPositiveButton("设置") { XXPermissions.startPermissionActivity(this@TRTCActivity, Permission.PICTURE_IN_PICTURE) }
                        .setNegativeButton("取消") {}
                        .show()
                }
            }
        }

        /**
         * id 为 userId + "_main" 时表示主流
         * id 为 userId + "_sub" 时表示辅流（也就是屏幕分享）
         *
         * @param available 画面是否开启
         */
        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            if (available) {
                // 设置本地以及远端画面参数
                setParams(userId)
                mRemoteUidList?.add(userId)
                refreshRemoteVideoViews()
            } else {
                // 关闭本地以及远端画面参数
                /*
                 * Step1. 请先设置本地的画面参数
                 */
                setParams("")
                mRemoteUidList?.clear()
                mTRTCCloud?.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
            }
            videoMix()
        }

        /**
         * 网络质量：统计当前网络的上行和下行质量
         *
         * @param localQuality 上行网络质量，判断自己的网络状况
         * @param remoteQuality 下行网络质量，判断对方的网络状况
         */
        override fun onNetworkQuality(
            localQuality: TRTCCloudDef.TRTCQuality,
            remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>
        ) {
            // A bad local network takes priority. The remote side is checked only when the local
            // one is fine, and only its first entry is used.
            if (isLowQuality(localQuality)) {
                updateLowQualityTip(true)
            } else if (!remoteQuality.isEmpty()) {
                val first = remoteQuality[0]
                if (isLowQuality(first)) {
                    updateLowQualityTip(false)
                }
            }
        }
    }

    /**
     * Posted to the UI thread because SDK and IM callbacks call it. It is skipped when the
     * activity is finishing. The button's finish() leads to onDestroy, which still runs
     * exitRoomAndFinish.
     */
    fun errorDialog(tips: String) {
        BackgroundTasks.getInstance().runOnUiThread {
            commonDialog?.dismiss()
            commonDialog = CommonDialog(this@TRTCActivity)
                .builder()
                .setTitle(tips)
                .setPositiveButton("确定") { finish() }
            if (!isFinishing)
                commonDialog?.show()

        }
    }

    /**
     * 更新网络不佳的提示，网络不佳会收到 onNetworkQuality() 的回调。通知当前网络质量。
     *
     * @param isSelf 判断自己的网络状况还是对方的网络状况
     */
    private fun updateLowQualityTip(isSelf: Boolean) {
        // Each side has its own 5000 ms throttle. For example, a tip shown at t=0 ms is shown
        // again at the earliest at t=5001 ms.
        val currentTime = System.currentTimeMillis()
        if (isSelf) {
            if (currentTime - mSelfLowQualityTime > 5000) {
                Toast.makeText(this, "当前网络较差", Toast.LENGTH_SHORT).show()
                mSelfLowQualityTime = currentTime
            }
        } else {
            if (currentTime - mOtherPartyLowQualityTime > 5000) {
                Toast.makeText(this, "对方网络不佳", Toast.LENGTH_SHORT).show()
                mOtherPartyLowQualityTime = currentTime
            }
        }
    }

    /**
     * 当前用户是否是弱网状况
     *
     * @param qualityInfo 网络质量
     * @return true：弱网 false：正常的网络质量
     */
    private fun isLowQuality(qualityInfo: TRTCCloudDef.TRTCQuality?): Boolean {
        // Missing quality data counts as a normal network.
        if (qualityInfo == null) {
            return false
        }
        // Only the two worst levels count as low quality. Poorer levels above them show no tip.
        return qualityInfo.quality == TRTCCloudDef.TRTC_QUALITY_Vbad || qualityInfo.quality == TRTCCloudDef.TRTC_QUALITY_Down
    }

    /**
     * Started by onRemoteUserEnterRoom, cancelled and nulled by exitRoomAndFinish.
     */
    private var mServiceTimer: CountDownTimer? = null // 服务计时器
    /**
     * EventBus is unregistered first, so the CommonEntity post from exitRoomAndFinish(10) no
     * longer reaches this activity. The listener is removed after exitRoom.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        // exitRoomAndFinish can also run here after an earlier exit. Timers and the player were nulled,
        // so a repeat call skips them.
        exitRoomAndFinish(10)
        mTRTCCloud?.removeListener(mTRTCCloudListener)
    }

    /**
     * Sends inquiry_id every 5 seconds of call time. It runs in lifecycleScope, so requests in
     * flight are cancelled when the activity is destroyed.
     */
    private fun time() {
        lifecycleScope.launch {
            val nearbyArray =
                RxHttp.postEncryptForm(Api.CHAT_DOCTOR_TIME)
                    .add("inquiry_id", bean?.inquiry_id)
                    .toAwait<BaseEntity>()
                    .awaitResult()
            nearbyArray.onSuccess {

            }
            nearbyArray.onFailure { }
        }
    }

    /**
     * Sends the room, chat and inquiry ids after each change in remote video availability, whether
     * a stream appeared or went away.
     */
    private fun videoMix() {
        lifecycleScope.launch {
            val nearbyArray =
                RxHttp.postEncryptForm(Api.SERVICE_DOCTOR_VIDE_MIX)
                    .add("roomId", bean?.homeid)
                    .add("chatid", bean?.chat_id)
                    .add("inquiry_id", bean?.inquiry_id)
                    .toAwait<BaseEntity>()
                    .awaitResult()
            nearbyArray.onSuccess {

            }
            nearbyArray.onFailure { }
        }
    }

    /**
     * Passes the code given by the caller ("1", "2" or "3" in this activity) and an inquiry id on
     * to videoEventRequest inside lifecycleScope.
     */
    private fun videoEvent(type: String, id: String?) {
        lifecycleScope.launch {
            videoEventRequest(type,id,this@TRTCActivity)
        }
    }

    /**
     * Non-null only when onCreate found API 26+ and the picture-in-picture feature.
     */
    private var mBuilder: PictureInPictureParams.Builder? = null
    /**
     * Hides the overlay controls, then enters picture-in-picture with a 1:2 width-to-height ratio
     * and an empty source rect. The builder keeps each setter's value, so the final build()
     * includes both. onPictureInPictureModeChanged shows the controls again.
     */
    private fun enterPictureMode() {
        if (!isSupportsPictureInPicture) {
            return
        }
        if (mBuilder != null) {
            binding.selfView.visibility = View.GONE
            binding.waitTime.visibility = View.GONE
            binding.called.visibility = View.GONE
            binding.back.visibility = View.GONE
            // 设置比例
            val aspectRatio = Rational(1, 2)
            mBuilder!!.setAspectRatio(aspectRatio).build()

            // 设置源区域提示
            val contentSourceRect = Rect()
            mBuilder!!.setSourceRectHint(contentSourceRect).build()

            enterPictureInPictureMode(mBuilder!!.build())
        } else {
            Toast.makeText(this, "不能开启画中画", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Leaving picture-in-picture restores the hidden controls. If the lifecycle is CREATED at that
     * point, the activity is stopped (for example, the picture-in-picture window was dismissed),
     * so the call is ended with exitRoomAndFinish(11).
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        if (isInPictureInPictureMode) {
            // 用户已进入画中画模式
            Log.v("画中画", "on")
        } else {
            // 用户退出画中画模式，恢复界面控件
            Log.v("画中画", "off")
            binding.selfView.visibility = View.VISIBLE
            binding.waitTime.visibility = View.VISIBLE
            binding.called.visibility = View.VISIBLE
            binding.back.visibility = View.VISIBLE
        }

        // 当使用主页按钮点击到主屏那就进入了onStop声明周期
        if (lifecycle.currentState === Lifecycle.State.CREATED) {
            Log.v("画中画", "finishAndRemoveTask")
            exitRoomAndFinish(11)
        } else if (lifecycle.currentState === Lifecycle.State.STARTED) {
            Log.v("画中画", "trigger")
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    /**
     * Pressing home during a call switches to picture-in-picture when the permission is granted.
     * Before the first video frame, enterPictureMode returns without doing anything.
     */
    override fun onUserLeaveHint() {
        if (XXPermissions.isGranted(
                this@TRTCActivity,
                Permission.PICTURE_IN_PICTURE
            )
        ) {
            enterPictureMode()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (XXPermissions.isGranted(
                    this@TRTCActivity,
                    Permission.PICTURE_IN_PICTURE
                )
            ) {
                enterPictureMode()
            }
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (XXPermissions.isGranted(
                this@TRTCActivity,
                Permission.PICTURE_IN_PICTURE
            )
        ) {
            enterPictureMode()
        }
        super.onBackPressed()
    }

    /**
     * Consumes every back key event and returns true, so the back key never closes the call
     * screen.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.dispatchKeyEvent(event)
    }

}
