/*
 * Success callback that shows the msg of any BaseEntity as a centered toast, whatever its code is.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import io.reactivex.rxjava3.functions.Consumer

object PrescriptionCancelToast : Consumer<BaseEntity> {
    override fun accept(entity: BaseEntity) {
        if (entity != null) {
            ToastUtil.toastCenterMessage(entity.msg)
        }
    }
}
