/*
 * Stateless Consumer<Disposable> that ignores the Disposable and calls Loading.showLoad when
 * invoked, matching RxJava's doOnSubscribe signature.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal object PrescriptionAuditCheckShowLoad : Consumer<Disposable> {
    @Throws(Exception::class)
    override fun accept(it: Disposable) {
        Loading.showLoad()
    }
}
