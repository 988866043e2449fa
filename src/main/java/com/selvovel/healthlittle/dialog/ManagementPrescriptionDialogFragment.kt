/*
 * Offers three choices and a cancel button. Each choice reports 1, 2 or 3 through back and then
 * dismisses, while cancel dismisses without calling back. build shows the dialog only when a
 * manager is given and the dialog is not already showing.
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
import com.selvovel.healthlittle.utils.ClickUtil

class ManagementPrescriptionDialogFragment(
    private var back: (Int) -> Unit = {},
) : BaseDialogFragment() {
    fun build(manager: FragmentManager?): ManagementPrescriptionDialogFragment {
        if (manager != null) {
            if (dialog == null || !dialog!!.isShowing) {
                this.show(manager, "ManagementPrescriptionDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.dialog_management_prescription, container)
        view.findViewById<TextView>(R.id.tab1).setOnClickListener {
            // When ClickUtil.fast() returns false, the tap is ignored entirely: neither back nor
            // dismiss runs, and the dialog stays open.
            if (!ClickUtil.fast()) return@setOnClickListener
            back.invoke(1)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tab2).setOnClickListener {
            if (!ClickUtil.fast()) return@setOnClickListener
            back.invoke(2)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tab3).setOnClickListener {
            if (!ClickUtil.fast()) return@setOnClickListener
            back.invoke(3)
            dismiss()
        }
        // Cancel skips the ClickUtil check and never calls back.
        view.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        return view
    }
}
