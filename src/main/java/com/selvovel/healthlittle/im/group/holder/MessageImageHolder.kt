/*
 * Binds an image message into a recycled list row. It sizes the image view from the message's
 * image dimensions, then loads a rounded-corner picture with Glide. When the message has no local
 * file, it first downloads the thumbnail through the IM SDK. mBoundMsg tracks the message the row
 * currently shows, so a finished download does not draw into a row rebound to another message.
 * Messages that carry a chatImage list skip the SDK path and load dataPath directly. Taps post an
 * image URL on EventBus with event code 25, and long presses on one's own SDK-backed messages
 * offer recall or resend through the adapter's chat listener.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.selvovel.healthlittle.im.component.CornerTransform
import com.selvovel.healthlittle.im.component.PopMenuAction
import com.selvovel.healthlittle.im.component.PopupList
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.utils.ImageUtil
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import org.greenrobot.eventbus.EventBus

/**
 * 图片自定义消息
 */
class MessageImageHolder(itemView: View) : MessageContentHolder(itemView) {
    /**
     * Path of the thumbnail Glide last loaded into this row, or null after a failed load. A new
     * download path is compared against it to decide whether the shown picture is stale.
     */
    private var mImagePath: String? = null
    /**
     * Message this holder is currently bound to.
     */
    private var mBoundMsg: MessageInfo? = null
    /**
     * UUIDs of thumbnails whose download has started. Additions are synchronized and skip
     * duplicates, and each entry is removed when its download succeeds or fails.
     */
    private val downloadEles: MutableList<String> = ArrayList()
     /**
      * Bound to the looper of the thread that creates the holder; used to dismiss the long-press
      * menu after a delay.
      */
     private val handler = Handler()
    /**
     * Clears any pending or shown Glide image before rebinding, so a recycled row does not keep
     * the previous message's picture. mBoundMsg is set before the null check, so binding a null
     * message also unbinds the old one.
     */
    public override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        val imageView = rootView.findViewById<ImageView>(R.id.content_image_iv)
        clear(imageView)
        mBoundMsg = msg
        // The bubble background is removed so the image shows without the usual message frame.
        if (msgContentFrame != null) {
            msgContentFrame.background = null
        }
        if (msg == null) {
            return
        }
        // Only type 16 messages get an image here; for any other type the view stays cleared and
        // no listeners are set.
        if (msg.msgType == 16) {
            imageView.layoutParams = getImageParams(imageView.layoutParams, msg)
            val parent =imageView.parent.parent
            val layout = parent as FrameLayout
            // Without a chatImage list, the image comes from the SDK message. A non-empty original
            // file path takes priority over dataPath, and the thumbnail is downloaded only if both
            // are empty.
            if (msg.chatImage == null) {
                val list = msg.timMessage.imageElem.imageList
                var path = msg.dataPath
                val originImagePath = ImageUtil.getOriginImagePath(msg)
                if (!TextUtils.isEmpty(originImagePath)) {
                    path = originImagePath
                }
                if (TextUtils.isEmpty(path)) {
                    clear(imageView)
                    // Only the first thumbnail entry is used; the loop breaks right after starting
                    // its download.
                    for (i in list.indices) {
                        val image: V2TIMImageElem.V2TIMImage =list[i] as V2TIMImageElem.V2TIMImage
                        if (image.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                            synchronized(downloadEles) {
                                if (!downloadEles.contains(image.uuid)
                                ) downloadEles.add(image.uuid)
                            }
                            val path1: String = ImageUtil.generateImagePath(
                                image.uuid, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB
                            )
                            // A path different from the one last drawn means the row's current
                            // picture belongs to another image.
                            if (path1 != mImagePath) {
                                clear(imageView)
                            }
                            image.downloadImage(
                                path1, object : V2TIMDownloadCallback {
                                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                                        Log.i(
                                            "downloadImage progress current:",
                                            progressInfo.currentSize
                                                .toString() + ", total:" + progressInfo.totalSize
                                        )
                                    }

                                    override fun onError(code: Int, desc: String) {
                                        downloadEles.remove(image.uuid)
                                        Log.e(
                                            "MessageListAdapter img getImage", code.toString() + ":" + desc
                                        )
                                    }

                                    override fun onSuccess() {
                                        downloadEles.remove(image.uuid)
                                        // dataPath is stored on the message even when the row was
                                        // rebound, so the next bind finds a non-empty path and
                                        // loads the file without downloading again.
                                        msg.dataPath = path1
                                        // The row was recycled to another message during the
                                        // download, and drawing here would show the wrong image.
                                        if (mBoundMsg !== msg) return
                                        loadCornerImage(imageView, msg.dataPath, object :
                                            RequestListener<Any?> {
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any,
                                                target: Target<Any?>,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                // Returning false lets Glide go on to show the error
                                                // drawable itself.
                                                mImagePath = null
                                                return false
                                            }

                                            override fun onResourceReady(
                                                resource: Any?,
                                                model: Any,
                                                target: Target<Any?>?,
                                                dataSource: DataSource?,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                // Remembering the path lets a later rebind to the
                                                // same thumbnail skip clearing the view; returning
                                                // false lets Glide set the image.
                                                mImagePath = path1
                                                return false
                                            }
                                        }, 10F)
                                    }
                                })
                            break
                        }
                    }
                } else {
                    // A local file already exists, so it is loaded without a listener and
                    // mImagePath is left unchanged.
                    loadCornerImage(imageView, path, null, 10F)
                }
                // On tap, the URL of the last original-type entry in the image list is posted with
                // event code 25. If there is no such entry, an empty string is posted.
                imageView.setOnClickListener {
                    var orifinUrl = ""
                    for (i in list.indices) {
                        val image: V2TIMImageElem.V2TIMImage = list[i] as V2TIMImageElem.V2TIMImage
                        if (image.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                            orifinUrl = image.url
                        }
                    }
                    EventBus.getDefault()
                        .post(CommonEntity(25, orifinUrl))
                }
                imageView.setOnLongClickListener {
                    val list = ArrayList<PopMenuAction>()
                    if (msg.isSelf) {
                        // Recall is offered only within three minutes of sending. msgTime is in
                        // seconds, so a message sent 200 s ago gives 200, which is not below 180,
                        // and no recall entry is added. A message with status 3 also gets a resend
                        // entry.
                        if (System.currentTimeMillis() / 1000 - msg.msgTime < 3 * 60) {
                            list.add(PopMenuAction("撤回", 2))
                        }
                        if (msg.status == 3) {
                            list.add(PopMenuAction("重发", 3))
                        }
                    }
                    // With no entries, the press is still consumed, so no menu appears and the tap
                    // listener does not also fire.
                    if (list.size == 0) {
                        return@setOnLongClickListener true
                    }
                    val pop = PopupList(rootView.context)
                    val menuList: MutableList<String> = ArrayList()
                    for (action in list) {
                        menuList.add(action.actionName)
                    }
                    pop.show(imageView, menuList, object : PopupList.PopupListListener {
                        override fun showPopupList(
                            adapterView: View,
                            contextView: View,
                            contextPosition: Int
                        ): Boolean {
                            return true
                        }

                        override fun onPopupListClick(
                            contextView: View,
                            contextPosition: Int,
                            p: Int
                        ) {
                            // p indexes menuList, which was built from list in the same order, so
                            // list[p] is the chosen action. iconResId carries the action id here
                            // (2 recall, 3 resend), not an icon.
                            val action = list[p]
                            if (action.iconResId == 2) {
                                // If mAdapter or its chat listener is null, the choice is silently
                                // ignored.
                                mAdapter?.onChatListener?.onRevokeMessageClick(msg)
                            } else if (action.iconResId == 3) {
                                mAdapter?.onChatListener?.onSendMessageClick(msg, true)
                            }
                        }
                    })
                    // hidePopupListWindow runs 10 seconds later whether or not the menu is still
                    // open.
                    handler.postDelayed({
                        pop.hidePopupListWindow()
                    }, 10000)
                    true
                }
            } else {
                // Messages with a chatImage list load dataPath directly and drop any long-press
                // menu left from an earlier binding of this recycled row.
                loadCornerImage(imageView, msg.dataPath, null, 10F)
                imageView.setOnLongClickListener(null)
                imageView.setOnClickListener {
                    // Each chatImage entry with sizeType 1 posts its URL with event code 25, so
                    // several such entries post several events.
                    for (i in msg.chatImage.indices) {
                        if (msg.chatImage[i].sizeType == 1) {
                            EventBus.getDefault()
                                .post(CommonEntity(25, msg.chatImage[i].url))
                        }
                    }
                }
            }
        }
    }

    /**
     * Fits the image into a 540-pixel square while keeping its aspect ratio: the longer side
     * becomes 540, and integer division rounds the other side down. For 1080x720, width is 540 and
     * height is 540*720/1080 = 360; for 300x600, width is 270 and height is 540. A zero dimension
     * leaves the params unchanged. The params object is modified in place and returned.
     */
    private fun getImageParams(params: ViewGroup.LayoutParams, msg: MessageInfo): ViewGroup.LayoutParams {
        if (msg.imgWidth == 0 || msg.imgHeight == 0) {
            return params
        }
        if (msg.imgWidth > msg.imgHeight) {
            params.width = DEFAULT_MAX_SIZE
            params.height = DEFAULT_MAX_SIZE * msg.imgHeight / msg.imgWidth
        } else {
            params.width = DEFAULT_MAX_SIZE * msg.imgWidth / msg.imgHeight
            params.height = DEFAULT_MAX_SIZE
        }
        return params
    }

    /**
     * Loads filePath into imageView with centre cropping and corners rounded by radius through
     * CornerTransform, falling back to the imbg drawable on error. Glide is bound to the
     * application context, so the request is not tied to an activity lifecycle. imageView must not
     * be null, and the listener, if given, is cast to a Drawable listener to fit the request.
     */
    fun loadCornerImage(
        imageView: ImageView?,
        filePath: String?,
        listener: RequestListener<*>?,
        radius: Float
    ) {
        val cornerTransform = CornerTransform(BaseApplication.instance as Context, radius)
        val options: RequestOptions =
            RequestOptions().centerCrop()
                .apply(RequestOptions().error(R.drawable.imbg))
                .transform(cornerTransform)
        Glide.with(
            BaseApplication.instance as Context
        ).load(filePath).apply(options)
            .listener(listener as RequestListener<Drawable?>?)
            .into(imageView!!)
    }

    /**
     * Cancels any pending Glide load for the view and frees its current image, so a recycled row
     * drops its previous picture. The view must not be null.
     */
    fun clear(imageView: ImageView?) {
        val manager =
            Glide.with(BaseApplication.instance as Context)
        manager.clear(imageView!!)
    }

    companion object {
        /**
         * Longest side, in pixels, given to image views by getImageParams.
         */
        private const val DEFAULT_MAX_SIZE = 540
        private const val DEFAULT_RADIUS = 10
    }
}
