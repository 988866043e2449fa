/*
 * Writes to android.util.Log only while ModuleManager.debug is true, prefixing tags with RxQun and
 * splitting long messages. Each public level method handles null or empty text itself; otherwise
 * it hands the prefixed tag and text to print. print cuts the text into chunks of at most
 * LOG_MAX_LENGTH characters. showLog then routes each chunk to the Log call for its priority.
 */
package com.selvovel.library.utils

import android.util.Log
import com.selvovel.library.ModuleManager

object RxLogUtil {
    private const val LOG_MAX_LENGTH = 2000

    @JvmStatic
    fun v(tag: String?, str: String?) {
        if (ModuleManager.debug) {
            // A null or empty message is logged under the raw tag, without the RxQun prefix.
            if (str == null || str.isEmpty()) Log.v(tag, "msg == null")
            else print(mixTag(tag), str, Log.VERBOSE)
        }
    }

    @JvmStatic
    fun d(tag: String?, str: String?) {
        if (ModuleManager.debug) {
            if (str == null || str.isEmpty()) Log.d(tag, "msg == null")
            else print(mixTag(tag), str, Log.DEBUG)
        }
    }

    @JvmStatic
    fun i(tag: String?, str: String?) {
        if (ModuleManager.debug) {
            if (str == null || str.isEmpty()) Log.i(tag, "msg == null")
            else print(mixTag(tag), str, Log.INFO)
        }
    }

    @JvmStatic
    fun w(tag: String?, str: String?,aThrowable: Throwable?) {
        if (ModuleManager.debug) {
            if (str == null || str.isEmpty()) Log.w(tag, "msg == null")
            else print(mixTag(tag), str + aThrowable?.message, Log.WARN)
        }
    }

    @JvmStatic
    fun e(tag: String?, str: String?) {
        if (ModuleManager.debug) {
            if (str == null || str.isEmpty()) Log.e(tag, "msg == null")
            else print(mixTag(tag), str, Log.ERROR)
        }
    }

    private fun print(tag: String, msg: String, println: Int) {
        val strLength = msg.length
        var start = 0//起始位置
        var end = LOG_MAX_LENGTH//结束位置
        var i = 0
        // At most 100 chunks are written. For example, 4500 characters become 0-2000, 2000-4000,
        // then 4000-4500, where the loop breaks.
        while (i < 100) {
            if (strLength <= end) {
                showLog(println, tag, msg.substring(start, strLength))
                break
            }
            showLog(println, tag, msg.substring(start, end))
            start = end
            end += LOG_MAX_LENGTH
            i++
        }
    }

    private fun showLog(println: Int, tag: String, msg: String) {
        // Priorities other than the five levels used here produce no output.
        when (println) {
            Log.VERBOSE -> Log.v(tag, msg)
            Log.DEBUG -> Log.d(tag, msg)
            Log.INFO -> Log.i(tag, msg)
            Log.WARN -> Log.w(tag, msg)
            Log.ERROR -> Log.e(tag, msg)
            else -> {}
        }
    }

    private fun mixTag(tag: String?): String = if (!tag.isNullOrEmpty()) "RxQun-$tag" else "RxQun"
}
