/*
 * Error handler for the cancel post: it reads the holder's current activity when the error arrives
 * and passes it, with the throwable, to showMessage.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.base.showMessage
import io.reactivex.rxjava3.functions.Consumer

internal class CancelTreatmentErrorConsumer(private val holder: MessageCustomHolder) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        showMessage(holder.currentActivity, throwable)
    }
}
