/*
 * Shows a permission dialog that describes str and reports through DialogResult.onDone. build
 * stores the callback and adds the fragment in a transaction. When the manager is null, a dialog
 * is already showing or the commit throws, it calls onDone at once instead. In the view, only the
 * second button calls onDone. onDestroyView drops the callback.
 */
package com.selvovel.library.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.selvovel.library.R

class PermissionGrantedDialogFragment(private val str: String? = null) : BaseDialogFragment() {

    private var result: DialogResult? = null

    fun build(manager: FragmentManager?, result: DialogResult): PermissionGrantedDialogFragment {
        this.result = result

        manager?.let {
            // 防止弹出多个Dialog
            if (dialog != null) {
                // If the dialog reads as null at this point, the elvis falls back to true and the
                // dialog counts as shown. onDone then fires without adding a second copy.
                val shown = dialog?.isShowing ?: true
                if (shown) {
                    result.onDone()
                    return this
                }
            }
            try {
                // commitAllowingStateLoss lets the add go through even after state has been saved,
                // and any exception falls back to calling onDone.
                manager.beginTransaction()
                    .add(this, "PermissionGrantedDialogFragment")
                    .commitAllowingStateLoss()

            } catch (ex: Exception) {
                result.onDone()
                return this
            }
        } ?: run {
            result.onDone()
        }

        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.dialog_fragment_permission_grante, container)
        root.findViewById<View>(R.id.bt_btn1).setOnClickListener {
            dismiss()
        }
        root.findViewById<View>(R.id.bt_btn2).setOnClickListener {
            // bt_btn1 only dismisses, so closing the dialog that way never calls onDone.
            result?.onDone()
            dismiss()
        }
        val viewById = root.findViewById<TextView>(R.id.content)
        // The label is shown in gray through a font tag. str is appended as it is, so a null str
        // shows up as the text "null".
        viewById?.text = Html.fromHtml(
            covert2HTMLString("权限内容：") + str + "，如果拒绝将影响您使用平台提供的部分问诊功能",
            Html.FROM_HTML_MODE_LEGACY
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With result cleared, the button handlers can no longer call onDone, and build must run
        // again to set a new callback.
        result = null
    }

    private fun covert2HTMLString(original: String): String {
        return "<font color=\"#999999\">" + original + "</font>"
    }

    interface DialogResult {
        fun onDone()
    }
}
