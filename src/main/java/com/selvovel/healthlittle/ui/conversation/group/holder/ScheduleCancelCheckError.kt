/*
 * Passes any error from the request it is attached to on to NetworkUtil.showMessage for display,
 * with no other handling or retry.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.utils.NetworkUtil

import io.reactivex.rxjava3.functions.Consumer

internal object ScheduleCancelCheckError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.let {
            NetworkUtil.showMessage(
                it
            )
        }
    }
}
