/*
 * Handles the doctor-visit response: when isSuccess returns 1 and data holds a non-empty chat_id,
 * it opens GroupChatActivity with that id. If data or chat_id is missing, it shows a tip instead.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.content.Intent

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.NewServerInfoEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.StrUtil

import kotlinx.coroutines.flow.FlowCollector

/**
 * 医生回访收集器
 */
internal class DoctorVisitCollector(
    private val activity: ServiceDetailsActivity,
    private val item: NewServerInfoEntity.ResBean
) : FlowCollector<DoctorVisitEntity> {
    override suspend fun emit(entity: DoctorVisitEntity) {
        // Any result other than 1 ends here with no tip and no navigation.
        if (isSuccess(entity) == 1) {
            /** 请求成功 */
            if (entity.data != null && !StrUtil.isEmpty(entity.data!!.chat_id)) {
                /** 前往房间 */
                val intent = Intent(activity, GroupChatActivity::class.java)
                // The chat_id string is the only extra handed to the chat screen.
                intent.putExtra("chat_id", entity.data!!.chat_id)
                activity.startActivity(intent)
            } else {
                MsgTips.showNormalTip("进聊天室失败，房间ID为空")
            }
        }
    }
}
