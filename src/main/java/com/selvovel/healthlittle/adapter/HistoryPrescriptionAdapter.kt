/*
 * Binds each past prescription card. It shows the diagnosis and creation time, registers tv_key
 * for child clicks, and nests a list of that prescription's drugs, bound by HistoryItemAdapter,
 * inside the card.
 */
package com.selvovel.healthlittle.adapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.HistoryPrescriptionEntity
import com.selvovel.healthlittle.widget.NoTouchRecyclerView

class HistoryPrescriptionAdapter(layoutResId: Int, data: List<HistoryPrescriptionEntity.DataBean>?) : BaseQuickAdapter<HistoryPrescriptionEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HistoryPrescriptionEntity.DataBean) {
        helper.setText(R.id.title, "临床诊断："+item.diagnosis).setText(R.id.time, "开方时间："+item.create_time)
                .addOnClickListener(R.id.tv_key)

        var noScrollListView = helper.getView<NoTouchRecyclerView>(R.id.list)
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        noScrollListView.setLayoutManager(linearLayoutManager)
        // A new layout manager and a new HistoryItemAdapter are built on every bind. A recycled
        // card therefore always shows the current item's prescription_arr and not the previous
        // one's. A null prescription_arr is handed to the nested adapter as it is.
        var adapter = HistoryItemAdapter(R.layout.item_history_item, item.prescription_arr)
        noScrollListView.adapter = adapter
    }
}
