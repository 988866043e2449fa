/*
 * Binds a bank card. The user enters a card number, a phone number and an SMS code, asks the
 * server to send the code, then submits all three. The card field reformats itself into groups of
 * four digits separated by spaces. The send-code button is shown only while the phone field holds
 * exactly 11 characters. A single 60-second countdown timer is built in onCreate, started only
 * after the server confirms the code was sent, and cancelled in onDestroy. Both requests run
 * through rxLifeScope, which shows a loading dialog before each request and dismisses it
 * afterwards.
 */
package com.selvovel.healthlittle.ui.my.set

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.rxLifeScope

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.BaseEntity

import dialog.LoadingDialog
import dialog.ToastUtils

import utils.NetworkUtils
import utils.ResponseUtils
import utils.StringUtils

import rxhttp.toParser

import api.ApiPaths
import api.ResultCode

import rxhttp.RxHttp

import rxhttp.wrapper.parse.SimpleParser

import error.ErrorHandler

class BankCardActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built once in onCreate and set to null in onDestroy, so every use goes through a safe call.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bank_card)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        //销毁
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)

        //获取验证码
        findViewById<Button>(R.id.send_code).setOnClickListener(this)

        //绑定银行卡
        findViewById<TextView>(R.id.tv_bind).setOnClickListener(this)

        // An empty field skips both branches. Clearing all 11 characters at once therefore leaves
        // the send-code button visible.
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val et = findViewById<EditText>(R.id.et_phone).text.toString()
                if (!StringUtils.isEmpty(et)) {
                    if (et.length == 11) {
                        findViewById<Button>(R.id.send_code).visibility = View.VISIBLE
                    } else {
                        findViewById<Button>(R.id.send_code).visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        countDownTimer?.cancel()
        // Counts down 60 seconds in one-second ticks. The button stays disabled while the timer
        // runs and is re-enabled with its label restored when it finishes.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() { //结束的时候回调
                //重置状态：可点击状态
                findViewById<Button>(R.id.send_code).isEnabled = true
                findViewById<Button>(R.id.send_code).text = "获取验证码"
            }

            // Seconds are truncated, so the first tick, at about 59999 ms left, shows 59.
            override fun onTick(millisUntilFinished: Long) {
                //计时中的动作回调
                findViewById<Button>(R.id.send_code).text =
                    (millisUntilFinished / 1000).toInt().toString() + "秒后重试"
                findViewById<Button>(R.id.send_code).isEnabled = false
            }
        }
        //银行卡输入框
        val et = findViewById<EditText>(R.id.et_number)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // Rebuilds the card number so a space follows every fourth digit, with at most four
            // separators.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) return
                val sb = StringBuilder()
                // Stray spaces are dropped unless they sit at positions 4, 9, 14 or 19 of the
                // current text. When the builder reaches length 5, 10, 15 or 20 ending in a
                // non-space, a space is inserted before that last character.
                for (i in s.indices) {
                    // spaces are only kept at the group separator positions
                    if (i != 4 && i != 9 && i != 14 && i != 19 && s[i] == ' ') continue
                    sb.append(s[i])
                    if ((sb.length == 5 || sb.length == 10 || sb.length == 15 || sb.length == 20) && sb[sb.length - 1] != ' ') sb.insert(
                        sb.length - 1, ' '
                    )
                }
                // setText below fires this watcher again, so rewriting only when the text differs
                // stops the recursion. For example, typing 5 after 1234 gives s = 12345, start 4,
                // before 0. sb becomes "1234 5", and since sb[4] is a space the index goes from 5
                // to 6, the end of the new text.
                if (sb.toString() != s.toString()) {
                    var index = start + 1
                    // After typing, the cursor moves past a newly inserted space. After a deletion
                    // at a space it steps back before the space, and after other one-character
                    // deletions it stays at start.
                    if (sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    et.setText(sb.toString())
                    et.setSelection(index)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> { //销毁
                finish()
            }
            R.id.send_code -> { //获取验证码
                val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                if (!StringUtils.isPhoneNumber(phone)) {
                    ToastUtils.show(this, "请填写正确的手机号", null)
                    return
                }
                // The four lambdas are, in order, the request body, the error handler, a step that
                // shows the loading dialog before the request, and a final step that dismisses it.
                rxLifeScope.launch({
                    val request = RxHttp.postEncryptForm(ApiPaths.SEND_BANK_CARD_CODE)
                        .add("mobile", phone)
                    val entity: BaseEntity =
                        request.toParser(object : SimpleParser<BaseEntity>() {})
                            .await()
                    // The countdown starts only on a success code; any other code produces no
                    // message here.
                    if (ResponseUtils.getCode(entity) == ResultCode.success) {
                        countDownTimer?.start()
                        ToastUtils.show(this@BankCardActivity, entity.msg, null)
                    }
                }, {
                    ErrorHandler.handle(this, it)
                }, {
                    LoadingDialog.show(this, "请求中...")
                }, {
                    LoadingDialog.dismiss()
                })
            }
            R.id.tv_bind -> { //绑定银行卡
                // Without a network connection the tap does nothing and shows no message.
                if (!NetworkUtils.isNetworkAvailable()) return
                var et = findViewById<EditText>(R.id.et_number).text.toString().trim()
                // Strips the grouping spaces added by the card watcher, so only the characters
                // between them are sent.
                et = et.replace(" ", "").trim()
                if (StringUtils.isEmpty(et)) {
                    ToastUtils.show(this, "请填写银行卡号", null)
                    return
                }
                // Unlike send-code, this path checks only that the phone is non-empty, not its
                // format.
                val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请填写手机号", null)
                    return
                }
                val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show(this, "请填写验证码", null)
                    return
                }
                rxLifeScope.launch({
                    val request = RxHttp.postEncryptForm(ApiPaths.SUBMIT_BANK_CARD)
                        .add("mobile", phone)
                        .add("bank_num", et)
                        .add("code", code)
                    val entity: BaseEntity =
                        request.toParser(object : SimpleParser<BaseEntity>() {})
                            .await()
                    if (ResponseUtils.getCode(entity) == ResultCode.success) {
                        // The activity closes from the toast's callback rather than right away.
                        ToastUtils.show(this@BankCardActivity, entity.msg) {
                            finish()
                        }
                    }
                }, {
                    ErrorHandler.handle(this, it)
                }, {
                    LoadingDialog.show(this, "请求中...")
                }, {
                    LoadingDialog.dismiss()
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no tick or finish callback touches the views after the activity is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
