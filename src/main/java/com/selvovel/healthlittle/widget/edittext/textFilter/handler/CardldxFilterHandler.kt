/*
 * Trims inserted text so the field holds at most 18 characters.
 */
package com.selvovel.healthlittle.widget.edittext.textFilter.handler

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an ID number to its 18 characters.
 */
class CardldxFilterHandler : InputFilter {
    private val max = 18

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Room left once the replaced range is removed: 16 characters with 5 pasted at the end
        // leave 2, so only the first 2 are kept.
        val keep = max - (dest.length - (dend - dstart))
        return when {
            keep <= 0 -> ""
            keep >= end - start -> null
            else -> source.subSequence(start, start + keep)
        }
    }
}
