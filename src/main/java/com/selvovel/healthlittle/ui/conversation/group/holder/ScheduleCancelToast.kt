/*
 * Success callback that toasts the data string when code is 1, and the msg string for any other
 * code.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import io.reactivex.rxjava3.functions.Consumer

object ScheduleCancelToast : Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity) {
        if (s.code == 1) ToastUtil.toastCenterMessage(s.data)
        else ToastUtil.toastCenterMessage(s.msg)
    }
}
