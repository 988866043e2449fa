/*
 * Loads one page of RecordHealthEntity items for DoctorRecordActivity and shows them in the
 * activity's recyclerview. It uses the same page field and binding views as the drug list but
 * keeps its own healthCodeAdapter. The loading dialog is shown on start and hidden on completion,
 * and exceptions go to showThrowableHttpDialog rather than the collector.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import android.view.View
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.RecordHealthEntity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.HealthCodeAdapter
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 获取保健品记录
 * @receiver DoctorRecordActivity
 */
suspend fun DoctorRecordActivity.postHealthCodePage(pageNum:Int){
    RxHttp.postEncryptForm(Api.SEND_CODE_PRODUCTPRESCRIBE)
        .add("page","$pageNum")
        .toFlow<RecordHealthEntity>()
        .onStart { Loading.showLoad() }//显示进度框
        .onCompletion { Loading.hideLoad() }//关闭进度框
        .catch { showThrowableHttpDialog(it) }//统一的错误处理
        .collect { 
            //请求成功
            if (isSuccess(it) == 1){
                // Any response that isSuccess does not accept leaves page and the views unchanged.
                page = pageNum
               if (it.data.isNullOrEmpty()){//无数据
                   // The empty view replaces the list only on the first page, so an empty later
                   // page keeps the rows already shown.
                   if (page == 1) {
                       binding.recyclerview.visibility = View.GONE
                       binding.empty.visibility = View.VISIBLE
                   }
                   binding.refreshLayout.setEnableLoadMore(false)
               }else{
                   binding.empty.visibility = View.GONE
                   binding.recyclerview.visibility = View.VISIBLE
                   // Page 1 builds a new adapter and drops the earlier rows, which resets the list
                   // on refresh; page 2 then appends to it through addData.
                   if (page == 1){
                       healthCodeAdapter = HealthCodeAdapter(R.layout.item_health_code,it.data)
                       binding.recyclerview.adapter = healthCodeAdapter
                   }else{
                       healthCodeAdapter?.addData(it.data)
                   }
               }
            }
        }
}
