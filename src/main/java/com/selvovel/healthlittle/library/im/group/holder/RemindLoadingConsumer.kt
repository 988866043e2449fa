/*
 * A singleton doOnSubscribe hook that shows the shared loading overlay; whoever subscribes must
 * hide it again through Loading.hideLoad.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.apploading.Loading
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal object RemindLoadingConsumer : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Loading.showLoad()
    }
}
