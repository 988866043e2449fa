/*
 * Turns a one-sentence speech recognition reply into text: the `Response.Result` field of the JSON
 * string goes to the `BackStringResult` callback. An SDK error, a missing `Response` object or a
 * parse failure each show the same failure toast instead. Record start and stop events are
 * ignored.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.interfaces.BackStringResult
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizerListener

import org.json.JSONObject

class AudioToTxtListener(private val call: BackStringResult) : QCloudOneSentenceRecognizerListener {
    override fun recognizeResult(recognizer: QCloudOneSentenceRecognizer?, result: String?, error: Exception?) {
        // An error takes priority, so any result delivered alongside it is discarded.
        error?.let {
            ToastUtil.toastLongMessage("转文字失败")
            return
        }

        // With neither an error nor a result, nothing happens: no toast and no callback.
        result?.let {
            try {
                val jsonObject = JSONObject(it)
                val responseObject = jsonObject.optJSONObject("Response")
                if (responseObject == null) {
                    ToastUtil.toastLongMessage("转文字失败")
                    return
                }
                val resultStr = responseObject.optString("Result")
                call.onBackString(StrUtil.toStr(resultStr))
            } catch (ex: Exception) {
                // Malformed JSON and any exception thrown by the callback both land here.
                ToastUtil.toastLongMessage("转文字失败")
            }
        }
    }

    override fun didStartRecord() {

    }

    override fun didStopRecord() {

    }
}
