/*
 * Shows a read-only list of drug stock entries taken from the constructor, with one submit button
 * that only closes the dialog. build shows it through a fragment manager, and onCreateView
 * attaches judgeStockAdapter to the RecyclerView.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.judgeStockAdapter
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.QuickImEntity

class DrugExceptionDialogFragment(private val mData: List<QuickImEntity.DrugStock>? = null) :
    BaseDialogFragment() {

    /**
     * Nothing is shown when manager is null. The call returns early while the dialog is already
     * showing, and the same instance is returned either way.
     */
    fun build(manager: FragmentManager?): DrugExceptionDialogFragment {
        manager?.let {
            if (this.dialog != null) {
                val currentDialog = dialog
                if (currentDialog == null || currentDialog.isShowing) {
                    return this
                }
            }
            show(it, "DrugExceptionDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.common_judge_dialog, container)
        val submit = view.findViewById<TextView>(R.id.submit)
        submit.setOnClickListener {
            this.dismiss()
        }
        val rc = view.findViewById<RecyclerView>(R.id.rc)
        // The layout manager and adapter are set only while the fragment has an activity. A null
        // mData leaves the list without an adapter, so no rows appear.
        activity?.let {
            rc.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            mData?.let {
                val adapter = judgeStockAdapter(R.layout.item_jude, it)
                rc.adapter = adapter
            }
        }
        return view
    }
}
