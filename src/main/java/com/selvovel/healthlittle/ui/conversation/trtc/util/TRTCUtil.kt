/*
 * Helpers for starting and configuring a video call screen. openVideoCall launches TRTCActivity
 * from the current loaded activity with type and content extras, unless isVideoCalling reports a
 * call already in progress. getBean parses that content JSON into a data bean, and getTRTCParams
 * turns the bean into room-entry parameters for the logged-in user.
 */
package com.selvovel.healthlittle.ui.conversation.trtc.util

import android.content.Intent
import com.google.gson.Gson
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.DevelopManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.ui.conversation.trtc.TRTCImpl
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel
import com.selvovel.healthlittle.ui.conversation.trtc.page.TRTCActivity
import com.tencent.trtc.TRTCCloudDef

object TRTCUtil {

    /**判断是否再视频通话中*/
    fun isVideoCalling(): Boolean =
        AppManager.sAppManager.findActivity(TRTCActivity::class.java) != null && TRTCImpl.listener != null

    /**打开视频通话*/
    fun openVideoCall(type: String, content: String) {
        if (!isVideoCalling()) {
            // If no loaded activity is found, no call screen is opened.
            AppManager.sAppManager.getLoadActivity()?.let {
                val intent = Intent(it, TRTCActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("content", content)
                it.startActivity(intent)
            }
        }
    }

    /**获取TRTCParams*/
    fun getTRTCParams(bean: TrtcModel.DataBean): TRTCCloudDef.TRTCParams {
        val param = TRTCCloudDef.TRTCParams()
        val info = LoginManager.sManager.getInfo()
        param.sdkAppId = DevelopManager.sDevelopManager.getTrTcAppId()
        param.userId = info.account_number
        param.roomId = bean.homeid
        // Example: app id 1400, homeid 88 and account u1 give the stream id 1400_88_u1_main.
        param.streamId =
            "${DevelopManager.sDevelopManager.getTrTcAppId()}_${bean.homeid}_${info.account_number}_main"
        param.userSig = bean.doctor_sig
        return param
    }

    /**解析 bean*/
    fun getBean(context: String, call: ((bean: TrtcModel.DataBean) -> Unit)) {
        try {
            // If parsing or the callback throws, the exception is caught and discarded, so the
            // caller gets no signal that the bean was not delivered.
            val bean = Gson().fromJson(context, TrtcModel.DataBean::class.java)
            call.invoke(bean)
        } catch (e: Exception) {
        }
    }
}
