package com.selvovel.healthlittle.interfaces

/**
 * Called once the work behind a tip or request has ended.
 */
fun interface TipCallBack {
    fun onEnd()
}
