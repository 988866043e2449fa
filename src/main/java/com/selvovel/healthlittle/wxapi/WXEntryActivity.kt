/*
 * Receives callbacks from the WeChat SDK: onCreate builds the API and it handles each incoming
 * intent, and the activity finishes after a request or response is dealt with. A response of type
 * 26 only records Constants.outTime when its extMsg contains "success". Every other response posts
 * one WXLoginEvent on EventBus, carrying the SendAuth code on success or an empty string
 * otherwise. onDestroy calls WXCallUtils.clear.
 */
package com.selvovel.healthlittle.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.entity.event.WXLoginEvent
import com.selvovel.healthlittle.ui.manage.groupsend.text.WXCallUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        if (api != null) api!!.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the stored intent, so later getIntent calls see this one and not the
        // one that started the activity.
        setIntent(intent)

        if (api != null) api!!.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        // 4: message shown from WeChat
        if (baseReq.type == 4 && baseReq is ShowMessageFromWX.Req) {
            finish()
        }
    }

    override fun onResp(resp: BaseResp) {
        // This branch returns early, so these responses never post a WXLoginEvent or call
        // WXCallUtils.callToActivity.
        if (resp.type == 26) {
            val extMsg = (resp as WXOpenBusinessView.Resp).extMsg
            // outTime is set to the current epoch milliseconds only when the text from
            // StrUtil.toStr(extMsg) contains "success".
            if (StrUtil.toStr(extMsg).contains("success")) {
                Constants.outTime = System.currentTimeMillis()
            }
            finish()
            return
        }
        // The code is sent only when errCode is 0 and the response is a SendAuth.Resp; failures
        // and successful non-auth responses both send "".
        when (resp.errCode) {
            0 -> if (resp is SendAuth.Resp) {
                val code =
                    resp.code
                EventBus.getDefault().post(WXLoginEvent(code))
            } else {
                EventBus.getDefault().post(WXLoginEvent(""))
            }
            else -> EventBus.getDefault().post(WXLoginEvent(""))
        }
        // This runs for any successful response, including a non-auth one that has just posted an
        // empty code.
        if (resp.errCode == 0) WXCallUtils.callToActivity()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        WXCallUtils.clear()
    }
}
