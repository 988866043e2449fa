/*
 * Fetches one page of drug records for DoctorRecordActivity and renders it into the activity's
 * list. load() posts the page number, search name and the activity's status filter. When isShow is
 * set it wraps the request in the loading indicator, and it sends any failure to the activity's
 * error dialog. Page 1 builds a fresh adapter with click handling for the del, wulin, see and
 * xufang children, and later pages append to it.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.entity.MyPrescriptionEntity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.DrugRecordAdapter
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.OrderDrugActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.WuLinActivity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Holds one request's parameters; the activity is read for status and written for page, adapter
 * and view visibility.
 */
class PrescriptionPageRequest(
    private val page: Int,
    private val name: String,
    private val activity: DoctorRecordActivity,
    private val isShow: Boolean
) {
    suspend fun load() {
        RxHttp.postEncryptForm(Api.APP_OPENDRUG)
            .add("page",page.toString())
            .add("name",name)
            .add("status",activity.status)
            .toFlow<MyPrescriptionEntity>()
            .onStart { if (isShow) Loading.showLoad() }
            .onCompletion {
                if (isShow)Loading.hideLoad()
            }
            .catch{ activity.showThrowableHttpDialog(it) }
            .collect{
                // Non-success responses change nothing, not even the activity's page.
                if (it.isSuccess()==1) {
                    // The page is recorded even when the response holds no rows, so an empty page
                    // 3 still sets activity.page to 3.
                    activity.page = page
                    if (it.data != null && it.data.size!=0) {
                        activity.binding.recyclerview.visibility = View.VISIBLE
                        activity.binding.empty.visibility = View.GONE
                        // Page 1 replaces any existing adapter, which resets the list. The click
                        // listener is attached only here and stays on that adapter as later pages
                        // append to it.
                        if (activity.page == 1) {
                            activity.drugRecordAdapter = DrugRecordAdapter(R.layout.item_myprescription, it.data)
                            activity.binding.recyclerview.adapter=activity.drugRecordAdapter
                            activity.drugRecordAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                val item= activity.drugRecordAdapter?.getItem(position)
                                if (item != null) {
                                    when(view.id){
                                        R.id.del->{
                                            // Deletion runs only after the user confirms;
                                            // DeleteRecordAction is launched in the activity's
                                            // lifecycle scope with the clicked item and its
                                            // position.
                                            CommonDialog(activity).builder().setTitle("您确认删除该条记录吗").setPositiveButton("确定") {
                                                activity.lifecycleScope.launch {
                                                    DeleteRecordAction(item, activity, position).invoke(this)
                                                }
                                            }.setNegativeButton("取消") {
                                            }.show()
                                        }
                                        R.id.wulin->{
                                            // The wulin page opens only when express_status is 1;
                                            // any other value makes the click do nothing.
                                            if(item.express_status==1){
                                                val intent=Intent(activity, WuLinActivity::class.java)
                                                intent.putExtra("express_html",item.express_html.toString())
                                                activity.startActivity(intent)
                                            }
                                        }
                                        R.id.see->{
                                            val intent=Intent(activity, OrderDrugActivity::class.java)
                                            intent.putExtra("id",item.ordernumber)
                                            activity.startActivity(intent)
                                        }
                                        R.id.xufang->{
                                            // renewPrescription suspends on a network flow, so it
                                            // needs a coroutine; the lifecycle scope ties it to
                                            // the activity.
                                            activity.lifecycleScope.launch {
                                                renewPrescription(item,activity)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Later pages append to the adapter built for page 1; if
                            // drugRecordAdapter is null, the rows are dropped.
                            activity.drugRecordAdapter?.addData(it.data)
                        }
                    } else {
                        // The empty view replaces the list only for the first page; an empty later
                        // page keeps the rows already shown.
                        if (activity.page == 1) {
                            activity.binding.recyclerview.visibility =View.GONE
                            activity.binding.empty.visibility = View.VISIBLE
                        }
                        // Any null or empty page turns off load-more, so no further pages are
                        // requested by scrolling.
                        activity.binding.refreshLayout.setEnableLoadMore(false)
                    }
                }
            }
    }

    /**
     * Requests chat-service data for the record's patient and last id, then fills the
     * PrescriptionHelp create info and opens prescription creation; the loading indicator shows
     * regardless of isShow.
     */
    private suspend fun renewPrescription(item: MyPrescriptionEntity.DataBean, activity: DoctorRecordActivity) {
        RxHttp.postEncryptForm(Api.CHAT_SERVICE)
            .add("unionid", item.patient_unionid)
            .add("id", item.lastid)
            .add("agency",item.agency.toString())
            .toFlow<ChatServerInfoEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion {  Loading.hideLoad()  }
            .catch{activity.showThrowableHttpDialog(it)  }
            .collect{
                if (it.isSuccess() == 1) {
                    if (it.data != null) {
                        // help.mCreateInfo is modified in place before openCreatePrescription is
                        // called on the same help object.
                        val help = PrescriptionHelp.create()
                        val createInfo = help.mCreateInfo
                        createInfo.id = item.prescription
                        createInfo.agency = it.data.agency
                        // relationid is cleared rather than taken from the record, and stateSource
                        // is fixed at 2 on this path.
                        createInfo.relationid = ""
                        createInfo.unionid = item.patient_unionid
                        createInfo.lastid = item.lastid
                        createInfo.chat_home = it.data.chat_id
                        createInfo.patient_name = StrUtil.toStr(item.patient_name)
                        createInfo.stateSource = 2
                        help.openCreatePrescription(activity)
                    }
                }
            }
    }



}
