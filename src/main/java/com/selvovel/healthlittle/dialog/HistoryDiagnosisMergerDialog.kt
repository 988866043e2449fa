/*
 * Presents a modal chooser with three tabs, each running a caller-supplied listener and then
 * closing the dialog. builder inflates the layout, binds it and creates a dialog that back presses
 * and outside touches cannot cancel, so a tab press or dismiss is the only way to close it.
 * builder must be called before any setTab, since those read the lateinit binding and would throw
 * otherwise.
 */
package com.selvovel.healthlittle.dialog

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.databinding.DialogDiagnosisMergerBinding
import com.selvovel.healthlittle.dialog.utils.DialogUtils

class HistoryDiagnosisMergerDialog {
    lateinit var binding: DialogDiagnosisMergerBinding
    private var mDisplay: Display? = null
    private var dialog: Dialog? = null

    fun builder(mContext: Context): HistoryDiagnosisMergerDialog {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.dialog_diagnosis_merger, null)

        binding = DialogDiagnosisMergerBinding.bind(view)
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        (dialog)!!.setContentView(binding.root)
        // Cancellation is turned off so the user must choose a tab.
        dialog!!.setCancelable(false);
        dialog!!.setCanceledOnTouchOutside(false);
        //调整dialog背景大小
        DialogUtils.setWinWidth(dialog!!, 17);
        return this

    }

    /**
     * The caller's listener runs first with the tab view as argument, then the dialog dismisses;
     * returns this so calls chain.
     */
    fun setTab1(listener: View.OnClickListener):HistoryDiagnosisMergerDialog{
        binding.tab1.setOnClickListener(View.OnClickListener {
            listener.onClick(binding.tab1)
            dismiss()
        })
        return this
    }

    fun setTab2(listener: View.OnClickListener):HistoryDiagnosisMergerDialog{
        binding.tab2.setOnClickListener(View.OnClickListener {
            listener.onClick(binding.tab2)
            dismiss()
        })
        return this
    }

    fun setTab3(listener: View.OnClickListener):HistoryDiagnosisMergerDialog{
        binding.tab3.setOnClickListener(View.OnClickListener {
            listener.onClick(binding.tab3)
            dismiss()
        })
        return this
    }

    /**
     * Does nothing if builder has not created the dialog.
     */
    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
