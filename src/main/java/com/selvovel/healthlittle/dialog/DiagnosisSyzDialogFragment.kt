/*
 * Shows one text in a dialog that has a close button. `build` copies `item` into the arguments
 * before showing, and `onCreateView` reads it back from there, falling back to the field's value.
 * Because of that, the text is kept when the fragment is recreated through its arguments.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 诊断信息弹窗
 */
class DiagnosisSyzDialogFragment(
    private var item: String? = null
) : BaseDialogFragment() {

    fun build(manager: FragmentManager?): DiagnosisSyzDialogFragment {
        if (manager != null) {
            if (this.dialog != null && this.dialog?.isShowing == true) {
                return this
            }
            // Written only when the dialog is actually shown, so a call with a null manager leaves
            // the arguments untouched.
            arguments = Bundle().apply { putString("item", item) }
            this.show(manager, "DGaugeInfoDialogFragment")
        }

        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_diagnosis_syz_info, container)

        arguments?.let { item = it.getString("item", item) }
        view.findViewById<TextView>(R.id.close).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_content).setText(StrUtil.toStr(item))

        return view
    }
}
