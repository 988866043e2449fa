/*
 * Shows the withdrawal-method screen: the nickname of the WeChat account used for withdrawals and
 * the bound bank card, both reloaded from the server on every resume. Changing the WeChat account
 * runs in a chain: a confirm dialog, then a WeChat SendAuth request, then a WXLoginEvent delivered
 * on the event bus, then a server call with the returned code, then an update of the nickname
 * label. Both server calls go through rxLifeScope, show a loading dialog while running and pass
 * failures to ErrorHandler.
 */
package com.selvovel.healthlittle.ui.my.set

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.MyInfoCardEntity
import com.selvovel.healthlittle.entity.ReWxEntity
import com.selvovel.healthlittle.event.WXLoginEvent
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.healthlittle.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import utils.ResponseUtils
import utils.StringUtils
import utils.ActivityUtils
import prompt.LoadingDialog
import prompt.ToastUtils
import rxhttp.toParser
import api.ApiPaths
import api.ResultCode
import rxhttp.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import core.ErrorHandler
import core.AppManager
import dialog.CommonDialog
import org.simple.eventbus.Subscriber

/**
 * 提现方式页面
 */
class WithOutUnbindActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_withoutbind)

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true).statusBarColor(R.color.white).init()

        findViewById<TitleBarLayout>(R.id.title_bar).bind(this)
                .setTitle("提现方式", TitleBarLayout.POSITION.MIDDLE)
                .setOnBackClickListener {
                    finish()
                }
                .build()

        // Nothing is sent until the user confirms; the negative button only closes the dialog.
        findViewById<View>(R.id.tv_changewx).setOnClickListener {
            CommonDialog(this).builder().setTitle("修改提现微信")
                    .setMsg("您正在修改提现微信(非登录微信)修改成功后，服务费将提现到此微信账户中")
                    .setPositiveButton("确定修改") {
                        chageRefreshWx()
                    }
                    .setNegativeButton("取消") {

                    }.show()
        }

        findViewById<View>(R.id.ll_bind_bank_card).setOnClickListener {
            ActivityUtils.startActivity(BankCardActivity::class.java)
        }
    }

    /**
     * 修改微信
     */
    private fun chageRefreshWx() {
        // Without the WeChat client no request is sent and only a toast appears, so no
        // WXLoginEvent will follow.
        if (BaseApplication.getWxApi().isWXAppInstalled) {
            val req = SendAuth.Req()
            // The scope asks WeChat for user info; the result comes back to this screen only as a
            // WXLoginEvent.
            req.scope = "snsapi_userinfo"
            req.state = "HEALTHLITTLE"
            BaseApplication.getWxApi().sendReq(req)
        } else {
            ToastUtils.show("您还未安装微信客户端")
        }
    }

    /**
     * 获取微信信息
     */
    fun chageWxInfo(code: String) {
        val RequestInfo = rxLifeScope
        RequestInfo.launch({
            // The auth code from WeChat is posted as the "code" form field and the reply is parsed
            // as ReWxEntity.
            val get = RxHttp.postEncryptForm(ApiPaths.WX_CODE)
                    .add("code", code)
            val data = get.toParser(object : SimpleParser<ReWxEntity>() {}).await()

            // On a non-success code or null data nothing is shown, not even the message.
            if (ResponseUtils.getCode(data) == ResultCode.successCode() && data.data != null) {
                findViewById<TextView>(R.id.tv_withoutbind).text = data.data.replace_nickname + ""
                ToastUtils.showMessage(this@WithOutUnbindActivity, data.msg, null)
            }
        }, { e ->
            ErrorHandler.handle(this@WithOutUnbindActivity, e)
        }, {
            // This start callback opens the loading dialog, and the finish callback dismisses it
            // after either success or error.
            LoadingDialog.show(this@WithOutUnbindActivity, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    /**
     * 查询银行卡信息
     */
    fun infoCard() {
        val RequestInfo = rxLifeScope
        RequestInfo.launch({
            // No parameters are added, so the server picks the account from the session itself.
            val get = RxHttp.postEncryptForm(ApiPaths.MY_APP_WITH_INFO)
            val data = get.toParser(object : SimpleParser<MyInfoCardEntity>() {}).await()

            if (ResponseUtils.getCode(data) == ResultCode.successCode() && data.data != null) {
                findViewById<TextView>(R.id.tv_withoutbind).text = data.data.nick_name + ""
                val tv_bank_card = findViewById<TextView>(R.id.tv_bind_bank_card)
                // With no card number, the button text becomes "新增" (add) and the card label keeps
                // its layout text.
                if (StringUtils.isEmpty(data.data.bank_num)) {
                    findViewById<TextView>(R.id.bt_bind_bank_card).text = "新增"
                } else {
                    tv_bank_card.text = "提现到银行卡(" + data.data.bank_num + ")"
                }
            }
        }, { e ->
            ErrorHandler.handle(this@WithOutUnbindActivity, e)
        }, {
            LoadingDialog.show(this@WithOutUnbindActivity, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume also refreshes the card after returning from BankCardActivity.
        infoCard()
    }

    @Subscriber
    fun onEventMainThread(event: WXLoginEvent) {
        // The event is handled only while AppManager still tracks this activity.
        if (AppManager.getInstance().getActivity(WithOutUnbindActivity::class.java) != null) {
            val wxCode = event.wxCode
            if (!StringUtils.isEmpty(wxCode)) {
                //调用微信post请求
                chageWxInfo(wxCode)
            } else {
                // An empty code means auth gave nothing usable, so only the WXEntryActivity is
                // closed.
                AppManager.getInstance().finishActivity(WXEntryActivity::class.java)
            }
        }
    }
}
