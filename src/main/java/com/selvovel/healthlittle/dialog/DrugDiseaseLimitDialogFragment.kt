/*
 * Shows a dialog listing medicines with their disease limits, where the user confirms each
 * medicine from its own row button. onCreateView binds the constructor list to DrugDiseaseAdapter.
 * Tapping a row button sets is_confirm to 1 on that item object, redraws the row and passes the
 * item to back. convert then draws the row in the grey confirmed style without a click listener.
 * build shows the dialog through a manager and returns the same instance.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.entity.MedicalDiseaseLimitEntity
import com.selvovel.healthlittle.utils.StrUtil

/**
 * title fills the header, list supplies the rows, and back is called with each medicine when it is
 * confirmed.
 */
class DrugDiseaseLimitDialogFragment(
    private val title: String = "",
    private val list: MutableList<MedicalDiseaseLimitEntity.Medicine> = arrayListOf(),
    private val back: (MedicalDiseaseLimitEntity.Medicine) -> Unit = {}
) : BaseDialogFragment() {

    private var adapter: DrugDiseaseAdapter? = null

    // A null manager shows nothing. Before the first show the dialog property is null, so the
    // first call always reaches show. Later calls return early while the dialog is still showing.
    fun build(manager: FragmentManager?): DrugDiseaseLimitDialogFragment {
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
        val view = inflater.inflate(R.layout.dialog_drug_diease_limit, container)
        val del = view.findViewById<RelativeLayout>(R.id.del)
        val titleTv = view.findViewById<TextView>(R.id.title)
        titleTv.text = StrUtil.toStr(title)
        val rc = view.findViewById<RecyclerView>(R.id.rc)
        rc.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = DrugDiseaseAdapter(R.layout.item_drug_disease, list)
        rc.adapter = adapter
        del.setOnClickListener {
            this.dismiss()
        }
        // This fires only for views registered by addOnClickListener in convert, which happens
        // only for unconfirmed rows, so a confirmed row does not reach back again.
        adapter?.setOnItemChildClickListener { _, _, position ->
            adapter?.getItem(position)?.let {
                // The flag is set before notifyItemChanged so that convert redraws this row in the
                // confirmed style.
                it.is_confirm = 1
                adapter?.notifyItemChanged(position)
                back(it)
            }
        }
        // The bottom button only closes the dialog and does not call back.
        val btnPos = view.findViewById<TextView>(R.id.btn_pos)
        btnPos.setOnClickListener{
            this.dismiss()
        }
        return view
    }

    class DrugDiseaseAdapter : BaseQuickAdapter<MedicalDiseaseLimitEntity.Medicine, BaseViewHolder> {
        constructor (layoutResId: Int, data: MutableList<MedicalDiseaseLimitEntity.Medicine>) : super(
            layoutResId,
            data
        )

        /**
         * For example, num 2 and norms 10mg give the quantity line "药量:2盒      规格:10mg". tv5
         * prefixes the approved indication with its label.
         */
        override fun convert(helper: BaseViewHolder, item: MedicalDiseaseLimitEntity.Medicine) {
            helper.setText(R.id.tv1, StrUtil.toStr(item.drug_name))
                .setText(R.id.tv2, "药量:${item.num}盒      规格:${item.norms}")
                .setText(R.id.tv3, StrUtil.toStr(item.usage_new))
                .setText(R.id.tv4,(StrUtil.toStr(item.diagnosis_limit)))
                .setText(R.id.tv5, "国内批准适应症："+StrUtil.toStr(item.diagnosis_syz))
            val btn = helper.getView<ShapeTextView>(R.id.btn)
            // Only is_confirm 0 gets the blue clickable button; any other value is drawn as
            // already confirmed.
            if (item.is_confirm == 0) {
                btn.text = "确认无误"
                btn.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.blue))
                    .intoBackground()
                btn.setTextColor(ContextCompat.getColor(mContext,R.color.white))
                helper.addOnClickListener(R.id.btn)
            } else {
                btn.text = "已确认"
                btn.shapeDrawableBuilder
                    .setSolidColor(ContextCompat.getColor(mContext, R.color.c_e5e5e5))
                    .intoBackground()
                btn.setTextColor(ContextCompat.getColor(mContext,R.color.c_666666))
                // A recycled holder may still carry the listener from an earlier unconfirmed bind,
                // so it is cleared here.
                btn.setOnClickListener(null)
            }
        }

    }

}
