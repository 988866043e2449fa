/*
 * Binds an image chat message to a rounded-corner ImageView and adds tap and long-press actions.
 * layoutVariableViews sizes the view from the stored image dimensions. It picks a source: the
 * original path from ImageUtil first, then the local path, else a thumbnail downloaded through the
 * IM SDK. loadCornerImage draws that source with Glide. Holders are recycled and downloads finish
 * later, so mBoundMsg records the current message, and a late download does not draw into a reused
 * view. Long-press builds a popup whose entries depend on sender, status and age, and forwards the
 * choice to the group listener.
 */
package com.selvovel.healthlittle.library.im.group.holder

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
import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.popup.PopModel
import com.selvovel.healthlittle.library.popup.PopupUtil
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.ImageUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.CornerTransform
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import org.greenrobot.eventbus.EventBus

class MessageImageHolder(itemView: View) : MessageContentHolder(itemView) {

    /**
     * Path of the thumbnail last drawn after a download, or null after a failed load. Each new
     * download path is compared with it to decide whether the view must be cleared first.
     */
    private var mImagePath: String? = null
    /**
     * uuids of thumbnails being downloaded. Each uuid is added once, under a lock, and removed
     * when its download succeeds or fails.
     */
    private val downloadEles: MutableList<String> = ArrayList()
    @Volatile
    private var mBoundMsg: MessageInfo? = null

    /**
     * Only messages with msgType 16 are drawn. For a null message or any other type, the view is
     * just cleared and left without a background.
     */
    override fun layoutVariableViews(msg: MessageInfo?, position: Int) {
        val imageView = rootView.findViewById<ImageView>(R.id.content_image_iv)

        // 首先清空展示
        clear(imageView)
        // Record the bound message before any download starts, so callbacks can tell whether this
        // holder has since been rebound.
        mBoundMsg = msg
        msgContentFrame?.background = null

        msg?.let {
            if (it.msgType == 16) {
                val params = imageView.layoutParams
                imageView.layoutParams = getImageParams(params, it)
                var path: String?
                if (it.timMessage != null) {
                    // With an SDK message, these image elements are the candidates for download
                    // when no usable path exists.
                    val mImageElements = it.timMessage.imageElem.imageList
                    path = it.image.localPath
                    // A non-empty original image path from ImageUtil takes precedence over the
                    // local path.
                    val originUrl = ImageUtil.getOriginImagePath(it)
                    if (!TextUtils.isEmpty(originUrl)) {
                        path = originUrl
                    }
                    // No path at all: fetch the first thumbnail element instead of loading
                    // anything now.
                    if (TextUtils.isEmpty(path)) {
                        clear(imageView)
                        for (i in mImageElements.indices) {
                            val element = mImageElements[i]
                            // 1 为缩略图
                            if (element.type == 1) {
                                // The lock guards the check and add, so the list keeps one entry
                                // per uuid.
                                synchronized(downloadEles) {
                                    if (!downloadEles.contains(element.uuid)) {
                                        downloadEles.add(element.uuid)
                                    }
                                }
                                // Download target path derived by ImageUtil from the element uuid
                                // and type 1.
                                val downPath =
                                    ImageUtil.generateImagePath(element.uuid, 1)
                                // If a different image was last shown, clear the view so the old
                                // picture does not remain while this one downloads.
                                if (downPath != mImagePath) {
                                    clear(imageView)
                                }
                                element.downloadImage(
                                    downPath,
                                    object : V2TIMDownloadCallback {
                                        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {}
                                        override fun onError(code: Int, desc: String) {
                                            downloadEles.remove(element.uuid)
                                        }

                                        override fun onSuccess() {
                                            downloadEles.remove(element.uuid)
                                            // The path is saved on the message even if the holder
                                            // was rebound, so a later bind of this message loads
                                            // it straight from disk.
                                            it.image.localPath = downPath
                                            // Stop if this holder now shows another message, so
                                            // the image is not drawn into the recycled view.
                                            if (mBoundMsg !== it) return
                                            loadCornerImage(
                                                imageView,
                                                it.image.localPath,
                                                object : RequestListener<Any?> {
                                                    override fun onLoadFailed(
                                                        e: GlideException?,
                                                        model: Any,
                                                        target: Target<Any?>,
                                                        isFirstResource: Boolean
                                                    ): Boolean {
                                                        // Forget the last path so the next bind clears the
                                                        // view before downloading again.
                                                        mImagePath = null
                                                        return false
                                                    }

                                                    override fun onResourceReady(
                                                        resource: Any?,
                                                        model: Any,
                                                        target: Target<Any?>?,
                                                        dataSource: DataSource,
                                                        isFirstResource: Boolean
                                                    ): Boolean {
                                                        // Remember what is shown, so rebinding to the same
                                                        // thumbnail skips the extra clear.
                                                        mImagePath = downPath
                                                        // Returning false lets Glide continue its normal
                                                        // handling of the target.
                                                        return false
                                                    }

                                                }, DEFAULT_RADIUS.toFloat()
                                            )


                                        }
                                    })
                                // Only the first thumbnail element is downloaded.
                                break
                            }
                        }
                    } else {
                        // A known path is loaded directly, with no listener.
                        loadCornerImage(
                            imageView, path, null, DEFAULT_RADIUS.toFloat()
                        )
                    }
                } else {
                    // Without an SDK message, use the local file if present, else the thumbnail
                    // URL.
                    if (StrUtil.isEmpty(it.image.localPath)) {
                        loadCornerImage(
                            imageView, it.image.thumbUrl, null, DEFAULT_RADIUS.toFloat()
                        )
                    } else {
                        loadCornerImage(imageView, it.image.localPath, null, DEFAULT_RADIUS.toFloat())
                    }
                }

                // A tap posts a CommonEntity with code 25 and the original image URL on the
                // default EventBus.
                imageView.setOnClickListener { _ -> EventBus.getDefault().post(CommonEntity(25, it.image.originUrl)) }


                // Menu entries: revoke for own messages under 180 seconds old, resend for own
                // messages with status 3, quote for status 2 or 0, and delete for any message
                // older than 180 seconds. Example: an own message sent 100 seconds ago with status
                // 2 offers revoke and quote.
                imageView.setOnLongClickListener { view ->
                    val list: MutableList<PopModel> = ArrayList()
                    if (it.isSelf) {
                        // msgTime is compared in seconds, hence the millisecond clock divided by
                        // 1000.
                        if (System.currentTimeMillis() / 1000 - it.msgTime < 180) {
                            list.add(PopModel("撤回", 2))
                        }
                        if (it.status == 3) {
                            val popModel = PopModel("重发", 3)
                            list.add(popModel)
                        }
                    }
                    if (it.status == 2 || it.status == 0) {
                        list.add(PopModel("引用", 6))
                    }
                    if (System.currentTimeMillis() / 1000 - it.msgTime > 180) {
                        list.add(PopModel("删除", 10))
                    }
                    PopupUtil.create(rootView.context).setPopupListener(object : PopupUtil.PopupListener {
                        override fun onPopupListClick(model: PopModel) {
                            // Entries are told apart by the number stored as iconResId, matching
                            // the numbers given when the list was built.
                            when (model.iconResId) {
                                2 -> {
                                    // 撤回
                                    GroupImpl.getGroupListener()?.onRevokeMessageClick(it)
                                }

                                3 -> {
                                    // 重发
                                    GroupImpl.getGroupListener()?.onSendMessageClick(it, true)
                                }

                                6 -> {
                                    // 引用
                                    GroupImpl.getGroupListener()?.onExcerpt(it)
                                }

                                10 -> {
                                    // 删除
                                    GroupImpl.getGroupListener()?.onDelete(it)
                                }
                            }
                        }
                    }).show(view, list)
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    true
                }
            }
        }
    }


    /**
     * Fits the image inside a 400-pixel box, keeping its aspect ratio with integer division.
     * Example: 800x600 gives 400x300; 300x600 gives 200x400.
     */
    private fun getImageParams(params: ViewGroup.LayoutParams, info: MessageInfo): ViewGroup.LayoutParams {
        // 如果图片的原始宽高不存在，就展示默认框
        if (info.image.width == 0 || info.image.height == 0) {
            // Unknown dimensions get a fixed 200x250 placeholder box.
            params.width = 200
            params.height = 250
            return params
        }
        if (info.image.width > info.image.height) {
            params.width = DEFAULT_MAX_SIZE
            params.height = info.image.height * DEFAULT_MAX_SIZE / info.image.width
        } else {
            params.width = info.image.width * DEFAULT_MAX_SIZE / info.image.height
            params.height = DEFAULT_MAX_SIZE
        }
        return params
    }

    /**
     * The Glide load is posted through BackgroundTasks.runOnUiThread and uses the application
     * context. It applies centre crop, corner rounding by radius, and R.drawable.imbg on error.
     */
    fun loadCornerImage(view: ImageView?, data: String?, requestListener: RequestListener<*>?, radius: Float) {
        BackgroundTasks.getInstance().runOnUiThread {
            val transformation = CornerTransform(BaseApplication.instance, radius)
            val options = RequestOptions().centerCrop().apply(RequestOptions().error(R.drawable.imbg)).transform(
                transformation
            )
            val builder = Glide.with(BaseApplication.instance).load(data).apply(options).listener(
                requestListener as RequestListener<Drawable?>?
            )
            builder.into(view!!)
        }
    }

    /**
     * Cancels any pending Glide request for the view and clears what it shows, so a recycled view
     * starts empty.
     */
    fun clear(view: ImageView?) {
        val manager = Glide.with(BaseApplication.instance)
        manager.clear(view!!)
    }

    companion object {
        /**
         * Longest side, in pixels, of an image whose dimensions are known.
         */
        private const val DEFAULT_MAX_SIZE = 400
        /**
         * Corner radius handed to CornerTransform for every load here.
         */
        private const val DEFAULT_RADIUS = 10
    }
}
