/*
 * Lists ReportEntity.DataBean items in a vertical RecyclerView inside a dialog and hands the
 * tapped item to back before dismissing. The items and callback arrive through the constructor
 * with empty defaults. onCreateView builds the adapter and click handler each time the view is
 * created.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ReportAdapter
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.ReportEntity

class ReportDialogFragment(
    private val data:List<ReportEntity.DataBean> = arrayListOf(),
    private val back:(ReportEntity.DataBean)->Unit = {}
) : BaseDialogFragment() {


    // Kept as a field so the click listener reads items through the adapter by position.
    private var adapter: ReportAdapter? = null

    fun build(manager: FragmentManager?): ReportDialogFragment {
        if (manager != null) {
            // Skips show when the Dialog already exists and is showing, so repeated build calls do
            // not add a second fragment.
            return if (dialog != null && dialog?.isShowing!!) {
                this
            } else {
                show(manager, "GaugeDescriptionDialogFragment")

                this
            }
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_reportlist_send, container)

        view.findViewById<TextView>(R.id.tv_cancle).setOnClickListener{
            dismiss()
        }

        val rlList = view.findViewById<RecyclerView>(R.id.rl_list)

        // The layout manager and dividers are set only while an activity is attached.
        activity?.let {
            rlList.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL,false)
            rlList.addItemDecoration(DividerItemDecoration(it, RecyclerView.VERTICAL))
        }

        adapter = ReportAdapter(R.layout.item_report,data)
        rlList.adapter = adapter

        // The item goes to back only when getItem returns non-null, and only then does the dialog
        // close.
        adapter?.setOnItemClickListener { _, _, position ->
            if (adapter?.getItem(position) != null){
                back(adapter?.getItem(position)!!)
                dismiss()
            }
        }

        return view
    }

}
