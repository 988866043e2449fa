/*
 * Input filter that passes other characters as typed and lets an x or X through only at index 17,
 * typed at the field's end, turning it into a capital.
 */
package com.selvovel.healthlittle.widget.edittext.textFilter.handler

import android.text.InputFilter
import android.text.Spanned

/**
 * Allows X only as the 18th (last) character of an ID number, written as a capital.
 */
class CardXFilterHandler : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var changed = false
        for (i in start until end) {
            val c = source[i]
            if (c == 'x' || c == 'X') {
                val position = dstart + kept.length
                // Typing x after 17 characters gives position 17 at the end, so "X" replaces the
                // input; typing X there returns null and keeps it.
                if (position == 17 && dend == dest.length) {
                    kept.append('X')
                    changed = changed || c == 'x'
                } else {
                    changed = true
                }
            } else {
                kept.append(c)
            }
        }
        return if (changed) kept else null
    }
}
