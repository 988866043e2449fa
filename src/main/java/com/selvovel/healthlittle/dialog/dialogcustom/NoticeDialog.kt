/*
 * Shows a non-cancelable notice dialog built from a QuickImEntity.DataNotice: a message line, a
 * vertical list of its records, and two buttons that report back through ResultBack. Calls must
 * run in the order builder, setData, show. builder inflates the layout and finds the views, while
 * setData fills them, wires the buttons and only then creates the Dialog. Calling show before
 * setData does nothing, because dialog is still null.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.NoticeAdapter
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.entity.QuickImEntity
import com.selvovel.healthlittle.interfaces.ResultBack
import com.selvovel.healthlittle.utils.ClickUtil

class NoticeDialog(private val mContext: Context) {

    private var adapter:NoticeAdapter? = null
    private val mDisplay: Display
    private var dialog: Dialog? = null // 设置对话框

    private var view: View? = null
    private var rc: RecyclerView? = null
    private var msg: TextView? = null
    private var se1: TextView? = null
    private var se2: TextView? = null

    init {
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = wm.defaultDisplay
    }

    fun builder(): NoticeDialog {
        // 获取Dialog布局
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.dialog_list_notice, null
        )
        this.view = view
        // 初始化控件
        rc = view.findViewById(R.id.rc)
        msg = view.findViewById(R.id.msg)
        se1 = view.findViewById(R.id.se1)
        se2 = view.findViewById(R.id.se2)

        rc?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        return this
    }

    fun setData(notice: QuickImEntity.DataNotice, result: ResultBack): NoticeDialog {
        adapter = NoticeAdapter(R.layout.item_notice, notice.records)
        rc?.adapter = adapter
        msg?.text = notice.msg.toString()
        // A msg_color of 0 picks color rd1, and any other value picks c_333333.
        if (notice.msg_color == 0){
            msg?.setTextColor(ContextCompat.getColor(mContext, R.color.rd1))
        }else{
            msg?.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
        }
        // When ClickUtil.fast() returns true, the first button reports an empty string with code
        // 1, then closes the dialog.
        se1?.setOnClickListener {
            if (!ClickUtil.fast()) return@setOnClickListener
            result.result("",1)
            dismiss()
        }
        se2?.let {
            // Level 1 only gets the gr_12_right_bottom background and no click listener, so
            // tapping that button does nothing. Any other level gets the rd_12_right_bottom
            // background and reports notice.code with code 0.
            if (notice.level == 1){
                it.setBackgroundResource(R.drawable.gr_12_right_bottom)
            }else{
                it.setBackgroundResource(R.drawable.rd_12_right_bottom)
                it.setOnClickListener {
                    if (!ClickUtil.fast()) return@setOnClickListener
                    result.result(notice.code,0)
                    dismiss()
                }
            }

        }
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        // view is set by builder, so this !! throws if setData runs before builder.
        dialog?.setContentView(view!!)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        DialogUtils.setWinWidth(dialog, 17)

        return this
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
