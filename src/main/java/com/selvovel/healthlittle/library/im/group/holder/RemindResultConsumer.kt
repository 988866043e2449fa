/*
 * Success handler that toasts the reply's msg whatever its code, so it does not tell success from
 * failure.
 */
package com.selvovel.healthlittle.library.im.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import io.reactivex.rxjava3.functions.Consumer

internal object RemindResultConsumer : Consumer<BaseEntity> {
    override fun accept(entity: BaseEntity) {
        ToastUtil.toastCenterMessage(entity.msg)
    }
}
