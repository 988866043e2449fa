/*
 * Shows a list of BlackEntity.DataBean items in a vertical RecyclerView inside a dialog fragment,
 * with a close control that dismisses it. The data comes in through the constructor and is handed
 * to BlackShowAdapter when the view is created. build shows the fragment through the given
 * FragmentManager unless its dialog is already showing.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.BlackShowAdapter
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.BlackEntity

class BlackUserDialogFragment(private val data: List<BlackEntity.DataBean> = arrayListOf()) :
    BaseDialogFragment() {

    fun build(
        manager: FragmentManager?
    ): BlackUserDialogFragment {
        // A null manager shows nothing; either way this instance is returned.
        if (manager != null) {
            // 对话框已在显示时不再重复显示
            if (dialog != null && dialog?.isShowing != false) {
                return this@BlackUserDialogFragment
            }
            show(manager, "BlackUserDialogFragment")
        }
        return this@BlackUserDialogFragment
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val top =
            inflater.inflate(
                R.layout.layout_black_list_send, container
            )
        top.findViewById<RelativeLayout>(R.id.close).setOnClickListener {
            dismiss()
        }

        var rl_list = top.findViewById<RecyclerView>(R.id.rl_list)
        rl_list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // The adapter receives the list exactly as passed in, so the empty default list gives an
        // empty RecyclerView.
        adapter = BlackShowAdapter(R.layout.item_blackuser_dialog, data)
        rl_list.adapter = adapter

        return top
    }

    /**
     * Holds the adapter set on rl_list; it is replaced each time the view is created.
     */
    private var adapter: BlackShowAdapter? = null
}
