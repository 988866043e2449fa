/*
 * Shows loading when the cancel-order request subscribes; that request's doFinally hides it again.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object PrescriptionCancelLoadConsumer : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        Loading.showLoad()
    }
}
