/*
 * Presents two labelled choices and a cancel control in a dialog fragment. The constructor
 * callback receives 0 for the first choice and 1 for the second, and the dialog then closes. build
 * shows the fragment through the given manager unless its dialog is already showing, and returns
 * the same instance.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.utils.ClickUtil

class BottomTwoSelectDialogFragment(
    private val firstLabel: String = "",
    private val secondLabel: String = "",
    private val back: (Int) -> Unit = {}
) : BaseDialogFragment() {


    fun build(
        manager: FragmentManager?,
    ): BottomTwoSelectDialogFragment {
        // A null manager shows nothing.
        if (manager != null) {
            // 对话框已在显示时不再重复显示
            if (dialog != null && dialog?.isShowing != false) {
                return this@BottomTwoSelectDialogFragment
            }
            show(manager, "GroupSendDialogFragment")
        }
        return this@BottomTwoSelectDialogFragment
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val top =
            inflater.inflate(
                R.layout.dialog_bottom_select, container
            )
        val tab1 = top.findViewById<TextView>(R.id.tab1)
        val tab2 = top.findViewById<TextView>(R.id.tab2)
        tab1.text = firstLabel
        tab2.text = secondLabel

        // When ClickUtil.fast() returns false, the tap is dropped: back is not called and the
        // dialog stays open. Otherwise back receives 0 and the dialog closes.
        tab1.setOnClickListener {
            if (!ClickUtil.fast()) {
                return@setOnClickListener
            }
            back.invoke(0)
            dismiss()
        }

        // Same rule as the first choice, reporting 1.
        tab2.setOnClickListener {
            if (!ClickUtil.fast()) {
                return@setOnClickListener
            }
            back.invoke(1)
            dismiss()
        }

        // Cancel closes the dialog without calling back and without the ClickUtil check.
        top.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        return top
    }
}
