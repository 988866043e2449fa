/*
 * Binds fund bill entries with name, time and amount. The first row hides its line view, and the
 * amount is coloured by its sign.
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
 *   赏药资金账单
 */
class RewardBillAdapter(layoutResId: Int, data: List<WaitBillChildEntity.DataBean>?) :
    BaseQuickAdapter<WaitBillChildEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WaitBillChildEntity.DataBean) {

        helper.setText(R.id.name, item.name)
            .setText(R.id.time, item.create_time)
            .setText(R.id.money, item.money)

        // layoutPosition 0 is the top row. The line is set in both branches because rows are
        // reused.
        if (helper.layoutPosition == 0) {
            helper.setVisible(R.id.line, false)
        } else {
            helper.setVisible(R.id.line, true)
        }

        val money = helper.getView<TextView>(R.id.money)
        // Any amount containing "-" is drawn red, for example "-12.00". Unsigned or empty amounts
        // use c_333333. Colours come from BaseApplication.instance resources, not from the row's
        // context.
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
