/*
 * Wraps Android CountDownTimer in two single-slot holders. createFinishedTimer and createTimer
 * share mTimer1, and each cancels whatever timer holds that slot before starting a new one;
 * createTimer2 uses mTimer2 on its own. Each timer clears its own slot when it finishes, and
 * release or release2 cancel a slot early so its callback stops firing.
 */
package com.selvovel.healthlittle.utils

import android.os.CountDownTimer

object TimerUtils {

    private var mTimer1: CountDownTimer? = null
    private var mTimer2: CountDownTimer? = null

    /**
     * 结束回调
     */
    fun createFinishedTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        call: () -> Unit
    ) {
        release()
        mTimer1 = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The slot is cleared before call runs, so call can start a new timer in mTimer1
                // without it being cleared afterwards.
                release()
                call()
            }
        }
        mTimer1?.start()
    }

    /**
     * 开始回调
     */
    fun createTimer(millisInFuture: Long, countDownInterval: Long, call: () -> Unit) {
        release()
        mTimer1 = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Calls only on ticks whose remaining time is below millisInFuture minus one
                // interval. With 5000 and 1000, the first tick near 5000 is skipped.
                if (millisUntilFinished < millisInFuture - countDownInterval) {
                    call()
                }
            }

            // Finishing runs no callback; it only clears the slot.
            override fun onFinish() = release()
        }
        mTimer1?.start()
    }

    /**
     * 开始回调2
     */
    fun createTimer2(millisInFuture: Long, countDownInterval: Long, call: () -> Unit) {
        release2()
        mTimer2 = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished < millisInFuture - countDownInterval) {
                    call()
                }
            }

            override fun onFinish() = release2()
        }
        mTimer2?.start()
    }


    /**
     * Cancels and forgets the timer in mTimer1, whether createFinishedTimer or createTimer made
     * it.
     */
    fun release() {
        mTimer1?.cancel()
        mTimer1 = null
    }

    fun release2() {
        mTimer2?.cancel()
        mTimer2 = null
    }
}
