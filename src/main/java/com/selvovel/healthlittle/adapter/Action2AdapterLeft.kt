/*
 * Binds each reward item's patient name, creation time and memo into a list row, and makes the
 * whole row open ActivitiesInfoActivity. Every row opens the same page, because the url and title
 * extras come from the single bean passed to the constructor, not from the row's item.
 */
package com.selvovel.healthlittle.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.SecondReward
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.utils.StrUtil

class Action2AdapterLeft(layoutResId: Int, data: List<SecondReward.DataBean.Item>?,private val bean: SecondReward.DataBean.Bean) : BaseQuickAdapter<SecondReward.DataBean.Item, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: SecondReward.DataBean.Item) {
        val name = helper.getView<TextView>(R.id.name)
        val createTime = helper.getView<TextView>(R.id.create_time)
        val memo = helper.getView<TextView>(R.id.memo)
        name.text=item.patientName
        createTime.text=item.create_time
        memo.text=item.memo
        // The listener is set again on each bind, replacing the one left from the item this
        // recycled row showed before.
        helper.getView<View>(R.id.rootVw).setOnClickListener {
            val intent = Intent(mContext, ActivitiesInfoActivity::class.java)
            intent.putExtra("url", StrUtil.toStr(bean.url))
            intent.putExtra("title", StrUtil.toStr(bean.title))
            mContext.startActivity(intent)
        }
    }
}
