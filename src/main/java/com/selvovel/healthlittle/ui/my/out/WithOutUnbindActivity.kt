/*
 * Shows the withdrawal-method screen, with a WeChat account row and a bank card row. Each time the
 * activity resumes, getInfoCard reloads the WeChat nickname and bank number into the views.
 * Tapping the WeChat row asks for confirmation and then sends a WeChat auth request. The resulting
 * code comes back through EventBus as a WXLoginEvent, and chageWxInfo posts it to the server to
 * switch the payout account. EventBus is registered in onCreate and unregistered in onDestroy, so
 * events only arrive while the activity exists.
 */
package com.selvovel.healthlittle.ui.my.out

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityWithoutUnbindBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.MyInfoCardEntity
import com.selvovel.healthlittle.entity.ReWxEntity
import com.selvovel.healthlittle.entity.event.WXLoginEvent
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.healthlittle.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow

class WithOutUnbindActivity : BaseActivity() {

    lateinit var binding: ActivityWithoutUnbindBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before the views are built lets a WXLoginEvent reach onEventMainThread any
        // time until onDestroy.
        registerEventBus()
        binding = ActivityWithoutUnbindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("提现方式", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }.show()
        binding.rlWx.setOnClickListener {
            CommonDialog(this).builder().setTitle("修改提现微信")
                .setContent("您正在修改提现微信(非登录微信)修改成功后，服务费将提现到此微信账户中")
                .setPositiveButton("确定修改") {
                    // The auth request is built and sent only inside the checkWxApi callback,
                    // which supplies the api instance; the scope and state values are fixed
                    // strings.
                    WXShareUtil.checkWxApi { iwxapi ->
                        val req: SendAuth.Req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "HEALTHLITTLE"
                        iwxapi.sendReq(req)
                    }
                }
                .setNegativeButton("取消") {}.show()

        }
        binding.rlCard.setOnClickListener {
            ArmsUtils.startActivity(BankCardActivity::class.java)
        }
    }

    /**
     * This runs on every resume, so returning from BankCardActivity re-fetches the bank number;
     * isInitialized is not used.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getInfoCard()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WXLoginEvent) {
        // The code is acted on only while AppManager still tracks this activity; an empty or null
        // code skips the server call and closes WXEntryActivity instead.
        val wfxLoginActivity =
            AppManager.sAppManager.findActivity(WithOutUnbindActivity::class.java)
        if (wfxLoginActivity != null) {
            val wxCode = event.wxCode
            if (!StrUtil.isEmpty(wxCode)) {
                chageWxInfo(wxCode!!)
            } else {
                AppManager.sAppManager.killActivity(WXEntryActivity::class.java)
            }
        }
    }

    private fun chageWxInfo(code: String) {
        // The loading dialog shows in onStart and hides in onCompletion, which runs on both
        // success and error; errors reach showThrowableHttpDialog through catch.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.WX_CHAGE_CODE)
                .add("code", code)
                .toFlow<ReWxEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // The label changes only when isSuccess() returns 1 and data is non-null;
                    // otherwise nothing on screen is updated.
                    if (it.isSuccess()==1){
                        it.data?.let { it1 ->
                            binding.wxName.text = it1.replace_nickname.toString()
                            MsgTips.showNormalTip(it.msg)
                        }
                    }

                }
        }
    }

    private fun getInfoCard() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.MY_AppWith_info)
                .toFlow<MyInfoCardEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    if (it.isSuccess()==1){
                        it.data?.let { it1 ->
                            binding.wxName.text = it1.nick_name.toString()
                            // An empty bank_num only relabels the chage button to "新增" and leaves
                            // tvCard as it was; bank_num "6222" sets tvCard to "提现到银行卡(6222)".
                            if (StrUtil.isEmpty(it1.bank_num)){
                                binding.chage.text="新增"
                            }else{
                                binding.tvCard.text="提现到银行卡("+it1.bank_num+")"
                            }

                        }
                    }

                }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus in onCreate so that a destroyed activity stops receiving
        // login events.
        unregisterEventBus()
    }
}
