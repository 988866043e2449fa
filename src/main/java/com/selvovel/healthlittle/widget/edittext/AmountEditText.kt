package com.selvovel.healthlittle.widget.edittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input of a dose: digits with at most two decimals. The bound listener gets each change as a
 * number (0.0 for an empty field); the watcher can be removed before the text is set from code.
 */
class AmountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var watcher: SimpleTextWatcher? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        filters = arrayOf(object : InputFilter {
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                        dest.subSequence(dend, dest.length)
                return if (result.isEmpty() || Regex("^\\d{0,6}(\\.\\d{0,2})?$").matches(result)) null else ""
            }
        })
    }

    fun bindAmountListener(listener: (Double) -> Unit) {
        clearTextWatcher()
        watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener(s?.toString()?.toDoubleOrNull() ?: 0.0)
            }
        }
        addTextChangedListener(watcher)
    }

    fun clearTextWatcher() {
        watcher?.let { removeTextChangedListener(it) }
        watcher = null
    }
}
