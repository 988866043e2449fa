/*
 * Every callback has an empty default body, so an implementer overrides only the user, messaging,
 * lifecycle, room or playback events it needs.
 */
package com.selvovel.healthlittle.interfaces

interface MainEventListener {
    fun onRefreshUserInfo() {}
    fun onIMConnectState(code: Int, desc: String) {}
    fun onConversationSyncState(code: Int, desc: String) {}
    fun onPause() {}
    fun onResume() {}
    fun onRefreshRoomData() {}
    fun onPlayer(source: String, title: String) {}

}
