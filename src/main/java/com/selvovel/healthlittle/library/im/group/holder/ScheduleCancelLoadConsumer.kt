/*
 * Shows loading as a schedule-cancel request subscribes; the Disposable is unused and the hide
 * call belongs elsewhere.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object ScheduleCancelLoadConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        Loading.showLoad()
    }
}
