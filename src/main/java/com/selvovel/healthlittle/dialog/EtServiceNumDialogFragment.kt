/*
 * Shows a titled single-field dialog that accepts an integer between min and max inclusive and
 * hands it back as a string. build shows the fragment unless it is already showing, and
 * onCreateView fills in the title, hint and initial text before wiring the cancel and confirm
 * buttons.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil

class EtServiceNumDialogFragment(
    private var min: Int = 0,
    private var max: Int = 0,
    private var etStr: String = "",//用于编辑框初始值
    private var title: String = "",
    private var back: (String) -> Unit = {}
) : BaseDialogFragment() {

    // A dialog that exists and is showing makes this return early, so a second copy is not shown.
    fun build(manager: FragmentManager?): EtServiceNumDialogFragment {
        manager?.let { mgr ->
            if (dialog != null) {
                if (dialog?.isShowing != false)
                    return this@EtServiceNumDialogFragment
            }
            this.show(mgr, "EtServiceNumDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_single, container).apply {
            val tv_title: TextView = findViewById(R.id.title)
            val et_content: EditText = findViewById(R.id.et_content)
            EditTextUtil.disableCopyAndPaste(et_content)
            tv_title.text = title
            et_content.hint = "请输入内容"
            if (!StrUtil.isEmpty(etStr)) {
                EditTextUtil.toEnd(etStr, et_content)
            }
            findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
                SoftHideKeyBoardUtil.hideKeyBoard(et_content)
                dismiss()
            }
            findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                var priceS = et_content.text.toString()
                // Empty input is ignored without any tip, and the dialog stays open.
                if (!StrUtil.isEmpty(priceS)) {
                    val i = priceS.toIntOrNull()
                    // Non-numeric or Int-overflowing text yields null and is rejected with the
                    // range tip, as is any value outside min..max; with the default min and max of
                    // 0, only 0 passes.
                    if (i == null || i > max || i < min) {
                        MsgTips.showNormalTip("请输入${min}~${max}之间")
                        return@setOnClickListener
                    }
                    SoftHideKeyBoardUtil.hideKeyBoard(et_content)
                    // Converting through toInt drops leading zeros, so with min 1 and max 10 the
                    // input "05" is passed back as "5".
                    back(priceS.toInt().toString())
                    dismiss()
                }
            }
        }
    }
}
