/*
 * Normalizes nullable strings: isEmpty treats null, blank text and the literal text "null" alike,
 * and toStr and append build on it to swap such values for a default.
 */
package com.selvovel.healthlittle.utils

object StrUtil {

    /**
     * 判断是否为 null、“null”或空白字符串
     */
    fun isEmpty(string: String?): Boolean =
        string.isNullOrEmpty() || string?.isBlank() == true
                || "null" == string

    /**
     * 为空用默认值替代
     *
     */
    fun toStr(string: String?, default: String = ""): String = when (isEmpty(string)) {
        // For example, toStr("null", "-") gives "-", not "null".
        true -> default
        else -> string ?: ""
    }

    @JvmName("toStrOf")
    fun String?.toStr(default: String = ""): String = toStr(this, default)

    /**
     * 直接拼接
     */
    fun append(str1: String?, str2: String?) = toStr(str1) + toStr(str2)

    /**
     * 中间带空白
     */
    fun twoTextSpace(str1: String?, str2: String?) = String.format("%s %s", str1 ?: "", str2 ?: "")

    /**
     * Unlike append, twoText and twoTextSpace replace only null, so "null" or blank text passes
     * through unchanged.
     */
    fun twoText(str1: String?, str2: String?) = (str1 ?: "") + (str2 ?: "")

}
