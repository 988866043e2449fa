/*
 * Renders drug type names as tabs driven by each item's isSelected flag: the selected tab shows
 * its indicator with blue text, and the rest hide it and use black.
 */
package com.selvovel.healthlittle.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.DrugTypeEntity
import com.selvovel.healthlittle.utils.StrUtil

class CommonTabAdapter(
    layoutResId: Int,
    data: List<DrugTypeEntity.DataBean>?
) : BaseQuickAdapter<DrugTypeEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DrugTypeEntity.DataBean) {
        helper.setText(R.id.tv, StrUtil.toStr(item.name))
        // In this adapter library, setVisible switches between VISIBLE and INVISIBLE, so the
        // hidden indicator still takes up its space.
        helper.setVisible(R.id.tab,item.isSelected)
        if (item.isSelected){
            helper.setTextColor(R.id.tv,ContextCompat.getColor(mContext,R.color.blue))
        }else{
            helper.setTextColor(R.id.tv,ContextCompat.getColor(mContext,R.color.black))
        }
    }
}
