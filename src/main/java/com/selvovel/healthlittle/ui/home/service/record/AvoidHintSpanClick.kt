/*
 * Forwards a span click to the activity's avoidHintColor, passing the clicked widget and ignoring
 * the span index.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.view.View
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils

class AvoidHintSpanClick(private val activity: ServiceDetailsActivity) :
    SpannableStringBuilderUtils.SpanChickResult {
    override fun onResultClick(index: Int, widget: View) {
        activity.avoidHintColor(widget)
    }

}
