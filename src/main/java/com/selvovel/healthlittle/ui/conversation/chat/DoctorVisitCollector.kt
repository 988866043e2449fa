/*
 * Collects the doctor-visit response and, on success, shows a long tip naming the purchased
 * service, with serviceDetail run from the tip's callback.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

context(GroupChatActivity)
private class DoctorVisitCollector(private val name: String) : FlowCollector<DoctorVisitEntity> {

    override suspend fun emit(value: DoctorVisitEntity) {
        if (value.isSuccess() == 1) {
            var title = name
            // Falls back to the name given at construction when data is null or counsel_title is
            // empty.
            if (null != value.data && !AbStrUtil.isEmpty(value.data!!.counsel_title)) {
                title = value.data!!.counsel_title!!
            }
            MsgTips.showLongTip("当前患者购买了您的${title}服务，已为您接诊。") {
                serviceDetail()
            }
        }
    }
}
