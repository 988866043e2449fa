/*
 * Shows a plain Dialog with up to seven selectable rows built from a list of strings, and reports
 * the index of the tapped row. builder must be called first: it inflates the layout, creates the
 * dialog, fills the rows and wires the clicks. Only after that do show and dismiss have a dialog
 * to act on. The dialog cannot be cancelled by back or by an outside touch, so it closes only
 * through cancel or a row tap.
 */
package com.selvovel.healthlittle.dialog

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.databinding.DialogTreatmentBinding
import com.selvovel.healthlittle.dialog.utils.DialogUtils

class BottomSelectDialog {
    private lateinit var mDisplay: Display
    /**
     * Stays null until builder runs, so show and dismiss do nothing before that.
     */
    private var dialog: Dialog? = null
    /**
     * Set by builder; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: DialogTreatmentBinding
    fun builder(
        mContext: Context,
        durationAll: List<String>,
        result: (Int) -> Unit
    ): BottomSelectDialog {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.getDefaultDisplay()
        val inflater = LayoutInflater.from(mContext)
        binding = DialogTreatmentBinding.bind(
            inflater.inflate(
                R.layout.dialog_treatment, null
            )
        )
        binding.cancel.setOnClickListener {
            dismiss()
        }
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)

        // The first entry is read without a size check, so an empty list throws here. Each further
        // row is made visible only when the list reaches that length, and entries past the seventh
        // are never shown. For a list of three, rows 1 to 3 are filled, and rows 4 to 7 keep the
        // visibility set in the layout.
        binding.tab1.setText(durationAll[0])
        if (durationAll.size >= 2) {
            binding.ll2.visibility = View.VISIBLE
            binding.tab2.setText(durationAll[1])
        }
        if (durationAll.size >= 3) {
            binding.ll3.visibility = View.VISIBLE
            binding.tab3.setText(durationAll[2])
        }
        if (durationAll.size >= 4) {
            binding.ll4.visibility = View.VISIBLE
            binding.tab4.setText(durationAll[3])
        }
        if (durationAll.size >= 5) {
            binding.ll5.visibility = View.VISIBLE
            binding.tab5.setText(durationAll[4])
        }
        if (durationAll.size >= 6) {
            binding.ll6.visibility = View.VISIBLE
            binding.tab6.setText(durationAll[5])
        }
        if (durationAll.size >= 7) {
            binding.ll7.visibility = View.VISIBLE
            binding.tab7.setText(durationAll[6])
        }
        dialog?.setContentView(binding.root)
        // The width is applied through DialogUtils after the content view is attached.
        DialogUtils.setWinWidth(dialog, 80)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)


        // Each row reports its zero-based position in durationAll, so tab3 reports 2. Listeners
        // are set on all seven rows, whether or not those rows were made visible.
        binding.tab1.setOnClickListener {
            result(0)
            dismiss()
        }

        binding.tab2.setOnClickListener {
            result(1)
            dismiss()
        }

        binding.tab3.setOnClickListener {
            result(2)
            dismiss()
        }

        binding.tab4.setOnClickListener {
            result(3)
            dismiss()
        }

        binding.tab5.setOnClickListener {
            result(4)
            dismiss()
        }

        binding.tab6.setOnClickListener {
            result(5)
            dismiss()
        }

        binding.tab7.setOnClickListener {
            result(6)
            dismiss()
        }

        return this
    }

    fun show() {
        this.dialog?.show()
    }

    fun dismiss() {
        this.dialog?.dismiss()
    }


}
