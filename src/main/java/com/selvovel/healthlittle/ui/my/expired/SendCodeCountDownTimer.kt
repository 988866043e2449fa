/*
 * Counts down the send-code button for 60 seconds in 1-second steps, showing seconds left and
 * keeping it disabled until the timer finishes.
 */
package com.selvovel.healthlittle.ui.my.expired

import android.os.CountDownTimer

class SendCodeCountDownTimer(private val activity: IdentityCardExpiredActivity) : CountDownTimer(60000L, 1000L) {

    override fun onFinish() {
        activity.binding.sendcode.isEnabled = true
        activity.binding.sendcode.text = "获取验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59400 ms left shows 59.
        val tempS = (millisUntilFinished / 1000).toInt()
        val timeS = "$tempS" + "秒后重试"
        activity.binding.sendcode.text = timeS
        activity.binding.sendcode.isEnabled = false
    }
}

/** Starts the send-code countdown (sendCodeRequest), if the form has made one. */
fun IdentityCardExpiredActivity.showCodeTimer() = mCdTimer?.start()
