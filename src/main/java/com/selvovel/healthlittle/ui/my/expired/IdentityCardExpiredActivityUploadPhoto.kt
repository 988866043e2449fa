/*
 * Uploads the image file at path as a multipart form to the doctor photo endpoint and passes each
 * decoded ImageEntity to a PhotoUploadCollector for the given index. A loading indicator is shown
 * when the flow starts and hidden when it ends.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.ImageEntity
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 上传图片
 */
suspend fun uploadPhotoCoroutine(
    path: String,
    activity: IdentityCardExpiredActivity,
    index: Int
) {
    // catch comes after onCompletion, so hidePhotoLoading receives any failure cause before
    // showPhotoError handles it. Exceptions thrown inside the collector are not caught here.
    RxHttp.postForm(Api.APP_DOCTOR_PHOTO)
        .addHeader("Content-Type", "multipart/form-data")
        .addFile("file", File(path))
        .add("type","1")
        .setDecoderEnabled(false)
        .toFlow<ImageEntity>()
        .onStart { showPhotoLoading(this) }
        .onCompletion { hidePhotoLoading(this, it) }
        .catch { showPhotoError(activity, this, it) }
        .collect(PhotoUploadCollector(index, activity))
}
