/*
 * Login result callbacks whose methods do nothing by default.
 */
package com.selvovel.healthlittle.im.interfaces

interface ImLister {
    /**
     *  登陆成功
     */
    fun loginSuccess() {}

    /**
     *  登陆失败
     */
    fun loginError(errorCode: Int, errorMessage: String) {}
}
