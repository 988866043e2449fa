/*
 * Reports a failed consultation check request by passing the error and the holder's current
 * activity, cast to a Context, to showMessage.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Context
import com.selvovel.healthlittle.base.showMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * 开处方检查问诊请求失败后
 */
class PrescriptionVisitErrorConsumer(private val holder: MessageCustomHolder) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        showMessage(holder.currentActivity as Context, throwable)
    }

}
