/*
 * Builds a modal dialog that offers up to seven duration choices and hands the chosen raw value to
 * a BackStringResult callback. builder inflates the layout, then labels and reveals one row for
 * each list entry. It wires each tab to report its entry and close, and it returns the same
 * instance so show can be chained. show and dismiss do nothing until builder has created the
 * dialog.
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
import com.selvovel.healthlittle.interfaces.BackStringResult
import com.selvovel.healthlittle.utils.StrUtil

/**
 * unit is only appended to the visible labels; the callback receives the list entry without it.
 */
class ServiceTimeLimitDialog constructor(private var unit: String? = "小时") {
    private var dialog: Dialog? = null
    private lateinit var mDisplay: Display
    lateinit var binding: DialogTreatmentBinding

    /**
     *  durationAll时间范围
     */
    fun builder(mContext: Context, durationAll: List<String>, result: BackStringResult): ServiceTimeLimitDialog {
        val windowManager: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
        binding = DialogTreatmentBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.dialog_treatment, null))
        binding.cancel.setOnClickListener {
            dismiss()
        }
        // 定义Dialog布局和参数
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        // When the unit is null or empty, whether passed in or left from the constructor, it falls
        // back to the default unit.
        if (StrUtil.isEmpty(unit)) {
            unit = "小时"
        }
        // The first entry is read unconditionally, so an empty list throws
        // IndexOutOfBoundsException here; entries past the seventh are ignored.
        binding.tab1.text = durationAll[0] + unit
        // Each further row becomes visible only when the list reaches its index; for example,
        // ["1","2","4"] shows tab1 to tab3, labelled "1", "2" and "4" followed by the unit.
        if (durationAll.size >= 2) {
            binding.ll2.visibility = View.VISIBLE
            binding.tab2.text = durationAll[1] + unit
        }
        if (durationAll.size >= 3) {
            binding.ll3.visibility = View.VISIBLE
            binding.tab3.text = durationAll[2] + unit
        }
        if (durationAll.size >= 4) {
            binding.ll4.visibility = View.VISIBLE
            binding.tab4.text = durationAll[3] + unit
        }
        if (durationAll.size >= 5) {
            binding.ll5.visibility = View.VISIBLE
            binding.tab5.text = durationAll[4] + unit
        }
        if (durationAll.size >= 6) {
            binding.ll6.visibility = View.VISIBLE
            binding.tab6.text = durationAll[5] + unit
        }
        if (durationAll.size >= 7) {
            binding.ll7.visibility = View.VISIBLE
            binding.tab7.text = durationAll[6] + unit
        }
        dialog?.setContentView(binding.root)
        DialogUtils.setWinWidth(dialog, 80);
        // Back presses and outside touches cannot close the dialog, so the cancel button and the
        // tabs are the only ways out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // Each listener reads its index only when clicked and reports the raw entry before
        // closing; for ["1","2"], clicking tab2 passes "2".
        binding.tab1.setOnClickListener {
            result.onBackString(durationAll[0])
            this.dismiss()
        }
        binding.tab2.setOnClickListener {
            result.onBackString(durationAll[1])
            this.dismiss()
        }
        binding.tab3.setOnClickListener {
            result.onBackString(durationAll[2])
            this.dismiss()
        }
        binding.tab4.setOnClickListener {
            result.onBackString(durationAll[3])
            this.dismiss()
        }
        binding.tab5.setOnClickListener {
            result.onBackString(durationAll[4])
            this.dismiss()
        }
        binding.tab6.setOnClickListener {
            result.onBackString(durationAll[5])
            this.dismiss()
        }
        binding.tab7.setOnClickListener {
            result.onBackString(durationAll[6])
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
