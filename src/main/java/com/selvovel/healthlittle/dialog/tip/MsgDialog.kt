/*
 * Shows a dialog fragment whose title, body and buttons come from the DialogIns passed in. build
 * puts it on screen under a fixed tag, and onCreateView inflates dialog_msg, hides unused views
 * and wires clicks that run the caller's listener before dismissing. The final button flags are
 * settled here and written back into that shared DialogIns.
 */
package com.selvovel.healthlittle.dialog.tip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseNewDialogFragment
import com.selvovel.healthlittle.utils.ClickUtil

class MsgDialog(private val ins:DialogIns = DialogIns()):BaseNewDialogFragment() {

    /**
     * Calls show only when there is no dialog yet or the existing one is hidden, so building an
     * already visible instance does nothing; a null manager also does nothing.
     */
    fun build(manager: FragmentManager?): BaseNewDialogFragment {
        manager?.run {
            if (dialog != null) {
                dialog?.run {
                    if (!isShowing) {
                        show(manager, "AgreementDialogFragment")
                    }
                }
            } else {
                show(manager, "AgreementDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_msg, container)
        val title = root.findViewById<TextView>(R.id.title)  //标题
        val content = root.findViewById<TextView>(R.id.content) //内容
        val success = root.findViewById<TextView>(R.id.right) //同意按钮
        val error = root.findViewById<TextView>(R.id.left) //不同意按钮
        val two = root.findViewById<LinearLayout>(R.id.two) //两个按钮时显示
        val only = root.findViewById<TextView>(R.id.only) //单独一个按钮时显示


        if (!ins.showTitle) { //是否显示标题
            title.visibility = View.GONE
        } else {
            title.text = ins.title
            // Colours are applied only while attached to an activity; otherwise the text keeps the
            // layout's colours.
            activity?.run {
                title.setTextColor(ContextCompat.getColor(this, ins.titleColor))
            }
        }

        if (!ins.showContent) { //是否显示内容
            content.visibility = View.GONE
        } else {
            content.text = ins.content
            activity?.run {
                content.setTextColor(ContextCompat.getColor(this, ins.contentColor))
            }
        }

        // With both flags set, for example after setOnlyListener with the default showTwo of true,
        // this clears showTwo so only the single button appears.
        if (ins.showTwo && ins.showOne) { //单独显示一个按钮
            ins.showTwo = false
        }

        // If a caller cleared both flags, the two-button row is shown with its default texts.
        if (!ins.showTwo && !ins.showOne) { //两个按钮都不显示的情况下默认显示两个按钮
            ins.showTwo = true
        }

        if (!ins.showTwo) {
            two.visibility = View.GONE
        } else {
            success.text = ins.rightTxt
            error.text = ins.leftTxt
            activity?.run {
                success.setTextColor(ContextCompat.getColor(this, ins.rightColor))
                error.setTextColor(ContextCompat.getColor(this, ins.leftColor))
            }
            success.setOnClickListener {
                // A click counts only when ClickUtil.shake() returns true; otherwise it is
                // ignored, including the dismiss.
                if (ClickUtil.shake()) {
                    ins.rightListener?.onClick(it)
                    // setRightNotDismiss() clears this, so the right button can run its listener
                    // and leave the dialog open.
                    if(ins.isRightDismiss){
                        dismiss()
                    }
                }
            }
            error.setOnClickListener {
                if (ClickUtil.shake()) {
                    ins.leftListener?.onClick(it)
                    dismiss()
                }
            }
        }

        if (!ins.showOne) { //单独显示
            only.visibility = View.GONE
        } else {
            only.text = ins.onlyTxt
            activity?.run {
                only.setTextColor(ContextCompat.getColor(this, ins.onlyColor))
            }
            only.setOnClickListener {
                if (ClickUtil.shake()) {
                    ins.onlyListener?.onClick(it)
                    dismiss()
                }
            }
        }

        return root
    }

}
