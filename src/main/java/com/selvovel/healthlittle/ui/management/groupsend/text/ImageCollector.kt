/*
 * Receives image-upload responses as a flow collector and passes each emitted entity to
 * collectImage, which updates the owning activity.
 */
package com.selvovel.healthlittle.ui.management.groupsend.text

import utils.ImageLoader
import utils.ResponseUtils
import utils.StringUtils
import com.selvovel.healthlittle.entity.ImageEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ImageCollector(private val activity: Text1SendActivity) : FlowCollector<ImageEntity> {
    override suspend fun emit(value: ImageEntity) {
        collectImage(value)
    }

    suspend fun collectImage(it: ImageEntity) {

        if (ResponseUtils.getCode(it) == 1) {

            val data = it.data

            if (data != null && !StringUtils.isEmpty(data.imgurl)) {
                // Code 1 with a non-empty imgurl stores the URL for the later send request and
                // previews it.
                activity.url = it.data.imgurl
                ImageLoader.loadImage(activity,activity.url, activity.binding.image,false)
            }

        }

    }
}
