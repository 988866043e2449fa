package com.selvovel.healthlittle.utils

/**
 * Phone numbers as typed: PhoneTextWatcher groups them with spaces, which are dropped before use.
 */
object PhoneUtil {
    fun toNoSpace(phone: String?): String = phone?.replace(" ", "") ?: ""

    /**
     * An 11-digit mainland mobile number starting with 1 (spaces allowed).
     */
    fun isMobileNo(phone: String?): Boolean = Regex("^1\\d{10}$").matches(toNoSpace(phone))
}
