/*
 * Toasts the msg of a cancel-order reply whatever its code, so success and failure look alike; a
 * null reply shows nothing.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity

import io.reactivex.rxjava3.functions.Consumer

object PrescriptionCancelResultConsumer : Consumer<BaseEntity?> {
    override fun accept(entity: BaseEntity?) {
        if (entity != null) {
            ToastUtil.toastCenterMessage(entity.msg)
        }
    }
}
