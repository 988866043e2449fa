/*
 * Binds one drug line of a historical prescription: its name, the dose count in boxes, its spec,
 * its usage text and a divider.
 */
package com.selvovel.healthlittle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.HistoryPrescriptionEntity

class HistoryItemAdapter(layoutResId: Int, data: List<HistoryPrescriptionEntity.DataBean.PrescriptionArrBean>?) : BaseQuickAdapter<HistoryPrescriptionEntity.DataBean.PrescriptionArrBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HistoryPrescriptionEntity.DataBean.PrescriptionArrBean) {
        helper.setText(R.id.name, ""+item.name)
                .setText(R.id.num, "药量："+item.num+"盒")
                .setText(R.id.norms, "规格："+item.norms)
                .setText(R.id.usage, item.usage_new)
        // The divider is hidden only at layout position 0, so it separates drugs and never sits
        // above the first one.
        helper.setVisible(R.id.line,helper.layoutPosition != 0)
    }
}
