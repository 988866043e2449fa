/*
 * Shows the app's loading indicator as soon as an Rx stream is subscribed; the disposable passed
 * in is ignored.
 */
package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object LoadingStartConsumer : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        Loading.showLoad()
    }

}
