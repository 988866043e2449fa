/*
 * Toasts the data string when the code is 1 and the msg for any other code, so the user sees text
 * from the server in both cases.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity

import io.reactivex.rxjava3.functions.Consumer

object ScheduleCancelResultConsumer : Consumer<DataStrEntity> {
    override fun accept(result: DataStrEntity) {
        if (result.code == 1) {
            ToastUtil.toastCenterMessage(result.data)
        } else {
            ToastUtil.toastCenterMessage(result.msg)
        }
    }
}
