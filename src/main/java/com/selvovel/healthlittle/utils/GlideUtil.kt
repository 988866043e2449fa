/*
 * Loads image URLs into ImageViews with Glide. circle gives a circular avatar with a default head
 * image, and image gives a plain fit-center image without animation. Both do nothing for a null
 * ImageView and turn a blank URL into null before loading.
 */
package com.selvovel.healthlittle.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvovel.healthlittle.R

object GlideUtil {

    /**
     * Built once and reused by every circle call; the default head image serves as placeholder, as
     * fallback for a null model and as error image.
     */
    private val avatarOptions1 = RequestOptions()
        .fitCenter()
        .circleCrop().placeholder(R.drawable.default_head)
        .fallback(R.drawable.default_head)
        .error(R.drawable.default_head)

    /**
     * 网络图片展示, 显示图片为圆形，无图时显示默认头像
     * @param url 网络地址
     * @param imageView 展示图片的view
     */
    fun circle(url: String?, imageView: ImageView?) {
        imageView?.let {
            // A blank URL becomes null, so Glide shows the fallback drawable instead of attempting
            // a request.
            val mUrl = if (url.isNullOrBlank()) null else url
            Glide.with(imageView)
                .load(mUrl)
                .apply(avatarOptions1)
                .into(it)
        }
    }

    fun image(url: String?, imageView: ImageView?) {
        imageView?.let {
            val mUrl = if (url.isNullOrBlank()) null else url
            Glide.with(imageView)
                .load(mUrl)
                .fitCenter()
                .dontAnimate()
                .into(it)
        }
    }

}
