/*
 * Keeps one app-wide loading dialog. Each show call first dismisses the previous dialog, then
 * builds a LoadingDialog on the activity that AppManager returns, and shows it only if that
 * activity is neither destroyed nor finishing. The constants pick the dialog's text.
 */
package com.selvovel.healthlittle.dialog.apploading

import com.selvovel.healthlittle.app.config.AppManager

object Loading {
    /**
     * app加载弹框
     */
    fun showLoad() {
        hideLoad()
        val ac = AppManager.sAppManager.getLoadActivity() //加载弹框只要有一个弹框弹出就可以
        if (ac != null && !ac.isDestroyed && !ac.isFinishing()) {
            loadingDialog = LoadingDialog().create(ac!!)
            loadingDialog?.show()
        }
    }

    fun showOtherLoad(type:Int) {
        hideLoad()
        val ac = AppManager.sAppManager.getLoadActivity() //加载弹框只要有一个弹框弹出就可以
        if (ac != null && !ac.isDestroyed ()&& !ac.isFinishing()) {
            loadingDialog = LoadingDialog(type).create(ac!!)
            loadingDialog?.show()
        }
    }

    fun hideLoad() {
        loadingDialog?.dismiss()
    }

    /**
     * Holds the most recent dialog. hideLoad dismisses it but never clears it, so repeated hides
     * call dismiss on the same dialog again.
     */
    private var loadingDialog: LoadingDialog? = null
    // 数据请求
    const val DEFAULT = 1
    // 登录
    const val LOGIN = 2
    // 上传
    const val UPLOAD = 3

    const val NO = 4
}
