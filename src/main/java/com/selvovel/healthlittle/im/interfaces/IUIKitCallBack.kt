/*
 * Generic result callback: success with optional data, or failure with module, code and message.
 */
package com.selvovel.healthlittle.im.interfaces

interface IUIKitCallBack {
    fun onSuccess(data: Any?)
    fun onError(module: String?, errCode: Int, errMsg: String?)
}
