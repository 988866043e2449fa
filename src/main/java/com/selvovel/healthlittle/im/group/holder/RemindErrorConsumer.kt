package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.base.showMessage

import io.reactivex.rxjava3.functions.Consumer

class RemindErrorConsumer(
    private val holder: MessageCustomHolder
) : Consumer<Throwable> {
    /**
     * Request error handler; the holder's current activity may be null here.
     */
    override fun accept(throwable: Throwable) {
        showMessage(holder.currentActivity , throwable)
    }
}
