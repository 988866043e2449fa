/*
 * Binds each recommended-product record to a list row showing the product count, the creation time
 * and up to five product names. Tapping the row opens HealthCodeInfoActivity. The slot logic
 * mirrors the prescription-code rows, except that each entry is an object whose name is displayed.
 * BaseQuickAdapter calls convert for every bound row and recycles holders, so each call resets the
 * slots before filling them.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.RecordHealthEntity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.info.HealthCodeInfoActivity

class HealthCodeAdapter(layoutResId: Int, data: List<RecordHealthEntity.DataBean>?) :
    BaseQuickAdapter<RecordHealthEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Gets the title, time and slot views from the holder, clears all five slots, then reveals and
     * fills as many as the drug list needs, capped at five.
     */
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecordHealthEntity.DataBean) {
        // A null drug list counts as 0 products, so the title renders as a count of 0.
        baseViewHolder.setText(R.id.title, "推荐产品：共${dataBean.drug?.size ?: 0}种")
        baseViewHolder.setText(R.id.time,dataBean.create_time+"生成")
        val tv1 = baseViewHolder.getView<TextView>(R.id.tv1)
        val tv2 = baseViewHolder.getView<TextView>(R.id.tv2)
        val tv3 = baseViewHolder.getView<TextView>(R.id.tv3)
        val tv4 = baseViewHolder.getView<TextView>(R.id.tv4)
        val tv5 = baseViewHolder.getView<TextView>(R.id.tv5)
        // Clearing the slots first stops names from a previously bound item from surviving in a
        // reused holder.
        tv1.text = ""
        tv2.text = ""
        tv3.text = ""
        tv4.text = ""
        tv5.text = ""
        val ll2 = baseViewHolder.getView<LinearLayout>(R.id.ll2)
        val ll3 = baseViewHolder.getView<LinearLayout>(R.id.ll3)
        val ll4 = baseViewHolder.getView<LinearLayout>(R.id.ll4)
        val ll5 = baseViewHolder.getView<LinearLayout>(R.id.ll5)
        // A null list skips all branches. An empty list matches no branch, so ll2–ll5 keep the
        // visibility left by the last item bound to this holder.
        if (dataBean.drug != null)
            // Slots 2–3 become INVISIBLE and still take up space, while slots 4–5 become GONE and
            // free theirs.
            if (dataBean.drug.size == 1) {
                ll2.visibility = View.INVISIBLE
                ll3.visibility = View.INVISIBLE
                ll4.visibility = View.GONE
                ll5.visibility = View.GONE

                // Each slot shows the element's name field. A null name prints as "null" through
                // the template.
                tv1.text = "${dataBean.drug.get(0).name}"
            } else if (dataBean.drug.size == 2) {
                ll2.visibility = View.VISIBLE
                ll3.visibility = View.INVISIBLE
                ll4.visibility = View.GONE
                ll5.visibility = View.GONE
                tv1.text = "${dataBean.drug.get(0).name}"
                tv2.text = "${dataBean.drug.get(1).name}"
            } else if (dataBean.drug.size == 3) {
                ll2.visibility = View.VISIBLE
                ll3.visibility = View.VISIBLE
                ll4.visibility = View.GONE
                ll5.visibility = View.GONE
                tv1.text = "${dataBean.drug.get(0).name}"
                tv2.text = "${dataBean.drug.get(1).name}"
                tv3.text = "${dataBean.drug.get(2).name}"
            } else if (dataBean.drug.size == 4) {
                ll2.visibility = View.VISIBLE
                ll3.visibility = View.VISIBLE
                ll4.visibility = View.VISIBLE
                ll5.visibility = View.GONE
                tv1.text = "${dataBean.drug.get(0).name}"
                tv2.text = "${dataBean.drug.get(1).name}"
                tv3.text = "${dataBean.drug.get(2).name}"
                tv4.text = "${dataBean.drug.get(3).name}"
            } else if (dataBean.drug.size >= 4) {
                ll2.visibility = View.VISIBLE
                ll3.visibility = View.VISIBLE
                ll4.visibility = View.VISIBLE
                ll5.visibility = View.VISIBLE

                tv1.text = "${dataBean.drug.get(0).name}"
                tv2.text = "${dataBean.drug.get(1).name}"
                tv3.text = "${dataBean.drug.get(2).name}"
                tv4.text = "${dataBean.drug.get(3).name}"
                tv5.text = "${dataBean.drug.get(4).name}"
            }

        // Sends the record's id under the key "id" to the detail activity, using the adapter's
        // mContext to start it.
        baseViewHolder.getView<View>(R.id.root).setOnClickListener {
            var i = Intent(mContext, HealthCodeInfoActivity::class.java)
            i.putExtra("id",dataBean.id)
            mContext.startActivity(i)
        }

    }
}
