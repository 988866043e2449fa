/*
 * Shows a non-cancelable dialog with a close icon and a go button. builder inflates
 * dialog_real_auth, wires both buttons and stores the Dialog for show and dismiss to use.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.utils.DialogUtils

// 核验弹窗
class RealNameAuthenticationDialog {

    private var dialog: Dialog?=null

    fun builder(cxt: Context, call: () -> Unit): RealNameAuthenticationDialog {
        val inflate = LayoutInflater.from(cxt).inflate(R.layout.dialog_real_auth, null)
        inflate.findViewById<ImageView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        // The go button runs the caller's call lambda before closing, so the callback runs while
        // the dialog is still showing.
        inflate.findViewById<TextView>(R.id.go).setOnClickListener {
            call()
            dismiss()
        }
        val dialog = Dialog(cxt, R.style.Common_AlertDialogStyle)
        dialog.setContentView(inflate)
        DialogUtils.setWinWidth(dialog, 17)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        this@RealNameAuthenticationDialog.dialog = dialog
        return this
    }

    fun show() {
        // runCatching swallows any exception thrown by show or dismiss, so failures there are
        // silent and the caller is not told.
        runCatching {
            dialog?.show()
        }
    }

    fun dismiss() {
        runCatching {
            dialog?.dismiss()
        }
    }

}
