package com.selvovel.healthlittle.ui.my.out

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.ImageEntity
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.RxHttp

class WithOutAccountActivity : AppCompatActivity() {

    /**
     * 上传照片
     */
    private fun uploadPhoto(path: String, index: Int) {
        // The upload is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            RxHttp.postForm(Api.APP_DOCTOR_PHOTO)
                .addHeader("Content-Type", "multipart/form-data")
                .addFile("file", File(path))
                .add("type", "1")
                .setDecoderEnabled(false)
                .toFlow<ImageEntity>()
                .onStart {
                    setLoadingExtra(R.string.the_image_is_being_uploaded)
                }.onCompletion {
                    // onCompletion runs after success, failure or cancellation, so the loading
                    // state is cleared in every case.
                    setLoadingComplete(R.string.the_image_is_being_uploaded)
                }.catch {
                    // A failure whose message is null shows no toast.
                    it.message?.toast()
                }.collect {

                }
        }
    }
}
