/*
 * Provides a clickable text span that opens WePromiseActivity when the user taps it.
 */
package com.selvovel.healthlittle.ui.my

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.selvovel.healthlittle.ui.web.WePromiseActivity
import com.selvovel.healthlittle.utils.ArmsUtils

class WePromiseSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        ArmsUtils.startActivity(WePromiseActivity::class.java)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Because super is not called, ClickableSpan's default link colour and underline are
        // skipped, so the span keeps the look of the surrounding text.
        ds.isUnderlineText = false
    }
}

/** The clickable "我们承诺" part of MyFragment's income note. */
fun agreementSpan() = WePromiseSpan()
