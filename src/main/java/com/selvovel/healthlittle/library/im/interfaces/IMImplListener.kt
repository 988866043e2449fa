/*
 * Listener for connection results, both callbacks defaulting to no-ops.
 */
package com.selvovel.healthlittle.library.im.interfaces

interface IMImplListener {
    // 主动 - 操作
    fun onConnect(code: Int, error: String) {
    }
    // 被动 - 同步
    fun onSyncConnect(code: Int, error: String){

    }
}
