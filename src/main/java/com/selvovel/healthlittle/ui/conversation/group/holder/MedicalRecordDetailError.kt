/*
 * Stateless RxJava error callback: each Throwable goes to NetworkUtil.showMessage for display and
 * is not rethrown.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.utils.NetworkUtil
import io.reactivex.rxjava3.functions.Consumer

object MedicalRecordDetailError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        NetworkUtil.showMessage(throwable)
    }
}
