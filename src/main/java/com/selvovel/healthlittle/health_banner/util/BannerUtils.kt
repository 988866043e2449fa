package com.selvovel.healthlittle.health_banner.util

object BannerUtils {
    /**
     * Maps an adapter position of a looping list (one extra item at each end) back to an index in
     * the real list: with 3 items, positions 0..4 give 2, 0, 1, 2, 0.
     */
    @JvmStatic
    fun getRealPosition(isIncrease: Boolean, position: Int, realCount: Int): Int {
        if (realCount <= 0) return 0
        if (!isIncrease) return position % realCount
        val real = (position - 1) % realCount
        return if (real < 0) real + realCount else real
    }
}
