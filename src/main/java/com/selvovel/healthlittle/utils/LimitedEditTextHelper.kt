/*
 * Limits an EditText to maxLength characters and keeps a TextView counter reading current/max,
 * optionally recolored from the length by colorCallback. bind applies the length filter, attaches
 * the helper as a watcher and shows 0/max; release cancels any pending update and detaches it.
 */
package com.selvovel.healthlittle.utils

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

class LimitedEditTextHelper(
    private val editText: EditText,
    private val counterView: TextView,
    private val maxLength: Int,
    private val colorCallback: ((Int) -> Int)? = null
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val DEBOUNCE_DELAY = 150L

        fun bind(
            editText: EditText,
            counterView: TextView,
            maxLength: Int,
            colorCallback: ((Int) -> Int)? = null
        ): LimitedEditTextHelper {
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            val watcher = LimitedEditTextHelper(editText, counterView, maxLength, colorCallback)
            editText.addTextChangedListener(watcher)
            counterView.text = "0/$maxLength"
            return watcher
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Clearing pending posts before posting again debounces the counter: with maxLength 50,
        // three keystrokes within 150 ms give a single refresh showing 3/50.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val currentLength = s?.length ?: 0
            counterView.text = "$currentLength/$maxLength"
            // The callback maps the current length to a color value that is passed to
            // setTextColor.
            colorCallback?.let { action ->
                counterView.setTextColor(action.invoke(currentLength))
            }
        }, DEBOUNCE_DELAY)
    }

    // Optional: Release handler to prevent leaks if activity is destroyed
    fun release() {
        handler.removeCallbacksAndMessages(null)
        editText.removeTextChangedListener(this)
    }
}
