/*
 * The methods get the InputMethodManager from a context. Hiding acts on a view's window token, and
 * a null view or a context that is not an activity makes a method return early.
 */
package com.selvovel.healthlittle.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.selvovel.healthlittle.base.BaseApplication

/**
 * Shows and hides the soft keyboard.
 */
object SoftHideKeyBoardUtil {

    private fun imm(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Hides the keyboard from the window of the activity (a context that is no activity does nothing).
     */
    fun hideInputMethod(context: Context?) {
        val activity = context as? Activity ?: return
        // With nothing focused, the decor view still supplies this window's token.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        imm(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyBoard(view: View?) {
        view ?: return
        view.clearFocus()
        imm(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftInput(view: View?) {
        view ?: return
        // Making the view focusable first lets requestFocus succeed on views that are not
        // focusable by default.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showToggleSoftInput() {
        // Uses the application context because no view is given; it toggles rather than shows, so
        // a keyboard that is already open closes.
        imm(BaseApplication.getInstance()).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
}
