/*
 * Shows a guide dialog with two buttons: one runs the `back` callback and then dismisses, and the
 * other only dismisses. `build` shows the dialog only when the manager is non-null and this
 * instance is not already showing.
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

/**
 * 拖拽引导弹窗
 */
class DragHomeDialogFragment(
    private var back: () -> Unit = {} //确认回调
) : BaseDialogFragment() {


    fun build(manager: FragmentManager?): DragHomeDialogFragment {
        if (manager != null) {
            if (this.dialog != null && this.dialog?.isShowing == true) {
                return this
            }
            this.show(manager, "VipDialogFragment")
        }
        return this
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_drag, container)
        view.findViewById<TextView>(R.id.pos).setOnClickListener {
            // The callback is kept only in the field, not in the arguments, so an instance
            // recreated with the default constructor runs the empty default here.
            back.invoke()
            dismiss()
        }
        view.findViewById<TextView>(R.id.cl).setOnClickListener {
            dismiss()
        }
        return view
    }


}
