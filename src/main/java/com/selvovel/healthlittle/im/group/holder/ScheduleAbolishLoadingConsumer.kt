package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows loading on subscribe; the request's doFinally hides it again.
 */
internal object ScheduleAbolishLoadingConsumer :Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Loading.showLoad()
    }
}
