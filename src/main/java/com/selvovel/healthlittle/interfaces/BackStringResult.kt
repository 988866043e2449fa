package com.selvovel.healthlittle.interfaces

/**
 * Hands one chosen or recognised string back to the caller.
 */
fun interface BackStringResult {
    fun onBackString(str: String)
}
