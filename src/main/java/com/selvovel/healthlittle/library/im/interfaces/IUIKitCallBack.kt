/*
 * Callback contract: success carries any result; errors carry module, code and message.
 */
package com.selvovel.healthlittle.library.im.interfaces

interface IUIKitCallBack {
    fun onSuccess(data: Any)
    fun onError(module: String, errCode: Int, errMsg: String)
}
