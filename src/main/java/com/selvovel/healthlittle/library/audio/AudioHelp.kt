/*
 * Switches the app's audio output between the loudspeaker and the earpiece through the system
 * AudioManager. It keeps the last successful choice in a flag, which getSpeaker returns.
 * initAudioHelp reads the stored choice and applies it. Each switch method reports success, or
 * false with a message, through its callback.
 */
package com.selvovel.healthlittle.library.audio

import android.content.Context
import android.media.AudioManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.datastore.ConfigDataStore

//音频输出切换类
object AudioHelp {
    private var isSpeaker = false  //是否扬声器

    //初始化
    fun initAudioHelp(){
        // Any exception is swallowed here, including one from reading the config, which leaves
        // isSpeaker false.
        try {
            isSpeaker = ConfigDataStore.gutDataConfig("AudioStreamType", true)
            // The results are discarded, so a failed switch at startup goes unnoticed while
            // isSpeaker still holds the stored value.
            if(isSpeaker) switchToSpeaker { _, _ ->  }
            else switchToEarpiece { _, _ ->  }
        }catch (e:Exception){
        }
    }

    //扬声器
    fun switchToSpeaker(call:(Boolean, String) -> Unit) {
        val audioManager = (BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        try {
            // Each setter runs only when the current state differs.
            if (audioManager.mode != AudioManager.MODE_NORMAL) audioManager.mode = AudioManager.MODE_NORMAL //回到正常模式
            if (!audioManager.isSpeakerphoneOn) audioManager.isSpeakerphoneOn = true //切换到扬声器
            if (audioManager.isBluetoothScoOn) audioManager.isBluetoothScoOn = false //关闭蓝牙
            // The flag is set only after all three calls succeed, so after an exception it keeps
            // its previous value.
            isSpeaker = true
            call(true,"")
        }catch (e:Exception){
            call(false,"扬声器开启异常")
        }
    }

    //听筒开启
    fun switchToEarpiece(call:(Boolean, String) -> Unit) {
        val audioManager = (BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        try {
            // The earpiece path uses communication mode, unlike the speaker path's normal mode.
            if (audioManager.mode != AudioManager.MODE_IN_COMMUNICATION) audioManager.mode = AudioManager.MODE_IN_COMMUNICATION //把AudioManager设为通信模式
            if (audioManager.isSpeakerphoneOn) audioManager.isSpeakerphoneOn = false //切换到听筒
            if (audioManager.isBluetoothScoOn) audioManager.isBluetoothScoOn = false //关闭蓝牙
            isSpeaker = false
            call(true,"")
        }catch (e:Exception){
            call(false,"听筒开启异常")
        }
    }

    //是否为扬声器输出
    fun getSpeaker(): Boolean = isSpeaker
}
