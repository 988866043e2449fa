/*
 * Holds one lazily created instance whose Handler is bound to the main Looper, so work handed to
 * it from any thread runs on the main thread.
 */
package com.selvovel.healthlittle.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread, now or after a delay.
 */
class BackgroundTasks private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private var instance: BackgroundTasks? = null

        @JvmStatic
        fun initInstance() {
            if (instance == null) {
                instance = BackgroundTasks()
            }
        }

        @JvmStatic
        fun getInstance(): BackgroundTasks {
            initInstance()
            return instance!!
        }
    }

    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable runs at once, before this call returns; from any other
        // thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    fun postDelayed(runnable: Runnable, delay: Long): Boolean = handler.postDelayed(runnable, delay)
}
