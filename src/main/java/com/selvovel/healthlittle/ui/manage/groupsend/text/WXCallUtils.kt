/*
 * Holds one pending callback. build replaces any previous one, sendMsg runs the send action at
 * once, and callToActivity later invokes the stored callback.
 */
package com.selvovel.healthlittle.ui.manage.groupsend.text

object WXCallUtils {

    // Callback kept until callToActivity() runs it
    private var call: (() -> Unit)? = null

    fun build(wxCall: () -> Unit): WXCallUtils {
        clear()
        this.call = wxCall
        return this
    }

    fun sendMsg(send: () -> Unit): WXCallUtils {
        send.invoke()
        return this
    }

    fun callToActivity() {
        call?.invoke()
    }

    fun clear() {
        call = null
    }

}
