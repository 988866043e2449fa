package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.DrugTypeEntity

/**
 * Drug categories as a vertical tab strip: the selected tab is white with its marker line; the tabs
 * just above and below it round their corner toward it (isTop / isBottom).
 */
class TabAdapter(layoutResId: Int, data: List<DrugTypeEntity.DataBean>?) :
    BaseQuickAdapter<DrugTypeEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DrugTypeEntity.DataBean) {
        val name = helper.getView<TextView>(R.id.name)
        name.text = item.name ?: ""
        helper.getView<View>(R.id.line).visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        name.setTextColor(ContextCompat.getColor(mContext, if (item.isSelected) R.color.blue else R.color.c_333333))
        helper.itemView.setBackgroundResource(
            when {
                item.isSelected -> R.drawable.tab_bg_set
                item.isTop -> R.drawable.tab_bg1
                item.isBottom -> R.drawable.tab_bg2
                else -> R.drawable.tab_bg3
            }
        )
    }
}
