/*
 * Passes any Throwable it receives, together with the holder's current activity, to showMessage;
 * same body as the drug request error consumers.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.base.showMessage
import io.reactivex.rxjava3.functions.Consumer

internal class RemindErrorConsumer(private val holder: MessageCustomHolder) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        showMessage(holder.currentActivity, throwable)
    }

}
