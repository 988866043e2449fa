/*
 * Wraps EditText text listeners so that each EditText has at most one watcher installed through
 * this helper, kept in the view's tag. Every onTextChange and afterTextChange variant builds a
 * SimpleTextWatcher and passes it to bindTextWatcher, which removes the previous one first. A
 * second registration therefore replaces the first rather than adding to it, and unbindTextWatcher
 * removes the current one.
 */
package com.selvovel.healthlittle.widget.edittext.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.selvovel.healthlittle.widget.edittext.SimpleTextWatcher

/**
 * 每个 EditText 只保留一个通过 tag 绑定的 TextWatcher，重新绑定时先移除旧的
 */
object EditTextWatcherHelper {
    fun bindTextWatcher(et: EditText, watcher: TextWatcher) = with(et) {
        (this.tag as? TextWatcher)?.let {
            this.removeTextChangedListener(it)
        }
        this.addTextChangedListener(watcher)
        // The tag is the only record of the watcher, so anything else stored in this EditText's
        // tag is overwritten here.
        this.tag = watcher
    }

    fun unbindTextWatcher(et: EditText) = with(et) {
        // Any failure while removing is swallowed, and the tag may then keep the old watcher.
        kotlin.runCatching {
            val watcher = this.tag as? TextWatcher
            if (watcher != null) {
                this.removeTextChangedListener(watcher)
                this.tag = null
            }
        }
    }

    fun onTextChange(et: EditText, block: (CharSequence?) -> Unit) {
        bindTextWatcher(et, object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                block(s)
            }
        })
    }

    fun onTextChange(et: EditText, block: (CharSequence?, Int, Int, Int) -> Unit) {
        bindTextWatcher(et, object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                block(s, start, before, count)
            }
        })
    }

    fun afterTextChange(et: EditText, afterTextChanged: (Editable?) -> Unit) {
        bindTextWatcher(et, object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                afterTextChanged.invoke(s)
            }
        })
    }

    fun onTextChange(et: EditText, block: (String, String) -> Unit) {
        bindTextWatcher(et, object : SimpleTextWatcher() {
            private var beforeText: String = ""
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeText = s?.toString()?:""
            }

            override fun afterTextChanged(s: Editable?) {
                // Only edits made while the field has focus are reported, so setText on an
                // unfocused field is ignored. Typing c after ab calls block with abc and ab, and
                // anything block throws is swallowed.
                if (et.hasFocus()) {
                    runCatching {
                        block(s?.toString() ?: "", beforeText)
                    }
                }
            }
        })
    }
}
