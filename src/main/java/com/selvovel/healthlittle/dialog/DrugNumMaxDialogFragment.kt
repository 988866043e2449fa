/*
 * Lists drugs with their verify messages in the dialog_drug_num_max layout. Tapping a row's rl
 * area calls back with 0 and that row's item, then dismisses the dialog. Unlike the excessive-drug
 * dialog there is no bottom button, so in this code back is only called with 0. The del button
 * closes the dialog without calling back.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.QuickImEntity
import com.selvovel.healthlittle.utils.StrUtil

class DrugNumMaxDialogFragment(
    private val list: List<QuickImEntity.DrugExc> = arrayListOf(),
    private val back: (Int, QuickImEntity.DrugExc?) -> Unit = { _, _ -> }
) : BaseDialogFragment() {

    // This holds the nested adapter declared below, a separate class from the like-named one in
    // DrugExcessiveDialogFragment.
    private var adapter: DrugExcessiveAdapter? = null

    // A null manager shows nothing. While the dialog is showing, the call returns this without
    // showing it again.
    fun build(manager: FragmentManager?): DrugNumMaxDialogFragment {
        manager?.let {
            if (this.dialog != null) {
                val currentDialog = dialog
                if (currentDialog == null || currentDialog.isShowing) {
                    return this
                }
            }
            show(it, "DrugExcessiveDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_drug_num_max, container)
        val del = view.findViewById<RelativeLayout>(R.id.del)
        val rc = view.findViewById<RecyclerView>(R.id.rc)
        rc.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = DrugExcessiveAdapter(R.layout.item_drug_exc, list)
        rc.adapter = adapter
        del.setOnClickListener {
            this.dismiss()
        }
        // adapter is assigned before this listener is attached. The tapped item goes to back
        // before dismiss.
        adapter?.setOnItemChildClickListener { _, _, position ->
            val innerAdapter = adapter!!
            val item = innerAdapter.getItem(position)
            back(0, item)
            this.dismiss()
        }
        return view
    }

    class DrugExcessiveAdapter : BaseQuickAdapter<QuickImEntity.DrugExc, BaseViewHolder> {
        constructor (layoutResId: Int, data: List<QuickImEntity.DrugExc>) : super(
            layoutResId,
            data
        )

        /**
         * The quantity line follows the same pattern as the other dialogs. For example, num 3 and
         * norms 5ml give "药量:3盒      规格:5ml". rl is registered on every row.
         */
        override fun convert(helper: BaseViewHolder, item: QuickImEntity.DrugExc) {
            helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                .setText(R.id.tv2, "药量:${item.num}盒      规格:${item.norms}")
                .setText(R.id.tv3, StrUtil.toStr(item.usage))
                .setText(R.id.tv4, StrUtil.toStr(item.verify_msg))
            helper.addOnClickListener(R.id.rl)
        }
    }
}
