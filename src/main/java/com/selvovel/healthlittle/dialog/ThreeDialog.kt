/*
 * Shows three text options. The first only closes the dialog, while the second and third pass 1
 * and 2 to call before closing, so index 0 is never sent.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseNewDialogFragment

class ThreeDialog(private val call: ( index: Int) -> Unit = {}) : BaseNewDialogFragment() {


    // Shows when this instance has no dialog yet or its dialog is hidden. It does nothing when the
    // dialog is already visible or the manager is null, and it returns the base type rather than
    // ThreeDialog.
    fun build(manager: FragmentManager?): BaseNewDialogFragment {
        manager?.let {
            if (dialog != null && !dialog!!.isShowing) {
                show(manager, "AgreementDialogFragment")
            } else if (dialog == null) {
                show(manager, "AgreementDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.dialog_three, container)
        view.findViewById<TextView>(R.id.t1).setOnClickListener {
            this.dismiss()
        }
        view.findViewById<TextView>(R.id.t2).setOnClickListener {
            call(1)
            this.dismiss()
        }
        view.findViewById<TextView>(R.id.t3).setOnClickListener {
            call(2)
            this.dismiss()
        }
        return view
    }
}
