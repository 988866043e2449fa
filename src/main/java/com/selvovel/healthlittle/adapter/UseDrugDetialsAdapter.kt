/*
 * Binds one prescribed drug per row, showing the name, the quantity as x followed by num, the
 * spec, the usage and a doctor's remark line only when a remark exists.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.utils.StrUtil

class UseDrugDetialsAdapter(layoutResId: Int, data: List<DetailPrescriptionEntity>?) :
    BaseQuickAdapter<DetailPrescriptionEntity, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DetailPrescriptionEntity) {
        helper.setText(R.id.name, item.name)
            .setText(R.id.num, "x${item.num}")
            .setText(R.id.norms, "规格："+item.norms)
            .setText(R.id.usage, "用法：" + item.usage_new)
        val remarks = helper.getView<TextView>(R.id.remarks)
        val v = helper.getView<View>(R.id.v)
        // The divider v is hidden on the first row (layoutPosition 0), so it appears only between
        // a row and the one above it.
        if (helper.layoutPosition == 0){
            v.visibility = View.GONE
        }else{
            v.visibility = View.VISIBLE
        }

        // Remarks are hidden when StrUtil.isEmpty reports them empty; otherwise they are shown
        // after the doctor-remark prefix.
        if (StrUtil.isEmpty(item.remarks)){
            remarks.visibility = View.GONE
        }else{
            remarks.visibility = View.VISIBLE
            remarks.text= "医生备注："+item.remarks
        }
    }
}
