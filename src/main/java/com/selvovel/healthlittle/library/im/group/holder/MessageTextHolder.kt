/*
 * Binds a text message row: it sets the body text, coloured by sender. When the text carries an
 * excerpt model, it also shows one quote layout chosen by the excerpt type: 1 for text, 2 for
 * image, 3 for voice. Image and voice quotes first call getExpireMediaInfo. Its success callback
 * writes refreshed URLs back into the excerpt and then loads or caches the media, while its
 * failure callback hides the quote. boundMsg remembers the latest bound message, so the delayed
 * image load can skip a row that has since been rebound. A long press builds a popup menu from the
 * message's type, sender, status and age, and forwards the chosen action to the group listener.
 */
package com.selvovel.healthlittle.library.im.group.holder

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
import com.selvovel.healthlittle.library.audio.AudioPlayer
import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.group.model.ExcerptModel
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.im.group.page.TextViewerActivity
import com.selvovel.healthlittle.library.im.group.util.MessageNameImageUtil
import com.selvovel.healthlittle.library.im.util.MessageFileDownloadUtil
import com.selvovel.healthlittle.library.popup.PopModel
import com.selvovel.healthlittle.library.popup.PopupUtil
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo

class MessageTextHolder(itemView: View) : MessageContentHolder(itemView) {

    private var emll: LinearLayout? = null  //引用
    private var msgBodyText: TextView? = null
    private var tv1: TextView? = null
    private var tt2: LinearLayout? = null // 图片
    var tt2_image: ImageView? = null
    private var tt2_name: TextView? = null
    private var tt3: LinearLayout? = null //语音
    private var tt3_name: TextView? = null
    private var tt3_duration: TextView? = null
    /**
     * Message from the most recent layoutVariableViews call; the image-loading callback compares
     * against it.
     */
    private var boundMsg: MessageInfo? = null

    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        // Set first, so any callback from an earlier bind of this holder sees that the row now
        // shows another message.
        boundMsg = msg
        msgBodyText = rootView.findViewById<TextView>(R.id.msg_body_tv)
        msgBodyText?.setVisibility(View.VISIBLE)
        // A null message or null text gives StrUtil.toStr(null).
        msgBodyText?.text = StrUtil.toStr(if (msg == null || null == msg.text) null else msg.text?.content)

        tv1 = rootView.findViewById<TextView>(R.id.tt1)
        emll = rootView.findViewById<LinearLayout>(R.id.em)
        tt2 = rootView.findViewById<LinearLayout>(R.id.tt2)
        tt3 = rootView.findViewById<LinearLayout>(R.id.tt3)

        tt2_name = rootView.findViewById<TextView>(R.id.tt2_name)
        tt2_image = rootView.findViewById<ImageView>(R.id.tt2_image)

        tt3_name = rootView.findViewById<TextView>(R.id.tt3_name)
        tt3_duration = rootView.findViewById<TextView>(R.id.tt3_duration)


        // White text for the user's own messages, black for everyone else's.
        if (msg != null && msg.isSelf) {
            msgBodyText?.setTextColor(BaseApplication.instance.resources.getColor(R.color.white))
        } else {
            msgBodyText?.setTextColor(BaseApplication.instance.resources.getColor(R.color.black))
        }

        // Holders are reused, so every quote view is hidden first; the when branch below re-shows
        // only the one for this excerpt type, and any other type leaves the quote hidden.
        emll?.visibility = View.GONE
        tv1?.visibility = View.GONE
        tt2?.visibility = View.GONE
        tt3?.visibility = View.GONE

        var excerptModel: ExcerptModel? = null
        msg?.text?.run {
            excerptModel = this.exm
        }
        if (excerptModel != null) {

            // The excerpt's own name is used when present; otherwise
            // MessageNameImageUtil.parseName derives one from the message.
            var name = msg!!.text?.exm!!.data.name
            if (StrUtil.isEmpty(name)) {
                name = MessageNameImageUtil.parseName(msg)
            }

            when (msg.text?.exm!!.data.type) {
                1 -> {
                    //文本消息
                    emll?.visibility = View.VISIBLE
                    tv1?.visibility = View.VISIBLE
                    // A name "A" with excerpt text "hi" shows "A:hi".
                    tv1?.text = "$name:${msg.text?.exm!!.data.text}"

                    // Opens TextViewerActivity with the full excerpt text under the "memo" extra,
                    // using the current loadActivity; when there is none, the tap does nothing.
                    tv1?.setOnClickListener {
                        AppManager.sAppManager.loadActivity?.let {
                            val intent = Intent(it, TextViewerActivity::class.java)
                            intent.putExtra("memo", msg.text?.exm!!.data.text)
                            it.startActivity(intent)
                            it.overridePendingTransition(com.selvovel.library.R.anim.fade_in, com.selvovel.library.R.anim.fade_out)
                        }

                    }

                }
                3 -> {
                    //语音

                    emll?.visibility = View.VISIBLE
                    tt3?.visibility = View.VISIBLE

                    tt3_name?.text = "$name:"
                    // The duration is followed by "s", so 12 becomes "12s".
                    tt3_duration?.text = msg.text?.exm!!.data.sound.duration.toString()+"s"

                    // On success, a non-null bean replaces the sound path with its url, and then
                    // getExcerptLocalSound stores the local file path in exmAudioPath. On failure,
                    // the quote container and voice layout are hidden.
                    MessageFileDownloadUtil.getExpireMediaInfo(chatInfo!!.id, msg, {bean->
                        bean?.let {
                            msg.text?.exm!!.data.sound.path=it.url
                        }
                        MessageFileDownloadUtil.getExcerptLocalSound(msg) {
                            msg.text?.exmAudioPath=it
                        }
                    }, {
                        emll?.visibility = View.GONE
                        tt3?.visibility = View.GONE
                    })

                    // The player is a shared singleton, so a tap stops whatever is playing, even
                    // if it is not this quote; only a tap while nothing is playing starts this
                    // clip.
                    tt3?.setOnClickListener {

                        //是否正在播放
                        if (AudioPlayer.getInstance().isPlaying()) {
                            AudioPlayer.getInstance().stopPlay()
                        } else {

                            // When no local path has been cached yet, the lookup is tried again
                            // here before playing.
                            if(TextUtils.isEmpty(msg.text?.exmAudioPath)){
                                MessageFileDownloadUtil.getExcerptLocalSound(msg) {
                                    msg.text?.exmAudioPath=it
                                }
                            }

                            // If the path is still empty right after that lookup, a toast tells
                            // the user the file is not downloaded yet, and nothing plays.
                            if(TextUtils.isEmpty(msg.text?.exmAudioPath)){
                                ToastUtil.toastLongMessage("语音文件还未下载完成")
                            }else{
                                val mAudioPlayer = AudioPlayer.getInstance()
                                mAudioPlayer.startPlay(
                                    msg.text?.exmAudioPath,
                                    object : AudioPlayer.Callback {
                                        override fun onCompletion(success: Boolean?,audioCancel:Boolean) {
                                        }
                                    })
                            }

                        }


                    }




                }
                2 -> {
                    //图片
                    emll?.visibility = View.VISIBLE
                    tt2?.visibility = View.VISIBLE

                    tt2_name?.text = "$name:"

                    // Only runs when the layout has an image view.
                    tt2_image?.let {
                        MessageFileDownloadUtil.getExpireMediaInfo(chatInfo!!.id, msg, {bean ->
                            bean?.let {
                                // min_url becomes the thumbnail and max_url the full-size image
                                // used by the preview.
                                msg.text?.exm!!.data.image.thumbUrl= bean.min_url
                                msg.text?.exm!!.data.image.originUrl=bean.max_url
                            }
                            AppManager.sAppManager.loadActivity?.let { activity->

                                BackgroundTasks.getInstance().runOnUiThread {
                                   // Skips the load when this holder has been rebound to another
                                   // message before the posted task ran.
                                   if (boundMsg !== msg) return@runOnUiThread
                                   Glide.with(activity)
                                        .load(StrUtil.toStr(msg.text?.exm!!.data.image.thumbUrl))
                                        .centerCrop()
                                        .dontAnimate()
                                        .listener(object : RequestListener<Drawable> {
                                            // Returning false lets Glide handle the failure
                                            // itself; no preview click is attached in this case.
                                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                                return false
                                            }

                                            // The preview click is attached only after the
                                            // thumbnail has loaded. It opens ImagePreview with one
                                            // ImageInfo holding the thumbnail and original URLs.
                                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

                                                tt2_image?.apply {
                                                    setOnClickListener {
                                                        AppManager.sAppManager.loadActivity?.let {

                                                            val imageInfoList = ArrayList<ImageInfo>()
                                                            val info = ImageInfo()
                                                            info.thumbnailUrl = msg.text?.exm!!.data.image.thumbUrl
                                                            info.originUrl = msg.text?.exm!!.data.image.originUrl
                                                            imageInfoList.add(info)


                                                            ImagePreview
                                                                .getInstance()
                                                                .setContext(it)
                                                                .setImageInfoList(imageInfoList)
                                                                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                                                                .setImageInfoList(imageInfoList)
                                                                .start()

                                                        }

                                                    }
                                                }
                                                // Returning false lets Glide put the drawable into
                                                // tt2_image as usual.
                                                return false
                                            }

                                        })
                                        .into(tt2_image!!)
                                }

                            }

                        }, {
                            // When the media info request fails, the image quote is hidden.
                            emll?.visibility = View.GONE
                            tt2?.visibility = View.GONE
                        })



                    }
                }
            }




        } else {
            emll?.visibility = View.GONE
        }

        msgContentFrame?.setOnLongClickListener { view: View ->
            val models = ArrayList<PopModel>()
            // Only messages with msgType 0 get menu items; any other type ends with an empty list
            // and no popup.
            if (msg != null && msg.msgType == 0) {
                models.add(PopModel("复制", 1))
                if (msg.isSelf) {
                    // msgTime is in seconds. Revoke is offered under 180 seconds, so a message
                    // sent 100 seconds ago can be revoked.
                    if (System.currentTimeMillis() / 1000 - msg.msgTime < 3 * 60) {
                        models.add(PopModel("撤回", 2))
                    }
                    // A status of 3 adds the resend item.
                    if (msg.status == 3) {
                        models.add(PopModel("重发", 3))
                    }
                }

                // Quote is offered only when status is 2 or 0.
                if(msg.status ==2 || msg.status ==0){
                    models.add(PopModel("引用", 6))
                }

                // Delete needs more than 180 seconds, so a message exactly 180 seconds old gets
                // neither revoke nor delete.
                if (System.currentTimeMillis() / 1000 - msg.msgTime > 3 * 60) {
                    models.add(PopModel("删除", 10))
                }

            }


            // With nothing to show, the long press is still consumed, without a popup.
            if (models.isEmpty()) {
                return@setOnLongClickListener true
            }


            PopupUtil.create(rootView.context)
                .setPopupListener(object : PopupUtil.PopupListener{
                    // iconResId works as the action id: 1 copy, 2 revoke, 3 resend, 6 quote, 10
                    // delete.
                    override fun onPopupListClick(model: PopModel) {
                        if (model.iconResId == 1) {
                            // Copies the plain content text to the clipboard under the label
                            // "message", again only for msgType 0.
                            val cmb = rootView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            if (msg != null && msg.msgType == 0) {
                                cmb.setPrimaryClip(
                                    ClipData.newPlainText("message",
                                        StrUtil.toStr(msg.text?.content)
                                    )
                                )
                            }
                        }else if(model.iconResId == 2){
                                GroupImpl.getGroupListener()?.onRevokeMessageClick(msg)
                        }else if (model.iconResId == 3) {
                            GroupImpl.getGroupListener()?.onSendMessageClick(msg, true)
                        }

                        else if(model.iconResId == 6){
                            GroupImpl.getGroupListener()?.onExcerpt(msg)
                        }

                        else if(model.iconResId == 10){
                            GroupImpl.getGroupListener()?.onDelete(msg)
                        }



                    }
                })
                .show(view, models)
            // Returning true consumes the long press, so no click fires after it.
            true
        }

    }
}
