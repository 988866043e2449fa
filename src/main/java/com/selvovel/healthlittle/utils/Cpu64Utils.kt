/*
 * Reports whether the device is 64-bit, answering true if either the os.arch property or the
 * platform's 64-bit ABI list says so.
 */
package com.selvovel.healthlittle.utils

import android.os.Build

object Cpu64Utils {

    // 同时使用两种方法作为兜底
    fun is64Cpu(): Boolean {
        return isSystemCpu64() || isBuildCpu64()
    }

    private fun isSystemCpu64(): Boolean {
        return try {
            val arch = System.getProperty("os.arch")
            arch == "arm64-v8a" || arch == "x86_64"
        } catch (e: Exception) {
            false
        }
    }

    private fun isBuildCpu64(): Boolean {
        return try {
            // True when at least one 64-bit ABI is listed.
            Build.SUPPORTED_64_BIT_ABIS.isEmpty().not()
        } catch (e: Exception) {
            false
        }
    }
}
