/*
 * Shows the server's msg text as a centered toast for every BaseEntity it receives, whatever that
 * entity's code value is.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity

import io.reactivex.rxjava3.functions.Consumer

internal object AlreadyIncompleteRemindToast : Consumer<BaseEntity> {
    override fun accept(entity: BaseEntity) {
        ToastUtil.toastCenterMessage(entity.msg)
    }
}
