/*
 * Shows the shared loading indicator when a subscription using this RxJava hook starts; the
 * Disposable argument is never used.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal object AlreadyIncompleteRemindShowLoad : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Loading.showLoad()
    }
}
