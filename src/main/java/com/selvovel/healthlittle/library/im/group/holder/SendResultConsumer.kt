/*
 * Success handler for a DataStrEntity reply: on code 1 it toasts the data string, and on any other
 * code it toasts the msg string.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import io.reactivex.rxjava3.functions.Consumer

internal object SendResultConsumer : Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        if (s.code == 1) {
            ToastUtil.toastCenterMessage(s.data)
        } else {
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
