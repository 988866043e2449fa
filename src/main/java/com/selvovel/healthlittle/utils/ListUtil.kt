/*
 * Joins string lists with commas; a null list gives an empty string.
 */
package com.selvovel.healthlittle.utils

object ListUtil {

    fun toStr(arr:List<String>?): String {
        if (arr==null){
            return ""
        }
        var buffer =StringBuilder()
        var nTag :Boolean= false
        for (item in arr){
            // Every item is kept, so items that convert to blank still leave adjacent commas.
            if (nTag) {
                buffer.append(",")
            } else {
                nTag = true
            }
            buffer.append(StrUtil.toStr(item))
        }
        return buffer.toString()
    }

    fun toNewStr(arr:List<String>?): String {
        if (arr == null) {
            return ""
        }

        // 使用 map 转换元素，filter 过滤掉空白字符串，joinToString 拼接
        return arr.map { item ->
            StrUtil.toStr(item)
        }.filter { it.isNotBlank() }
            .joinToString(",")
    }
}
