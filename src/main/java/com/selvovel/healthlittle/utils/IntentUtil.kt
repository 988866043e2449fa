/*
 * Reads Intent extras with a fallback value instead of failing: a null intent, a null or empty
 * key, or any exception while reading all give defaultValue.
 */
package com.selvovel.healthlittle.utils

import android.content.Intent

object IntentUtil {

    fun getDouble(intent: Intent?, key: String?, defaultValue: Double = 0.00): Double {
        if (intent == null || key.isNullOrEmpty()) {
            return defaultValue
        }
        return try {
            // A missing extra, or one stored under a different type, also yields defaultValue from
            // the platform getter.
            intent.getDoubleExtra(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getInt(intent: Intent?, key: String?, defaultValue: Int = 0): Int {
        if (intent == null || key.isNullOrEmpty()) {
            return defaultValue
        }
        return try {
            intent.getIntExtra(key, defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }


    fun getString(intent: Intent?, key: String?, defaultValue: String = "") :String{
        if (intent == null || key.isNullOrEmpty()) {
            return defaultValue
        }
        return try {
            // The raw extra, possibly null, and defaultValue go through StrUtil.toStr, which
            // produces the returned string.
            StrUtil.toStr(intent.getStringExtra(key),defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getBoolean(intent: Intent?, key: String?, defaultValue: Boolean = false):Boolean {
        if (intent == null || key.isNullOrEmpty()) {
            return defaultValue
        }
        return try {
            intent.getBooleanExtra(key,defaultValue)
        } catch (e: Exception) {
            defaultValue
        }
    }
}
