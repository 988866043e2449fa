/*
 * Binds a voice-message row in the group conversation list. It places the bubble on the right or
 * left depending on whether the local user sent it, sizes the bubble by the clip duration, and
 * shows any transcription text. Each bind also starts fetching the audio into a local file:
 * through the IM SDK sound element for live messages, or over HTTP from the data path otherwise.
 * Playback needs that local path, and the download and URL callbacks write their results into the
 * MessageInfo, not the holder. A tap plays or stops audio through the shared AudioPlayer after
 * choosing a route with AudioHelp, and a long press opens a popup menu that is mostly forwarded to
 * GroupImpl.groupListener.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.im.audio.AudioHelp
import com.selvovel.healthlittle.im.audio.AudioPlayer
import com.selvovel.healthlittle.im.common.IMConfig
import com.selvovel.healthlittle.im.popup.PopModel
import com.selvovel.healthlittle.im.popup.PopupUtil
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.ScreenUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMSoundElem
import com.tencent.imsdk.v2.V2TIMValueCallback

import java.io.File

import rxhttp.RxHttp

/**
 * 语音消息界面展示 holder
 */
class MessageAudioHolder(itemView: View, private val activity: AppCompatActivity?) : MessageContentHolder(itemView) {
    private var audioPlayImage: ImageView? = null
    private var audioTimeText: TextView? = null
    /**
     * Public, unlike the other view fields; the transcription callbacks in the long-press menu set
     * its text and visibility directly.
     */
    var asr: TextView? = null
    private var audioContentView: LinearLayout? = null

    /**
     * Views are looked up again on every bind, so the fields always point at this row's current
     * children before the callbacks below capture them.
     */
    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        audioTimeText = rootView.findViewById(R.id.audio_time_tv)
        asr = rootView.findViewById(R.id.asr)
        audioPlayImage = rootView.findViewById(R.id.audio_play_iv)
        audioContentView = rootView.findViewById(R.id.audio_content_ll)
        // Hidden first so a recycled row never keeps a previous message's transcription when this
        // message is null or not type 32.
        asr?.visibility = View.GONE
        // Fresh params on each bind, so the left and right alignment rules from an earlier bind of
        // a recycled row never pile up on the same object.
        val contentParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        contentParam.addRule(RelativeLayout.CENTER_VERTICAL)
        // 32: 语音消息
        if (msg != null && msg.msgType == 32) {
            if (StrUtil.isEmpty(msg.text.asr)) {
                asr?.visibility = View.GONE
            } else {
                asr?.visibility = View.VISIBLE
            }
            asr?.text = msg.text.asr
            if (msg.isSelf) {
                contentParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                // Margins on LayoutParams are raw pixels, not dp.
                contentParam.rightMargin = 24
                audioPlayImage?.setImageResource(R.drawable.voice_msg_playing_6)
                // The icon is removed before it is added back, because adding a view that still
                // has a parent throws. Own messages append the icon after the duration text;
                // others insert it at index 0, in front of it.
                audioContentView?.removeView(audioPlayImage)
                audioContentView?.addView(audioPlayImage)
                audioTimeText?.setTextColor(
                    BaseApplication.getInstance().resources.getColor(R.color.white)
                )
            } else {
                contentParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                contentParam.leftMargin = 24
                audioPlayImage?.setImageResource(R.drawable.voice_msg_playing_3)
                audioContentView?.removeView(audioPlayImage)
                audioContentView?.addView(audioPlayImage, 0)
                audioTimeText?.setTextColor(
                    BaseApplication.getInstance().resources.getColor(R.color.black)
                )
            }
            audioContentView?.setLayoutParams(contentParam)
            // Duration is whole seconds. A zero from the SDK becomes 1, so neither the label nor
            // the width formula works from 0.
            var duration = 0
            if (msg.timMessage != null) {
                val elem = msg.timMessage.soundElem
                duration = elem.duration
                if (duration == 0) {
                    duration = 1
                }
                // The download is asynchronous. A tap before it completes reaches audioPlayer with
                // an empty localPath and only shows a toast.
                if (TextUtils.isEmpty(msg.sound.localPath)) {
                    getSound(msg, elem)
                }
                // The URL is requested on every bind, whatever the local state. A failure only
                // stores a text in sound.error; it does not stop the bind.
                msg.timMessage.soundElem.getUrl(object : V2TIMValueCallback<String?> {
                    override fun onSuccess(value: String?) {
                        msg.sound.dataPath = StrUtil.toStr(value)
                    }
                    override fun onError(code: Int, desc: String?) {
                        msg.sound.error = "拉取失败$code:$desc"
                    }
                })
            } else {
                // Without an SDK message, both the duration and the remote address come from
                // MessageInfo.sound, and the file is fetched by getLocalSound.
                duration = msg.sound.duration
                if (TextUtils.isEmpty(msg.sound.localPath)) {
                    getLocalSound(msg)
                }
            }
            // 获取content 框的宽度参数并根据音频的时长更改他的宽度
            val param = msgContentFrame?.getLayoutParams()
            if (param != null) {
                // The width grows by 2 dp per second from a 60 dp base and is capped at 250 dp.
                // For example, 10 s gives 60 + 20 = 80 dp, and anything from 95 s up hits the cap.
                param.width = AUDIO_MIN_WIDTH + ScreenUtil.getPxByDp((duration * 2).toFloat())
                if (param.width > AUDIO_MAX_WIDTH) {
                    param.width = AUDIO_MAX_WIDTH
                }
                msgContentFrame?.setLayoutParams(param)
                audioTimeText?.text = duration.toString() // 修改 TextView 的时长
                // 点击播放音频
                msgContentFrame?.setOnClickListener { v ->
                    checkAudioHelp(msg, AudioHelp.speaker)
                }
                msgContentFrame?.setOnLongClickListener(View.OnLongClickListener { v ->
                    val popList = ArrayList<PopModel>()
                    if (msg.msgType == 32) {
                        if (AudioHelp.speaker) {
                            popList.add(PopModel("听筒播放", 1))
                        } else {
                            popList.add(PopModel("扬声器播放", 2))
                        }
                    }
                    if (msg.isSelf) { //判断消息发出是否超过3分钟
                        // msgTime is compared against the current epoch time in seconds. Recall
                        // appears when the message is less than 180 s old and the user sent it,
                        // and delete appears when the message is more than 180 s old.
                        if (System.currentTimeMillis() / 1000 - msg.msgTime < 3 * 60) {
                            popList.add(PopModel("撤回", 4))
                        }
                        // Resend is offered only for own messages with status 3. Quote is offered
                        // only for status 2 or 0.
                        if (msg.status == 3) {
                            popList.add(PopModel("重发", 3))
                        }
                    }
                    popList.add(PopModel("转文字", 5))
                    if (msg.status == 2 || msg.status == 0) {
                        popList.add(PopModel("引用", 6))
                    }
                    if (System.currentTimeMillis() / 1000 - msg.msgTime > 3 * 60) {
                        popList.add(PopModel("删除", 10))
                    }
                    PopupUtil.create(rootView.context)
                        .setPopupListener(object : PopupUtil.PopupListener {
                            override fun onPopupListClick(model: PopModel) {
                                // The branches use the same numbers given to the PopModel entries
                                // built above: 1 earpiece, 2 speaker, 3 resend, 4 recall, 5
                                // transcribe, 6 quote, 10 delete.
                                when (model.iconResId) {
                                    1 -> {
                                        // Playback is stopped first. Otherwise checkAudioHelp
                                        // would see a playing clip, stop it and return without
                                        // replaying on the new route.
                                        if (AudioPlayer.getInstance().isPlaying) {
                                            AudioPlayer.getInstance().stopPlay()
                                        }
                                        checkAudioHelp(msg, false)
                                    }

                                    2 -> {
                                        if (AudioPlayer.getInstance().isPlaying) {
                                            AudioPlayer.getInstance().stopPlay()
                                        }
                                        checkAudioHelp(msg, true)
                                    }

                                    // Live messages fetch a fresh URL from the SDK before
                                    // transcription; history messages pass the stored dataPath
                                    // instead. On success the text is saved on the message and
                                    // shown, and the list scrolls to this row so the new text is
                                    // visible. An empty result shows a failure toast.
                                    5 -> if (!msg.isGroupHistoryMessage) {
                                        msg.timMessage.soundElem.getUrl(object :
                                            V2TIMValueCallback<String?> {
                                            override fun onSuccess(value: String?) {
                                                GroupImpl.groupListener
                                                    ?.onAudioToTxtMessage(value){
                                                        if (!StrUtil.isEmpty(it)) {
                                                            msg.text.asr = StrUtil.toStr(it)
                                                            asr?.visibility = View.VISIBLE
                                                            asr?.text = msg.text.asr
                                                            mAdapter?.scrollTo(layoutPosition)
                                                        } else {
                                                            ToastUtil.toastLongMessage("转文字失败")
                                                        }
                                                    }
                                            }

                                            override fun onError(code: Int, desc: String?) {
                                                ToastUtil.toastLongMessage("语音文件已失效")
                                            }
                                        })
                                    } else {
                                        GroupImpl.groupListener
                                            ?.onAudioToTxtMessage(msg.sound.dataPath){
                                                if (!StrUtil.isEmpty(it)) {
                                                    msg.text.asr = StrUtil.toStr(it)
                                                    asr?.visibility = View.VISIBLE
                                                    asr?.text = msg.text.asr
                                                    mAdapter?.scrollTo(layoutPosition)
                                                } else {
                                                    ToastUtil.toastLongMessage("转文字失败")
                                                }
                                            }
                                    }

                                    6 -> GroupImpl.groupListener?.onExcerpt(msg)

                                    3 -> GroupImpl.groupListener?.onSendMessageClick(msg, true)

                                    4 -> GroupImpl.groupListener?.onRevokeMessageClick(msg)

                                    10 -> GroupImpl.groupListener?.onDelete(msg)

                                    else -> {}
                                }
                            }
                        })
                        .show(v, popList)
                    true
                })
            }
        }

    }

    /**
     * Works as a toggle: if anything is playing it only stops it. Otherwise it switches the route
     * and plays whether or not the switch succeeded, and saves the chosen route under
     * "AudioStreamType" only when the switch succeeds.
     */
    fun checkAudioHelp(msg: MessageInfo, isSpeaker: Boolean) {
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stopPlay()
            return
        }
        if (isSpeaker) {
            AudioHelp.switchToSpeaker { isOpenSuccess, error ->
                if (isOpenSuccess) {
                    ConfigDataStore.gutDataConfig("AudioStreamType", true)
                    audioPlayer(msg)
                } else {
                    audioPlayer(msg)
                }
            }
        } else {
            AudioHelp.switchToEarpiece { isOpenSuccess, error ->
                if (isOpenSuccess) {
                    ConfigDataStore.gutDataConfig("AudioStreamType", false)
                    audioPlayer(msg)
                } else {
                    audioPlayer(msg)
                }
            }
        }
    }

    /**
     * Requires the file downloaded by getSound or getLocalSound. Without it, the method only
     * toasts.
     */
    private fun audioPlayer(msg: MessageInfo) {
        if (TextUtils.isEmpty(msg.sound.localPath)) {
            ToastUtil.toastLongMessage("语音文件还未下载完成")
            return
        }
        if (msg.isSelf) {
            audioPlayImage?.setImageResource(R.drawable.play_voice_message_self)
        } else {
            audioPlayImage?.setImageResource(R.drawable.play_voice_message)
        }
        val drawable = audioPlayImage?.drawable
        // The cast requires both play drawables to be AnimationDrawable resources.
        val animationDrawable = drawable as AnimationDrawable
        animationDrawable.start()
        AudioPlayer.getInstance().startPlay(
            msg.sound.localPath,
            object : AudioPlayer.Callback {
                override fun onCompletion(success: Boolean?, audioCancel: Boolean) {
                    // post runs the reset on the image view's UI thread, whatever thread the
                    // player calls back on. The static icon restored here matches the one set in
                    // layoutVariableViews.
                    audioPlayImage?.post {
                        animationDrawable.stop()
                        if (msg.isSelf) {
                            audioPlayImage?.setImageResource(R.drawable.voice_msg_playing_6)
                        } else {
                            audioPlayImage?.setImageResource(R.drawable.voice_msg_playing_3)
                        }
                    }
                }
            }
        )
    }

    /**
     * The file is named by the sound element's uuid under recordDownloadDir. An existing file is
     * reused without a download. On a failed download localPath stays unset, so a later bind tries
     * again.
     */
    private fun getSound(msgInfo: MessageInfo, soundElemEle: V2TIMSoundElem) {
        val path: String = IMConfig.recordDownloadDir + soundElemEle.uuid
        val file = File(path)
        if (!file.exists()) {
            soundElemEle.downloadSound(path, object : V2TIMDownloadCallback {
                override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {}

                override fun onSuccess() {
                    msgInfo.sound.localPath = path
                }

                override fun onError(code: Int, desc: String) {}
            })
            return
        }
        msgInfo.sound.localPath = path
    }

    /**
     * The file is named by message id. Its extension comes from dataPath: a path containing ".acc"
     * or ".aac" gives ".aac", anything else ".m4a". For example, a dataPath ending in "x.aac"
     * gives recordDownloadDir + id + ".aac".
     */
    private fun getLocalSound(msgInfo: MessageInfo) {
        var path: String? = null
        path = if (msgInfo.sound.dataPath.contains(".acc")) {
            IMConfig.recordDownloadDir + msgInfo.id + ".aac"
        } else if (msgInfo.sound.dataPath.contains(".aac")) {
            IMConfig.recordDownloadDir + msgInfo.id + ".aac"
        } else {
            IMConfig.recordDownloadDir + msgInfo.id + ".m4a"
        }
        val file = File(path)
        if (!file.exists()) {
            // Download errors are swallowed, so localPath stays empty and the download is retried
            // on the next bind if no file was written.
            RxHttp.get(msgInfo.sound.dataPath)
                .toDownloadObservable(path)
                .subscribe(
                    {
                        msgInfo.sound.localPath = path
                    },
                    {

                    })
            return
        }
        msgInfo.sound.localPath = path
    }

    /**
     * Pixel widths are computed once, from the dp values, when the class is loaded, and are shared
     * by every holder.
     */
    companion object {
        private val AUDIO_MIN_WIDTH = ScreenUtil.getPxByDp(60f)
        private val AUDIO_MAX_WIDTH = ScreenUtil.getPxByDp(250f)
    }

}
