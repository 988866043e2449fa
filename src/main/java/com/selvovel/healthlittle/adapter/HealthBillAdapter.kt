/*
 * Binds each waiting bill row. convert writes the patient, order number, creation time, agency and
 * drug amount texts, then colours the amount. The colour comes from the amount string itself, and
 * every branch sets a colour, so recycled rows never keep an old one.
 */
package com.selvovel.healthlittle.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.WaitBillChildEntity
import com.selvovel.healthlittle.utils.StrUtil

class HealthBillAdapter(layoutResId: Int, data: List<WaitBillChildEntity.DataBean>?): BaseQuickAdapter<WaitBillChildEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WaitBillChildEntity.DataBean) {
        helper.setText(R.id.patient, item.patient)
        .setText(R.id.ordernumber, item.ordernumber)
        .setText(R.id.create_time, item.create_time)
        .setText(R.id.agency_name, item.agency_name)
        .setText(R.id.drug_money, item.drug_money)
            var tvPrice = helper.getView<TextView>(R.id.drug_money)
            if(!StrUtil.isEmpty(item.drug_money)){
                var price = item.drug_money
                // Any "-" in the amount turns it red, for example "-12.50". An amount of "12.50",
                // or an empty one, stays c_333333.
                if(price.contains("-")){
                    tvPrice.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.red))
                }else{
                    tvPrice.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.c_333333))
                }
            }else{
                tvPrice.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.c_333333))
            }
    }

}
