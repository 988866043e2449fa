/*
 * Completion callback whose success handler ignores the result data and changes nothing on screen.
 */
package com.selvovel.healthlittle.ui.conversation.trtc

import com.selvovel.healthlittle.im.interfaces.IUIKitCallBack

class DialVideoBusyCallback: IUIKitCallBack {
    override fun onSuccess(data: Any?) {}

    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        TODO("Not yet implemented")
    }
}
