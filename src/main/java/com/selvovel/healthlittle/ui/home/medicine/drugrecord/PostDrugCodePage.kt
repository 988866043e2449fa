/*
 * Requests one page of QuickQrcodeEntity records for DoctorRecordActivity and writes the result
 * into the activity's page, drugCodeAdapter and binding views. The loading dialog spans the
 * request, and any thrown error goes to showThrowableHttpDialog instead of the collector. Page 1
 * has to succeed first, since later pages only append to the adapter it creates.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import android.view.View
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.QuickQrcodeEntity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.DrugCodeAdapter
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 获取药品记录
 */
suspend fun DoctorRecordActivity.postDrugCodePage(pageNum: Int) {
    RxHttp.postEncryptForm(Api.APP_QUICK_QRCODE)
        .add("page", "$pageNum")
        .toFlow<QuickQrcodeEntity>()
        .onStart { Loading.showLoad() }//显示进度框
        .onCompletion { Loading.hideLoad() }//关闭进度框
        .catch { showThrowableHttpDialog(it) }//统一的错误处理
        .collect {
            //请求成功
            if (isSuccess(it) == 1) {
                // The page field changes only on a response that isSuccess accepts, so a failed
                // call keeps the previous page number.
                page = pageNum
                if (it.data.isNullOrEmpty()) {
                    if (page == 1) {
                        binding.recyclerview.visibility = View.GONE
                        binding.empty.visibility = View.VISIBLE
                    }
                    // An empty page turns off load-more; with pageNum 3, the rows from pages 1 and
                    // 2 stay in the list.
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.recyclerview.visibility = View.VISIBLE
                    binding.empty.visibility = View.GONE
                    if (page == 1) {
                        drugCodeAdapter = DrugCodeAdapter(R.layout.item_pres_my, it.data)
                        binding.recyclerview.adapter = drugCodeAdapter
                    } else {
                        // If page 1 never succeeded, drugCodeAdapter is still null and this page's
                        // rows are not shown.
                        drugCodeAdapter?.addData(it.data)
                    }
                }
            }
        }
}
