// Stand-in for MVPArms' ImageLoader under the name the app calls it by ("com.jess.arms.http.imageloader.c", me.jessyan:arms, not served by any registry here): loads with Glide.
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

import android.graphics.drawable.Drawable;

public class c {
    public void loadImage(Context context, ImageConfigImpl config) {
        if (config.getImageView() == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(config.getUrl());
        if (config.getPlaceholder() != 0) {
            request = request.placeholder(config.getPlaceholder()).error(config.getPlaceholder());
        }
        request.into(config.getImageView());
    }

    /** As loadImage. */
    public void a(Context context, ImageConfigImpl config) {
        loadImage(context, config);
    }
}
