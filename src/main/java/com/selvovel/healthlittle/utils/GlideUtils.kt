/*
 * Provides one static Glide loader that picks a circular avatar or a plain fit-center image from a
 * flag. Unlike GlideUtil, it requires a non-null context and ImageView and passes the URL
 * unchanged.
 */
package com.selvovel.healthlittle.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selvovel.healthlittle.R

object GlideUtils {

    @JvmStatic
    fun ImageLoader(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        isCircle: Boolean
    ) {
        if (isCircle) {
            // The `!!` operators throw NullPointerException for a null context or ImageView; this
            // branch sets no placeholder, only the fallback and error images.
            Glide.with(context!!)
                .load(url)
                .fitCenter()
                .fallback(R.drawable.default_head)
                .error(R.drawable.default_head)
                .circleCrop()
                .into(imageView!!)
        } else {
            Glide.with(context!!)
                .load(url)
                .fitCenter()
                .dontAnimate().into(imageView!!)
        }
    }
}
