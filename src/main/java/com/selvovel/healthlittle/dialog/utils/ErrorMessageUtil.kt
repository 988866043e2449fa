/*
 * Keeps one shared error dialog: each call dismisses the previous one, then builds a new dialog
 * whose click callback dismisses it.
 */
package com.selvovel.healthlittle.dialog.utils

import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.dialog.ErrorMessageDialogFragment

object ErrorMessageUtil {
    private var errorMessageDialog: ErrorMessageDialogFragment? = null
    @JvmStatic
    fun errorMessageTips(manager: FragmentManager?, message: String?) {
        // This runs before the null check, so a null manager still dismisses the dialog already
        // shown.
        errorMessageDialog?.dismiss()
        if (manager == null) {
            return
        }
        errorMessageDialog = ErrorMessageDialogFragment(message).build(manager,
            object : ErrorMessageDialogFragment.DialogClickBack{
                override fun onCall() {
                    errorMessageDialog?.dismiss()
                }

            })
    }
}
