/*
 * Renders each rating-scale category tab from ImScaleEntity data. A selected tab shows its name in
 * blue with the marker line visible; any other tab shows c_333333 text with the line hidden.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.ImScaleEntity

/**
 * Categories of rating scales as tabs; the selected one is highlighted with its marker line.
 */
class TabImScaleAdapter(layoutResId: Int, data: List<ImScaleEntity.bean.DataBean>?) :
    BaseQuickAdapter<ImScaleEntity.bean.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ImScaleEntity.bean.DataBean) {
        // isSelected is nullable here; comparing with true counts null as not selected.
        val selected = item.isSelected == true
        val name = helper.getView<TextView>(R.id.name)
        name.text = item.category_name ?: ""
        name.setTextColor(ContextCompat.getColor(mContext, if (selected) R.color.blue else R.color.c_333333))
        // INVISIBLE rather than GONE keeps the line's space, so a tab keeps the same size whether
        // or not it is selected.
        helper.getView<View>(R.id.line).visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
