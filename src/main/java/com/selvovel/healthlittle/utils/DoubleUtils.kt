/*
 * Formats doubles as two-decimal strings in two ways: decimalString rounds through String.format
 * with the default locale, and toString cuts toward negative infinity through BigDecimal FLOOR.
 */
package com.selvovel.healthlittle.utils

import java.math.BigDecimal
import java.math.RoundingMode

object DoubleUtils {

    /**
     * 将浮点数保留两位小数，结尾补0
     * @param d 浮点数
     * @return 格式化结果, 1.1->1.10  1.133-> 1.13
     */
    @JvmStatic
    fun decimalString(d: Double?): String {
        return try {
            // Rounds half-up, e.g. 1.136 gives "1.14" and 1.1 gives "1.10".
            String.format("%.2f", d)
        } catch (e: Exception) {
            "0.00"
        }
    }

    /**
     * 格式化Double小数点不足两位补0
     * @param d 需要格式化的数据 3.0 -> 3.00, 3.14 -> 3.14, 3.1 -> 3.10
     */
    fun toString(d: Double?): String {
        return if (d == null || d.isNaN() || d.isInfinite()) {
            //无效
            "0.00"
        } else try {
            // 使用十进制字符串构造，避免二进制误差在向下取整时丢失一位
            BigDecimal(d.toString())
                .setScale(2, RoundingMode.FLOOR)
                .toPlainString()
        } catch (e: Exception) {
            "0.00"
        }
    }
}
