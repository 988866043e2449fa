/*
 * Callbacks for paged conversation loading. Every method except onSafe must be implemented, and
 * onSafe does nothing by default.
 */
package com.selvovel.healthlittle.im.interfaces

import com.selvovel.healthlittle.im.session.model.ConversationInfo

interface ConversationPageCallback {

    fun onLoadStart()

    fun onLoadFinish()

    fun onPage(items: ArrayList<ConversationInfo>)

    fun onLoadError(code: Int, desc: String)

    fun onEnableMore()

    fun onNoMore()

    fun onSafe(items: ArrayList<ConversationInfo>) {}
}
