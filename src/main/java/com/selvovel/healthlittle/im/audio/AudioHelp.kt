/*
 * Keeps one process-wide flag for whether audio goes to the loudspeaker or the earpiece, and
 * applies that choice to the system AudioManager. initAudioHelp reads the saved choice once, and
 * each successful switch updates the flag. Both switch methods report their outcome through a
 * callback taking a success flag and a message.
 */
package com.selvovel.healthlittle.im.audio

import android.content.Context
import android.media.AudioManager

import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.datastore.ConfigDataStore

object AudioHelp {

    /**
     * Read-only view of isSpeaker; only this object's methods write it.
     */
    val speaker: Boolean get() = isSpeaker

    private var isSpeaker: Boolean = false

    /**
     * Reads the stored "AudioStreamType" setting, defaulting to true (speaker), and applies it
     * with a no-op callback. Any exception is swallowed, which leaves the earlier flag value in
     * place.
     */
    fun initAudioHelp() {
        try {
            isSpeaker = ConfigDataStore.gutDataConfig("AudioStreamType", true)
            if (isSpeaker) {
                switchToSpeaker{ _, _ -> }
            } else {
                switchToEarpiece{ _, _ -> }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Speaker route: normal mode, speakerphone on, Bluetooth SCO off, with each setter run only
     * when the value differs. On an exception the flag is left unchanged and the callback gets
     * false with an error message.
     */
    fun switchToSpeaker(call: (Boolean, String) -> Unit) {
        val instance = BaseApplication.instance
        val audioManager = instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            if (audioManager.mode != AudioManager.MODE_NORMAL) {
                audioManager.mode = AudioManager.MODE_NORMAL
            }
            if (audioManager.isSpeakerphoneOn != true) {
                audioManager.isSpeakerphoneOn = true
            }
            if (audioManager.isBluetoothScoOn) {
                audioManager.isBluetoothScoOn = false
            }
            isSpeaker = true
            call.invoke(true, "")
        } catch (e: Exception) {
            call.invoke(false, "扬声器开启异常")
        }
    }

    /**
     * Earpiece route: communication mode with speakerphone and Bluetooth SCO off. A failure
     * reports false with an error message and leaves the flag unchanged.
     */
    fun switchToEarpiece(call: (Boolean, String) -> Unit) {
        val instance = BaseApplication.instance
        val audioManager = instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            if (audioManager.mode != AudioManager.MODE_IN_COMMUNICATION) {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            }
            if (audioManager.isSpeakerphoneOn) {
                audioManager.isSpeakerphoneOn = false
            }
            if (audioManager.isBluetoothScoOn) {
                audioManager.isBluetoothScoOn = false
            }
            isSpeaker = false
            call.invoke(true, "")
        } catch (e: Exception) {
            call.invoke(false, "听筒开启异常")
        }
    }
}
