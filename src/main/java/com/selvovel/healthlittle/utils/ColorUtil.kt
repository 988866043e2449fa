/*
 * Resolves color ints either from color resource ids through ContextCompat or from color strings
 * through Color.parseColor, with a black fallback for strings.
 */
package com.selvovel.healthlittle.utils

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorUtil {

    /**
     * 获取颜色值
     * @param context 上下文
     * @param color 颜色资源id
     */
    fun getColor(
        context: Context,
        @ColorRes color: Int
    ): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * 获取颜色值, 解析失败返回黑色
     * @param color 颜色值字符串表示
     */
    fun getColor(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            // parseColor throws on strings it cannot read, such as "abc"; the fallback is opaque
            // black, -16777216 as an Int.
            0XFF000000.toInt()
        }
    }
}
