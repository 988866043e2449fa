/*
 * Binds a text chat message into its row by setting the body text and color. It may also show an
 * excerpt block that quotes an earlier message, and exm.data.type selects whether the excerpt is
 * text, an image or a voice clip. Image and voice excerpts fetch media info again through
 * MessageFileDownloadUtil using chatInfo.id, write the new URLs back into the message, then load
 * the thumbnail or cache a local audio path. A long press on the content frame builds a popup menu
 * from msgType, ownership, status and age, and forwards each choice to GroupImpl.groupListener.
 * The message is stored as a tag on the image view so that async callbacks can detect a rebound
 * row.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.im.audio.AudioPlayer
import com.selvovel.healthlittle.im.popup.PopModel
import com.selvovel.healthlittle.im.popup.PopupUtil
import com.selvovel.healthlittle.im.util.MessageFileDownloadUtil
import com.selvovel.healthlittle.ui.conversation.group.TextViewerActivity
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.group.util.MessageNameImageUtil
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo

class MessageTextHolder : MessageContentHolder {

    private var msgBodyText: TextView? = null
    private var tv1: TextView? = null
    private var emll: LinearLayout? = null
    private var tt2: LinearLayout? = null
    internal var tt2_image: ImageView? = null
    private var tt3: LinearLayout? = null
    private var tt2_name: TextView? = null
    private var tt3_name: TextView? = null
    private var tt3_duration: TextView? = null

    constructor(itemView: View) : super(itemView)

    /**
     * Runs on every bind. All excerpt parts are hidden first, and only the part that matches the
     * excerpt type is shown again, so a recycled row never keeps another message's excerpt.
     */
    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv)
        msgBodyText?.setVisibility(View.VISIBLE)
        msgBodyText?.setText(StrUtil.toStr(msg?.text?.content))
        tv1 = rootView.findViewById(R.id.tt1)
        emll = rootView.findViewById(R.id.em)
        tt2 = rootView.findViewById(R.id.tt2)
        tt3 = rootView.findViewById(R.id.tt3)
        tt2_name = rootView.findViewById(R.id.tt2_name)
        tt2_image = rootView.findViewById(R.id.tt2_image)
        // The tag, stored under the view's own id, records which message this row currently holds.
        // The image callbacks compare it by identity before they touch the view.
        tt2_image?.setTag(R.id.tt2_image, msg)
        tt3_name = rootView.findViewById(R.id.tt3_name)
        tt3_duration = rootView.findViewById(R.id.tt3_duration)
        val context = BaseApplication.getInstance()
        // Own messages get white text; other messages, and a null msg, get black.
        if (msg != null && msg.isSelf) {
            msgBodyText?.setTextColor(context.getResources().getColor(R.color.white))
        } else {
            msgBodyText?.setTextColor(context.getResources().getColor(R.color.black))
        }
        emll?.visibility = View.GONE
        tv1?.visibility = View.GONE
        tt2?.visibility = View.GONE
        tt3?.visibility = View.GONE
        if (msg?.text?.exm != null) {
            var name = msg?.text?.exm?.data?.name
            // When the quoted message carries no name, MessageNameImageUtil.parseName derives one
            // from msg.
            if (StrUtil.isEmpty(name)){
                name = MessageNameImageUtil.parseName(msg)
            }
            when (msg?.text?.exm?.data?.type) {
                1 -> {
                    emll?.visibility = View.VISIBLE
                    tv1?.visibility = View.VISIBLE
                    // The name and text are joined with a colon, so the name Ann and the text hi
                    // show as Ann:hi.
                    tv1?.text = "$name:${msg?.text?.exm?.data?.text}"
                    // Tapping opens the full quoted text in TextViewerActivity, started from the
                    // currently loaded activity. Nothing happens when no activity is loaded.
                    tv1?.setOnClickListener {
                        val activity = AppManager.sAppManager.loadActivity
                        if (activity != null) {
                            val intent = Intent(activity, TextViewerActivity::class.java)
                            intent.putExtra("memo", msg?.text!!.exm!!.data!!.text)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(com.selvovel.library.R.anim.fade_in, com.selvovel.library.R.anim.fade_out)
                        }
                    }
                }
                2 -> {
                    emll?.visibility = View.VISIBLE
                    tt2?.visibility = View.VISIBLE
                    tt2_name?.text = "$name:"
                    tt2_image?.let {
                        // chatInfo must be set here, or `!!` throws. The media info is
                        // fetched again. A non-null result replaces both image URLs, and null
                        // keeps the old ones. A failure hides the whole excerpt.
                        chatInfo!!.let { chatInfo ->
                            MessageFileDownloadUtil.getExpireMediaInfo(chatInfo.id, msg, {info->
                                info?.run {
                                    // The new URLs are written into the message itself, so later
                                    // binds and the preview use them. A null info leaves the old
                                    // URLs in place.
                                    msg?.text?.exm?.data?.image?.thumbUrl = info.min_url
                                    msg?.text?.exm?.data?.image?.originUrl = info.max_url
                                }
                                // Without a loaded activity, Glide has nothing to bind to and no
                                // thumbnail is loaded.
                                AppManager.sAppManager.loadActivity?.let { activity ->
                                    BackgroundTasks.getInstance().runOnUiThread {
                                        // If the row was rebound to another message while the
                                        // fetch ran, the result is dropped.
                                        if (tt2_image?.getTag(R.id.tt2_image) !== msg) return@runOnUiThread
                                        Glide.with(activity)
                                            .load(StrUtil.toStr(msg?.text?.exm?.data?.image?.thumbUrl))
                                            .centerCrop()
                                            .dontAnimate()
                                            .listener(object : RequestListener<Drawable> {
                                                // Returning false lets Glide handle the failure in
                                                // its usual way.
                                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                                    return false
                                                }
                                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                                    // Returning true keeps Glide from putting this
                                                    // drawable into a row that now shows another
                                                    // message.
                                                    if (tt2_image?.getTag(R.id.tt2_image) !== msg) return true
                                                    // The preview click is attached only after a
                                                    // thumbnail loads, and it reads the URLs from msg at
                                                    // click time.
                                                    tt2_image?.setOnClickListener {
                                                        val activity = AppManager.sAppManager.loadActivity
                                                        if (activity != null) {
                                                            // The preview gets a one-item list with both the
                                                            // thumbnail and the original URL of the quoted
                                                            // image.
                                                            val imageInfoList: MutableList<ImageInfo> = ArrayList<ImageInfo>()
                                                            val info = ImageInfo()
                                                            info.thumbnailUrl = msg.text.exm.data.image.thumbUrl
                                                            info.originUrl = msg.text.exm.data.image.originUrl
                                                            imageInfoList.add(info)
                                                            ImagePreview.getInstance()
                                                                .setContext(activity)
                                                                .setImageInfoList(imageInfoList)
                                                                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                                                                .setImageInfoList(imageInfoList)
                                                                .start()
                                                        }
                                                    }
                                                    return false
                                                }
                                            })
                                            .into(tt2_image!!)
                                    }
                                }
                            }, {
                                // The failure callback hides the whole excerpt block.
                                emll?.visibility = View.GONE
                                tt2?.visibility = View.GONE
                            })
                        }
                    }
                }
                3 -> {
                    emll?.visibility = View.VISIBLE
                    tt3?.visibility = View.VISIBLE
                    tt3_name?.text = "$name:"
                    // The duration is shown in seconds, so a duration of 12 shows as 12s.
                    tt3_duration?.text = "${msg?.text?.exm?.data?.sound?.duration}s"
                    // After the refreshed URL is stored, getExcerptLocalSound resolves the local
                    // file and caches its path in exmAudioPath, so a tap can play it without
                    // fetching again.
                    chatInfo!!.let { chatInfo ->
                        MessageFileDownloadUtil.getExpireMediaInfo(chatInfo.id, msg, {info->
                            info?.run {
                                msg?.text?.exm?.data?.sound?.path = info.url
                            }
                            MessageFileDownloadUtil.getExcerptLocalSound(msg){
                                msg?.text?.exmAudioPath = it
                            }
                        }, {
                            emll?.visibility = View.GONE
                            tt3?.visibility = View.GONE
                        })
                    }
                    // A tap toggles playback: if the AudioPlayer is playing anything, it stops;
                    // otherwise the excerpt plays.
                    tt3?.setOnClickListener {
                        if (AudioPlayer.getInstance().isPlaying){
                            AudioPlayer.getInstance().stopPlay()
                        }else{
                            // When no path is cached yet, the local lookup is tried again here.
                            if (TextUtils.isEmpty(msg?.text?.exmAudioPath)){
                                MessageFileDownloadUtil.getExcerptLocalSound(msg){
                                    msg?.text?.exmAudioPath = it
                                }
                            }
                            // If the path is still empty after that lookup, a toast says the voice
                            // file has not finished downloading instead of playing.
                            if (TextUtils.isEmpty(msg?.text?.exmAudioPath)) {
                                ToastUtil.toastLongMessage("语音文件还未下载完成")
                            }else{
                                AudioPlayer.getInstance().startPlay(msg?.text?.exmAudioPath, object : AudioPlayer.Callback {
                                    override fun onCompletion(success: Boolean?, audioCancel: Boolean) {
                                    }
                                })
                            }
                        }
                    }
                }
            }
        } else {
            // A message without an excerpt keeps the excerpt block hidden.
            emll?.visibility = View.GONE
        }

        // The menu is rebuilt on each long press from the message's current status and age.
        msgContentFrame?.setOnLongClickListener { v: View? ->
            val models: MutableList<PopModel> = ArrayList<PopModel>()
            // Only msgType 0 gets menu entries, and copy is always the first entry.
            if (msg != null && msg.msgType == 0) {
                models.add(PopModel("复制", 1))
                if (msg.isSelf) {
                    // Recall needs an age under 180 seconds and delete needs more than 180, so a
                    // message exactly 180 seconds old gets neither. An own message 100 seconds old
                    // gets copy and recall; one 200 seconds old gets copy and delete.
                    if ((System.currentTimeMillis()/1000) - msg.msgTime < 3 * 60) {
                        // 小于3分钟可以撤回
                        models.add(PopModel("撤回", 2))
                    }
                    // Resend is offered only on own messages with status 3.
                    if (msg.status == 3) {
                        models.add(PopModel("重发", 3))
                    }
                }
                // Quote is offered for status 2 or 0, whoever sent the message.
                if (msg.status == 2 || msg.status == 0) {
                    models.add(PopModel("引用", 6))
                }
                if ((System.currentTimeMillis()/1000) - msg.msgTime > 3 * 60) {
                    // 超过3分钟可以删除
                    models.add(PopModel("删除", 10))
                }
            }
            // With no entries, the long press is still consumed, but no popup appears.
            if (models.isEmpty()) {
                return@setOnLongClickListener true
            }
            PopupUtil.create(rootView.context)
                .setPopupListener(object : PopupUtil.PopupListener {
                    override fun onPopupListClick(model: PopModel) {
                        // The number passed as the second PopModel argument comes back as
                        // iconResId and selects the action.
                        if (model.iconResId == 1) {
                            // 复制
                            val clipboardManager: ClipboardManager = rootView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The message type is checked again before copying, so only msgType 0
                            // content reaches the clipboard.
                            if (msg != null && msg.msgType == 0) {
                                val clipData: ClipData = ClipData.newPlainText("message", StrUtil.toStr(msg?.text?.content))
                                clipboardManager.setPrimaryClip(clipData)
                            }
                        } else if (model.iconResId == 2) {
                            // 撤回
                            GroupImpl.groupListener?.onRevokeMessageClick(msg)
                        } else if (model.iconResId == 3) {
                            // 重发
                            GroupImpl.groupListener?.onSendMessageClick(msg, true)
                        } else if (model.iconResId == 6) {
                            // 引用
                            GroupImpl.groupListener?.onExcerpt(msg)
                        }else if (model.iconResId == 10) {
                            // 删除
                            GroupImpl.groupListener?.onDelete(msg)
                        }
                    }
                }).show(v!!, models)
            // Returning true marks the long press as handled after the popup is shown at the
            // pressed view.
            true
        }
    }

}
