/*
 * Binds each prescription-code record to a list row that shows an optional diagnosis header, the
 * drug count, the creation time and up to five drug entries, and opens DrugCodeInfoActivity when
 * the row is tapped. BaseQuickAdapter calls convert once per visible row and reuses view holders.
 * Because of that reuse, every text and visibility the method touches has to be set again for each
 * item.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.QuickQrcodeEntity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.info.DrugCodeInfoActivity
import com.selvovel.healthlittle.utils.StrUtil

class DrugCodeAdapter(layoutResId: Int, data: List<QuickQrcodeEntity.DataBean>?) :
    BaseQuickAdapter<QuickQrcodeEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Reads the row's views from the holder, resets the five drug slots, then fills and shows as
     * many slots as the drug list has entries, up to five.
     */
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: QuickQrcodeEntity.DataBean) {
        val titlell = baseViewHolder.getView<LinearLayout>(R.id.ll_title)
        // An empty diagnosis hides the whole header row with GONE. A present one is prefixed and
        // the row is made visible again, which a reused holder may need.
        if (StrUtil.isEmpty(dataBean.diagnosis)) {
            titlell.visibility = View.GONE
        } else {
            baseViewHolder.setText(R.id.title,"临床诊断:${dataBean.diagnosis}")
            titlell.visibility = View.VISIBLE
        }
        // A null drug list is counted as 0, so the label still renders.
        baseViewHolder.setText(R.id.num,"共${dataBean.drug?.size ?: 0}个")
        baseViewHolder.setText(R.id.time,dataBean.create_time+"生成")
        val tv1 = baseViewHolder.getView<TextView>(R.id.tv1)
        val tv2 = baseViewHolder.getView<TextView>(R.id.tv2)
        val tv3 = baseViewHolder.getView<TextView>(R.id.tv3)
        val tv4 = baseViewHolder.getView<TextView>(R.id.tv4)
        val tv5 = baseViewHolder.getView<TextView>(R.id.tv5)
        // The holder may still carry text from an earlier item, so all five slots are blanked
        // before any are filled.
        tv1.text = ""
        tv2.text = ""
        tv3.text = ""
        tv4.text = ""
        tv5.text = ""
        val ll2 = baseViewHolder.getView<LinearLayout>(R.id.ll2)
        val ll3 = baseViewHolder.getView<LinearLayout>(R.id.ll3)
        val ll4 = baseViewHolder.getView<LinearLayout>(R.id.ll4)
        val ll5 = baseViewHolder.getView<LinearLayout>(R.id.ll5)
        // A null list skips every branch below. An empty list matches none of them either, so
        // ll2–ll5 keep the visibility they had before while the slots stay blank.
        if (dataBean.drug != null)
            // Unused slots 2–3 are INVISIBLE, so they keep their space in the row, while slots 4–5
            // are GONE and collapse.
            if (dataBean.drug.size == 1) {
                ll2.visibility = View.INVISIBLE
                ll3.visibility = View.INVISIBLE
                ll4.visibility = View.GONE
                ll5.visibility = View.GONE

                // The entry is rendered through a string template, i.e. via its toString(). A null
                // element would print "null".
                tv1.text = "${dataBean.drug.get(0)}"
            } else if (dataBean.drug.size == 2) {
                ll2.visibility = View.VISIBLE
                ll3.visibility = View.INVISIBLE
                ll4.visibility = View.GONE
                ll5.visibility = View.GONE
                tv1.text = "${dataBean.drug.get(0)}"
                tv2.text = "${dataBean.drug.get(1)}"
            } else if (dataBean.drug.size == 3) {
                ll2.visibility = View.VISIBLE
                ll3.visibility = View.VISIBLE
                ll4.visibility = View.GONE
                ll5.visibility = View.GONE
                tv1.text = "${dataBean.drug.get(0)}"
                tv2.text = "${dataBean.drug.get(1)}"
                tv3.text = "${dataBean.drug.get(2)}"
            } else if (dataBean.drug.size == 4) {
                ll2.visibility = View.VISIBLE
                ll3.visibility = View.VISIBLE
                ll4.visibility = View.VISIBLE
                ll5.visibility = View.GONE
                tv1.text = "${dataBean.drug.get(0)}"
                tv2.text = "${dataBean.drug.get(1)}"
                tv3.text = "${dataBean.drug.get(2)}"
                tv4.text = "${dataBean.drug.get(3)}"
            } else if (dataBean.drug.size >= 4) {
                ll2.visibility = View.VISIBLE
                ll3.visibility = View.VISIBLE
                ll4.visibility = View.VISIBLE
                ll5.visibility = View.VISIBLE

                tv1.text = "${dataBean.drug.get(0)}"
                tv2.text = "${dataBean.drug.get(1)}"
                tv3.text = "${dataBean.drug.get(2)}"
                tv4.text = "${dataBean.drug.get(3)}"
                tv5.text = "${dataBean.drug.get(4)}"
            }

        // The row id is passed under the key "id" so the detail screen can identify which record
        // was tapped.
        baseViewHolder.getView<View>(R.id.root).setOnClickListener {
            var i = Intent(mContext, DrugCodeInfoActivity::class.java)
            i.putExtra("id",dataBean.id)
            mContext.startActivity(i)
        }

    }
}
