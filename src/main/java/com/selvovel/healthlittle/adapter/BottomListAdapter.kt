/*
 * Lists plain strings as tabs, showing a divider line on every row except the first.
 */
package com.selvovel.healthlittle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.utils.StrUtil

class BottomListAdapter (layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Position 0 hides the line, so dividers appear only between rows; the item is passed
        // through StrUtil.toStr before it is shown.
        helper?.setText(R.id.tab, StrUtil.toStr(item))
            ?.setVisible(R.id.line, helper.layoutPosition != 0)
    }

}
