/*
 * Asks the server whether a call prompt is needed for one chat member, then starts the phone
 * service through the activity's toTelPostServe. The loading indicator is shown when the request
 * flow starts and hidden when it completes. Errors go to the activity's HTTP error dialog.
 * typeOfCall 1 or 2 first asks for confirmation in a dialog, and any other value calls
 * toTelPostServe at once.
 */
package com.selvovel.healthlittle.ui.manage.group

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class TelRequest(
    private val item: GroupMembersInfoActivity.PatientData.DataBean,
    private val activity: GroupMembersInfoActivity
) {


    suspend fun execute(){
        // 执行网络请求
        RxHttp.postEncryptForm(Api.APP_Ispopups)
            .add("chatid", item.chat_id)
            .toFlow<IspopupsEntitiy>()
            .onStart { Loading.showLoad() }
            .onCompletion { Loading.hideLoad() }
            .catch { e -> activity.showThrowableHttpDialog(e) }
            .collect { entitiy ->
                if (entitiy.isSuccess() == 1) {
                    // If a successful response carries no data, the server message is shown as a
                    // tip. A non-success response shows nothing here.
                    entitiy.data?.let { data ->
                        when (data.typeOfCall) {
                            1 -> activity.dialogShow("将通过电话方式对患者进行问诊？", "确认发起") {
                                // The confirm callback launches toTelPostServe in the activity's
                                // lifecycle scope, which ties that work to the activity's
                                // lifetime.
                                activity.lifecycleScope.launch {
                                    activity.toTelPostServe(item = item)
                                }
                            }
                            2 -> activity.dialogShow("本次服务已结束，是否继续发起通话？", "发起") {
                                activity.lifecycleScope.launch {
                                    activity.toTelPostServe(item = item)
                                }
                            }
                            else -> activity.toTelPostServe(item=item)
                        }
                    } ?: MsgTips.showNormalTip(entitiy.msg)
                }
            }
    }


}
