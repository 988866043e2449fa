package com.selvovel.healthlittle.health_banner.indicator

import android.view.View

/**
 * Shows which page of the banner is current.
 */
interface Indicator {
    fun getIndicatorView(): View

    fun onPageChanged(count: Int, currentPosition: Int)
}
