/*
 * Shows a two-option picker dialog titled with name, where tab1 stands for isFree 0 and tab2 for
 * isFree 1. The constructor's isFree sets which icon starts selected. The tab listeners then
 * update that same field together with the icons, and the confirm button passes the current value
 * to back before dismissing. build shows the dialog only when a manager is given and no dialog is
 * already showing, and it returns the fragment either way so calls can chain.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.utils.StrUtil

class HospitalServiceSetDialogFragment(
    private var name: String? = null,
    private var isFree: Int = 0,
    private var back: (Int) -> Unit = {},
) :
    BaseDialogFragment() {
    fun build(manager: FragmentManager?): HospitalServiceSetDialogFragment {
        if (manager != null) {
            // Calling build again on an instance whose dialog is visible does nothing, so copies
            // do not stack.
            if (dialog == null || !dialog!!.isShowing) {
                this.show(manager, "HospitalServiceSetDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.dialog_hospital_service_set, container)
        view.findViewById<RelativeLayout>(R.id.del).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.title).text = StrUtil.toStr(name)

        val tab1: RelativeLayout = view.findViewById(R.id.tab1)
        val tab2: RelativeLayout = view.findViewById(R.id.tab2)
        val im1: ImageView = view.findViewById(R.id.im1)
        val im2: ImageView = view.findViewById(R.id.im2)

        // Any value other than 0 selects the second icon. For example, isFree 2 displays like 1
        // but is passed back as 2 unless a tab is tapped.
        if (isFree == 0) {
            im1.setImageResource(R.mipmap.setlor_pre)
            im2.setImageResource(R.mipmap.setlor_nor)
        } else {
            im1.setImageResource(R.mipmap.setlor_nor)
            im2.setImageResource(R.mipmap.setlor_pre)
        }
        tab1.setOnClickListener {
            // Tapping the tab that is already selected returns early, which keeps the icons and
            // the value in step.
            if (isFree == 0) return@setOnClickListener
            im1.setImageResource(R.mipmap.setlor_pre)
            im2.setImageResource(R.mipmap.setlor_nor)
            isFree = 0
        }

        tab2.setOnClickListener {
            if (isFree == 1) return@setOnClickListener
            im1.setImageResource(R.mipmap.setlor_nor)
            im2.setImageResource(R.mipmap.setlor_pre)
            isFree =1
        }

        view.findViewById<TextView>(R.id.btn_pos).setOnClickListener {
            back.invoke(isFree)
            dismiss()
        }
        return view

    }
}
