/*
 * Binds each stock tip row by loading its picture and setting the name and msg texts, and it
 * registers no child click ids.
 */
package com.selvovel.healthlittle.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.SelectHealthReusultEntity
import com.selvovel.healthlittle.utils.GlideUtils

class HealthStockAdapter(layoutResId: Int, data: List<SelectHealthReusultEntity.DataTipsBean>?) : BaseQuickAdapter<SelectHealthReusultEntity.DataTipsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SelectHealthReusultEntity.DataTipsBean) {
        // When picture is null, the "" prefix sends the string "null" to the loader instead of a
        // null value.
        GlideUtils.ImageLoader(mContext, "" + item.picture, helper.getView<ImageView>(R.id.img), false)
        helper.setText(R.id.tv_title, ""+item.name)
            helper.setText(R.id.stock, ""+item.msg)
    }
}
