package com.selvovel.healthlittle.interfaces

/**
 * Hands a value and the kind of action the user chose back to the caller.
 */
fun interface ResultBack {
    fun result(value: String?, type: Int)
}
