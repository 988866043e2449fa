/*
 * Treats the device as 64-bit when either the JVM's os.arch property or the build's list of 64-bit
 * ABIs says so; the two checks are OR-ed, so one positive is enough.
 */
package com.selvovel.healthlittle.utils

import android.os.Build

/**
 * 判断是否是64位cpu
 */
object Cpu64Util {

    fun is64Cpu(): Boolean {
        return isSystemCpu64() || isBuildCpu64()
    }

    /**
     * 获取当前系统 CPU 架构
     */
    private fun isSystemCpu64(): Boolean {
        try {
            // 获取当前系统 CPU 架构
            val architecture = System.getProperty("os.arch")
            // 基于 CPU 架构判断当前系统的位数
            if (architecture == "arm64-v8a" || architecture == "x86_64") {
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            // 异常
            return false
        }
    }

    /**
     * 获取设备支持的64位cpu架构类型
     * 只判断是否包含64位，有包含则返回true
     */
    private fun isBuildCpu64(): Boolean {
        try {
            // SUPPORTED_64_BIT_ABIS is empty on 32-bit-only devices, so a non-empty array means
            // true.
            val abis: Array<String> = Build.SUPPORTED_64_BIT_ABIS
            return abis.isEmpty() != true
        } catch (_: Exception) {
            return false
        }
    }


}
