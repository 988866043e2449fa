/*
 * Phone binding screen where the user enters an SMS code for the account given by the unitid,
 * unionid and phone intent extras. onCreate builds a 60-second countdown that locks the resend
 * button, wires the listeners and starts the timer at once. Resend calls smsCode, and submit
 * passes the code saved by inputComplete to bindTel. A bindTel result of 3 offers repaceTel
 * instead. Either success path saves the login data, opens MainActivity and closes the login
 * screens.
 */
package com.selvovel.healthlittle.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityVerifyBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.LoginEntity
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.healthlittle.widget.verifyedittext.VerifyEditText
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * The activity is its own listener for the code widget and for clicks on tvTime, tvSendcode and
 * tvSubmit.
 */
class VerifyActivity : BaseActivity(), VerifyEditText.inputCompleteListener, View.OnClickListener {
    /**
     * 发送验证码
     * @param tel String
     */
    private fun smsCode(tel: String) {
        // Each request runs in lifecycleScope, so it ends with the activity; the loading shown in
        // onStart is hidden in onCompletion whether the flow succeeds, fails or is cancelled.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SMS_SEND_CODE)
                .add("tel", tel)
                .add("type", "2")
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { throwable -> showThrowableHttpDialog(throwable) }
                .collect { entity ->
                    if (entity.isSuccess() == 1) {
                        // The countdown restarts only after the user confirms the success tip; any
                        // other result leaves the resend button as it was.
                        MsgTips.showNormalTip(entity.msg) { //回调确定后重新开始倒计时
                            mCdTimer?.start()
                        }
                    }
                }
        }
    }

    /**
     * 绑定手机
     * @param unitid String
     * @param unionid String
     * @param phone String
     * @param etContent String
     */
    private fun bindTel(unitid: String, unionid: String, phone: String, etContent: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.BIND_TEL)
                .add("unitid", unitid)
                .add("unionid", unionid)
                .add("phone", phone)
                .add("yzm", etContent)
                .toFlow<LoginEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { throwable -> showThrowableHttpDialog(throwable) }
                .collect { entity ->
                    when (entity.isSuccess()) {
                        // On result 1, data that passes checkEmptyOrNull is saved before
                        // MainActivity starts, and this screen is closed through AppManager along
                        // with the login and bind screens.
                        1 -> {
                            if (!LoginManager.checkEmptyOrNull(entity.data)) { //登录成功
                                LoginManager.sManager.saveInfo(entity.data)
                                ArmsUtils.startActivity(MainActivity::class.java)
                                AppManager.sAppManager.killActivity(LoginActivity::class.java)
                                AppManager.sAppManager.killActivity(BindTelActivity::class.java)
                                AppManager.sAppManager.killActivity(VerifyActivity::class.java)
                            } else
                                MsgTips.showNormalTip("返回登陆信息不全")
                        }
                        // Result 3 opens a dialog with an empty title; any result other than 1 or
                        // 3 gets no response on screen.
                        3 -> {
                            DialogIns()
                                .setTitle("")
                                //右边按钮是替换手机，左边关闭当前页面，关闭loading
                                .setRightListener { repaceTel(unionid, phone) }
                                .setLeftListener("重新登陆") {
                                    // The left choice drops the bind screen and this one, so the
                                    // user lands back on the earlier login screen.
                                    Loading.hideLoad()
                                    AppManager.sAppManager.killActivity(BindTelActivity::class.java)
                                    finish()
                                }
                                .show(supportFragmentManager)
                        }
                    }
                }
        }
    }

    /**
     * 替换手机
     * @param unionid String
     * @param phone String
     */
    fun repaceTel(unionid: String, phone: String) {
        // Sends only unionid and phone, without the code; it is reached from the result-3 dialog
        // in bindTel.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.REPACE_TEL)
                .add("unionid", unionid)
                .add("phone", phone)
                .toFlow<LoginEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { throwable -> showThrowableHttpDialog(throwable) }
                .collect { entity ->
                    if (entity.isSuccess() == 1) {
                        // Same success handling as bindTel, except this activity closes itself
                        // with finish() instead of through AppManager.
                        if (!LoginManager.checkEmptyOrNull(entity.data)) { //登录成功
                            LoginManager.sManager.saveInfo(entity.data)
                            ArmsUtils.startActivity(MainActivity::class.java)
                            AppManager.sAppManager.killActivity(LoginActivity::class.java)
                            AppManager.sAppManager.killActivity(BindTelActivity::class.java)
                            finish()
                        } else
                            MsgTips.showNormalTip("返回登陆信息不全")
                    }
                }
        }
    }

    private lateinit var binding: ActivityVerifyBinding
    /**
     * Nullable so onDestroy can release it; smsCode restarts it through a safe call.
     */
    var mCdTimer: CountDownTimer? = null
    /**
     * These three start empty and are filled from intent extras in onCreate; submit requires all
     * of them to be non-blank.
     */
    var unitid = ""
    var unionid = ""
    var phone = ""
    /**
     * Holds the trimmed code only after the widget reports complete input; submit does nothing
     * while it is empty.
     */
    private var etContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("填写验证码", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        // Cancels any timer already held before a new one replaces it.
        mCdTimer?.cancel()
        // 60 000 ms total with ticks every 1 000 ms, so the label counts down second by second for
        // one minute.
        mCdTimer = object : CountDownTimer((60 * 1000).toLong(), (1 * 1000).toLong()) {
            override fun onTick(l: Long) {
                // l is the remaining milliseconds and is divided as an integer, e.g. 42 700 ms
                // shows as "42后 ".
                binding.tvTime.text = "${(l / 1000).toInt()}后 "
                binding.tvSendcode.text = "重发验证码"
                binding.tvSendcode.setTextColor(
                    ContextCompat.getColor(
                        this@VerifyActivity,
                        R.color.c_cecece
                    )
                )
                // Disabling on every tick keeps resend unusable for the whole countdown.
                binding.tvSendcode.isEnabled = false
            }

            override fun onFinish() {
                binding.tvTime.text = ""
                binding.tvSendcode.text = "发送验证码"
                binding.tvSendcode.setTextColor(
                    ContextCompat.getColor(
                        this@VerifyActivity,
                        R.color.blue
                    )
                )
                // Only onFinish re-enables resend and restores the blue colour.
                binding.tvSendcode.isEnabled = true
            }
        }
        unitid = intent.getStringExtra("unitid").toString()
        unionid = intent.getStringExtra("unionid").toString()
        phone = intent.getStringExtra("phone").toString()

        binding.etCode.setInputCompleteListener(this)
        binding.tvTime.setOnClickListener(this)
        binding.tvSendcode.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)

        // The number is shown in its space-free form, the same form the resend branch sends.
        binding.tvPhone.text = PhoneUtil.toNoSpace(phone)
        // The countdown starts as soon as the screen opens, so resend is locked for the first
        // minute.
        mCdTimer?.start()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks from writing to views of a destroyed activity; the field is
        // then cleared.
        mCdTimer?.cancel()
        mCdTimer = null
        finish()
    }

    override fun inputComplete(et: VerifyEditText, content: String) {
        // The code is read from the widget's own content, not the content argument, and only when
        // input is complete; the trim drops characters at or below a space.
        if (et.isInputComplete)
            etContent = et.content.trim { it <= ' ' }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_sendcode -> {
                // This local phone shadows the field; a blank result means no request is sent.
                val phone = PhoneUtil.toNoSpace(phone)
                //发送验证码
                if (!StrUtil.isEmpty(phone)) smsCode(phone)
            }
            // Submit needs a captured code and all three intent values; if any value is blank, it
            // shows a data error tip and sends nothing.
            R.id.tv_submit -> {
                if (StrUtil.isEmpty(etContent)) return
                if (unitid.isNotBlank() && unionid.isNotBlank() && phone.isNotBlank())
                    bindTel(unitid, unionid, phone, etContent)
                else {
                    MsgTips.showNormalTip("数据错误")
                }
            }
        }
    }

}
