/*
 * Reports a failed request by passing the error and the holder's current activity, cast to a
 * Context, to showMessage.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Context
import com.selvovel.healthlittle.base.showMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * 创建病历请求失败后
 */
class MedicalRecordErrorConsumer(private val holder: MessageCustomHolder) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        showMessage(holder.currentActivity as Context, throwable)
    }

}
