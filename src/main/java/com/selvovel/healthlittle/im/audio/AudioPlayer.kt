/*
 * Records microphone audio to a timestamp-named m4a file under IMConfig.recordDir and plays one
 * file at a time. Each recording or playback reports once through its Callback, which is cleared
 * before it is called. A recording ends on stopRecord or by itself after
 * IMConfig.audioRecordMaxTime seconds. Starting a recording first stops playback, and starting
 * playback stops the previous one; either way the stopped playback's callback gets audioCancel
 * true.
 */
package com.selvovel.healthlittle.im.audio

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.selvovel.healthlittle.im.common.IMConfig

/**
 * 语音消息的录音和播放，同一时间只有一个录音、一个播放
 */
object AudioPlayer {

    /**
     * The getter is renamed so it does not clash on the JVM with getInstance below; both return
     * this object.
     */
    @get:JvmName("instance")
    val instance: AudioPlayer get() = this

    @JvmStatic
    fun getInstance(): AudioPlayer = this

    private val handler = Handler(Looper.getMainLooper())

    private var recorder: MediaRecorder? = null
    private var recordCallback: Callback? = null
    /**
     * Taken from elapsedRealtime when recording starts; duration is the time elapsed since then,
     * in milliseconds.
     */
    private var recordStart = 0L

    private var player: MediaPlayer? = null
    private var playCallback: Callback? = null

    // 最近一次录音的文件和时长（毫秒）
    var path: String = ""
        private set
    var duration: Int = 0
        private set

    /**
     * True from the moment startPlay creates a player until stopInternalPlay clears it, including
     * while preparing.
     */
    val isPlaying: Boolean get() = player != null

    // 录满最长时间自动结束，回调 audioCancel 为 true
    private val maxTimeStop = Runnable {
        stopInternalRecord()
        onRecordCompleted(duration > 0, true)
    }

    fun startRecord(callback: Callback?) {
        stopPlay()
        // A recording still running is ended without a report, and its callback is replaced on the
        // next line.
        stopInternalRecord()
        recordCallback = callback
        duration = 0
        path = IMConfig.recordDir + System.currentTimeMillis() + ".m4a"
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start.
        try {
            val mediaRecorder = MediaRecorder()
            // Assigned before setup so that the catch block can still stop and release a
            // half-configured recorder.
            recorder = mediaRecorder
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(path)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recordStart = SystemClock.elapsedRealtime()
            // The limit is in seconds, so 60 becomes a 60000 ms delay.
            handler.postDelayed(maxTimeStop, IMConfig.audioRecordMaxTime * 1000L)
        } catch (e: Exception) {
            stopInternalRecord()
            onRecordCompleted(false, false)
        }
    }

    fun stopRecord() {
        if (recorder == null) return
        stopInternalRecord()
        onRecordCompleted(duration > 0, false)
    }

    /**
     * Cancels the max-time task first so it cannot fire after a manual stop, and clears recorder
     * before stopping so a second call returns early.
     */
    private fun stopInternalRecord() {
        handler.removeCallbacks(maxTimeStop)
        val mediaRecorder = recorder ?: return
        recorder = null
        duration = (SystemClock.elapsedRealtime() - recordStart).toInt()
        try {
            // MediaRecorder.stop throws when no valid audio was captured, such as on a very short
            // recording; duration 0 then marks the recording as failed.
            mediaRecorder.stop()
        } catch (e: Exception) {
            duration = 0
        }
        mediaRecorder.release()
    }

    /**
     * The callback is cleared before it is called, so each recording reports at most once, even if
     * the callback starts another one.
     */
    private fun onRecordCompleted(success: Boolean, audioCancel: Boolean) {
        if (!success) duration = 0
        val callback = recordCallback
        recordCallback = null
        callback?.onCompletion(success, audioCancel)
    }

    fun startPlay(filePath: String?, callback: Callback?) {
        stopPlay()
        playCallback = callback
        try {
            val mediaPlayer = MediaPlayer()
            player = mediaPlayer
            mediaPlayer.setDataSource(filePath)
            // Natural end of the file reports success with audioCancel false.
            mediaPlayer.setOnCompletionListener {
                stopInternalPlay()
                onPlayCompleted(true, false)
            }
            // prepare is synchronous; a bad or null path throws here and is reported as failure.
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            stopInternalPlay()
            onPlayCompleted(false, false)
        }
    }

    /**
     * Reports success false with audioCancel true, telling the callback that playback was cut
     * short.
     */
    fun stopPlay() {
        if (player == null) return
        stopInternalPlay()
        onPlayCompleted(false, true)
    }

    private fun stopInternalPlay() {
        val mediaPlayer = player ?: return
        player = null
        try {
            // Any exception from stop is ignored so that release still runs.
            mediaPlayer.stop()
        } catch (e: Exception) {
        }
        mediaPlayer.release()
    }

    private fun onPlayCompleted(success: Boolean, audioCancel: Boolean) {
        val callback = playCallback
        playCallback = null
        callback?.onCompletion(success, audioCancel)
    }

    interface Callback {
        /**
         * Every call in this object passes a non-null success.
         */
        fun onCompletion(success: Boolean?, audioCancel: Boolean)
    }
}
