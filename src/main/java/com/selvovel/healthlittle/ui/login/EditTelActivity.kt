/*
 * Screen for replacing the user's phone number: it shows the current number from the launching
 * intent, takes a new number and an SMS code, and posts them to the server. Tapping the code
 * button checks that the new number differs from the old one and calls smsCode, whose success
 * starts a 60-second countdown that blocks repeat requests. Tapping submit calls newTel, which on
 * success stores the number in LoginManager and closes the screen. The timer and both text
 * watchers are set up in onCreate and released in onDestroy, so those steps must stay paired.
 */
package com.selvovel.healthlittle.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityChangeTelBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.PhoneTextWatcher
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class EditTelActivity:BaseActivity(),View.OnClickListener {


    /**
     * Original number from the "phone" extra; may be null, so it is passed through StrUtil.toStr
     * before comparison.
     */
    private var phone:String?=null
    /**
     * Started only after a successful SMS send, and cancelled and nulled in onDestroy.
     */
    var mCdTimer: CountDownTimer? = null
    private lateinit var binding: ActivityChangeTelBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeTelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("修改手机号", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        phone = intent.getStringExtra("phone")
        binding.tvPhone.text = phone
        EditTextUtil.setEdit(binding.edLogin)
        EditTextUtil.setEdit(binding.etCode)


        //绑定手机格式监听
        val tvPhoneShow: View = binding.tvPhoneShow
        EditTextWatcherHelper.bindTextWatcher(
            binding.edLogin,
            PhoneTextWatcher(
                binding.edLogin, tvPhoneShow
            ) as TextWatcher
        )

        if (mCdTimer != null){
            mCdTimer!!.cancel();
        }

        // Runs 60,000 ms with a tick every 1,000 ms; integer division truncates, so 59,400 ms left
        // shows "59秒后重试". onFinish re-enables the button and restores its label.
        mCdTimer = object : CountDownTimer(60*1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btCode.text = (millisUntilFinished / 1000).toInt().toString() + "秒后重试"
                // Keeps the button disabled on every tick so no new code can be requested while
                // counting.
                binding.btCode.isEnabled = false
            }

            override fun onFinish() {
                binding.btCode.isEnabled = true
                binding.btCode.text = "获取验证码"
            }
        }
        //绑定codeEditText监听
        EditTextWatcherHelper.bindTextWatcher(
            binding.etCode,
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The tvPhoneCode view is visible only while the code field holds
                    // non-whitespace text.
                    if (s.isBlank()) {
                        binding.tvPhoneCode.setVisibility(View.GONE)
                    } else {
                        binding.tvPhoneCode.setVisibility(View.VISIBLE)
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

        binding.tvBindSumit.setOnClickListener(this)
        binding.btCode.setOnClickListener(this)
    }


    override fun onDestroy() {

        // Any Throwable from unbinding is swallowed so teardown still reaches the timer cancel.
        try { //移除手机号与验证码输入监听
            EditTextWatcherHelper.unbindTextWatcher(binding.edLogin)
            EditTextWatcherHelper.unbindTextWatcher(binding.etCode)
        } catch (ignore: Throwable) {
        }

        // Cancelling first stops later ticks from touching the views of a destroyed activity.
        if (mCdTimer != null) {
            mCdTimer!!.cancel()
        }
        mCdTimer = null
        super.onDestroy()
    }
    override fun onClick(v: View) {
        if (v.id == R.id.tv_bind_sumit) {
            // Both branches act only when ClickUtil.interval() returns true.
            if (ClickUtil.interval()) {
                // Spaces are stripped before sending, and submit returns without feedback if
                // either field is blank.
                val phone = PhoneUtil.toNoSpace(binding.edLogin.text.toString())
                val code = binding.etCode.text.toString().trim()

                if(phone.isBlank() || code.isBlank()){
                    return
                }
                newTel(phone,code)

            }
        } else if (v.id == R.id.bt_code) {
            if (ClickUtil.interval()) {
                val phone = binding.edLogin.text.toString()
                if (StrUtil.isEmpty(phone)) {
                    MsgTips.showNormalTip("请输入手机号")
                    return
                }
                // Both numbers are compared with spaces removed, so "138 0000 0000" matches
                // "13800000000" and shows the same-number tip instead of sending.
                if(PhoneUtil.toNoSpace(phone) != PhoneUtil.toNoSpace(StrUtil.toStr(this.phone))){
                smsCode(PhoneUtil.toNoSpace(phone))}else{
                    MsgTips.showNormalTip("新手机号与原手机号一致")
                }
            }
        }
    }
    /**
     * Posts tel with type "1"; the loading dialog spans the request, and errors go to
     * showThrowableHttpDialog. The countdown starts only when isSuccess() returns 1, inside the
     * tip's callback.
     */
    private fun smsCode(tel:String){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SMS_SEND_CODE)
                .add("tel",tel)
                .add("type","1")
                .toFlow<BaseEntity> ()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect { baseResp ->
                    if(baseResp.isSuccess()==1){
                        MsgTips.showNormalTip(baseResp.msg) {
                            mCdTimer?.start()
                        }
                    }
                }
        }

    }

    /**
     * Posts the new number as "phone" and the code as "yzm". Result 1 saves the number to
     * LoginManager and finishes once the tip's callback runs. Result 2 shows a tip that the number
     * is already bound. Any other result gives no feedback.
     */
    private fun newTel(tel:String,code:String){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.CHANGE_TEL)
                .add("phone",tel)
                .add("yzm",code)
                .toFlow<BaseEntity> ()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect { baseResp ->
                    when(baseResp.isSuccess()) {

                        1 -> {
                            MsgTips.showNormalTip("更换成功"){
                                LoginManager.sManager.setPhone(tel)
                                finish()
                            }
                        }
                        2 -> {
                            MsgTips.showNormalTip("此手机号已绑定微信")

                        }
                    }

                }
        }


    }
}
