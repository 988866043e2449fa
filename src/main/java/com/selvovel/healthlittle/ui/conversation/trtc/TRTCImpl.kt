/*
 * Holds process-wide call state in a singleton: a 90-second wait timer, a consultation timer that
 * reports remaining or elapsed time each second, a looping ring sound and one listener. Timers are
 * only built by waitTimer and serviceTimer, and open calls start whatever was last built, doing
 * nothing when it is null. Each stop method cancels and nulls its timer, so it must be rebuilt
 * before it can be opened again. destroyTRTC tears everything down and drops the listener.
 */
package com.selvovel.healthlittle.ui.conversation.trtc

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.ui.conversation.trtc.listener.TRTCListener
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel
import com.selvovel.healthlittle.ui.conversation.trtc.util.NetUtil
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DateTimeUtil

object TRTCImpl {
    private var waitTimer: CountDownTimer? = null
    private var mServiceTimer: CountDownTimer? = null
    private var mediaPlayer: MediaPlayer? = null
    var listener: TRTCListener? = null
    fun addListener(listener: TRTCListener) {
        this.listener = listener
    }


    /**
     * 匹配 呼叫
     * 90 s not accept into dispose
     * */
    fun waitTimer(call: () -> Unit) {
        // Any earlier wait timer is cancelled first so it cannot fire its callback after being
        // replaced.
        waitTimer?.cancel()
        // The timer runs 90 000 ms with one-second ticks that do nothing; only onFinish invokes
        // call. It is not started here.
        waitTimer = object : CountDownTimer(90 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                call()
            }

        }
    }

    fun openWaiTimer() {
        waitTimer?.start()
    }

    fun stopWaiTimer() {
        waitTimer?.cancel()
        waitTimer = null
    }

    /**
     * 咨询时长计时
     * */

    internal var mEnterRoomTime = 0L
    // 咨询计时
    fun serviceTimer(bean: TrtcModel.DataBean, call: (String) -> Unit, end: () -> Unit) {
        mEnterRoomTime = 0
        mServiceTimer?.cancel()
        mServiceTimer =
            object : CountDownTimer(bean.duration * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Elapsed seconds are counted by ticks, one per second, starting from the
                    // reset to zero above.
                    mEnterRoomTime += 1
                    // The server is notified through NetUtil.imVideoTime on every fifth tick (5,
                    // 10, 15 …).
                    if (mEnterRoomTime.toInt() % 5 == 0)
                        NetUtil.imVideoTime(bean)
                    // When counsel_id is neither "22" nor "0", a countdown is shown; those two ids
                    // show elapsed time instead. For example, with duration 300 at tick 45, left
                    // is 255 and is formatted via DateTimeUtil.
                    if (bean.counsel_id != "22" && bean.counsel_id != "0") {
                        val left = bean.duration - mEnterRoomTime
                        if (left > 0) {
                            call("剩余时长 " + DateTimeUtil.getHours(left) + DateTimeUtil.getMins(left) + DateTimeUtil.getSeconds(left))
                            // The one-minute warning fires on the single tick where left equals
                            // exactly 60, e.g. tick 240 of a 300-second call.
                            if (left == 60L) {
                                MsgTips.showNormalTip("通话时间剩余1分钟")
                            }
                        } else {
                            call("剩余时长 00:00:00")
                        }
                    } else {
                        call("已通话 " + DateTimeUtil.getHours(mEnterRoomTime) + DateTimeUtil.getMins(mEnterRoomTime) + DateTimeUtil.getSeconds(mEnterRoomTime))
                    }
                }

                override fun onFinish() {
                    if (bean.counsel_id != "22" && bean.counsel_id != "0") {
                        call("剩余时长 00:00:00")
                    }
                    // end is called only for countdown consultations, and only when
                    // ClickUtil.interval() also returns true.
                    if (bean.counsel_id != "22" && bean.counsel_id != "0"&&ClickUtil.interval())
                        end()
                }
            }
    }

    fun openServiceTimer() {
        Log.d("94555", "-9")
        mServiceTimer?.start()
    }

    fun stopServiceTimer() {
        // The elapsed counter is reset along with the timer, so a later serviceTimer call starts
        // from zero.
        mEnterRoomTime = 0
        mServiceTimer?.cancel()
        mServiceTimer = null
    }

    fun playMusic(ac: AppCompatActivity) {
        try {
            // Any previous player is released first, so only one looping sound exists. Failures
            // are silently ignored.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(ac, R.raw.call_sound)
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
        } catch (e: Exception) {

        }
    }

    fun stopMusic() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            // The player is nulled after release, so later stopMusic or playMusic calls do not
            // touch a released player.
            mediaPlayer = null
        } catch (e: Exception) {

        }
    }

    fun destroyTRTC() {
        stopWaiTimer()
        stopServiceTimer()
        stopMusic()
        listener = null
    }
}
