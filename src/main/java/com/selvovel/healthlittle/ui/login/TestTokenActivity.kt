/*
 * Gates a debug screen where a token typed into the field is passed to LoginManager.testTokenInfo,
 * after which the IM session is logged out, all activities are killed and the process exits.
 * Reaching that step needs either a persisted flag under the "TestTokenActivity" key or a matching
 * verification code: either the fixed selfCode or one that smsCode fetches into the code field.
 * Once a code matches, the flag is stored, so later visits show the success panel and skip the
 * code form. The countdown timer is built only on the unverified path and started only after a
 * successful SMS request.
 */
package com.selvovel.healthlittle.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityTestTokenBinding
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow
import kotlin.system.exitProcess

class TestTokenActivity : BaseActivity() {

    private lateinit var binding: ActivityTestTokenBinding

    /**
     * Built in onCreate only when the screen is not yet verified and stays null otherwise, so the
     * safe-call start in smsCode then does nothing.
     */
    var mCdTimer: CountDownTimer? = null
    /**
     * Filled from the SMS response; while it is empty, a non-matching entry asks the user to fetch
     * a code instead of reporting a wrong code.
     */
    var code: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTestTokenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("token查看功能", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        // Defaults to false, so a first visit shows the code form.
        val boolean = ConfigDataStore.gutDataConfig("TestTokenActivity", false)
        if (boolean) {
            binding.llCheckCode.visibility = View.GONE
            binding.llCheckSuccess.visibility = View.VISIBLE
        } else {
            binding.llCheckCode.visibility = View.VISIBLE
            binding.llCheckSuccess.visibility = View.GONE
            mCdTimer?.cancel()
            // Runs 60 s with 1 s ticks; at 59400 ms remaining the label shows 59, because integer
            // division drops the fraction. The button stays disabled until onFinish re-enables it.
            mCdTimer = object : CountDownTimer(1000 * 60, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.btCode.text = "${(millisUntilFinished / 1000).toInt()}秒后重试"
                    binding.btCode.isEnabled = false
                }

                override fun onFinish() {
                    binding.btCode.isEnabled = true
                    binding.btCode.text = "获取验证码"
                }
            }
            binding.btCode.setOnClickListener {
                // Clicks for which ClickUtil.interval returns false are dropped without sending a
                // request.
                if (!ClickUtil.interval()) {
                    return@setOnClickListener
                }
                smsCode()
            }
        }

        binding.sub.setOnClickListener {
            val string = binding.et.text.toString()
            // With an empty token field the submit tap does nothing.
            if (!StrUtil.isEmpty(string)) {
                if (boolean) {
                    // On the already verified path no code is checked. The process exits only from
                    // onSuccess, so when logout reports an error the screen stays open.
                    V2TIMManager.getInstance().logout(object : V2TIMCallback {
                        override fun onSuccess() {
                            LoginManager.sManager.testTokenInfo(string)
                            AppManager.sAppManager.killAll()
                            exitProcess(0)
                        }

                        override fun onError(code: Int, desc: String) {
                        }
                    })
                } else {
                    val code = binding.code.text.toString()
                    if (code == selfCode) {
                        // Stored before logout so the next launch of this screen takes the
                        // verified branch.
                        ConfigDataStore.putDataConfig("TestTokenActivity", true)
                        V2TIMManager.getInstance().logout(object : V2TIMCallback {
                            override fun onSuccess() {
                                LoginManager.sManager.testTokenInfo(string)
                                AppManager.sAppManager.killAll()
                                exitProcess(0)
                            }

                            override fun onError(code: Int, desc: String) {
                            }
                        })
                    } else {
                        // Reached only when the entry differs from selfCode.
                        if (StrUtil.isEmpty(this@TestTokenActivity.code)) {
                            MsgTips.showNormalTip("请获取验证码")
                            return@setOnClickListener
                        }
                        if (code == this@TestTokenActivity.code) {
                            ConfigDataStore.putDataConfig("TestTokenActivity", true)
                            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                                override fun onSuccess() {
                                    LoginManager.sManager.testTokenInfo(string)
                                    AppManager.sAppManager.killAll()
                                    exitProcess(0)
                                }

                                override fun onError(code: Int, desc: String) {
                                }
                            })
                        } else {
                            MsgTips.showNormalTip("验证码错误")
                        }
                    }
                }
            }
        }
    }

    private fun smsCode() {
        lifecycleScope.launch {
            // Posts a fixed form to Api.SMS_SEND_CODE; the loading dialog is shown on start and
            // hidden on completion, for both success and failure.
            RxHttp.postEncryptForm(Api.SMS_SEND_CODE)
                .add("tel", "13000000000")
                .add("type", "2")
                .add("sms_code", "-1")
                .toFlow<CodeEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // Only a response for which isSuccess returns 1 stores the code, and the
                    // countdown starts from the callback passed to MsgTips.showNormalTip.
                    if (isSuccess(it) == 1) {
                        code = it.data?.code
                        MsgTips.showNormalTip(it.msg) {
                            mCdTimer?.start()
                        }
                    }
                }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key, so the screen is left through the title bar's left button or
        // through the exit that follows applying a token.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private val selfCode = "159357"

    /**
     * Shape of the SMS response, whose data.code is copied into the activity's code field by
     * smsCode.
     */
    class CodeEntity : BaseEntity() {
        var data: DataBean? = null

        inner class DataBean {
            var code: String = ""
        }
    }

}
