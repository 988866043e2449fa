package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.base.showMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows a failed request's error on the holder's current activity.
 */
internal class ScheduleCancelCheckErrorConsumer(private val holder: MessageCustomHolder) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        showMessage(holder.currentActivity, throwable)
    }
}
