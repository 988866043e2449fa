package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity

import io.reactivex.rxjava3.functions.Consumer

object RemindToastConsumer : Consumer<BaseEntity> {
    /**
     * Shows the response message whatever the code, success or failure.
     */
    override fun accept(entity: BaseEntity) {
        ToastUtil.toastCenterMessage(entity.msg)
    }
}
