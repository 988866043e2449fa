/*
 * Binds one drug-use application per row of a BaseQuickAdapter list. convert fills the patient,
 * consultation, agency and apply-time text, then branches on item.status (0 to 3) to set the
 * audit-time row, the status label and colour, and the main button's action. At status 0 the
 * button fills PrescriptionHelp's create info and opens prescription creation. At statuses 1, 2
 * and 3 it opens UseDrugDetailsActivity with the inquiry id. A second button opens the group chat
 * whenever the item carries a chat id.
 */
package com.selvovel.healthlittle.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.UseDrugEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil

class UseDrugAdapter(layoutResId: Int, data: List<UseDrugEntity.Bean>?) :
    BaseQuickAdapter<UseDrugEntity.Bean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: UseDrugEntity.Bean) {
        helper.setText(R.id.name, item.patient)
            .setText(R.id.tv1, item.counsel_name)
            .setText(R.id.tv4, item.apply_time)
            .setText(R.id.tv7, item.agency_name);
        val medical = helper.getView<TextView>(R.id.medical)
        // Only is_medical equal to 1 shows the medical tag; any other value, including 0, hides
        // it.
        if (item.is_medical==1){
            medical.visibility = View.VISIBLE
        }else{
            medical.visibility = View.GONE
        }
        val status = helper.getView<TextView>(R.id.status)
        val btn = helper.getView<TextView>(R.id.btn)
        val btn1 = helper.getView<TextView>(R.id.btn1)
        val ll = helper.getView<LinearLayout>(R.id.ll)
        val v5 = helper.getView<TextView>(R.id.v5)
        val tv5 = helper.getView<TextView>(R.id.tv5)

        // The ll row holds the audit time and stays hidden at status 0. For 1, 2 and 3 the same
        // audit_time field fills it, and only the label in front changes: rejected, passed or
        // cancelled time.
        if (item.status==0){
            ll.visibility = View.GONE
        }else if (item.status==1){
            ll.visibility = View.VISIBLE
            v5.text="驳回时间："
            tv5.text = item.audit_time
        }else if (item.status==2){
            ll.visibility = View.VISIBLE
            v5.text="通过时间："
            tv5.text = item.audit_time
        }else if (item.status==3){
            ll.visibility = View.VISIBLE
            v5.text="取消时间："
            tv5.text = item.audit_time
        }

        // Row views are reused, so both branches set visibility. The chat button shows only when
        // StrUtil.isEmpty says chat_id has content, and a click passes that id to
        // GroupChatActivity under the key chat_id.
        if (StrUtil.isEmpty(item.chat_id)){
            btn1.visibility = View.GONE
        }else{
            btn1.visibility = View.VISIBLE
            btn1.setOnClickListener {
                val intent = Intent(mContext, GroupChatActivity::class.java)
                intent.putExtra("chat_id", item.chat_id)
                mContext.startActivity(intent)            }
        }
        if (item.status==0){
            status.setTextColor(ContextCompat.getColor(mContext,R.color.blue))
            status.text="服务中"
            btn.text="去审核"
            //去开处方单
            btn.setOnClickListener {
                // Each assignment maps a field of this row onto the prescription being created:
                // patient_id becomes lastid, prescription becomes id and order_id becomes orderId.
                // stateSource is set to 25 before openCreatePrescription starts the screen.
                val help = PrescriptionHelp.create()
                help.mCreateInfo.lastid = item.patient_id
                help.mCreateInfo.agency = item.agency
                help.mCreateInfo.id = item.prescription
                help.mCreateInfo.orderId= item.order_id
                help.mCreateInfo.stateSource =25
                help.mCreateInfo.patient_name = item.patient
                help.openCreatePrescription(mContext)
            }

        }else if (item.status==1){
            status.setTextColor(ContextCompat.getColor(mContext,R.color.c_333333))
            status.text="已驳回"
            btn.text="查看申请"
            //跳转详情页
            btn.setOnClickListener {
                // The click goes on only when ClickUtil.fast() returns true; otherwise the lambda
                // returns and no detail screen starts.
                if (!ClickUtil.fast()) {
                    return@setOnClickListener
                }
                val intent = Intent(mContext, UseDrugDetailsActivity::class.java)
                intent.putExtra("inquiry_id", item.inquiry_id)
                mContext.startActivity(intent)
            }

        }else if (item.status==2){
            status.setTextColor(ContextCompat.getColor(mContext,R.color.c_333333))
            status.text="已通过"
            btn.text="查看申请"
            //跳转详情页
            btn.setOnClickListener {
                if (!ClickUtil.fast()) {
                    return@setOnClickListener
                }
                val intent = Intent(mContext, UseDrugDetailsActivity::class.java)
                intent.putExtra("inquiry_id", item.inquiry_id)
                mContext.startActivity(intent)
            }

        }else if (item.status==3){
            status.setTextColor(ContextCompat.getColor(mContext,R.color.c_333333))
            status.text="已取消"
            btn.text="查看申请"
            //跳转详情页
            btn.setOnClickListener {
                if (!ClickUtil.fast()) {
                    return@setOnClickListener
                }
                val intent = Intent(mContext, UseDrugDetailsActivity::class.java)
                intent.putExtra("inquiry_id", item.inquiry_id)
                mContext.startActivity(intent)
            }

        }
    }
}
