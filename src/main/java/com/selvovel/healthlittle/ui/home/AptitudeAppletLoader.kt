/*
 * Fetches mini program launch details with an encrypted form post, shows the loading indicator
 * while the request runs and routes any error to the fragment's HTTP error dialog. On a success
 * result with non-null data, it builds a WeChat mini program launch request from that data and
 * sends it. load is a suspend function, so it must run inside a coroutine.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.DragEntity
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class AptitudeAppletLoader(private val fragment: HomeFragment) {

    suspend fun load() {
        RxHttp.postEncryptForm(Api.aptitudeApplets)
            .toFlow<DragEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch { fragment.showThrowableHttpDialog(it) }
            .collect { res ->
                if (isSuccess(res) == 1 && res.data != null) {
                    // Nothing is launched when the fragment is no longer attached to an activity.
                    if (fragment.activity != null) {
                        // The request is built and sent only inside the callback given to
                        // checkWxApi.
                        WXShareUtil.checkWxApi { wxApi ->
                            val req = WXLaunchMiniProgram.Req().apply {
                                userName = res.data.userName
                                path = res.data.path
                                // 可选打开 开发版，体验版和正式版
                                miniprogramType = res.data.miniprogramType
                            }
                            wxApi.sendReq(req)
                        }
                    }
                }
            }
    }
}
