/*
 * Shows a picker with two labelled tabs and a cancel button. Each tab passes its position to the
 * back callback and then closes the dialog, while cancel closes it without calling back. The
 * caller supplies the labels and callback when constructing the fragment, then calls build to show
 * it.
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

class SelectCameraDialogFragment(private var leftLabel:String = "",private var rightLabel:String = "",private var back: (index:Int) -> Unit = {}) : BaseDialogFragment() {


    // Shows the dialog unless this instance's dialog is already visible; a null manager shows
    // nothing, and both paths return this for chaining.
    fun build(manager: FragmentManager?): SelectCameraDialogFragment {
        manager?.let {
            if (dialog != null && dialog!!.isShowing) {
                return this
            }
            show(manager, "GroupSendDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_camera_select,container)
        var tab1 = view.findViewById<TextView>(R.id.tab1)
        var tab2 = view.findViewById<TextView>(R.id.tab2)
        tab1.text = leftLabel
        tab2.text = rightLabel
        tab1.setOnClickListener{
            // A tab press stops here when ClickUtil.fast() returns false, so back and dismiss run
            // only when it returns true.
            if(!ClickUtil.fast())return@setOnClickListener
            back(0)
            dismiss()
        }
        tab2.setOnClickListener{
            if(!ClickUtil.fast())return@setOnClickListener
            back(1)
            dismiss()
        }
        view.findViewById<TextView>(R.id.cancel).setOnClickListener{
            dismiss()
        }
        return view
    }

}
