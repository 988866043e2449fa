/*
 * Error callback for an RxJava chain that passes every thrown failure to NetworkUtil.showMessage.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.utils.NetworkUtil
import io.reactivex.rxjava3.functions.Consumer

object ScheduleOverCheckError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        NetworkUtil.showMessage(throwable)
    }
}
