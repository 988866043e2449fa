/*
 * Turns a Tencent Cloud one-sentence speech-recognition reply into text for a BackStringResult
 * callback. In recognizeResult, it reads Response.Result from the JSON reply and passes it through
 * AbStrUtil.checkEmptyStr to the callback. A recognizer exception, a missing Response object or a
 * parse error shows a long toast instead. The record start and stop hooks do nothing.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.interfaces.BackStringResult
import com.selvovel.healthlittle.utils.AbStrUtil
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener
import org.json.JSONObject

class AudioToTextListener(private val call: BackStringResult) :
    QCloudOneSentenceRecognizerListener {
    override fun didStartRecord() {}

    override fun recognizeResult(
        recognizer: QCloudOneSentenceRecognizer?,
        result: String?,
        exception: Exception?
    ) {
        if (exception != null) {
            //处理发生的任何错误
            ToastUtil.toastLongMessage("转文字失败")
        } else {
            // A null result with no exception produces neither a callback nor a toast.
            result?.let {
                try {
                    val response = JSONObject(it).optJSONObject("Response")
                    if (response != null) {
                        val result=response.optString("Result")
                        call.onBackString(AbStrUtil.checkEmptyStr(result))
                    } else {
                        ToastUtil.toastLongMessage("转文字失败")
                    }
                } catch (e: Exception) {
                    ToastUtil.toastLongMessage("转文字失败")
                }
            }
        }
    }

    override fun didStopRecord() {}
}
