/*
 * Binds each RecordEntity.DataBean to an authorization row, filling four text views with the
 * record's name, time, money and num, each passed through StrUtil.toStr.
 */
package com.selvovel.healthlittle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.RecordEntity
import com.selvovel.healthlittle.utils.StrUtil

/**
 * Scale authorizations (授权记录, left tab): scale name, time, price and number of subjects.
 */
class ShouQuanAdapter1(layoutResId: Int, data: List<RecordEntity.DataBean>?) : BaseQuickAdapter<RecordEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RecordEntity.DataBean) {
        // The amount shown here is money, where ShouQuanAdapter2 shows price in the same view.
        helper.setText(R.id.type, StrUtil.toStr(item.name))
            .setText(R.id.tv_recode_time, StrUtil.toStr(item.time))
            .setText(R.id.tv_recode_money, StrUtil.toStr(item.money))
            .setText(R.id.tv_record_size, StrUtil.toStr(item.num))
    }
}
