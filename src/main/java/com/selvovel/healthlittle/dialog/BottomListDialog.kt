/*
 * Offers a list of strings in a dialog fragment and reports which one was tapped. The caller
 * supplies the items and a callback taking the tapped position, then calls build, which shows the
 * fragment unless its dialog is already showing. A tap on a row passes that row's index in items
 * to the callback and closes the dialog. Cancel closes the dialog without calling back.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.BottomListAdapter
import com.selvovel.healthlittle.base.BaseDialogFragment

class BottomListDialog(private val items: ArrayList<String> = arrayListOf(), private val back: ((Int) -> Unit) = {}) :
    BaseDialogFragment() {

    fun build(
        manager: FragmentManager?
    ): BottomListDialog {
        // Nothing is shown for a null manager; the same instance is returned either way.
        if (manager != null) {
            // 对话框已在显示时不再重复显示
            if (dialog != null && dialog?.isShowing != false) {
                return this@BottomListDialog
            }
            show(manager, "BottomListDialog")
        }
        return this@BottomListDialog
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val top =
            inflater.inflate(
                R.layout.dialog_list_select, container
            )

        val sr = top.findViewById<RecyclerView>(R.id.sr)
        // When the fragment has no activity, the list gets no layout manager or adapter, so no
        // rows appear and only cancel works.
        if (activity != null) {
            sr.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = BottomListAdapter(R.layout.item_dialog_select, items)
            sr.adapter = adapter
            // position is the row index, so tapping the third string passes 2 to back before the
            // dialog closes.
            adapter?.setOnItemClickListener { adapter, view, position ->
                back(position)
                dismiss()
            }
        }

        top.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        return top
    }


    private var adapter: BottomListAdapter? = null
}
