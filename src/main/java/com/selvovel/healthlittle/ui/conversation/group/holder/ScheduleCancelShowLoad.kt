/*
 * Subscribe-time callback that calls Loading.showLoad when subscribed, leaving the received
 * Disposable untouched.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object ScheduleCancelShowLoad : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Loading.showLoad()
    }
}
