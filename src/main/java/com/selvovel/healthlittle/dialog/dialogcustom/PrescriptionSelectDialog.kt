/*
 * Wraps a non-cancelable Android Dialog that offers three selectable tabs. builder inflates the
 * layout into binding and creates the Dialog, and it must run before setTab1 to setTab3, which
 * attach the caller's listeners. show and dismiss pass straight to the Dialog. Each tab tap hands
 * that tab's view to the caller's listener and then closes the dialog, so one choice is made per
 * showing.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.databinding.DialogPrescriptionSelectBinding
import com.selvovel.healthlittle.dialog.utils.DialogUtils

class PrescriptionSelectDialog {

    /**
     * Initialized in builder, so calling any setTab method before builder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogPrescriptionSelectBinding
    private var dialog: Dialog? = null // 设置对话框
    private lateinit var mDisplay: Display
    fun builder(mContext: Context): PrescriptionSelectDialog {
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = wm.defaultDisplay
        // 获取Dialog布局
        binding =
            DialogPrescriptionSelectBinding.bind(
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prescription_select, null)
            )
        // 定义Dialog布局和参数
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        dialog?.setContentView(binding.root)
        // The back key and outside taps cannot close it, so a tab listener or an explicit dismiss
        // call is needed to close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // 调整dialog背景大小
        DialogUtils.setWinWidth(dialog, 17)
        return this
    }

    fun setTab1(listener: View.OnClickListener): PrescriptionSelectDialog {
        // setOnClickListener replaces any earlier handler, so calling setTab1 twice keeps only the
        // last listener.
        binding.tab1.setOnClickListener {
            listener.onClick(binding.tab1)
            this.dismiss()
        }
        return this
    }
    fun setTab2(listener: View.OnClickListener): PrescriptionSelectDialog {
        binding.tab2.setOnClickListener {
            listener.onClick(binding.tab2)
            this.dismiss()
        }
        return this
    }
    fun setTab3(listener: View.OnClickListener): PrescriptionSelectDialog {
        binding.tab3.setOnClickListener {
            listener.onClick(binding.tab3)
            this.dismiss()
        }
        return this
    }


    fun show() {
        dialog?.show()
    }


    fun dismiss() {
        dialog?.dismiss()
    }
}
