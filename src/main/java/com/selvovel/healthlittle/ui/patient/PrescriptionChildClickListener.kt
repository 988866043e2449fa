/*
 * Handles child-view clicks in the patient prescription list, acting only on items with status 0
 * whose remind button is shown. It first requests reminder text, then shows it in a tip dialog.
 * Confirming the dialog sends a reminder SMS request with the dialog's smsCode and the item's
 * order number. Both requests use remind_id = the item id and remind_type "1". After the send
 * request's callback, the row is marked as reminded and refreshed, and the prescription data's msg
 * is shown as a tip.
 */
package com.selvovel.healthlittle.ui.patient

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.ManagementTipDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import com.selvovel.healthlittle.entity.event.PatientPrescriptionData
import com.selvovel.healthlittle.widget.list.CommonRecycler
import rxhttp.RxHttp
import rxhttp.toFlow

class PrescriptionChildClickListener(
    private val recycler: CommonRecycler,
    private val activity: PatientDetailsActivity,
    private val prescriptionData: PatientPrescriptionData
) : BaseQuickAdapter.OnItemChildClickListener{
   override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is read from the recycler's own adapter by position, not from the adapter
        // argument; items that are not PatientPrescriptionData.Bean are ignored.
        val bean = recycler.cAdapter?.getItem(position)
        if(bean is PatientPrescriptionData.Bean){
            // Items with any other status, or with the button already hidden, do nothing on click.
            if(bean.status==0&&bean.remindBtnShow==1){
                activity.post(
                    RxHttp.postEncryptForm(Api.getRemindText)
                        .add("remind_id",bean.id)
                        .add("remind_type","1")
                        .toFlow<RemindTextDataEntity>()
                ){
                    // When the reminder text comes back without data, no dialog opens and no SMS
                    // is sent.
                    if(it.data!=null){
                        val data = it.data!!
                        ManagementTipDialogFragment(data){
                            activity.post(
                                RxHttp.postEncryptForm(Api.sendRemindSms)
                                    .add("remind_id",bean.id)
                                    .add("remind_type","1")
                                    .add("smsCode",data.smsCode)
                                    .add("ordernumber",bean.ordernumber)
                                    .toFlow<BaseEntity>()
                            ){
                                // Setting the flag to 0 makes the check above reject later clicks
                                // on this row, so a second reminder cannot be sent from it.
                                bean.remindBtnShow=0
                                activity.binding.rv.cAdapter?.notifyItemChanged(position)
                                MsgTips.showNormalTip(prescriptionData.msg)
                            }
                        }.build(activity.supportFragmentManager)
                    }
                }
            }
        }
    }
}
