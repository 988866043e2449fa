/*
 * Stateless RxJava Consumer that hands each received Throwable unchanged to
 * NetworkUtil.showMessage, so one shared object serves its callers.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.utils.NetworkUtil
import io.reactivex.rxjava3.functions.Consumer

internal object PrescriptionAuditCheckError : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {
        NetworkUtil.showMessage(it)
    }
}
