/*
 * Runs a countdown on the main thread by reposting one Runnable. Each run reports the remaining
 * time, subtracts the interval and reposts itself; once the remainder is zero or less it calls
 * onFinish and stops. For example, 3000/1000 ticks 3000, 2000 and 1000, then finishes about 3 s
 * after start.
 */
package com.selvovel.healthlittle.utils

import android.os.Handler
import android.os.Looper

/**
 * 使用Handler 和 Runnable实现倒计时功能
 *
 */
class CustomCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long,
    private val onTick: (millisUntilFinished: Long) -> Unit,
    private val onFinish: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * cancel leaves this value as it is, so a later start resumes from where the countdown stopped
     * rather than from millisInFuture.
     */
    private var remainingMillis = millisInFuture

    private val runnable = object : Runnable {
        override fun run() {
            // An uneven interval overshoots, e.g. 2500/1000 ticks 2500, 1500 and 500, then
            // finishes.
            if (remainingMillis > 0) {
                onTick(remainingMillis)
                remainingMillis -= countDownInterval
                handler.postDelayed(this, countDownInterval)
            } else {
                onFinish()
            }
        }
    }

    /**
     * 启动倒计时
     */
    fun start() {
        handler.post(runnable)
    }

    /**
     * 停止倒计时
     */
    fun cancel() {
        handler.removeCallbacks(runnable)
    }
}
