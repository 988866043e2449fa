/*
 * Shows a dialog that offers the take strings as a three-column grid of choices, with selectedStr
 * marking the current choice. A caller opens it through build, which stores the
 * DrugUsageDialogResult callback before showing. Tapping an option other than the current one
 * passes it to the adapter's setData, reports it through onDone and dismisses the dialog. The
 * cancel button only dismisses.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.HowMuchAdapter
import com.selvovel.healthlittle.base.BaseDialogFragment

@SuppressLint("ValidFragment")
class DrugUsageDialogFragment(private var take: List<String>? = null, private var selectedStr:String = "") : BaseDialogFragment() {


    /**
     * Stays null unless build was called, and in that case the selection is applied to the adapter
     * but not reported.
     */
    private var result: DrugUsageDialogResult? = null
    /**
     * Stores the callback even when manager is null or the dialog is already showing, and returns
     * this so callers can keep a reference.
     */
    fun build(
        manager: FragmentManager?,
        result: DrugUsageDialogResult
    ): DrugUsageDialogFragment {
        this.result = result
        if (manager != null) {
            if (dialog != null && dialog!!.isShowing) {
                return this
            }
            show(manager, "DrugUsageDialogFragment")
        }
        return this
    }

    override fun onStart() {
        super.onStart()
        // resize the dialog when the soft keyboard shows
        if (dialog != null) {
            val window = dialog!!.window
            // Makes the window resize when the soft keyboard opens instead of being covered.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )
            : View? {
        val view = inflater.inflate(R.layout.how_much_dialog, container)

        view.findViewById<TextView>(R.id.cancle).setOnClickListener {
            dismiss()
        }
        val rc = view.findViewById<RecyclerView>(R.id.rc)
        // Without an attached activity, only the cancel button is wired and the grid stays empty.
        val mActivity = activity ?: return view
        rc?.layoutManager = GridLayoutManager(mActivity, 3)
        howMuchAdapter = HowMuchAdapter(R.layout.item_how, take, selectedStr).apply {
            setOnItemClickListener { _, _, i ->
                if (take != null && selectedStr != take!![i]) {
                    val s = take!![i]
                    setData(s)
                    result?.onDone(s)
                    dismiss()
                }
            }
        }

        rc?.adapter = howMuchAdapter
        return view
    }

    private var howMuchAdapter: HowMuchAdapter? = null


    interface DrugUsageDialogResult {
        fun onDone(selectedStr:String)
    }
}
