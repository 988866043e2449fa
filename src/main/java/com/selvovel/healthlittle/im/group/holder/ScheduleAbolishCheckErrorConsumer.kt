package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.base.showMessage

import io.reactivex.rxjava3.functions.Consumer

/**
 * Request error handler; the holder's current activity may be null here.
 */
class ScheduleAbolishCheckErrorConsumer(
    private val holder: MessageCustomHolder
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        showMessage(holder.currentActivity , throwable)
    }
}
