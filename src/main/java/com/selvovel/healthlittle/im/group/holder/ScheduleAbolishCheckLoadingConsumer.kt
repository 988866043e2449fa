package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Subscribe hook that shows the loading dialog; the Disposable argument is ignored.
 */
internal object ScheduleAbolishCheckLoadingConsumer : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Loading.showLoad()
    }
}
