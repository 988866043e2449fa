/*
 * Receives the bitmap Glide decodes for the picked image, keeps it in the activity and shows it.
 */
package com.selvovel.healthlittle.ui.management.groupsend.text

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapLoadTarget(private val activity: Text2SendActivity) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Submit's image mode shares this bm and refuses to send while it is null.
        activity.bm = resource
        //显示选中的图片
        activity.binding.image.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
