/*
 * Fetches one page of prescription records from the server and shows it in the activity's recycler
 * view, covering both the first load and appended pages. loadPrescribeList posts name, page and
 * the activity's status as an encrypted form and collects the response as a flow. When isShow is
 * true, it shows and hides the loading dialog through prescribeStart and prescribeCompletion. On
 * page 1 it builds a new HealthRecordAdapter and wires each row's buttons to open a detail screen
 * or delete the record; later pages only append. Errors from either request go to
 * showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ProduceTabEntiy
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.HealthRecordAdapter
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.WuLinActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.info.HealthRecordInfoActivity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Must run in a coroutine. A page above 1 appends rows only when an adapter from an earlier page-1
 * load already exists.
 */
suspend fun DoctorRecordActivity.loadPrescribeList(name:String,page:Int,isShow:Boolean){
    RxHttp.postEncryptForm(Api.SEND_Home_PRODUCTPRESCRIBE)
        .add("name", name)
        .add("page", page.toString())
        .add("status",status)
        .toFlow<ProduceTabEntiy>()
        .onStart { prescribeStart(isShow,) }
        .onCompletion { prescribeCompletion(isShow) }
        .catch { showThrowableHttpDialog(it) }
        .collect {
            if (it.isSuccess() == 1){
                // The activity's page is updated only after a successful response, so a failed
                // request leaves the last loaded page in place.
                this@loadPrescribeList.page = page
                if (it.data!=null&& it.data.size!=0){
                    binding.recyclerview.visibility = View.VISIBLE
                    binding.empty.visibility = View.GONE
                    if (this@loadPrescribeList.page ==1){
                        // Page 1 replaces the adapter and its data, so a reload drops any pages
                        // appended before. The click listener is attached only here and also
                        // covers rows appended later.
                        healthRecordAdapter = HealthRecordAdapter(R.layout.item_health_record,it.data)
                        binding.recyclerview.adapter = healthRecordAdapter
                        healthRecordAdapter?.setOnItemChildClickListener { adapter, view, position ->
                            healthRecordAdapter?.getItem(position)?.let { healthrecord ->
                                when(view.id){
                                    R.id.wulin -> {
                                        val intent = Intent(this@loadPrescribeList, WuLinActivity::class.java)
                                        // The extras are sent as strings through toString(), so a
                                        // null field would arrive as the text "null".
                                        intent.putExtra("express_html",healthrecord.express_html.toString())
                                        startActivity(intent)
                                    }
                                    R.id.info -> {
                                        val intent = Intent(this@loadPrescribeList, HealthRecordInfoActivity::class.java)
                                        intent.putExtra("id",healthrecord.id.toString())
                                        startActivity(intent)
                                    }
                                    R.id.del -> {
                                        CommonDialog(this@loadPrescribeList).builder().setTitle("您确认删除该条记录吗")
                                            .setPositiveButton("确定"){
                                                // The delete request runs in the activity's
                                                // lifecycleScope, so it is cancelled if the activity
                                                // is destroyed before it finishes.
                                                lifecycleScope.launch {
                                                    RxHttp.postEncryptForm(Api.APP_delDrugRecord)
                                                        .add("id",healthrecord.id)
                                                        .toFlow<BaseEntity>()
                                                        .onStart { Loading.showLoad() }
                                                        .onCompletion { Loading.hideLoad() }
                                                        .catch { showThrowableHttpDialog(it) }
                                                        .collect {
                                                            // The row removed is the position captured when the
                                                            // button was tapped.
                                                            if (it.isSuccess() == 1){
                                                                try {
                                                                    // Reload the first page once the last record is gone
                                                                    if (healthRecordAdapter!!.data.size ==1)
                                                                        postData(1)
                                                                    else
                                                                        healthRecordAdapter?.remove(position)
                                                                }catch (e:Exception){
                                                                }
                                                            }
                                                        }
                                                }
                                            }
                                            .setNegativeButton("取消"){
                                            }.show()
                                    }
                                }
                            }
                        }
                    }else{
                        // Later pages append to the existing adapter. If none exists yet, the safe
                        // call skips the append.
                        healthRecordAdapter?.addData(it.data)
                    }
                }else{
                    // Null or empty data on page 1 swaps the list for the empty view, while on
                    // later pages the loaded rows stay visible. Either way load-more is switched
                    // off, so page 3 returning zero items ends paging.
                    if (this@loadPrescribeList.page ==1){
                        binding.recyclerview.visibility = View.GONE
                        binding.empty.visibility = View.VISIBLE
                    }
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            }
        }
}

/**
 * The dialog is shown and hidden only when isShow is true, so callers can load without a blocking
 * dialog.
 */
suspend fun prescribeStart(isShow: Boolean){
    if (isShow)
        Loading.showLoad()
}
suspend fun prescribeCompletion(isShow: Boolean){
    if (isShow)
        Loading.hideLoad()
}
