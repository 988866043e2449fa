package com.selvovel.healthlittle.dialog.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager

/**
 * Window settings shared by the custom dialogs.
 */
object DialogUtils {
    /**
     * Full screen width, placed at the given gravity (Gravity.CENTER, Gravity.BOTTOM, ...).
     */
    fun setWinWidth(dialog: Dialog?, gravity: Int) {
        val window = dialog?.window ?: return
        window.setGravity(gravity)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    /**
     * Transparent window background (the layout draws its own), placed at the given gravity.
     */
    fun setDialogWinBg(dialog: Dialog?, gravity: Int) {
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(gravity)
    }
}
