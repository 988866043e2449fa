/*
 * Lists past prescriptions. Each row shows the diagnosis or a fallback heading, its creation time,
 * a tv_key button reported through the child-click listener, and a nested non-touch list of its
 * medicines drawn by OneKeyApAdter.
 */
package com.selvovel.healthlittle.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.HistoryPrescriptionEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.NoTouchRecyclerView

class OneKeyContinuationApadter : BaseQuickAdapter<HistoryPrescriptionEntity.DataBean,BaseViewHolder> {

  constructor(layoutResId: Int, data: List<HistoryPrescriptionEntity.DataBean>?) : super(layoutResId, data)

  override fun convert(helper: BaseViewHolder, item: HistoryPrescriptionEntity.DataBean) {
    val diagnosisTv = helper.getView<TextView>(R.id.title)
    // An empty diagnosis swaps the heading to a product label, so the row never shows a bare
    // clinical-diagnosis prefix.
    if (!StrUtil.isEmpty(item.diagnosis)){
      diagnosisTv.text = "临床诊断：" + item.diagnosis
    }else{
      diagnosisTv.text = "推荐产品："
    }


    helper.setText(R.id.time,"" + item.create_time).addOnClickListener(R.id.tv_key)

    val list = helper.getView<NoTouchRecyclerView>(R.id.list)
    // A new layout manager and adapter are built on every bind, so the nested list always shows
    // the current item's prescription_arr even when the row view is reused.
    val te = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
    te.isSmoothScrollbarEnabled = true
    list.setLayoutManager(te)
    list.adapter = OneKeyApAdter(R.layout.item_list_layout,item.prescription_arr)
  }
}
