/*
 * Shows the loading indicator when a schedule-cancel check subscribes; the Disposable is ignored
 * and hiding is left to the caller.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object ScheduleCancelCheckShowLoadConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        Loading.showLoad()
    }
}
