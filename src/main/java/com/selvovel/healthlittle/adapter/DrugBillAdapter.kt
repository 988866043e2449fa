/*
 * Binds one billing record per row, copying patient, order number, creation time, agency and two
 * amount strings into the row's text views. Both amount fields are then coloured by the same rule,
 * red or the regular text colour, so every bind sets a colour on both views.
 */
package com.selvovel.healthlittle.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.WaitBillChildEntity
import com.selvovel.healthlittle.utils.StrUtil

class DrugBillAdapter(layoutResId: Int, data: List<WaitBillChildEntity.DataBean>?) : BaseQuickAdapter<WaitBillChildEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WaitBillChildEntity.DataBean) {
        helper.setText(R.id.patient, item.patient)
                .setText(R.id.ordernumber, item.ordernumber)
                .setText(R.id.create_time, item.create_time)
                .setText(R.id.agency_name, item.agency_name)
                .setText(R.id.drug_fund, item.drug_fund)
                .setText(R.id.drug_money, item.drug_money)
        val drugMoney:TextView = helper.getView(R.id.drug_money)
        // negative amounts are shown in red
        if(!StrUtil.isEmpty(item.drug_money) && item.drug_money.contains("-")){
            drugMoney.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.red))
        }else{
            drugMoney.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.c_333333))
        }
        val drugFund:TextView = helper.getView(R.id.drug_fund)
        if(!StrUtil.isEmpty(item.drug_fund) && item.drug_fund.contains("-")){
            drugFund.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.red))
        }else{
            drugFund.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.c_333333))
        }
    }
}
