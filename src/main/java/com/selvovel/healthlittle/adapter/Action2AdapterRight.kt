/*
 * Binds reward items into rows with an optional action button whose look and click depend on item
 * flags, and sends a payment-reminder click back through the constructor's callback. Each bind
 * first clears the texts and hides the button, then applies the renewal case, then the payment
 * case. So when one_button is 1 and fail_type is 0, the payment setup overwrites the renewal one.
 * A second TextView, measure, holds the same patient name and is used to size the visible name
 * view.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.SecondReward
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp

class Action2AdapterRight(layoutResId: Int, data: List<SecondReward.DataBean.Item>?,private val call:(item: SecondReward.DataBean.Item)->Unit) : BaseQuickAdapter<SecondReward.DataBean.Item, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: SecondReward.DataBean.Item) {
        val name = helper.getView<TextView>(R.id.name)
        val measure = helper.getView<TextView>(R.id.measure)
        val create_time = helper.getView<TextView>(R.id.create_time)
        val showBtn = helper.getView<TextView>(R.id.showBtn)
        val memo = helper.getView<TextView>(R.id.memo)
        // Clearing the texts and hiding the button first keeps a recycled row from showing the
        // previous item's values or button.
        name.text=""
        create_time.text=""
        memo.text=""
        showBtn.visibility = View.GONE
        if (item.one_button==1){//是否显示一键续方1，0否
            showBtn.visibility = View.VISIBLE
            showBtn.setBackgroundResource(R.drawable.st2684ff_ffffff_4)
            showBtn.setTextColor(ContextCompat.getColor(mContext,R.color.blue))
            showBtn.text = "一键续方"
            showBtn.setOnClickListener {
                // The click fills a fresh PrescriptionHelp create-info from the item's fields,
                // with stateSource fixed at 36 and add set to true, then opens the prescription
                // creation screen.
                val help = PrescriptionHelp.create()
                help.mCreateInfo.id = item.prescriptionId
                help.mCreateInfo.unionid = item.unionid
                help.mCreateInfo.lastid = item.patientId
                help.mCreateInfo.chat_home = item.chat_id
                help.mCreateInfo.stateSource = 36
                help.mCreateInfo.agency = item.agency
                help.mCreateInfo.patient_name = item.patientName
                help.mCreateInfo.add = true
                help.openCreatePrescription(mContext)
            }
        }
        if (item.fail_type==0){
            showBtn.visibility = View.VISIBLE
            // With pay_button 0 the button stays visible but greyed, and its click listener is cleared.
            if(item.pay_button==0){//提醒支付：1可点击，0置灰
                showBtn.setOnClickListener(null)
                showBtn.setBackgroundResource(R.drawable.st_cecece_4)
                showBtn.setTextColor(ContextCompat.getColor(mContext,R.color.c_cecece))
                showBtn.text = "提醒支付"
            }else{
                showBtn.setBackgroundResource(R.drawable.st2684ff_ffffff_4)
                showBtn.setTextColor(ContextCompat.getColor(mContext,R.color.blue))
                showBtn.text = "提醒支付"
                showBtn.setOnClickListener {
                    call(item)
                }
            }
        }
        // Both widths start at 0 and are set by tasks posted to run after layout. Whichever task
        // runs second sees both values non-zero and gives name the width of the measure view.
        var maxWidth1 = 0
        var maxWidth2 = 0
        measure.text=item.patientName
        name.text=item.patientName
        create_time.text=item.create_time
        memo.text=item.memo

        measure.post {
            maxWidth1 = measure.width
            if (maxWidth1 != 0 && maxWidth2 != 0) {
                //不为空，则设置宽度
                name.width = maxWidth1
            }
        }
        name.post {
            maxWidth2 = name.width
            if (maxWidth1 != 0 && maxWidth2 != 0) {
                //不为空，则设置宽度
                name.width = maxWidth1
            }
        }
    }
}
