/*
 * Passes the outcome of an IUIKitCallBack operation back to the TRTCActivity given at
 * construction.
 */
package com.selvovel.healthlittle.ui.conversation.trtc

import com.selvovel.healthlittle.im.interfaces.IUIKitCallBack

/**
 * 成功后以 2 调用 exitRoomAndFinish，失败时弹出错误对话框
 */
class ExitRoom2Callback(val activity: TRTCActivity) : IUIKitCallBack {
    /**
     * 成功回调
     */
    override fun onSuccess(data: Any?) {
        activity.exitRoomAndFinish(2)
    }

    /**
     * 失败回调
     */
    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        // A null errMsg shows up as the text null through the string template, for example
        // 1001:null.
        activity.errorDialog("$errCode:$errMsg")
    }
}
