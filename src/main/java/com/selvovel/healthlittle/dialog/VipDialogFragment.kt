/*
 * Fills a dialog from an optional User: vip_win_title becomes the heading and the first three
 * entries of vip_win_desc fill three text lines. A close control dismisses it.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.utils.StrUtil

class VipDialogFragment(private var user: User? = null) : BaseDialogFragment() {


    /**
     * Shows only when this instance's dialog is not already visible; a null manager shows nothing.
     */
    fun build(manager: FragmentManager?): VipDialogFragment {
        manager?.let {
            if (dialog != null && dialog!!.isShowing) {
                return this
            }
            show(manager, "VipDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var v = inflater.inflate(R.layout.dialog_vip, container)
        v.findViewById<LinearLayout>(R.id.close).setOnClickListener {
            this.dismiss()
        }

        v.findViewById<TextView>(R.id.title).text = StrUtil.toStr(user?.vip_win_title)
        // getOrNull and the safe calls let a null user, a null list or a list shorter than three
        // pass null to StrUtil.toStr instead of throwing. For example, a two-entry list leaves tv3
        // with toStr(null).
        v.findViewById<TextView>(R.id.tv1).text =  StrUtil.toStr(user?.vip_win_desc?.getOrNull(0))
        v.findViewById<TextView>(R.id.tv2).text =  StrUtil.toStr(user?.vip_win_desc?.getOrNull(1))
        v.findViewById<TextView>(R.id.tv3).text =  StrUtil.toStr(user?.vip_win_desc?.getOrNull(2))

        return v
    }
}
