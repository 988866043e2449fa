/*
 * Posts the inquiry id to the refund-check endpoint, shows the shared loading dialog during the
 * request, and on a success code opens the fund screen for that inquiry.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.content.Intent
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.ui.home.order.OrderFundActivity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 退款
 */
internal suspend fun ServiceDetailsActivity.loadServerResult() {
    RxHttp.postEncryptForm(Api.serviceIsRefund)
        .add("inquiry_id", mId)
        .toFlow<BaseEntity>()
        .onStart { Loading.showLoad() }
        .onCompletion { Loading.hideLoad() }
        .catch { e -> showThrowableHttpDialog(e) }.collect {
            if (it.isSuccess() == 1) {
                val intent = Intent(this, OrderFundActivity::class.java)
                // The extras carry the inquiry and message ids plus a from value of 1.
                intent.putExtra("inquiry_id", mId)
                intent.putExtra("message_id", messageId)
                intent.putExtra("from", 1)
                startActivity(intent)
            }
        }
}
