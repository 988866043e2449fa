package com.selvovel.healthlittle.widget.edittext.utils

import android.annotation.SuppressLint
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import com.selvovel.healthlittle.utils.LimitedEditTextHelper

/**
 * Helpers for input fields.
 */
object EditTextUtil {

    /**
     * Sets the text and puts the caret at its end.
     */
    fun toEnd(etStr: String?, et: EditText?) {
        com.selvovel.healthlittle.utils.EditTextUtil.toEnd(etStr, et)
    }

    /**
     * Makes the field editable by touch, with its caret shown.
     */
    fun setEdit(et: EditText?) {
        et ?: return
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.isCursorVisible = true
    }

    /**
     * No selection, copy or paste menu on the field.
     */
    fun disableCopyAndPaste(et: EditText?) {
        et ?: return
        val callback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        et.isLongClickable = false
        et.customSelectionActionModeCallback = callback
        et.customInsertionActionModeCallback = callback
    }

    /**
     * Whether a multi-line field has text to scroll, up or down.
     */
    fun canVerticalScroll(et: EditText?): Boolean =
        et != null && (et.canScrollVertically(1) || et.canScrollVertically(-1))

    /**
     * Limits the field to maxLength characters and shows "count/max" in countTextView.
     */
    fun bindLimitedTextCounter(
        edittext: EditText,
        countTextView: TextView,
        maxLength: Int,
        colorProvider: ((Int) -> Int)? = null
    ): () -> Unit {
        val watcher = LimitedEditTextHelper.bind(edittext, countTextView, maxLength, colorProvider)
        return { edittext.removeTextChangedListener(watcher) }
    }
}
