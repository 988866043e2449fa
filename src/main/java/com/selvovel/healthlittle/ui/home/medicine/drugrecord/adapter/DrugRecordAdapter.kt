/*
 * Binds one prescription or recommendation order per list row. The ishealthcare flag picks between
 * two sets of labels and decides whether the diagnosis line shows. Below that, the adapter fills
 * the agency, remarks, time, price and status, and colours the status text. Button taps are not
 * handled here. They are registered as child clicks through BaseQuickAdapter, so the listener
 * attached to the adapter receives them with the row position.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.MyPrescriptionEntity
import com.selvovel.healthlittle.utils.StrUtil

class DrugRecordAdapter(layoutResId: Int, data: List<MyPrescriptionEntity.DataBean>?) :
    BaseQuickAdapter<MyPrescriptionEntity.DataBean, BaseViewHolder>(layoutResId, data){

    /**
     * Every label and visibility is rewritten on each call, because BaseQuickAdapter reuses
     * holders across items of both kinds.
     */
    override fun convert(helper: BaseViewHolder, item: MyPrescriptionEntity.DataBean) {
        val diagnosisll = helper.getView<LinearLayout>(R.id.ll_diagnosis)
        // Only ishealthcare == 0 uses the prescription wording and shows the diagnosis. Any other
        // value, not just 1, takes the recommendation layout.
        if(item.ishealthcare == 0){
            helper.setText(R.id.ordernumber,"处方编号："+"${item.ordernumber}")
            helper.setText(R.id.diagnosis,"${item.diagnosis}")
            helper.setText(R.id.ll_price,"处方金额：")
            helper.setText(R.id.ll_statas,"处方状态：")
            helper.setText(R.id.see,"处方详情")
            diagnosisll.visibility = View.VISIBLE

        }else{
            // The diagnosis text is not set here because its row is hidden with GONE.
            helper.setText(R.id.ordernumber,"编号："+"${item.ordernumber}")
            helper.setText(R.id.ll_price,"价格：")
            helper.setText(R.id.ll_statas,"状态：")
            helper.setText(R.id.see,"推荐详情")
            diagnosisll.visibility = View.GONE
        }
        var role = item.agency_name;
        // If agency_name or remarks is null, the template shows the literal "null".
        helper.setText(R.id.role,"${role}")
        helper.setText(R.id.name,"${item.remarks}")
        // The logistics button is shown only for express_status == 1.
        if(item.express_status == 1){
            helper.setVisible(R.id.wulin, true)
        }else{
            helper.setVisible(R.id.wulin, false)
        }

        // Only refund_status == 1 adds the refunded amount. For example, money 100 with
        // refund_money 20 gives "￥100(已退款20元)". Status 2 and every other value show just "￥100".
        var temp = ""
        if (item.refund_status == 2)
            temp = "￥${item.money}"
        else if (item.refund_status == 1)
            temp = "￥${item.money}(已退款${item.refund_money}元)"
        else
            temp = "￥${item.money}"
        // The see, wulin, del and xufang views are registered for child clicks, so their taps go
        // to the adapter's item-child click listener.
        helper.setText(R.id.time,"${item.create_time}")
                .setText(R.id.price,temp)
                .setText(R.id.statas,"${item.status}")
                .addOnClickListener(R.id.see)
                .addOnClickListener(R.id.wulin)
                .addOnClickListener(R.id.del)
                .addOnClickListener(R.id.xufang)

        // The status colour is set only when the status is non-empty. An empty status keeps
        // whatever colour the reused TextView last had. The two listed literals get R.color.blue
        // and R.color.c_999999, and any other text gets R.color.c_333333.
        if(!StrUtil.isEmpty(item.status)){
            val statas = helper.getView<TextView>(R.id.statas)
            val status = item.status
            if(status == "已支付"){
                statas.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.blue))
            }else if(status == "已过期") {
                statas.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.c_999999))
            }else{
                statas.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.c_333333))
            }
        }
    }
}
