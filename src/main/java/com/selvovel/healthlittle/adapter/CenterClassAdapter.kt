/*
 * Renders category names as selectable tabs, where each item's isSelect flag decides whether its
 * tab indicator shows and whether its text uses the blue or the c_333333 colour.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.CenterClassEntity
import com.selvovel.healthlittle.utils.StrUtil

class CenterClassAdapter(
    layoutResId: Int,
    data: MutableList<CenterClassEntity.DataBean>?
) :
    BaseQuickAdapter<CenterClassEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CenterClassEntity.DataBean?) {
        // With a null holder or item, the row is left untouched and keeps whatever a recycled view
        // last showed.
        if (helper != null && item != null) {
            val view: View = helper.getView<View>(R.id.tab)
            helper.setText(R.id.tv_single, StrUtil.toStr(item.name))
            if (item.isSelect) {
                view.visibility = View.VISIBLE
                helper.setTextColor(
                    R.id.tv_single,
                    ContextCompat.getColor(mContext, R.color.blue)
                )
            } else {
                // Using GONE rather than INVISIBLE also removes the indicator's space from the
                // layout.
                view.visibility = View.GONE
                helper.setTextColor(
                    R.id.tv_single,
                    ContextCompat.getColor(mContext, R.color.c_333333)
                )
            }
        }
    }
}
