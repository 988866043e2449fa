/*
 * Binds one product order per list row: order number, nickname, time, agency, price and status.
 * The logistics button appears only for shipped orders. The del, wulin and info views are
 * registered as child clicks so the adapter's item-child listener handles their taps with the row
 * position.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.ProduceTabEntiy
import com.selvovel.healthlittle.utils.StrUtil

class HealthRecordAdapter(layoutResId: Int, data: List<ProduceTabEntiy.DataBean>?) :
        BaseQuickAdapter<ProduceTabEntiy.DataBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Every shown field is rewritten per call because BaseQuickAdapter reuses the holder for other
     * orders.
     */
    override fun convert(helper: BaseViewHolder, item: ProduceTabEntiy.DataBean) {
        helper.setText(R.id.ordernumber,"订单编号："+item.ordernumber)
        helper.setText(R.id.name,"${item.nickname}")
            .setText(R.id.time,"${item.createtime}")
        // Only express_status == 1 shows the wulin button. Every other value hides it.
        if(item.express_status == 1){
            helper.setVisible(R.id.wulin, true)
        }else{
            helper.setVisible(R.id.wulin, false)
        }
        helper.setText(R.id.role,"${item.agency_name}")

        // refund_status == 1 appends the refunded sum, e.g. money 50 and refund_money 10 give
        // "￥50(已退款10元)". Status 2 and all other values show just "￥50".
        var temp = ""
        if (item.refund_status == 2)
            temp = "￥${item.money}"
        else if (item.refund_status == 1)
            temp = "￥${item.money}(已退款${item.refund_money}元)"
        else
            temp = "￥${item.money}"
        helper.setText(R.id.price,temp)
                .setText(R.id.state,"${item.status}")
                .addOnClickListener(R.id.del)
                .addOnClickListener(R.id.wulin)
                .addOnClickListener(R.id.info)

        // The colour changes only for a non-empty status, so an empty one leaves the recycled
        // view's previous colour. The two listed literals map to R.color.blue and
        // R.color.c_999999, and anything else maps to R.color.c_333333.
        if(!StrUtil.isEmpty(item.status)){
            val info = helper.getView<TextView>(R.id.state)
            if(item.status== "已支付"){
                info.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.blue))
            }else if(item.status== "已过期"){
                info.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.c_999999))
            }else{
                info.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.c_333333))
            }
        }
    }
}
