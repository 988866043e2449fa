/*
 * Shows a dialog inflated from dialog_remote whose only behaviour is closing when the close view
 * is tapped. build shows it under a fixed tag unless its Dialog is already showing.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment

class RemoteServiceDialogFragment : BaseDialogFragment() {
    fun build(manager: FragmentManager?): RemoteServiceDialogFragment {
        if (manager != null) {
            return if (dialog != null && dialog?.isShowing!!) {
                this
            } else {
                show(manager, "RemoteServiceDialogFragment")

                this
            }
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_remote, container)

        // The result of findViewById is used without a null check, so a layout lacking R.id.close
        // would throw here.
        view.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }

        return view
    }

}
