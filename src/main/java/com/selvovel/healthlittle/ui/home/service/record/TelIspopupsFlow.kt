/*
 * Posts the record's chat_id as an encrypted form to the ispopups endpoint and feeds the parsed
 * reply to TelIspopupsCollector, with the loader shown while the request runs.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import com.selvovel.healthlittle.entity.NewServerInfoEntity

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

class TelIspopupsFlow(
    private val item: NewServerInfoEntity.ResBean,
    private  val activity: ServiceDetailsActivity
) {
    suspend fun run() {
        RxHttp.postEncryptForm(Api.APP_Ispopups).add("chatid", item.chat_id)
            .toFlow<IspopupsEntitiy>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch { e -> activity.showThrowableHttpDialog(e) }
            .collect(TelIspopupsCollector(activity,item))
    }
}
