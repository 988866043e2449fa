/*
 * RxJava success consumer that accepts each String result and discards it.
 */
package com.selvovel.healthlittle.im.group

import io.reactivex.rxjava3.functions.Consumer

object InputLayoutGetHttpSuccess:Consumer<String> {
    override fun accept(it: String) {
        // response is ignored
    }
}
