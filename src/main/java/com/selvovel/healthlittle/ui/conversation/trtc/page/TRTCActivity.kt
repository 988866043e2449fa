/*
 * Runs a one-to-one video call screen on the TRTC SDK. onCreate reads the call data from the
 * intent extras "type" and "content", configures the shared TRTCCloud instance, starts the timers
 * through TRTCImpl and wires up the buttons. enterRoom waits for audio and camera permission, then
 * starts local capture and joins the room. Two listeners drive the call after that: mCloudListener
 * handles SDK room and video events, and listener handles IM signalling such as hang-up, busy and
 * incoming-dial messages. Call state lives in the TRTCdata model, which refreshUI, pipViewState
 * and onChangeCameraState read to set what is visible, and each exit path runs through
 * exitRoomAndFinish.
 */
package com.selvovel.healthlittle.ui.conversation.trtc.page

import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.databinding.ActivityTrtcBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.im.util.MessageCreateUtil
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.trtc.TRTCImpl
import com.selvovel.healthlittle.ui.conversation.trtc.listener.TRTCListener
import com.selvovel.healthlittle.ui.conversation.trtc.model.TRTCdata
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel
import com.selvovel.healthlittle.ui.conversation.trtc.util.NetUtil
import com.selvovel.healthlittle.ui.conversation.trtc.util.NetworkUtil
import com.selvovel.healthlittle.ui.conversation.trtc.util.TRTCUtil
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.BlurUtil
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.ScreenUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.CornerTransform
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import java.util.ArrayList

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp
import rxhttp.toFlow

class TRTCActivity : BaseActivity() {

    private lateinit var binding : ActivityTrtcBinding
    /**
     * Shared SDK instance taken in onCreate. Calls made with `?.` do nothing while it is null. The
     * camera-switch handler and the camera-off handler use `!!` and expect it to be set.
     */
    private var mTRTCCloud: TRTCCloud? = null

    /**
     * Blurred copy of the current user's avatar, set once Glide delivers the bitmap. It serves as
     * the video mute image and as the overlay on whichever view shows local video while the camera
     * is off. While it is null, onChangeCameraState hides every overlay.
     */
    private var image : Bitmap? = null
    /**
     * Unblurred avatar from the same Glide load, drawn into bg1 or bg2 next to the blurred copy.
     */
    private var originalBitmap : Bitmap? = null
    private var mWindow: Window? = null

    /**
     * Created only on API 26+ devices that declare picture-in-picture support. When it is null,
     * enterPictureMode ends the call and the back arrow offers an exit dialog instead.
     */
    private var mBuilder: PictureInPictureParams.Builder? = null
    /**
     * Call state shared by every handler here. Its bean is parsed from the "content" extra, and
     * its flags record room entry, the remote user, which view is large, and the mic and camera
     * state.
     */
    private var model = TRTCdata()

    /**
     * Set by the PermissionUtil.blue callback in onCreate. When false, onUserLeaveHint returns at
     * once, so pressing Home neither shrinks nor ends the call.
     */
    var isCanPIP = true
    /**
     * Becomes true only when the delayed ringing music actually starts. Until then, each
     * onResumeAgain schedules another start.
     */
    var isFirst = false

    /**
     * Keeps the last error dialog so errorDialog can dismiss it before building a new one.
     */
    var commonDialog : CommonDialog?= null

    /**
     * IM signalling listener registered with TRTCImpl in onCreate. type is the custom message type
     * and context is its payload string.
     */
    private val listener = object : TRTCListener {
        override fun onTrtcEvent(
            messageInfo: MessageInfo,
            type: String,
            context : String
        ) {
            when (type) {
                "closeVideoNew", "hangUpVideoNew", "VideoBusy" -> {
                    // Ends this call only when the payload equals the current bean's homeid or
                    // chat_id as text. For example, with chat_id 42, a "hangUpVideoNew" carrying
                    // "42" closes the screen, while one carrying "57" is ignored.
                    if (context == model.bean?.homeid.toString() || context == model.bean?.chat_id.toString() ){
                        exitRoomAndFinish(5)
                    }
                }
                "crVideoOff", "crVideoCancel", "crVideoEngagedLine" -> {
                    // The payload is parsed into a bean, and only a notice for this call's
                    // inquiry_id ends the screen. Notices about other inquiries are dropped.
                    TRTCUtil.getBean(context) {
                        if (model.bean?.inquiry_id != it.inquiry_id) {
                            return@getBean
                        }
                        exitRoomAndFinish(6)
                    }
                }
                "dialvideo" -> {
                    TRTCUtil.getBean(context) {
                        // A dial for a different inquiry that also comes from a different homeid
                        // (or arrives while no bean is loaded) is answered as busy. One-to-one
                        // messages get a videoEvent "3" post with isExit false, so the current
                        // call stays open. Group messages get a "VideoBusy" custom message sent to
                        // that chat_id's group.
                        if (model.bean?.inquiry_id != it.inquiry_id && (model.bean == null || it.homeid != model.bean?.homeid)) {
                            if (!messageInfo.isGroup){
                                videoEvent("3",it.inquiry_id,false)
                            }else{
                                MessageCreateUtil.buildCustomMessage( "VideoBusy", it.chat_id.toString())  { it2 ->
                                    it2.groupID = it.chat_id
                                    IMImpl.sendNewMessage(it2,)
                                }
                            }
                        }
                    }
                }
                "LaunchVideo_Patient" -> {
                    TRTCUtil.getBean(context) {
                        // Uses the same busy test as "dialvideo", but always replies with a
                        // "VideoBusy" group message, whether or not messageInfo is a group
                        // message.
                        if (model.bean?.inquiry_id != it.inquiry_id && (model.bean == null || it.homeid != model.bean?.homeid)) {
                            MessageCreateUtil.buildCustomMessage( "VideoBusy",it.chat_id.toString())  { it2 ->
                                it2.groupID = it.chat_id
                                IMImpl.sendNewMessage(it2,)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * SDK callbacks for this room, added in onCreate and removed in onDestroy.
     */
    private val mCloudListener: TRTCCloudListener = object : TRTCCloudListener() {
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {

        }
        override fun onRemoteUserEnterRoom(userId: String) {
            // When a remote user with a non-empty id arrives, this stops the ringing music and the
            // wait timer, starts the service timer and reports the call through
            // NetUtil.imVideoMix. Ids that are empty are ignored.
            if (!StrUtil.isEmpty(userId)) {
                model.remoteUserId = userId
                TRTCImpl.stopMusic()
                TRTCImpl.stopWaiTimer()
                TRTCImpl.openServiceTimer()
                NetUtil.imVideoMix(model.bean)
            }
        }

        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
            // Any remote user leaving ends the call, whatever the reason code.
            exitRoomAndFinish(8)
        }

        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            // Shows the in-call controls on every availability change, including when available is
            // false. Only when available is true and userId is non-empty does it hide the patient
            // card and bind the remote stream.
            binding.minView.visibility = View.VISIBLE
            binding.mikeLl.visibility = View.VISIBLE
            binding.cameraLl.visibility = View.VISIBLE
            binding.cameraSwitchLl.visibility = View.VISIBLE
            binding.back.visibility = View.VISIBLE
            binding.minView.visibility = View.VISIBLE
            if (available){
                if (!StrUtil.isEmpty(userId)) {
                    binding.patient.visibility = View.GONE
                    model.remoteUserId = userId
                    val param = TRTCCloudDef.TRTCRenderParams()
                    param.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
                    mTRTCCloud?.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, param)
                    // isMyMaxView chooses the layout. When true, local video goes to minView and
                    // remote video to maxView; when false, the two are swapped. The minView click
                    // handler flips the same flag and uses updateRemoteView for later swaps.
                    if (model.isMyMaxView) {
                        mTRTCCloud?.updateLocalView(binding.minView)
                        mTRTCCloud?.startRemoteView(model.remoteUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, binding.maxView)
                    } else {
                        mTRTCCloud?.updateLocalView(binding.maxView)
                        mTRTCCloud?.startRemoteView(model.remoteUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, binding.minView)
                    }
                }
            }
        }


        override fun onNetworkQuality(
            localQuality: TRTCCloudDef.TRTCQuality?,
            remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>
        ) {
            // Hands the quality values straight to NetworkUtil.
            NetworkUtil.networkState(localQuality,remoteQuality)
        }

        override fun onEnterRoom(result: Long) {
            // A positive result means the room was joined; negative values are error codes and
            // leave the screen unchanged. The visibility changes here match the entered branch of
            // refreshUI.
            if (result > 0) {
                model.isEnterRoom = true
                binding.reject.visibility = View.GONE
                binding.answer.visibility = View.GONE
                binding.cancel.visibility = View.VISIBLE
                if (model.isSystemTRTC()){
                    binding.waitTime.text = "等待对方接受..."
                }else{
                    binding.minView.visibility = View.GONE
                }
            }
        }

        override fun onExitRoom(reason: Int) {
            // Closes the screen once the SDK reports that the room has been left.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back goes to picture-in-picture when that permission is granted. Otherwise it
        // unregisters EventBus, tears down TRTCImpl and ends the call.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (XXPermissions.isGrantedPermission(this@TRTCActivity, PermissionLists.getPictureInPicturePermission())){
                    enterPictureMode()
                }else{
                    unregisterEventBus()
                    TRTCImpl.destroyTRTC()
                    exitRoomAndFinish(10)
                }
            }
        })
        registerEventBus()
        mWindow = window
        // Keeps the screen on for the whole call. exitRoomAndFinish clears the flag.
        if (mWindow != null) {
            mWindow!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        binding = ActivityTrtcBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBarUnfitted(R.color.transparent)

        // PictureInPictureParams exists only from API 26. The builder is also created only when
        // the device declares the picture-in-picture feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                mBuilder = PictureInPictureParams.Builder()
            }
        }

        PermissionUtil.blue(this){
            isCanPIP = it
        }

        // An exception at any step inside this block is caught and ignored. Any fields after the
        // failing step, such as mTRTCCloud or the listeners, are then left unset.
        try {
            model.type = intent.getStringExtra("type").toString()
            model.content = intent.getStringExtra("content").toString()
            model.bean = Gson().fromJson(model.content, TrtcModel.DataBean::class.java)
            // The instance is bound to the application context, so it outlives this activity. That
            // is why onDestroy removes mCloudListener from it.
            mTRTCCloud = TRTCCloud.sharedInstance(BaseApplication.getInstance())
            mTRTCCloud?.addListener(mCloudListener)

            // The encoder is set to portrait mode, 15 fps and 600 kbps before the room is entered.
            val encParam = TRTCCloudDef.TRTCVideoEncParam()
            encParam.videoResolution = 108
            encParam.videoFps = 15
            encParam.videoBitrate = 600
            encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
            mTRTCCloud?.setVideoEncoderParam(encParam)
            // Routes call audio to the speakerphone.
            mTRTCCloud?.deviceManager?.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone)

            TRTCImpl.addListener(listener)

            binding.patientName.text = StrUtil.toStr(model.bean?.patient_name)

            //设置圆角
            val cornerTransformation = CornerTransform(
                this,
                ScreenUtil.getPxByDp((4.00f))
            )
            // Patient avatar, drawn with 4 dp corners.
            Glide.with(this)
                .load(model.bean?.patient_image)
                .fitCenter()
                .dontAnimate()
                .transform(cornerTransformation)
                .into(binding.patientImage)


            // The current user's avatar is loaded as a bitmap, kept raw in originalBitmap and
            // blurred with radius 5 into image. These are used only once the camera is turned off.
            Glide.with(this)
                .asBitmap()
                .load(UserManager.getUser().headimgurl)
                .fitCenter()
                .apply(RequestOptions.bitmapTransform(RoundedCorners(4)))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        originalBitmap = resource
                        image = BlurUtil.blur(this@TRTCActivity, resource, 5f)
                    }
                })
        }catch (e : Exception){
        }



        // Stops here, before any timer or click handler is set, so the dialog's button only
        // finishes the activity.
        if (StrUtil.isEmpty(model.type)){
            CommonDialog(this).builder().setTitle("通话数据异常")
                .setPositiveButton("退出") {
                    finish()
                }.show()
            return
        }


        // Registers the callback that ends the call when the wait timer fires. onResumeAgain
        // starts this timer with openWaiTimer, and onRemoteUserEnterRoom stops it.
        TRTCImpl.waitTimer{
            exitRoomAndFinish(1)
        }

        // Asserts that bean is non-null. The first callback shows the given text in waitTime on a
        // red background. The second ends the service: counsel_id "36" posts videoEvent "1"; any
        // other case sends "hangUpVideoNew" to the chat group, exits only after the send succeeds,
        // and shows errorDialog if it fails.
        TRTCImpl.serviceTimer( model.bean!!,{
            binding.waitTime.setBackgroundResource(R.color.red99)
            binding.waitTime.text = it
        },{

            if (model.bean?.counsel_id =="36"){
                videoEvent("1",model.bean?.inquiry_id)
            }else{
                MessageCreateUtil.buildCustomMessage(
                    "hangUpVideoNew",
                    StrUtil.toStr(model.bean?.chat_id),
                ) { it ->
                    it.groupID = model.bean?.chat_id
                    IMImpl.sendNewMessage(it,
                        { exitRoomAndFinish(2) },{ t->
                            errorDialog(t)
                        }
                    )
                }
            }
        })

        // The back arrow uses picture-in-picture when it is both supported and permitted.
        // Otherwise it asks the user before ending the call.
        binding.back.setOnClickListener {
            if (mBuilder != null) {
                if (XXPermissions.isGrantedPermission(this, PermissionLists.getPictureInPicturePermission())){
                    enterPictureMode()
                }else{
                    CommonDialog(this).builder().setTitle("您未允许示例应用获取画中画权限，您可在系统设置中开启,是否退出视频通话?")
                        .setPositiveButton("结束通话") {
                            exitRoomAndFinish(2)
                        }.setNegativeButton("取消") {}.show()
                }
            }else{
                CommonDialog(this).builder().setTitle("系统不支持小窗口视频，是否退出视频通话?")
                    .setPositiveButton("退出") {
                        exitRoomAndFinish(2)
                    }.setNegativeButton("取消") {}.show()
            }
        }

        binding.reject.setOnClickListener {
            // ClickUtil.interval drops rapid repeat taps.
            if (!ClickUtil.interval()) {
                return@setOnClickListener
            }
            // With counsel_id "36", the exit happens in videoEvent's collector. Any other case
            // sends "closeVideoNew" whose payload is the whole raw content string, not the
            // chat_id.
            if (model.bean?.counsel_id =="36"){
                videoEvent("1",model.bean?.inquiry_id)
            }else{
                MessageCreateUtil.buildCustomMessage( "closeVideoNew",StrUtil.toStr(model.content)) { it ->
                    it.groupID = model.bean?.chat_id
                    IMImpl.sendNewMessage(it,
                        { exitRoomAndFinish(4)}, { t->
                            errorDialog(t)
                        }
                    )
                }
            }

        }

        binding.answer.setOnClickListener {
            if (!ClickUtil.interval()) return@setOnClickListener
            // Answering only runs enterRoom. onEnterRoom then swaps the reject and answer buttons
            // for cancel.
            enterRoom()
        }

        binding.cancel.setOnClickListener {
            if (!ClickUtil.interval()) {
                return@setOnClickListener
            }
            // Follows the same hang-up path as the service timer's end callback, but posts
            // videoEvent type "2".
            if (model.bean?.counsel_id =="36"){
                videoEvent("2",model.bean?.inquiry_id)
            }else{
                MessageCreateUtil.buildCustomMessage(
                    "hangUpVideoNew",
                    StrUtil.toStr(model.bean?.chat_id)
                ) { it ->
                    it.groupID = model.bean?.chat_id
                    IMImpl.sendNewMessage(it,
                        { exitRoomAndFinish(3) },{ t->
                            errorDialog(t)
                        }
                    )
                }
            }

        }

        binding.mikeLl.setOnClickListener {
            // The icon, the label and model.isMikeOn all flip together. muteLocalAudio mutes the
            // upstream audio rather than stopping local capture.
            if (model.isMikeOn){
                binding.mikeIv.setBackgroundResource(R.mipmap.mike_off)
                binding.mikeTv.text = "麦克风已关"
                model.isMikeOn = false
                mTRTCCloud?.muteLocalAudio(true)
            }else{
                binding.mikeIv.setBackgroundResource(R.mipmap.mike_on)
                binding.mikeTv.text = "麦克风已开"
                model.isMikeOn = true
                mTRTCCloud?.muteLocalAudio(false)
            }
        }

        binding.cameraSwitchLl.setOnClickListener{
            // Reads the current side from the device manager, not from model.mIsFrontCamera, and
            // this handler does not update that field.
            if (mTRTCCloud!!.deviceManager.isFrontCamera) {
                mTRTCCloud!!.deviceManager.switchCamera(false)
            }else{
                mTRTCCloud!!.deviceManager.switchCamera(true)
            }
        }

        binding.minView.setOnClickListener {
            if (!ClickUtil.interval()) {
                return@setOnClickListener
            }
            // Swapping is allowed only after room entry and once a remote user id is known. Before
            // then, taps are ignored.
            if (!model.isEnterRoom || StrUtil.isEmpty(model.remoteUserId)) {
                return@setOnClickListener
            }
            model.isMyMaxView = !model.isMyMaxView
            if (model.isMyMaxView) {
                mTRTCCloud?.updateLocalView(binding.minView)
                mTRTCCloud?.updateRemoteView(model.remoteUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, binding.maxView)
            } else {
                mTRTCCloud?.updateLocalView(binding.maxView)
                mTRTCCloud?.updateRemoteView(model.remoteUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, binding.minView)
            }
            // While the camera is off, local video is muted again after the swap. The overlays are
            // redrawn 500 ms later so they cover the view that now shows local video.
            if (!model.isCameraOn) {
                mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
                BackgroundTasks.getInstance().postDelayed({
                    onChangeCameraState()
                }, 500)
            }
        }
        binding.cameraLl.setOnClickListener {
            if (model.isCameraOn){
                binding.cameraIv.setBackgroundResource(R.mipmap.camera_off)
                binding.cameraTv.text = "摄像头已关"
                model.isCameraOn = false
                // Turning the camera off stops sending the big stream. Once the blurred avatar is
                // ready, it is sent in its place at 5 fps. Both branches then redraw the overlays.
                mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
                if (image != null) {
                    mTRTCCloud!!.setVideoMuteImage(image, 5)
                }
            }else{
                binding.cameraIv.setBackgroundResource(R.mipmap.camera_on)
                binding.cameraTv.text = "摄像头已开"
                model.isCameraOn = true
                mTRTCCloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
            }
            onChangeCameraState()
        }
    }

    /**
     * Hides every overlay when the camera is on or the blurred image is not loaded. Otherwise it
     * covers the view showing local video: the maxView side when isMyMaxView is false, the minView
     * side when true. For example, with the camera off and isMyMaxView false, maxViewBg gets the
     * blurred bitmap and bg1 the raw one, while minViewBg and bg2 are hidden.
     */
    private  fun onChangeCameraState() {
        if (model.isCameraOn || image == null) {
            binding.maxViewBg.visibility = View.GONE
            binding.minViewBg.visibility = View.GONE
            binding.bg1.visibility = View.GONE
            binding.bg2.visibility = View.GONE
        } else if (!model.isMyMaxView) {
            binding.maxViewBg.visibility = View.VISIBLE
            binding.minViewBg.visibility = View.GONE
            binding.bg1.visibility = View.VISIBLE
            binding.bg2.visibility = View.GONE
            if (image != null){
                binding.maxViewBg.setImageBitmap(image)
                binding.maxViewBg.bringToFront()
            }
            else {
                binding.maxViewBg.visibility = View.GONE
            }
            if (originalBitmap != null){
                // bg1 is brought to front after maxViewBg, so the raw avatar is stacked above the
                // blurred one. The same order holds for bg2 and minViewBg below.
                binding.bg1.setImageBitmap(originalBitmap)
                binding.bg1.bringToFront()
            }else{
                binding.bg1.visibility = View.GONE
            }
        } else {
            binding.maxViewBg.visibility = View.GONE
            binding.minViewBg.visibility = View.VISIBLE
            binding.bg1.visibility = View.GONE
            binding.bg2.visibility = View.VISIBLE
            if (image != null){
                binding.minViewBg.setImageBitmap(image)
                binding.minViewBg.bringToFront()
            }
            else{
                binding.minViewBg.visibility = View.GONE
            }
            if (originalBitmap != null){
                binding.bg2.setImageBitmap(originalBitmap)
                binding.bg2.bringToFront()
            }else{
                binding.bg2.visibility = View.GONE
            }
        }
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        // isGrantPermissions becomes true only inside enterRoom's permission callback. Until then,
        // every resume refreshes the buttons, restarts the wait timer, and, when isSystemTRTC is
        // false, asks for permission and enters the room again.
        if (!model.isGrantPermissions){
            refreshUI()
            if (!model.isSystemTRTC()){
                enterRoom()
            }
            TRTCImpl.openWaiTimer()
        }
        if (!isFirst){
            // Ringing starts 1100 ms after resume and is skipped if the activity is finishing by
            // then.
            BackgroundTasks.getInstance().postDelayed({
                if (!isFinishing){
                    TRTCImpl.playMusic(this)
                    isFirst = true
                }
            }, 1100)
        }
    }

    /**
     * The block runs only after audio and camera permission is granted. Clearing remoteUserId
     * blocks the minView swap until onUserVideoAvailable or onRemoteUserEnterRoom sets it again.
     */
    private fun enterRoom() = PermissionUtil.audioOrCamera(this){
            model.isGrantPermissions = true
            model.remoteUserId = ""
            val paramLocal = TRTCCloudDef.TRTCRenderParams()
            paramLocal.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
            mTRTCCloud?.setLocalRenderParams(paramLocal)
            mTRTCCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
            // Preview goes to minView when isSystemTRTC is true, and to maxView otherwise. In the
            // second case refreshUI keeps minView hidden, so the full-screen view shows the
            // caller's own camera while waiting.
            if (model.isSystemTRTC()) {
                mTRTCCloud?.startLocalPreview(model.mIsFrontCamera, binding.minView)
            } else {
                mTRTCCloud?.startLocalPreview(model.mIsFrontCamera, binding.maxView)
            }
            //进入房间
            mTRTCCloud?.enterRoom(TRTCUtil.getTRTCParams(model.bean!!), TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
    }

    private fun refreshUI() {
        // The entered branch matches onEnterRoom. Before entry, only calls where isSystemTRTC is
        // true show reject and answer; the other case hides all three buttons while waiting.
        if (model.isEnterRoom) {
            binding.reject.visibility = View.GONE
            binding.answer.visibility = View.GONE
            binding.cancel.visibility = View.VISIBLE
            if (model.isSystemTRTC()) {
                binding.waitTime.text = "等待对方接受..."
            } else {
                binding.minView.visibility = View.GONE
            }
        } else {
            if (model.isSystemTRTC()) {
                binding.waitTime.text = "问诊邀请等待您的接听"
                binding.reject.visibility = View.VISIBLE
                binding.answer.visibility = View.VISIBLE
                binding.cancel.visibility = View.GONE
            } else {
                binding.waitTime.text = "等待对方接受..."
                binding.reject.visibility = View.GONE
                binding.answer.visibility = View.GONE
                binding.cancel.visibility = View.GONE
                binding.minView.visibility = View.GONE
            }
        }
    }

     /**
      * Posts the EventBus event first, then clears keep-screen-on, tears down TRTCImpl, stops
      * capture and leaves the room. When this activity is the task root, the task is also removed
      * from recents before finishing. It can run more than once, for example from a button and
      * then from onDestroy, so every step is repeated.
      */
     fun exitRoomAndFinish(type: Int) {
        EventBus.getDefault().post(CommonEntity(23, ""))
        if (mWindow != null) {
            mWindow!!.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
         TRTCImpl.destroyTRTC()
        mTRTCCloud?.stopLocalPreview()
        mTRTCCloud?.stopLocalAudio()
        mTRTCCloud?.exitRoom()
        if (isTaskRoot) {
            finishAndRemoveTask()
        }
        finish()
    }

    private fun errorDialog(tips: String){
        // Posts to the UI thread because it is invoked from IM send failure callbacks. The new
        // dialog is not shown if the activity is already finishing, and its OK button only
        // finishes the activity.
        BackgroundTasks.getInstance().runOnUiThread {
            if (commonDialog!=null){
                commonDialog?.dismiss()
            }
            commonDialog = CommonDialog(this).builder().setTitle(tips)
                .setPositiveButton("确定") {
                    finish()
                }
            if (!isFinishing){
                commonDialog?.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The SDK listener is removed before the exit steps run, so SDK callbacks after this point
        // no longer reach this activity's views.
        mTRTCCloud?.removeListener(mCloudListener)
        unregisterEventBus()
        TRTCImpl.destroyTRTC()
        exitRoomAndFinish(10)
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled when the activity is destroyed. The
     * loading dialog shows on start and hides on completion, even after an error, and errors go to
     * showThrowableHttpDialog. The call ends from the tip's callback only when isSuccess returns 1
     * and isExit is true; the busy reply passes false so the current call stays open.
     */
    private fun videoEvent(type: String,inquiry_id : String?,isExit :Boolean = true) = lifecycleScope.launch {
        RxHttp.postEncryptForm(Api.APP_crdVideoEvent)
            .add( "type" , type )
            .add( "inquiry_id" , inquiry_id )
            .toFlow<BaseEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch {
                showThrowableHttpDialog(it)
            }.collect {
                if (isSuccess(it) == 1 && isExit ){
                    MsgTips.showNormalTip(it.msg) {
                        exitRoomAndFinish(9)
                    }
                }
            }
    }

    /**
     * Controls are hidden before the switch. The aspect-ratio and source-hint calls mutate the
     * builder and discard what they build, so the last build carries the 1:2 width-to-height ratio
     * and the empty hint. Without a builder, the call ends and a toast is shown.
     */
    private fun enterPictureMode(){
        if (mBuilder!=null) {
            pipViewState(true)
            mBuilder?.let { PictureInPictureParams ->
                val aspectRatio = Rational(1, 2)
                PictureInPictureParams.setAspectRatio(aspectRatio).build()
            }
            mBuilder?.let { PictureInPictureParams ->
                val rational = Rect()
                PictureInPictureParams.setSourceRectHint(rational).build()
            }
            mBuilder?.let { PictureInPictureParams ->
                enterPictureInPictureMode(PictureInPictureParams.build())
            }
        }else{
            unregisterEventBus()
            TRTCImpl.destroyTRTC()
            exitRoomAndFinish(10)
            Toast.makeText(this, "不能开启画中画", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // Leaving picture-in-picture restores the controls that pipViewState hid.
        if (isInPictureInPictureMode) {
            Log.v("画中画", "on")
        } else {
            Log.v("画中画", "off")
            pipViewState(false)
        }
        // If the change arrives while the lifecycle is only CREATED (the activity is stopped), the
        // call ends. Other states leave the call running.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            exitRoomAndFinish(11)
        }else if (lifecycle.currentState != Lifecycle.State.STARTED) {

        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    private fun pipViewState(isPipOn : Boolean){
        // Picture-in-picture hides every control and the patient card. Restoring depends on room
        // entry and on whether a remote user is known. For example, after entry with no remote
        // user yet, the patient card shows, minView stays hidden, and cancel plus the three
        // toggles show.
        if (isPipOn){
            binding.patient.visibility = View.GONE
            binding.reject.visibility = View.GONE
            binding.answer.visibility = View.GONE
            binding.cancel.visibility = View.GONE
            binding.minView.visibility = View.GONE
            binding.mikeLl.visibility = View.GONE
            binding.cameraLl.visibility = View.GONE
            binding.cameraSwitchLl.visibility = View.GONE
            binding.back.visibility = View.GONE
            binding.waitTime.visibility = View.GONE
        }else{
            if (model.isEnterRoom){
                if (!StrUtil.isEmpty(model.remoteUserId)){
                    binding.patient.visibility = View.GONE
                }else{
                    binding.patient.visibility = View.VISIBLE
                }
                binding.reject.visibility = View.GONE
                binding.answer.visibility = View.GONE
                binding.cancel.visibility = View.VISIBLE
                if (!StrUtil.isEmpty(model.remoteUserId)){
                    binding.minView.visibility = View.VISIBLE
                }else{
                    binding.minView.visibility = View.GONE
                }
                binding.mikeLl.visibility = View.VISIBLE
                binding.cameraLl.visibility = View.VISIBLE
                binding.cameraSwitchLl.visibility = View.VISIBLE
            }else{
                binding.patient.visibility = View.VISIBLE
                binding.reject.visibility = View.VISIBLE
                binding.answer.visibility = View.VISIBLE
                binding.cancel.visibility = View.GONE
                binding.minView.visibility = View.GONE
                binding.mikeLl.visibility = View.GONE
                binding.cameraLl.visibility = View.GONE
                binding.cameraSwitchLl.visibility = View.GONE
            }
            binding.back.visibility = View.VISIBLE
            binding.waitTime.visibility = View.VISIBLE
        }
    }

    override fun onUserLeaveHint() {
        // Pressing Home follows the same rule as the back gesture, and does nothing at all when
        // isCanPIP is false.
        if (!isCanPIP)  return
        if (XXPermissions.isGrantedPermission(this,  PermissionLists.getPictureInPicturePermission())){
            enterPictureMode()
        }else{
            unregisterEventBus()
            TRTCImpl.destroyTRTC()
            exitRoomAndFinish(10)
        }
    }
}
