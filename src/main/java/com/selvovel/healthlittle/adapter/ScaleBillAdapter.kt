/*
 * Binds decoction bill entries, writing title, order number, creation time, agency and amount into
 * their text views. The amount's colour shows whether it is negative.
 */
package com.selvovel.healthlittle.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.WaitBillChildEntity
import com.selvovel.healthlittle.utils.StrUtil

/**
 *   代煎资金账单
 */
class ScaleBillAdapter(layoutResId: Int, data: List<WaitBillChildEntity.DataBean>?) :
    BaseQuickAdapter<WaitBillChildEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WaitBillChildEntity.DataBean) {

        helper.setText(R.id.title, item.title)
            .setText(R.id.ordernumber, item.ordernumber)
            .setText(R.id.create_time, item.create_time)
            .setText(R.id.agency_name, item.agency_name)
            .setText(R.id.money, item.money)

        val money = helper.getView<TextView>(R.id.money)
        // A value containing "-", such as "-5.00", turns red. "5.00" or an empty value uses
        // c_333333. A colour is set on every path so a recycled row never stays red.
        if (!StrUtil.isEmpty(item.money)) {
            if (item.money.contains("-")) {
                money.setTextColor(BaseApplication.instance.resources.getColor(R.color.red))
            } else {
                money.setTextColor(BaseApplication.instance.resources.getColor(R.color.c_333333))
            }
        } else {
            money.setTextColor(BaseApplication.instance.resources.getColor(R.color.c_333333))
        }
    }
}
