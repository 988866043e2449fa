/*
 * Fetches the last withdrawal's result with an encrypted POST in the fragment's lifecycle scope,
 * showing the loading indicator around the request and sending errors to the HTTP error dialog.
 * When isSuccess() is 1 it reveals the withdraw row, shows the returned text, then branches on the
 * returned status: 1 or 3 go on to outMoney(), and 2, 4 or 5 open the withdrawal result screen.
 * outMoneyClick delegates to it and returns once the coroutine is launched, before the response
 * arrives.
 */
package com.selvovel.healthlittle.ui.my

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AppLastEntity
import com.selvovel.healthlittle.ui.my.out.WithOutReusltActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 获取上次提现的结果
 */
fun MyFragment.appLastResult(){
    lifecycleScope.launch {
        RxHttp.postEncryptForm(Api.App_getAppLastResult)
            .toFlow<AppLastEntity>()
            .onStart {
                Loading.showLoad()
            }
            .onCompletion {
                Loading.hideLoad()
            }
            .catch { e->
                showThrowableHttpDialog(e)
            }
            .collect{
                if (it.isSuccess() == 1){
                    binding.llOutMoney.visibility = View.VISIBLE
                    it.data?.let { data ->
                        binding.tvOutMoney.text = data.text
                    }
                    // A null data or any other status leaves only the row shown, with no
                    // navigation.
                    when(it.data?.status){
                        1,3 -> {
                            outMoney()
                        }
                        2,4,5 -> {
                            //跳转提现结果页
                            ArmsUtils.startActivity(WithOutReusltActivity::class.java)
                        }
                    }
                }
            }
    }
}

/**
 * The withdraw row's tap (after the isReal gate): the last withdrawal's result decides whether a new
 * one is applied for or its progress is shown.
 */
suspend fun outMoneyClick(fragment: MyFragment) = fragment.appLastResult()
