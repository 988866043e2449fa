package com.selvovel.healthlittle.widget.edittext.textFilter.handler

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets digits and the letter X (of an ID number) through; other typed characters are dropped.
 */
class NumberFilterHandler : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c in '0'..'9' || c == 'x' || c == 'X') kept.append(c)
        }
        return if (kept.length == end - start) null else kept
    }
}
