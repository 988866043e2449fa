package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity

import io.reactivex.rxjava3.functions.Consumer

object PrescriptionCancelToastConsumer : Consumer<BaseEntity?> {
    override fun accept(entity: BaseEntity?) {
        // A null response is ignored; otherwise the message shows regardless of code.
        entity?.let { ToastUtil.toastCenterMessage(it.msg) }
    }
}
