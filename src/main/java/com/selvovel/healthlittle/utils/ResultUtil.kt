package com.selvovel.healthlittle.utils

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.im.IMImpl

/**
 * Result codes of the server: 1 is success, 0 a failure whose message is shown here, 900 an
 * account error that logs out. Callers handle the other codes themselves.
 */
fun BaseEntity.isSuccess(): Int {
    when (code) {
        0 -> MsgTips.showNormalTip(msg)
        900 -> IMImpl.imLogout(7, "账号状态异常,请重新登录")
    }
    return code
}

@JvmName("isSuccessOf")
fun isSuccess(entity: BaseEntity): Int = entity.isSuccess()

/**
 * Like isSuccess, but code 0 is left to the caller.
 */
fun BaseEntity.isSuccessWithoutTip(): Int {
    if (code == 900) {
        IMImpl.imLogout(7, "账号状态异常,请重新登录")
    }
    return code
}

@JvmName("isSuccessWithoutTipOf")
fun isSuccessWithoutTip(entity: BaseEntity): Int = entity.isSuccessWithoutTip()

/**
 * True on code 1. Any other code shows the server message (900 logs out instead).
 */
fun BaseEntity.isSuccessState(): Boolean {
    return when (isSuccess()) {
        1 -> true
        0, 900 -> false
        else -> {
            MsgTips.showNormalTip(msg)
            false
        }
    }
}

@JvmName("isSuccessStateOf")
fun isSuccessState(entity: BaseEntity): Boolean = entity.isSuccessState()

fun BaseEntity.isFail(): Boolean = !isSuccessState()

@JvmName("isFailOf")
fun isFail(entity: BaseEntity): Boolean = entity.isFail()
