/*
 * Lets the user pick a number, seeded from the current user's ask_default, and hands it back as a
 * string through back when confirmed. Tapping the number row opens an EtServiceNumDialogFragment
 * bounded by ask_min and ask_max, and its result overwrites the displayed text. The TextView is
 * the only state passed between the two dialogs.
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
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 设置免费问诊条数
 */
class ServiceFreeAskDialogFragment(private var back: (num: String) -> Unit = {}) :
    BaseDialogFragment() {

    fun build(manager: FragmentManager?): ServiceFreeAskDialogFragment {
        manager?.let {
            if (dialog != null && dialog!!.isShowing) {
                return this
            }
            show(manager, "ServiceFreeAskDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.dialog_chat_serivce_num, container)
        view.findViewById<ImageView>(R.id.del).setOnClickListener { _ ->
            this.dismiss()
        }

        var et = view.findViewById<TextView>(R.id.num)
        et.text = UserManager.getUser().ask_default.toString()
        // Empty text is sent to the child as "0". With ask_min 1 and ask_max 10 the title ends in
        // (1~10). The child is shown on childFragmentManager, so it belongs to this dialog.
        view.findViewById<RelativeLayout>(R.id.rl_set_num).setOnClickListener { _ ->
            var n = et.text.toString()
            if (StrUtil.isEmpty(n)) {
                n = "0"
            }
            EtServiceNumDialogFragment(
                UserManager.getUser().ask_min,
                UserManager.getUser().ask_max,
                n,
                "设置条数(${UserManager.getUser().ask_min}~${UserManager.getUser().ask_max})"
            ) { ett ->
                et.text = ett
            }.build(childFragmentManager)
        }

        view.findViewById<TextView>(R.id.btn_pos).setOnClickListener { _ ->
            var n = et.text.toString()
            if (StrUtil.isEmpty(n)) {
                n = "0"
            }
            back(n)
            this.dismiss()
        }
        return view
    }


}
