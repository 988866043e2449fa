/*
 * Presents a service agreement prompt and reports the outcome through DialogResult: one button
 * calls activityFinish, the other calls onDone, and two text links each open CommonWebActivity
 * with a title and url extra. build stores the listener before showing so the click handlers can
 * reach it, and onDestroyView clears it. After that, clicks on a stale view report nothing.
 */
package com.selvovel.healthlittle.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.ui.web.CommonWebActivity

class ServiceAgreeDialogFragment() : BaseDialogFragment() {


    interface DialogResult {
        fun onDone()
        fun activityFinish()
    }

    private var result: DialogResult? = null


    /**
     * Three paths call onDone at once instead of showing: this dialog is already visible, the
     * manager is null, or adding the fragment throws. Either way the caller still gets an answer.
     * commitAllowingStateLoss lets the add proceed even after the host has saved its state.
     */
    fun build(manager: FragmentManager?, result: DialogResult): ServiceAgreeDialogFragment {
        this.result = result
        manager?.let {
            if (dialog != null && dialog!!.isShowing) {
                result.onDone()
                return this
            }
            try {
                manager!!.beginTransaction().add(this, "ServiceAgreeDialogFragment")
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                result.onDone()
            }
        } ?: kotlin.run {
            result.onDone()
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.service_dailog, container)
        // Both buttons notify the listener before dismissing, so the callback runs while result is
        // still set.
        view.findViewById<View>(R.id.bt_btn1).setOnClickListener {
            result?.activityFinish()
            dismiss()
        }
        view.findViewById<View>(R.id.bt_btn2).setOnClickListener {
            result?.onDone()
            dismiss()
        }
        view.findViewById<View>(R.id.tv_secer).setOnClickListener { v ->
            var ins = getActivity()
            ins?.let {
                val intent = Intent(it, CommonWebActivity::class.java)
                intent.putExtra("title", "示例医疗服务协议")
                intent.putExtra("url", "https://al.provider.example/user/help/platform")
                startActivity(intent)
            }
        }
        view.findViewById<View>(R.id.tv_pu).setOnClickListener { v ->
            var ins = getActivity()
            ins?.let {
                val intent = Intent(it, CommonWebActivity::class.java)
                intent.putExtra("title", "示例医疗隐私保护政策")
                intent.putExtra("url", "https://online-app-page.provider.example/#/pages/privacy/privacy")
                startActivity(intent)
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        result = null
    }
}
