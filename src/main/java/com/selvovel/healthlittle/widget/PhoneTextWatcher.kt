package com.selvovel.healthlittle.widget

import android.text.Editable
import android.view.View
import android.widget.EditText
import com.selvovel.healthlittle.widget.edittext.SimpleTextWatcher

/**
 * Groups a phone number as typed into "138 1234 5678". The optional view is shown while the field
 * has text and hidden when it is empty.
 */
class PhoneTextWatcher @JvmOverloads constructor(
    private val editText: EditText?,
    private val showView: View? = null
) : SimpleTextWatcher() {

    private var formatting = false

    override fun afterTextChanged(s: Editable?) {
        showView?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (formatting || s == null) return
        val digits = s.toString().replace(" ", "")
        val formatted = StringBuilder()
        for (i in digits.indices) {
            if (i == 3 || i == 7) formatted.append(' ')
            formatted.append(digits[i])
        }
        val text = formatted.toString()
        if (text != s.toString()) {
            formatting = true
            s.replace(0, s.length, text)
            formatting = false
            editText?.setSelection(editText.length())
        }
    }
}
