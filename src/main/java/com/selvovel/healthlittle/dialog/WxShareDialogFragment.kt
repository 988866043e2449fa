/*
 * Offers two share targets and reports the choice to a WXShareDialogListener as a scene code: 0
 * from the session row and 1 from the timeline row. The hide row closes without reporting. build
 * keeps the listener until onDestroyView clears it, and clicks after that report nothing.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment

class WxShareDialogFragment() : BaseDialogFragment() {


    interface WXShareDialogListener {
        fun onWxScene(state: Int)
    }

    private var result: WXShareDialogListener? = null


    /**
     * When this dialog is already visible, the manager is null, or adding the fragment throws,
     * build reports scene 0 at once. That is the same value the session row sends.
     */
    fun build(manager: FragmentManager?, result: WXShareDialogListener): WxShareDialogFragment {
        this.result = result
        manager?.let {
            if (dialog != null && dialog!!.isShowing) {
                result.onWxScene(0)
                return this
            }
            try {
                // commitAllowingStateLoss lets the fragment be added even after the host has saved
                // its state.
                manager!!.beginTransaction().add(this, "WxShareDialogFragment")
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                result.onWxScene(0)
            }
        } ?: kotlin.run {
            result.onWxScene(0)
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.dialog_new_share, container)

        view.findViewById<LinearLayout>(R.id.session).setOnClickListener {
            result?.onWxScene(0)
            this.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.timeline).setOnClickListener { v ->
            result?.onWxScene(1)
            this.dismiss()
        }
        view.findViewById<LinearLayout>(R.id.hide).setOnClickListener { v ->
            this.dismiss()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        result = null
    }
}
