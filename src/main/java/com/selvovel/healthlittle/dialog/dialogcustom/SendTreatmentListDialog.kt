/*
 * Shows a non-cancelable dialog where the user picks how many treatments to send, from 1 up to
 * left_cure_num. The end and left buttons step a counter shown in binding.center. The count is
 * kept only as that TextView's text, which each tap parses back to an Int. Send passes the current
 * count as a string to BackStringResult.onBackString and closes the dialog, while cancel just
 * closes it.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.WindowManager

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.databinding.DialogSendTreatmentListBinding
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.interfaces.BackStringResult
import com.selvovel.healthlittle.utils.ClickUtil

class SendTreatmentListDialog {

    private var dialog: Dialog? = null

    private lateinit var mContext: Context
    lateinit var binding: DialogSendTreatmentListBinding

    private var mDisplay: Display? = null
    fun builder(mContext: Context,left_cure_num:Int,callBack:BackStringResult): SendTreatmentListDialog {
        this.mContext = mContext
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = wm.defaultDisplay
        // 获取Dialog布局
        binding =
            DialogSendTreatmentListBinding.bind(
                LayoutInflater.from(mContext).inflate(R.layout.dialog_send_treatment_list, null)
            )
        // 定义Dialog布局和参数
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        dialog?.setContentView(binding.root)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // 调整dialog背景大小
        DialogUtils.setWinWidth(dialog, 17)
        // The counter restarts at 1 on each builder call, and tv2 shows the upper limit.
        binding.center.text = "1"
        binding.tv2.text = left_cure_num.toString()
        val dialog0: SendTreatmentListDialog = this
        // Steps up until the value equals left_cure_num. With a limit of 3, taps go 1→2→3, and
        // further taps leave it at 3.
        binding.end.setOnClickListener {
            val int = binding.center.text.toString().toInt()
            if (int == left_cure_num) {
                return@setOnClickListener
            }
            binding.center.text = (int + 1).toString()
        }

        binding.left.setOnClickListener {

            val int = binding.center.text.toString().toInt()
            // 1 is the floor, so this button never takes the counter below one.
            if (int == 1) {
                return@setOnClickListener
            }
            binding.center.text = (int - 1).toString()
        }

        binding.cancle.setOnClickListener {
            if (!ClickUtil.fast()) return@setOnClickListener
            dialog0.dismiss()
        }
        // Send and cancel proceed only when ClickUtil.fast() returns true. Send reports the count
        // as displayed, for example "2".
        binding.send.setOnClickListener {
            if (!ClickUtil.fast()) return@setOnClickListener
            val text = binding.center.text.toString()
            callBack.onBackString(text)
            dialog0.dismiss()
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
