/*
 * Shows a failed schedule-cancel request's error through the holder's current activity; it must be
 * non-null here because it is cast to Context.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.content.Context

import com.selvovel.healthlittle.base.showMessage

import io.reactivex.rxjava3.functions.Consumer

class ScheduleCancelErrorConsumer(private val holder: MessageCustomHolder) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        (holder.currentActivity as Context).showMessage(throwable)
    }
}
