/*
 * Builds a chooser dialog that shows up to four caller-supplied labels. The first label is always
 * shown. The other three rows appear only when their text is non-empty. Call builder first,
 * because it creates the binding and the Dialog that the setTab, show and dismiss methods use.
 * Each setTab method wraps the caller's listener so that a tap both reports the tapped view and
 * closes the dialog.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.databinding.DialogTreatmentBinding
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.utils.StrUtil

class GroupTreatmentDialog {
    /**
     * Set only inside builder. Calling a setTab method earlier throws because the lateinit binding
     * is not yet initialized.
     */
    lateinit var binding: DialogTreatmentBinding

    private lateinit var mDisplay: Display
    private var dialog: Dialog? = null

    fun builder(
        mContext: Context,
        text1: String,
        text2: String,
        text3: String,
        text4: String
    ): GroupTreatmentDialog {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
        binding =
            DialogTreatmentBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.dialog_treatment, null))
        binding.cancel.setOnClickListener { dismiss() }
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        // The first label is assigned unconditionally, even when text1 is empty.
        binding.tab1.text = text1
        // Only rows with text are switched to VISIBLE. For example, with text2 "A", text3 "" and
        // text4 "B", rows ll2 and ll4 are shown, and ll3 keeps whatever visibility the layout
        // gives it.
        if (!StrUtil.isEmpty(text2)){
            binding.ll2.visibility = View.VISIBLE
            binding.tab2.text = text2
        }
        if (!StrUtil.isEmpty(text3)){
            binding.ll3.visibility = View.VISIBLE
            binding.tab3.text = text3
        }
        if (!StrUtil.isEmpty(text4)){
            binding.ll4.visibility = View.VISIBLE
            binding.tab4.text = text4
        }
        dialog?.setContentView(binding.root)
        // Back presses and outside touches do not close the dialog, so it ends only through
        // cancel, a tab tap or dismiss.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        DialogUtils.setWinWidth(dialog, 80)
        return this
    }

    /**
     * The caller's listener runs first with the tapped tab view, and the dialog is dismissed
     * afterwards. A second call replaces the first handler.
     */
    fun setTab1(listener: View.OnClickListener): GroupTreatmentDialog {
        binding.tab1.setOnClickListener {
            listener.onClick(binding.tab1)
            dismiss()
        }
        return this
    }

    fun setTab2(listener: View.OnClickListener): GroupTreatmentDialog {
        binding.tab2.setOnClickListener {
            listener.onClick(binding.tab2)
            dismiss()
        }
        return this
    }

    fun setTab3(listener: View.OnClickListener): GroupTreatmentDialog {
        binding.tab3.setOnClickListener {
            listener.onClick(binding.tab3)
            dismiss()
        }
        return this
    }

    fun setTab4(listener: View.OnClickListener): GroupTreatmentDialog {
        binding.tab4.setOnClickListener {
            listener.onClick(binding.tab4)
            dismiss()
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
