/*
 * Resolves the path of each picked item and has Glide decode it into a bitmap for
 * BitmapLoadTarget; null or empty results and empty paths start no load.
 */
package com.selvovel.healthlittle.ui.management.groupsend.text

import c3.StringUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selvovel.healthlittle.widget.PictureSelector.MediaPathUtils

class GalleryResultListener(private val activity: Text2SendActivity) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        if(result != null && result.size != 0){
            // Each item starts its own load into bm, so the last load to finish wins; the picker's
            // limit of one image avoids that.
            for(media in result){
                val path = MediaPathUtils.getPath(media)

                if(!StringUtils.isEmpty(path)) {
                    Glide.with(activity)
                        .asBitmap()
                        .load(path)
                        .into(BitmapLoadTarget(activity))
                }
            }
        }
    }

    override fun onCancel() {

    }
}
