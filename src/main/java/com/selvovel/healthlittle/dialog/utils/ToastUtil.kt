/*
 * Shows short messages to the user as toasts. The long and short variants post to the UI thread
 * through BackgroundTasks, cancel the toast this object last created, and show a new one, so a new
 * message replaces the previous one instead of queuing behind it. The centred variant uses the
 * Toaster library with a custom layout and never touches that shared toast.
 */
package com.selvovel.healthlittle.dialog.utils

import android.view.Gravity
import android.widget.Toast
import com.hjq.toast.Toaster
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.StrUtil

object ToastUtil {
    /**
     * Last toast created by the long or short variant. It is only read and written inside
     * UI-thread callbacks, which keeps each cancel-then-replace sequence in order.
     */
    private var mToast: Toast? = null

    /** 显示长时间的Toast  */
    @JvmStatic
    fun toastLongMessage(message: String?) {
        BackgroundTasks.getInstance().runOnUiThread {
            if (mToast != null) {
                mToast!!.cancel()
            }
            mToast = null
            mToast = Toast.makeText(BaseApplication.Companion.getInstance(), message, Toast.LENGTH_LONG)
            mToast?.show()
        }
    }

    /** 显示短时间的Toast  */
    @JvmStatic
    fun toastShortMessage(message: String?) {
        BackgroundTasks.getInstance().runOnUiThread {
            if (mToast != null) {
                mToast!!.cancel()
            }
            mToast = null
            mToast = Toast.makeText(BaseApplication.Companion.getInstance(), message, Toast.LENGTH_SHORT)
            mToast?.show()
        }
    }
    /** 正中（自定义ToastUtil UI）  */
    fun toastCenterMessage(message: String?) {
        try {
            // Null or empty messages are skipped, so no blank toast appears. The view and gravity
            // are set globally on Toaster before every show.
            if (!StrUtil.isEmpty(message)) {
                Toaster.setView(R.layout.toast_custom_view)
                Toaster.setGravity(Gravity.CENTER)
                Toaster.showLong(StrUtil.toStr(message))
            }
        }catch (e:java.lang.Exception){
            // 显示失败时忽略
        }
    }

}
