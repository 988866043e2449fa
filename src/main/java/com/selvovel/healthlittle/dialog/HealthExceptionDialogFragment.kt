/*
 * Shows a dialog fragment listing the health tip entries passed to its constructor in a vertical
 * RecyclerView backed by HealthStockAdapter, with a submit button that only dismisses it. Callers
 * show it through build, which returns the fragment unchanged when no FragmentManager is given or
 * its dialog is already on screen.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.HealthStockAdapter
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.SelectHealthReusultEntity

class HealthExceptionDialogFragment(
    private var mData: List<SelectHealthReusultEntity.DataTipsBean>? = null,
) : BaseDialogFragment() {
    /**
     * Returns this in every case so it can be chained; showing is skipped when fragmentManager is
     * null or the fragment's dialog is already visible, so repeated calls do not show it again.
     */
    fun build(fragmentManager: FragmentManager?): HealthExceptionDialogFragment {
        if (fragmentManager == null)
            return this
        if (dialog != null && dialog!!.isShowing)
            return this
        show(fragmentManager, "HealthExceptionDialogFragment")
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(
            R.layout.common_stock_health_dialog,
            container,
        )

        view.findViewById<TextView>(R.id.submit).setOnClickListener(View.OnClickListener {
            dismiss()
        })
        val rc: RecyclerView = view.findViewById(R.id.rc)
        // The layout manager and adapter are only set while a host activity exists; without one
        // the list is left with neither and shows nothing.
        val activity: FragmentActivity? = activity
        if (activity != null) {
            rc.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
            // With null data no adapter is attached, so the list stays empty.
            if (mData != null) {
                rc.setAdapter(
                    HealthStockAdapter(
                        R.layout.item_stock_health,
                        mData
                    )
                )
            }
        }
        return view
    }
}
