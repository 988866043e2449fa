/*
 * Login screen with two sign-in paths, an SMS verification code and a WX authorization code. Each
 * path ends in an encrypted form POST whose LoginEntity reply is saved through LoginManager before
 * MainActivity opens. onClick first requires the agreement toggle isAgree for both login buttons,
 * then requests an SMS code, calls telLogin, or starts the WX auth request in sendWX. The WX code
 * returns separately as a WXLoginEvent, and onEventMainThread uses isWxRegister to choose between
 * wxLogin and bindWx; bindWx reuses bindTel and bindUid, which are stored when telLogin's status 3
 * reply leads the user to bind. Every request runs in lifecycleScope and shows a loading dialog
 * from start to completion.
 */
package com.selvovel.healthlittle.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityLoginBinding
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.dialog.AgreementDialogFragment
import com.selvovel.healthlittle.dialog.ReleaseEtPhoneDialog
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.LoginEntity
import com.selvovel.healthlittle.entity.event.WXLoginEvent
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.web.CommonWebActivity
import com.selvovel.healthlittle.utils.AppUtil
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.FileSizeUtil
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.widget.PhoneTextWatcher
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow

class LoginActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityLoginBinding

    /**
     * Built in onCreate but started only after an SMS send succeeds and its tip callback runs.
     * onDestroy cancels it so no tick writes to the buttons of a destroyed screen.
     */
    var mCdTimer: CountDownTimer? = null

    //是否同意协议
    private var isAgree = false

    //是否是微信登录注册
    private var isWxRegister = false
    /**
     * Set in onCreate and sent as phone_model by every login and bind request, so it stays null
     * only if a request could run before onCreate reaches that line.
     */
    private var phoneinfo: String? = null

    //手机号登录后绑定微信时使用的手机号和uid
    var bindTel: String? = null
    /**
     * Both are written only in the status 3 branch of telLogin, when the user accepts binding.
     * Otherwise bindWx sends them as null.
     */
    var bindUid: String? = null

    //连续点击计数，点击5次进入ReleaseActivity
    private var release = 0

    /**
     * Inflating binding must come before the listeners are attached and before the span is built
     * into binding.tvTips, because both read binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                // Back moves the whole task to the background instead of finishing this Activity,
                // so login can't be skipped by pressing back.
                moveTaskToBack(true)
            }
        })

        // Without this registration onEventMainThread never receives WXLoginEvent. It is paired
        // with unregisterEventBus in onDestroy.
        registerEventBus()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.llAcct.setOnClickListener(this)
        binding.weixin.setOnClickListener(this)
        binding.btLogin.setOnClickListener(this)
        binding.btCode.setOnClickListener(this)
        EditTextUtil.setEdit(binding.edLogin)
        EditTextUtil.setEdit(binding.etCode)
        // Text typed into edLogin passes through PhoneUtil.toNoSpace before every request, in both
        // the bt_login and bt_code paths.
        EditTextWatcherHelper.bindTextWatcher(binding.edLogin, PhoneTextWatcher(binding.edLogin))

        // runCatching swallows any failure while building the agreement text, so the screen still
        // opens, just without clickable links.
        runCatching {
            val list: MutableList<SpannableStringBuilderUtils.DataBean> = ArrayList()
            list.add(SpannableStringBuilderUtils.DataBean(false, "已阅读并同意", "#999999"))
            list.add(
                SpannableStringBuilderUtils.DataBean(
                    true,
                    "《业务合作协议》",
                    "#2684ff"
                )
            )
            list.add(SpannableStringBuilderUtils.DataBean(false, "和", "#999999"))
            list.add(
                SpannableStringBuilderUtils.DataBean(
                    true,
                    "《隐私保护政策》",
                    "#2684ff"
                )
            )
            list.add(SpannableStringBuilderUtils.DataBean(false, "和", "#999999"))
            list.add(
                SpannableStringBuilderUtils.DataBean(
                    true,
                    "《代缴税服务协议》",
                    "#2684ff"
                )
            )
            SpannableStringBuilderUtils.spannableString(
                binding.tvTips,
                list
            ) { index, widget ->
                avoidHintColor(widget)
                // The index matches the list position, and only entries 1, 3 and 5 are built with
                // true. Entries 0, 2 and 4 are connector text, so they have no branch.
                when (index) {
                    1 -> {
                        val intent = Intent(this@LoginActivity, CommonWebActivity::class.java)
                        intent.putExtra("title", "禾苗服务协议")
                        intent.putExtra("url", "https://al.vendor.example/user/help/platform")
                        startActivity(intent)
                    }

                    3 -> {
                        val intent = Intent(this@LoginActivity, CommonWebActivity::class.java)
                        intent.putExtra("title", "禾苗隐私保护政策")
                        intent.putExtra(
                            "url",
                            "https://online-app-page.vendor.example/#/pages/privacy/privacy"
                        )
                        startActivity(intent)
                    }

                    5 -> {
                        val intent = Intent(this@LoginActivity, CommonWebActivity::class.java)
                        intent.putExtra("title", "零工经济合作伙伴协议")
                        intent.putExtra(
                            "url",
                            "https://al.vendor.example/user/help/replace"
                        )
                        startActivity(intent)
                    }
                }
            }
        }
        phoneinfo = AppUtil.getAppInfo().toString()

        // These steps run on every creation of this screen, whatever the entry path: stored login
        // and user data are cleared, AppManager.killAll is called with this class, and the cache
        // directory is emptied.
        LoginManager.sManager.clearInfo()
        //清空用户信息
        UserManager.clear()

        AppManager.sAppManager.killAll(
            LoginActivity::class.java
        )

        // Any exception while deleting the cache is ignored so that startup continues.
        try {
            FileSizeUtil.deleteFolderFile(applicationContext.cacheDir, true)
        } catch (e: Exception) {
        }

        val intent: Intent? = getIntent()
        // A caller can pass a "msg" extra to show a dialog on arrival. An absent or empty value
        // shows nothing.
        if (null != intent) {
            val msg = intent.getStringExtra("msg")
            if (!StrUtil.isEmpty(msg)) {
                DialogIns().setTitle(msg).showOnly(supportFragmentManager)
            }
        }

        //验证码计时器
        if (mCdTimer != null) {
            mCdTimer!!.cancel()
        }
        // 60 s countdown with a tick each second. For example, millisUntilFinished = 59400 gives
        // 59400 / 1000 = 59 by integer division, so the label reads 59. The button stays disabled
        // until onFinish enables it again and restores its label.
        mCdTimer = object : CountDownTimer(60000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btCode.text = "${(millisUntilFinished / 1000).toInt()}秒后重试"
                binding.btCode.isEnabled = false
            }

            override fun onFinish() {
                binding.btCode.isEnabled = true
                binding.btCode.text = "获取验证码"
            }
        }

        binding.release.setOnClickListener {
            // Only the fifth tap exactly triggers the check. Taps 6 and later do nothing, because
            // the counter keeps rising past 5 and is never reset here.
            release++
            if (release == 5) {
                // A non-empty stored "ReleaseActivity" value opens ReleaseActivity straight away.
                // Otherwise ReleaseEtPhoneDialog decides, and it opens the Activity only when its
                // callback tag is 1.
                val str = ConfigDataStore.gutDataConfig("ReleaseActivity", "")
                if (StrUtil.isEmpty(str)) {
                    ReleaseEtPhoneDialog { tag ->
                        release = 1
                        when (tag) {
                            1 -> {
                                ArmsUtils.startActivity(ReleaseActivity::class.java)
                            }
                        }

                    }.build(supportFragmentManager)
                    return@setOnClickListener
                }
                ArmsUtils.startActivity(ReleaseActivity::class.java)
            }
        }
    }

    /*
    * 安卓点击及长按高亮块去除
    * */
    private fun avoidHintColor(view: View) {
        // Called from the span click callback, so the tapped link in tvTips shows no colored
        // highlight block.
        if (view is TextView) {
            view.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching keeps a failed unbind from stopping the cleanup that follows, namely
        // unregistering EventBus and cancelling the timer.
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.edLogin)
        }
        unregisterEventBus()
        mCdTimer?.cancel()
        mCdTimer = null
    }

    override fun onClick(v: View) {
        val id = v.id
        // The icon is set from the old value before the flip. For example, isAgree false shows
        // xuan and then becomes true.
        if (id == R.id.ll_acct) {
            if (isAgree) {
                binding.imAcct.setImageResource(R.mipmap.off)
            } else {
                binding.imAcct.setImageResource(R.mipmap.xuan)
            }
            isAgree = !isAgree
        } else if (id == R.id.weixin) {
            // Without agreement, the dialog's callback only marks the box as checked and returns.
            // The user must tap again to start WX auth.
            if (ClickUtil.fast()) {
                if (!isAgree) {
                    AgreementDialogFragment {
                        isAgree = true
                        binding.imAcct.setImageResource(R.mipmap.xuan)
                    }.build(supportFragmentManager)
                    return
                }
                // true sends the WX code from the next WXLoginEvent to wxLogin instead of bindWx.
                isWxRegister = true
                sendWX()
            }
        } else if (id == R.id.bt_login) {
            if (ClickUtil.fast()) {
                if (!isAgree) {
                    AgreementDialogFragment {
                        isAgree = true
                        binding.imAcct.setImageResource(R.mipmap.xuan)
                    }.build(supportFragmentManager)
                    return
                }
                val tel = PhoneUtil.toNoSpace(binding.edLogin.text.toString().trim())
                val code = binding.etCode.text.toString().trim()
                // A blank phone or code returns silently with no message.
                if (tel.isBlank() || code.isBlank()) {
                    return
                }
                // Clearing the flag here means that a WX code arriving after this login, for
                // example through the status 3 bind offer, goes to bindWx.
                isWxRegister = false
                telLogin(tel, code)
            }
        } else if (id == R.id.bt_code) {
            // Unlike the login buttons, sending a code uses ClickUtil.interval and does not
            // require agreement.
            if (ClickUtil.interval()) {
                val tel = binding.edLogin.text.toString().trim()
                val noSpace = PhoneUtil.toNoSpace(tel)
                if (StrUtil.isEmpty(noSpace)) {
                    return
                }
                smsCode(noSpace)
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun smsCode(tel: String) =
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SMS_SEND_CODE)
                .add("tel", tel)
                .add("type", "2")
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {
                    // Only isSuccess() == 1 shows the server msg. The countdown starts from that
                    // tip's callback, so a failed send leaves the button usable.
                    if (it.isSuccess() == 1) {
                        val msg = it.msg
                        MsgTips.showNormalTip(msg) {
                            mCdTimer?.start()
                        }
                    }
                }
        }

    /**
     * 手机号验证码登录
     */
    private fun telLogin(tel: String, code: String) =
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SMS_LOGIN)
                .add("phone_model", phoneinfo)
                .add("phone_type", "1")
                .add("yzm", code)
                .add("phone", tel)
                .toFlow<LoginEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {
                    // Status 1 saves the login and leaves this screen. Status 3 offers to bind WX.
                    // Any other status is shown only when it equals it.code.
                    when(it.isSuccess()){
                        1->{
                            // A reply with incomplete login data shows a tip and stays on this
                            // screen instead of opening MainActivity.
                            if (!LoginManager.checkEmptyOrNull(it.data)) {
                                LoginManager.sManager.saveInfo(it.data)
                                //login succeed auto jump page
                                ArmsUtils.startActivity(MainActivity::class.java)
                                SoftHideKeyBoardUtil.hideInputMethod(this@LoginActivity)
                                finish()
                            } else {
                                MsgTips.showNormalTip("返回登陆信息不全")
                            }
                        }

                        3->{
                            // Each of these three checks, a null data, a blank unitid or a blank
                            // phone, shows the same tip and stops before the bind dialog, so
                            // bindTel and bindUid are never set from bad data.
                            if (it.data == null) {
                                MsgTips.showNormalTip("需要绑定微信的数据有误")
                                return@collect
                            }
                            if (it.data.unitid.isBlank()) {
                                MsgTips.showNormalTip("需要绑定微信的数据有误")
                                return@collect
                            }
                            if (it.data.phone.isBlank()) {
                                MsgTips.showNormalTip("需要绑定微信的数据有误")
                                return@collect
                            }
                            DialogIns().setTitle("APP内部分功能需要微信支持请您绑定微信后继续使用")
                                .setRightListener("去绑定") { _ ->
                                    bindUid = it.data.unitid
                                    bindTel = it.data.phone
                                    sendWX()
                                }.setLeftListener("不用了")
                                .show(supportFragmentManager)
                        }

                        it.code->{
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }

    /**
     * 微信登录
     */
    private fun wxLogin(code: String) =
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.WX_LOGIN)
                .add("phone_model", phoneinfo)
                .add("phone_type", "1")
                .add("code", code)
                .toFlow<LoginEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {
                    // Status 1 saves the login. Status 2 hands unitid and unionid to
                    // BindTelActivity. Any other status produces no message.
                    when (it.isSuccess()) {
                        1 -> {
                            if (!LoginManager.checkEmptyOrNull(it.data)) {
                                LoginManager.sManager.saveInfo(it.data)
                                //login succeed auto jump page
                                ArmsUtils.startActivity(MainActivity::class.java)
                                SoftHideKeyBoardUtil.hideInputMethod(this@LoginActivity)
                                // This path closes the screen through AppManager.killActivity,
                                // whereas telLogin calls finish().
                                AppManager.sAppManager.killActivity(
                                    LoginActivity::class.java
                                )
                            } else {
                                MsgTips.showNormalTip("返回登陆信息不全")
                            }
                        }

                        2 -> {
                            val intent = Intent(this@LoginActivity, BindTelActivity::class.java)
                            intent.putExtra("unitid", it.data.unitid)
                            intent.putExtra("unionid", it.data.unionid)
                            startActivity(intent)
                        }
                    }
                }
        }

    /**
     * 微信绑定手机号
     */
    private fun bindWx(tel: String?, code: String, phoneinfo: String?, unitid: String?) =
        lifecycleScope.launch {
            // Sends the phone and uid saved from telLogin together with the new WX code.
            RxHttp.postEncryptForm(Api.BIND_WX)
                .add("phone", tel)
                .add("code", code)
                .add("phone_model", phoneinfo)
                .add("phone_type", "1")
                .add("unitid", unitid)
                .toFlow<LoginEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {
                    when (it.isSuccess()) {
                        1 -> {
                            if (!LoginManager.checkEmptyOrNull(it.data)) {
                                LoginManager.sManager.saveInfo(it.data)
                                //login succeed auto jump page
                                ArmsUtils.startActivity(MainActivity::class.java)
                                SoftHideKeyBoardUtil.hideInputMethod(this@LoginActivity)
                            } else {
                                MsgTips.showNormalTip("返回登陆信息不全")
                            }
                        }

                        // Status 4 shows the server msg. Its confirm button clears both input
                        // fields so the user can enter a different phone.
                        4 -> {
                            DialogIns().setTitle(it.msg)
                                .setRightListener {
                                    //重置手机号
                                    binding.edLogin.setText("")
                                    binding.etCode.setText("")
                                }.show(supportFragmentManager)
                        }
                    }
                }

        }

    /**
     * Delivered on the main thread, so the handler can touch views and start requests in
     * lifecycleScope directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WXLoginEvent) {
        // Ignored when AppManager tracks no LoginActivity.
        if (AppManager.sAppManager.findActivity(LoginActivity::class.java) == null) {
            return
        }
        val wxCode = event.wxCode
        // A blank code closes WXEntryActivity and starts no request.
        if (wxCode.isBlank()) {
            AppManager.sAppManager.killActivity(WXEntryActivity::class.java)
            return
        }
        // isWxRegister is true only after the weixin button. After bt_login, or before any button
        // sets it, the code goes to bindWx.
        if (isWxRegister) {
            wxLogin(wxCode)
            return
        }
        bindWx(bindTel, wxCode, phoneinfo, bindUid)
    }

    /**
     * The auth request is built inside WXShareUtil.checkWxApi's callback, which supplies the API
     * object used to send it. scope asks for user-info authorization, and state carries a fixed
     * marker. The code that comes back is handled as a WXLoginEvent in onEventMainThread.
     */
    fun sendWX() {
        WXShareUtil.checkWxApi {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "HEALTHLITTLE"
            it.sendReq(req)
        }
    }

}
