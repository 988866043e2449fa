/*
 * Fills a read-only row for one medicine from a history prescription: name, quantity with an X
 * prefix, specification, usage, and a remarks line that shows only when remarks is non-empty. It
 * registers no clicks and serves as the nested list adapter of OneKeyContinuationApadter.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.HistoryPrescriptionEntity
import com.selvovel.healthlittle.entity.HistoryPrescriptionEntity.DataBean.PrescriptionArrBean
import com.selvovel.healthlittle.utils.StrUtil

class OneKeyApAdter : BaseQuickAdapter<PrescriptionArrBean,BaseViewHolder> {
  constructor(layoutResId: Int, data: List<HistoryPrescriptionEntity.DataBean.PrescriptionArrBean>?) : super(layoutResId, data)

  override fun convert(helper: BaseViewHolder, item: PrescriptionArrBean) {
    // Joining with string literals turns a null field into the text "null" instead of throwing.
    helper.setText(R.id.name, "" + item.name)
        .setText(R.id.num, "X" + item.num)
        .setText(R.id.norms, "规格：" + item.norms)
        .setText(R.id.usage, "用法：" + item.usage_new)

    val remarksTv = helper.getView<TextView>(R.id.remarks)
    if (!StrUtil.isEmpty(item.remarks)){
      remarksTv.visibility = View.VISIBLE
      remarksTv.text = "备注：" + item.remarks
    }else{
      remarksTv.visibility = View.GONE
    }

  }
}
