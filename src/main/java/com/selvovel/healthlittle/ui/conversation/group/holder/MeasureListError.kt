/*
 * Shared, stateless RxJava error callback; any subscriber may reuse it because it keeps no state.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.utils.NetworkUtil

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error consumer that passes any failure to NetworkUtil.showMessage.
 */
internal object MeasureListError : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // let adds no step beyond the call.
        throwable.let {
            NetworkUtil.showMessage(
                it
            )
        }
    }
}
