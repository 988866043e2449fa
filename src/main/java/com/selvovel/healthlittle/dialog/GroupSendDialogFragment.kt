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
import com.selvovel.healthlittle.utils.UserUtil

//群发方式选择，按所选选项回调序号
class GroupSendDialogFragment(
    private var back: (type: Int) -> Unit = {}
) : BaseDialogFragment() {

    // Returns this without showing again when a dialog already exists and is showing; a null
    // manager shows nothing.
    fun build(manager: FragmentManager?): GroupSendDialogFragment {
        manager?.let { mgr ->
            if (dialog != null) {
                if (dialog?.isShowing != false)
                    return this@GroupSendDialogFragment
            }
            this.show(mgr, "GroupSendDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_group_send, container).apply {
            // tab1 to tab4 report 1 to 4 in that order, and each one calls back before dismissing.
            findViewById<TextView>(R.id.tab1).apply {
                setOnClickListener {
                    // Clicks are dropped whenever ClickUtil.fast() returns false, so neither the
                    // callback nor dismiss runs for them.
                    if (!ClickUtil.fast()) return@setOnClickListener
                    back(1)
                    dismiss()
                }
            }

            findViewById<TextView>(R.id.tab2).apply {
                setOnClickListener {
                    if (!ClickUtil.fast()) return@setOnClickListener
                    back(2)
                    dismiss()
                }
            }

            findViewById<TextView>(R.id.tab3).apply {
                // For users that UserUtil.isDoctor() rejects, tab3 is hidden and never gets a
                // listener, so type 3 can only come from doctors.
                if (!UserUtil.isDoctor()) {
                    visibility = View.GONE
                } else {
                    setOnClickListener {
                        if (!ClickUtil.fast()) return@setOnClickListener
                        back(3)
                        dismiss()
                    }
                }
            }

            findViewById<TextView>(R.id.tab4).apply {
                setOnClickListener {
                    if (!ClickUtil.fast()) return@setOnClickListener
                    back(4)
                    dismiss()
                }
            }

            // Cancel closes without invoking back and without the fast-click guard, so the caller
            // receives no type.
            findViewById<TextView>(R.id.cancel).setOnClickListener {
                dismiss()
            }
        }
    }
}
