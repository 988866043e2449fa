package com.selvovel.healthlittle.widget.edittext

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty bodies, so subclasses override only what they need.
 */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
