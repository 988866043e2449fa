/*
 * Shows a bottom picker of three time ranges and passes the chosen number to the callback. build
 * shows the fragment, onCreateView wires each tab to pick, and pick calls back and then closes.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.databinding.DialogManagementTimeBinding
import com.selvovel.healthlittle.utils.ClickUtil

/**
 * Time range picker of the patient statistics: tab1 今日, tab2 本周, tab3 本月 hand 1, 2 or 3 to back.
 */
class ManagementTimeDialogFragment(
    private var back: (Int) -> Unit = {},
) : BaseDialogFragment() {
    // Does nothing without a manager. It also skips showing when the dialog already exists and is
    // on screen, so repeated calls don't stack copies. It returns this either way.
    fun build(manager: FragmentManager?): ManagementTimeDialogFragment {
        if (manager != null) {
            if (dialog == null || !dialog!!.isShowing) {
                this.show(manager, "ManagementTimeDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogManagementTimeBinding.inflate(inflater, container, false)
        binding.tab1.setOnClickListener { pick(1) }
        binding.tab2.setOnClickListener { pick(2) }
        binding.tab3.setOnClickListener { pick(3) }
        binding.cancel.setOnClickListener { dismiss() }
        return binding.root
    }

    private fun pick(time: Int) {
        // When ClickUtil.fast() is false, the tap is dropped: back is not called and the dialog
        // stays open.
        if (!ClickUtil.fast()) return
        // back runs before dismiss, so the choice is delivered while the fragment is still
        // attached.
        back.invoke(time)
        dismiss()
    }
}
