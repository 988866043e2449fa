/*
 * Shows a centred, uncancellable message over the current activity and closes it after
 * millisInFuture milliseconds using a CountDownTimer, calling back first. Nothing is shown until
 * create is called, and create returns the instance for chaining.
 */
package com.selvovel.healthlittle.dialog.msg

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager

class MsgTipsDialog(
    private val title: String,
    private  val millisInFuture: Long = 1300, private val back: () -> Unit
) {
    private var dialog: Dialog? = null
    private var mTimer: CountDownTimer? = null

    @SuppressLint("InflateParams")
    fun create(): MsgTipsDialog {
        // With no loaded activity, or one that is destroyed or finishing, nothing is shown and no
        // timer starts, so back is never called.
        val context = AppManager.sAppManager.loadActivity ?: return this
        if (context.isDestroyed || context.isFinishing) return this
        val inflate = LayoutInflater.from(context).inflate(R.layout.role_dialog, null)
        inflate.findViewById<TextView>(R.id.tv_toast).text = title
        dialog = Dialog(context, R.style.Common_tip)
        dialog!!.setContentView(inflate)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Consumes the back key so the tip stays until its timer ends.
        dialog?.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            false
        }
        // If show throws, the exception is dropped and the timer never starts.
        try {
            dialog?.show()
            startTimer()
        } catch (e: Exception) {

        }
        return this
    }

    /**
     * Only the dialog is closed and the timer keeps running, so a tip dismissed early still calls
     * back when its time runs out.
     */
    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {

        }
    }

    private fun startTimer() {
        this.release()
        mTimer = object : CountDownTimer(millisInFuture, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // back runs before the dialog closes.
            override fun onFinish() {
                back()
                dismiss()
            }
        }.also { it.start() }
    }

    /** 释放计时器 */
    private fun release() {
        mTimer?.cancel()
        mTimer = null
    }
}
