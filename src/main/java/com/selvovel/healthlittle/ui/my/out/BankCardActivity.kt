/*
 * Binds a bank card to the account: the user enters a phone number, requests a verification code,
 * types the card number and submits all three. onCreate sets up the title bar and click handlers,
 * plus two text watchers: one shows the send-code button by phone length, the other regroups the
 * card number into blocks of four. onClick sends encrypted form posts as RxHttp flows in
 * lifecycleScope, each wrapped in the shared Loading dialog. A successful code request starts the
 * 60-second countdown held in mCdTimer, which onDestroy cancels after detaching the watchers.
 */
package com.selvovel.healthlittle.ui.my.out

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityBankcardBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 描述：绑定银行卡
 */
class BankCardActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityBankcardBinding
    /**
     * Created once in onCreate but started only after the server accepts a code request, so the
     * button counts down only for codes actually sent.
     */
    private var mCdTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankcardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("绑定银行卡", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }
            .show()
        binding.sendCode.setOnClickListener(this)
        binding.tvBind.setOnClickListener(this)
        EditTextUtil.setEdit(binding.etPhone)
        EditTextUtil.setEdit(binding.etCode)
        EditTextUtil.setEdit(binding.etNumber)
        //监听输入手机号控制验证码按钮是否显示
        EditTextWatcherHelper.onTextChange(binding.etPhone) {
            val number = binding.etPhone.text.toString()
            // An emptied field leaves the button's visibility as it was; only non-empty text
            // switches it, shown at exactly 11 characters and hidden otherwise.
            if (!StrUtil.isEmpty(number)) {
                if (number.length == 11) {
                    binding.sendCode.visibility = View.VISIBLE
                } else {
                    binding.sendCode.visibility = View.GONE
                }
            }
        }
        mCdTimer?.cancel()
        // Runs 60 seconds with one-second ticks; each tick disables the button and shows the whole
        // seconds left, and only onFinish enables it again.
        mCdTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.sendCode.text =
                    (millisUntilFinished / 1000).toInt().toString() + "秒后重试"
                binding.sendCode.isEnabled = false
            }

            override fun onFinish() {
                binding.sendCode.isEnabled = true
                binding.sendCode.text = "获取验证码"
            }
        }
        //输入银行卡号布局格式
        EditTextWatcherHelper.onTextChange(binding.etNumber) { s, start, before, count ->
            s ?: return@onTextChange
            if (s.isEmpty()) return@onTextChange
            // Rebuilds the text so a space sits at indexes 4, 9, 14 and 19. Characters at those
            // indexes are kept whatever they are, and spaces anywhere else are dropped.
            val sb = StringBuilder()
            for (i in s.indices) {
                if (i == 4 || i == 9 || i == 14 || i == 19 || s[i] != ' ') {
                    sb.append(s[i])
                    // When the builder reaches length 5, 10, 15 or 20 and its last character is a
                    // digit, a space goes in before that digit. Typing "12345" builds "1234" and
                    // then "12345", which becomes "1234 5".
                    if ((sb.length == 5 || sb.length == 10 || sb.length == 15 || sb.length == 20) && sb[sb.length - 1] != ' ') {
                        sb.insert(sb.length - 1, ' ')
                    }
                }
            }
            // setText fires this watcher again, but the reformatted text then equals s, so the
            // rewrite stops after one pass.
            if (sb.toString() != s.toString()) {
                var index = start + 1
                // Places the cursor after a space that was just inserted or crossed. For "12345"
                // typed at start 4 with before 0, sb[4] is ' ', so index goes from 5 to 6, after
                // the '5'.
                if (sb[start] == ' ') {
                    if (before == 0) {
                        index++
                    } else {
                        index--
                    }
                } else {
                    // The character at start is not a space and one character was deleted, so the
                    // cursor moves one place left of start + 1.
                    if (before == 1) {
                        index--
                    }
                }
                binding.etNumber.setText(sb.toString())
                binding.etNumber.setSelection(index)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_code -> {
                val number = binding.etPhone.text.toString().trim()
                // Validates with PhoneUtil before any request, so the loading dialog never appears
                // for a malformed number.
                if (!PhoneUtil.isMobileNo(number)) {
                    MsgTips.showNormalTip("请填写正确的手机号")
                    return
                }
                lifecycleScope.launch {
                    RxHttp.postEncryptForm(Api.BRACH_CODE)
                        .add("mobile", number)
                        .toFlow<BaseEntity>()
                        .onStart { Loading.showLoad() }
                        .onCompletion { Loading.hideLoad() }
                        .catch { error ->
                            showThrowableHttpDialog(error)
                        }
                        .collect {
                            // Only a success status starts the countdown and shows the server
                            // message; other statuses are silently ignored here.
                            if (it.isSuccess() == 1) {
                                mCdTimer?.start()
                                MsgTips.showNormalTip(it.msg)
                            }
                        }
                }
            }
            R.id.tv_bind -> {
                // ClickUtil.interval() gates the bind request so rapid taps do not submit it more
                // than once within its interval.
                if (!ClickUtil.interval()) {
                    return
                }
                // Spaces inserted by the card-number watcher are stripped before sending. The
                // return inside each inline let leaves onClick, so a blank field stops validation
                // with its own tip.
                val bankNum = binding.etNumber.text.toString().trim().replace(" ", "")
                    .trim().let { if (StrUtil.isEmpty(it)) {
                        MsgTips.showNormalTip("请填写银行卡号")
                        return
                    } else it  }
                val phone = binding.etPhone.text.toString().trim().let { if (StrUtil.isEmpty(it)) {
                    MsgTips.showNormalTip("请填写手机号")
                    return
                } else it }
                val code = binding.etCode.text.toString().trim().let { if (StrUtil.isEmpty(it)) {
                    MsgTips.showNormalTip("请填写验证码")
                    return
                } else it }
                // Loading shows on start and hides on completion, including after a failure, which
                // catch turns into the HTTP error dialog.
                lifecycleScope.launch {
                    RxHttp.postEncryptForm(Api.SUBMIT_BANK)
                        .add("mobile",phone)
                        .add("bank_num",bankNum)
                        .add("code",code)
                        .toFlow<BaseEntity>()
                        .onStart { Loading.showLoad() }
                        .onCompletion { Loading.hideLoad() }
                        .catch { error ->
                            showThrowableHttpDialog(error)

                        }
                        .collect {
                           if (it.isSuccess() == 1){
                                MsgTips.showNormalTip(it.msg){
                                    val intent = Intent()
                                    // Result code 3 and finish run inside the tip's callback, only
                                    // after a success response.
                                    setResult(3, intent)
                                    finish()
                                }
                           }
                        }
                }
            }
        }
    }

    override fun onDestroy() {
        // runCatching keeps onDestroy from failing if binding was never initialised or unbinding
        // throws.
        kotlin.runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.etPhone)
            EditTextWatcherHelper.unbindTextWatcher(binding.etNumber)
        }
        // Cancelling stops further ticks from writing to the button after the activity is gone.
        mCdTimer?.cancel()
        mCdTimer = null
        super.onDestroy()
    }
}
