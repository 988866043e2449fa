package com.selvovel.healthlittle.ui.conversation.group.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.AlreadyIncompleteEntity
import com.selvovel.healthlittle.ui.conversation.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo

// Arranges the message views inside the holder and loads user icons and message images.
class MessageCustomHolder : MessageBaseHolder {
    private val currentActivity: AppCompatActivity?
    private var msgContentFrame: FrameLayout? = null
    private var leftUserIcon: ImageView? = null
    private var rightUserIcon: ImageView? = null
    private var usernameText: TextView? = null
    private var msgContentLinear: LinearLayout? = null

    /**
     * Returns the row to its bare state: content widths go back to WRAP_CONTENT and every root
     * child except msgContentLinear is hidden.
     */
    private fun hideAll() {
        try {
            if (msgContentLinear != null && msgContentLinear!!.layoutParams != null) {
                msgContentLinear!!.layoutParams.width =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (msgContentFrame != null && msgContentFrame!!.layoutParams != null) {
                msgContentFrame!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
        }
        // rootView must be a RelativeLayout here. Every direct child is hidden first, and then
        // only msgContentLinear is shown again.
        val count = (rootView as RelativeLayout).childCount
        for (i in 0 until count) {
            (rootView as RelativeLayout).getChildAt(i).visibility = View.GONE
        }
        if (msgContentLinear != null) {
            msgContentLinear!!.visibility = View.VISIBLE
        }
    }

    /**
     * Full-width item with no frame background. The name and both user icons are hidden because
     * the view takes the whole row.
     */
    private fun addMessageItemView(view: View) {
        if (usernameText != null) {
            usernameText!!.visibility = View.GONE
        }
        if (leftUserIcon != null) {
            leftUserIcon!!.visibility = View.GONE
        }
        if (rightUserIcon != null) {
            rightUserIcon!!.visibility = View.GONE
        }
        try {
            msgContentFrame?.setBackgroundResource(0)
        } catch (e: Exception) {
        }
        try {
            if (msgContentLinear != null && msgContentLinear!!.layoutParams != null) {
                msgContentLinear!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (msgContentFrame != null && msgContentFrame!!.layoutParams != null) {
                msgContentFrame!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } catch (e: Exception) {
        }

        // Existing children are hidden rather than removed, so views added earlier stay in the
        // frame for reuse.
        if (msgContentFrame != null) {
            val count = msgContentFrame!!.childCount
            for (i in 0 until count) {
                val childView = msgContentFrame!!.getChildAt(i)
                childView?.visibility = View.GONE
            }
            // Removing first means the view is never added twice to this frame, and it always ends
            // up as the last child.
            msgContentFrame!!.removeView(view)
            msgContentFrame!!.addView(view)
        }
    }

    /**
     * Keeps the frame background and sizes the bubble to its content.
     */
    private fun addMessageContentView(view: View) {
        try {
            if (msgContentLinear != null && msgContentLinear!!.layoutParams != null) {
                msgContentLinear!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (msgContentFrame != null && msgContentFrame!!.layoutParams != null) {
                msgContentFrame!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
        }

        if (msgContentFrame != null) {
            val count = msgContentFrame!!.childCount
            for (i in 0 until count) {
                msgContentFrame!!.getChildAt(i)?.visibility = View.GONE
            }
            msgContentFrame!!.removeView(view)
            msgContentFrame!!.addView(view)
        }
    }

    /**
     * Same as addMessageContentView, but the frame background is also cleared.
     */
    private fun addMessageContentNoBgView(view: View) {
        try {
            if (msgContentLinear != null && msgContentLinear!!.layoutParams != null) {
                msgContentLinear!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (msgContentFrame != null && msgContentFrame!!.layoutParams != null) {
                msgContentFrame!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
        }

        if (msgContentFrame != null) {
            val count = msgContentFrame!!.childCount
            for (i in 0 until count) {
                msgContentFrame!!.getChildAt(i)?.visibility = View.GONE
            }
            try{
                msgContentFrame?.setBackgroundResource(0)
            } catch (e: Exception) {
            }
            msgContentFrame!!.removeView(view)
            msgContentFrame!!.addView(view)
        }
    }

    private fun loadImage(url: String?, imageView: ImageView?) {
        // A null view or empty url leaves the current image untouched.
        if (imageView == null || StrUtil.isEmpty(url)) {
            return
        }
        // The application context ties the load to the app lifecycle, not the screen. A null url
        // or a failed load shows default_head.
        Glide.with(BaseApplication.getInstance() as Context)
            .load(url)
            .fitCenter()
            .fallback(R.drawable.default_head)
            .error(R.drawable.default_head)
            .circleCrop()
            .into(imageView)
    }

    /**
     * index must be valid for list. Tapping opens the preview of all images at that position; with
     * three images, tapping index 1 opens the second with all three swipeable.
     */
    private fun showImage(list: List<AlreadyIncompleteEntity.Img>, imageView: ImageView, index: Int) {
        imageView.visibility = View.VISIBLE

        Glide.with(BaseApplication.getInstance() as Context)
            .load(list[index].thumb)
            .fitCenter()
            .into(imageView)

        imageView.setOnClickListener { v ->
            val imageurls: MutableList<ImageInfo> = ArrayList()
            var i = 0
            val n = list.size
            while (i < n) {
                val item = list[i]
                val information = ImageInfo()
                information.thumbnailUrl = item.thumb
                information.originUrl = item.image
                imageurls.add(information)
                i++
            }
            // With no activity the tap does nothing.
            if (imageurls.size > 0 && currentActivity != null) {
                ImagePreview.getInstance().setContext(currentActivity as Context)
                    .setIndex(index)
                    .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                    .setImageInfoList(imageurls)
                    .start()
            }
        }
    }

}
