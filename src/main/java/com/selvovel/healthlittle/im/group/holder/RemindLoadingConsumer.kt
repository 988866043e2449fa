package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object RemindLoadingConsumer : Consumer<Disposable> {
    /**
     * Shows the loading indicator; the Disposable it receives goes unused.
     */
    override fun accept(disposable: Disposable) {
        Loading.showLoad()
    }
}
