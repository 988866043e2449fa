/*
 * RxJava error consumer that drops every Throwable without reporting it.
 */
package com.selvovel.healthlittle.im.group

import io.reactivex.rxjava3.functions.Consumer

object InputLayoutGetHttpError: Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // error is ignored
    }
}
