/*
 * Shows the loading indicator whenever it receives a Disposable, which it ignores; as an object,
 * one instance serves every caller.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal object AssistantDrugRequestShowLoadConsumer : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        Loading.showLoad()
    }

}
