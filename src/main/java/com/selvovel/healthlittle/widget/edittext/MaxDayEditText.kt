package com.selvovel.healthlittle.widget.edittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input of a number of days (whole numbers, at most three digits). The bound watcher gets each
 * change made while the field has focus as an Int (0 for an empty field); text set from code while
 * another field has focus does not reach it.
 */
class MaxDayEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var watcher: SimpleTextWatcher? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(3))
    }

    fun buildDayWatcher(listener: (Int) -> Unit) {
        clearTextWatcher()
        watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (hasFocus()) listener(s?.toString()?.toIntOrNull() ?: 0)
            }
        }
        addTextChangedListener(watcher)
    }

    fun clearTextWatcher() {
        watcher?.let { removeTextChangedListener(it) }
        watcher = null
    }
}
