/*
 * Binds each scan reward record row. It fills the name, time and memo, and it chooses which of two
 * tags to show from the item type.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.ScanReward

class HomeAdapter(layoutResId: Int, data: List<ScanReward.DataBean.Item>?) :
        BaseQuickAdapter<ScanReward.DataBean.Item, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ScanReward.DataBean.Item) {
        val name = helper.getView<TextView>(R.id.name)
        val create_time = helper.getView<TextView>(R.id.create_time)
        val tag1 = helper.getView<TextView>(R.id.tag1)
        val tag2 = helper.getView<TextView>(R.id.tag2)
        val memo = helper.getView<TextView>(R.id.memo)

        // type 1 shows tag1 with a black memo. Any other value, such as 0 or 2, shows tag2 with a
        // redf7 memo. Both branches set the visibility of both tags and the memo colour, so reused
        // rows are fully reset.
        if (item.type==1){
            tag1.visibility = View.VISIBLE
            tag2.visibility = View.GONE
            memo.setTextColor(ContextCompat.getColor(mContext,R.color.black))
        }else{
            tag1.visibility = View.GONE
            tag2.visibility = View.VISIBLE
            memo.setTextColor(ContextCompat.getColor(mContext,R.color.redf7))
        }
        name.text = item.name
        create_time.text = item.create_time
        memo.text = item.memo
    }

}
