/*
 * Binds an image message into a chat row. It sizes the ImageView from the stored image dimensions,
 * then loads the picture through Glide with rounded corners. When the message has an IM SDK
 * message but neither an original nor a local file path, the first type-1 thumbnail is downloaded
 * to a generated path. That thumbnail is loaded on success, but only if the holder still shows
 * that message. A tap posts the original URL on EventBus, and a long press opens a popup whose
 * choices go to GroupImpl.groupListener.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.im.popup.PopModel
import com.selvovel.healthlittle.im.popup.PopupUtil
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.ImageUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.CornerTransform
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import org.greenrobot.eventbus.EventBus

class MessageImageHolder(itemView: View) : MessageContentHolder(itemView) {

    /**
     * Uuids of thumbnails this holder is downloading; each is added at most once before the
     * download and removed on success or error.
     */
    val downloadEles: MutableList<String> = ArrayList()
    /**
     * Path of the last thumbnail Glide showed successfully, set back to null when a load fails.
     */
    var mImagePath: String? = null
    /**
     * Message most recently bound to this holder.
     */
    @Volatile
    private var mBindMsg: MessageInfo? = null

    /**
     * Resets the view before checking the message, so a recycled row drops its old picture even
     * when it returns early for a null message or a msgType other than 16.
     */
    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        val imageView =
            rootView.findViewById<ImageView>(R.id.content_image_iv)
        clear(imageView)
        msgContentFrame?.background = null
        // Recorded before any async work; the download callback compares against it to detect a
        // rebind.
        mBindMsg = msg

        if (msg == null || msg.msgType != 16) {
            return
        }
        val params = imageView.layoutParams
        imageView.layoutParams = getImageParams(params, msg)
        if (msg.timMessage != null) {
            val imageElem = msg.timMessage.imageElem
            val imageList = imageElem.imageList
            // Path order: a non-empty original-image path from ImageUtil wins over the local path;
            // only when both are empty is a thumbnail downloaded.
            var imagePath = msg.image.localPath

            val originTempPath = ImageUtil.getOriginImagePath(msg)
            if (!TextUtils.isEmpty(originTempPath)) {
                imagePath = originTempPath
            }

            if (TextUtils.isEmpty(imagePath)) {
                clear(imageView)
                // Only the first type-1 entry is downloaded, then the loop breaks; with no such
                // entry the view stays empty.
                for (i in imageList.indices) {
                    val thumb = imageList[i]
                    //thumb.type=1缩略图
                    if (thumb.type == 1) {
                        synchronized(downloadEles) {
                            if (!downloadEles.contains(thumb.uuid)) {
                                downloadEles.add(thumb.uuid)
                            }
                        }
                        val path = ImageUtil.generateImagePath(
                            thumb.uuid,
                            1
                        )
                        if (path != mImagePath) {
                            clear(imageView)
                        }
                        thumb.downloadImage(path, object : V2TIMDownloadCallback {
                            override fun onProgress(current: V2TIMElem.V2ProgressInfo) {}
                            override fun onSuccess() {
                                downloadEles.remove(thumb.uuid)
                                // Stored before the rebind check, so a later bind of this message
                                // finds the local path and loads the file without downloading
                                // again.
                                msg.image.localPath = path
                                // Identity check: if the holder now shows another message, loading
                                // would put this thumbnail in the wrong row.
                                if (mBindMsg !== msg) {
                                    return
                                }
                                loadCornerImage(
                                    imageView, msg.image.localPath, object: RequestListener<Any> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Any>?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            mImagePath = null
                                            return false
                                        }
                                        override fun onResourceReady(
                                            resource: Any?,
                                            model: Any?,
                                            target: Target<Any>?,
                                            dataSource: DataSource?,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            mImagePath = path
                                            return false
                                        }
                                    }, DEFAULT_RADIUS.toFloat()
                                )
                            }
                            override fun onError(code: Int, desc: String) {
                                downloadEles.remove(thumb.uuid)
                            }
                        })
                        break
                    }
                }
            } else {
                loadCornerImage(
                    imageView, imagePath,
                    null, DEFAULT_RADIUS.toFloat()
                )
            }
        } else {
            // With no IM SDK message, a local file wins over the thumbnail URL.
            if (StrUtil.isEmpty(msg.image.localPath)) {
                loadCornerImage(
                    imageView, msg.image.thumbUrl,  //加载图片
                    null, DEFAULT_RADIUS.toFloat()
                )
            } else {
                loadCornerImage(
                    imageView, msg.image.localPath,  //加载图片
                    null, DEFAULT_RADIUS.toFloat()
                )
            }
        }

        // Event code 25 carries msg.image.originUrl; msg is the one captured at this bind.
        imageView.setOnClickListener {
            EventBus.getDefault()
                .post(CommonEntity(25, msg.image.originUrl))
        }

        imageView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val list = ArrayList<PopModel>()
                if (msg.isSelf) {
                    // msgTime is compared in seconds. The sender gets revoke only under 180 s
                    // after sending, and delete below needs over 180 s, so at exactly 180 s
                    // neither appears.
                    if (System.currentTimeMillis() / 1000 - msg.msgTime < 3 * 60) {
                        list.add(PopModel("撤回", 2))
                    }
                    if (msg.status == 3) {
                        list.add(PopModel("重发", 3))
                    }
                }
                if (msg.status == 2 || msg.status == 0) {
                    list.add(PopModel("引用", 6))
                }
                if (System.currentTimeMillis() / 1000 - msg.msgTime > 3 * 60) {
                    list.add(PopModel("删除", 10))
                }
                PopupUtil.create(rootView.context)
                    .setPopupListener(object : PopupUtil.PopupListener {
                        override fun onPopupListClick(model: PopModel) {
                            // Each case matches the int given as the second PopModel argument
                            // above; with a null groupListener a choice does nothing.
                            when (model.iconResId) {
                                6 -> GroupImpl.groupListener?.onExcerpt(msg)
                                3 -> GroupImpl.groupListener?.onSendMessageClick(msg, true)
                                2 -> GroupImpl.groupListener?.onRevokeMessageClick(msg)
                                10 -> GroupImpl.groupListener?.onDelete(msg)
                            }
                        }
                    })
                    .show(v!!, list)
                // Returning true consumes the long press, so the click listener does not fire as
                // well.
                return true
            }
        })
    }

    /**
     * Fits the image in a 400-pixel box keeping its aspect ratio, with 200x250 when a dimension is
     * 0. Example: 800x600 gives 400x300, 300x600 gives 200x400, and 3x7 gives 171x400 since
     * integer division truncates.
     */
    private fun getImageParams(params: ViewGroup.LayoutParams, msg: MessageInfo): ViewGroup.LayoutParams {
        if (msg.image.width == 0 || msg.image.height == 0) {
            params.width = 200
            params.height = 250
        } else if (msg.image.width > msg.image.height) {
            params.width = DEFAULT_MAX_SIZE
            params.height = DEFAULT_MAX_SIZE * msg.image.height / msg.image.width
        } else {
            params.width = DEFAULT_MAX_SIZE * msg.image.width / msg.image.height
            params.height = DEFAULT_MAX_SIZE
        }
        return params
    }

    /**
     * Posts the request to the UI thread, so it works whichever thread calls it, such as the
     * download callback's. Glide is bound to the application context rather than an activity. A
     * failed load shows R.drawable.imbg, and the listener is cast to RequestListener<Drawable>.
     */
    fun loadCornerImage(
        imageView: ImageView?,
        filePath: String?,
        requestListener: RequestListener<*>?,
        radius: Float
    ) {
        BackgroundTasks.getInstance().runOnUiThread(Runnable {
            val transform = CornerTransform(BaseApplication.getInstance(), radius)
            val options = RequestOptions().centerCrop()
                .apply(RequestOptions().error(R.drawable.imbg))
                .transform(transform)
            Glide.with(BaseApplication.getInstance())
                .load(filePath)
                .apply(options)
                .listener(requestListener as RequestListener<Drawable>?)
                .into(imageView!!)
        })
    }

    /**
     * Cancels any Glide request on the view and releases its image.
     */
    fun clear(imageView: ImageView?) {
        Glide.with(BaseApplication.getInstance()).clear(imageView!!)
    }

    companion object {
        /**
         * Longest side, in pixels, used by getImageParams.
         */
        private const val DEFAULT_MAX_SIZE = 400
        /**
         * Corner radius handed to CornerTransform.
         */
        private const val DEFAULT_RADIUS = 10
    }
}
