package com.selvovel.library.util

object StringUtil {
    /**
     * True for null, blank text and the literal "null".
     */
    @JvmStatic
    fun isEmpty(str: String?): Boolean = str.isNullOrBlank() || str == "null"

    @JvmStatic
    fun toStr(str: String?): String = if (isEmpty(str)) "" else str!!
}
