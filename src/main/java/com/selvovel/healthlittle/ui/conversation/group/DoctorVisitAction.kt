/*
 * Posts the chat room id and a visit type to the doctor-visit endpoint as an encrypted form, shows
 * a loading indicator while the request runs, and reports failures through the activity's HTTP
 * error dialog. On a successful response it refreshes the activity's service detail; when type is
 * 1 it first shows a long tip naming the service.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun doctorVisitAction(id:String,type:Int,activity:GroupChatActivity,name:String){
    RxHttp.postEncryptForm(Api.CHAT_DOCTORVISIT)
        .add("id", id)
        .add("type", type)
        .toFlow<DoctorVisitEntity>()
        .onStart {
            Loading.showLoad()
        }.onCompletion {
            Loading.hideLoad()
        }
        .catch {
            activity.showThrowableHttpDialog(it)
        }
        .collect {
            // The server's counsel_title takes priority, and the caller's name is used when data
            // is null or that title is empty.
            val finalName=if (it.data != null&&(!StrUtil.isEmpty(it.data.counsel_title))){
               it.data.counsel_title
            }else{
                name
            }
            if(it.isSuccess() == 1){
                if (type == 1){
                    val str = "当前患者购买了您的" + finalName + "服务，已为您接诊。"
                    MsgTips.showLongTip(str) {
                        activity.serviceDetail()
                    }
                }else{
                    activity.serviceDetail()
                }
            }
        }
}
