/*
 * Formats a Unix timestamp in seconds as relative date text and remembers each result in a shared
 * cache keyed by that seconds value. Both the timestamp and the current moment are cut to local
 * midnight, and comparing the two midnights picks plain time, "yesterday" plus time, month and
 * day, or the full date. A cached text is returned unchanged until clearTimeFormatCache evicts it.
 */
package com.selvovel.healthlittle.utils

import android.util.LruCache
import java.util.Calendar
import java.util.Date

object TimeUtil {

    /**
     * Holds up to 128 results; LruCache drops the least recently used entry beyond that.
     */
    private val timeTextCache = LruCache<Long, String?>(128)

    /**
     * 今天返回 HH:mm，昨天返回 昨天 HH:mm，同一年返回 M月d日，否则返回 yyyy年M月d日
     * */
    fun toTimeText(second: Long): String {
        var result = ""
        try {
            val value = timeTextCache.get(second)
            if (value != null) return value
            // The input is seconds, so it is multiplied by 1000 to get Date's milliseconds.
            val countDate = Date(second * 1000)
            val myCal = Calendar.getInstance().apply { time = countDate }
            val curCal = Calendar.getInstance().apply { time = Date() }
            val myDateCal = Calendar.getInstance().apply {
                //时分秒 设置为0
                set(myCal[Calendar.YEAR], myCal[Calendar.MONTH], myCal[Calendar.DATE], 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val timeDateCal = Calendar.getInstance().apply {
                //时分秒 设置为0
                set(curCal[Calendar.YEAR], curCal[Calendar.MONTH], curCal[Calendar.DATE], 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val stringH = myCal[Calendar.HOUR_OF_DAY]
            val stringM = myCal[Calendar.MINUTE]
            val time = String.format("%02d:%02d", stringH, stringM)
            val todayMillis: Long = myDateCal.timeInMillis
            val nowMillis: Long = timeDateCal.timeInMillis
            // This is the gap between the two midnights in milliseconds: 0 means the same day, and
            // 86,400,000 means the previous calendar day. For example, 23:50 yesterday checked at
            // 00:10 today gives exactly one day.
            val dayCount = nowMillis - todayMillis
            result = when {
                dayCount == 0L -> time
                dayCount == (24 * 3600 * 1000).toLong() -> "昨天 $time"
                //同一年
                myCal[Calendar.YEAR] == curCal[Calendar.YEAR] -> "${myCal[Calendar.MONTH] + 1}月${myCal[Calendar.DATE]}日"
                else -> "${myCal[Calendar.YEAR]}年${myCal[Calendar.MONTH] + 1}月${myCal[Calendar.DATE]}日"
            }
            timeTextCache.put(second, result)
            return result
        } catch (e: Throwable) {
            // 出错时返回已得到的结果
        }
        // This is reached only after an exception, and it returns whatever result holds, which is
        // the empty string if the failure came before formatting finished.
        return result
    }

    fun clearTimeFormatCache() {
        timeTextCache.evictAll()
    }

}
