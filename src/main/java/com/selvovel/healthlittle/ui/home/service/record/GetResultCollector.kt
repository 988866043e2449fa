/*
 * Hands the response data to the back callback when isSuccess returns 1, and otherwise shows the
 * server's msg as a tip.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.NewServerInfoEntity
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取服务结果收集器
 */
internal class GetResultCollector(
    private val back: (NewServerInfoEntity.ResBean) -> Unit
) : FlowCollector<NewServerInfoEntity> {
    override suspend fun emit(entity: NewServerInfoEntity) {
        if (isSuccess(entity) == 1) {
            // A success with null data calls nothing and shows nothing.
            entity.data?.let { back(it) }
        } else {
            /** 请求失败 */
            MsgTips.showNormalTip(entity.msg)
        }
    }
}
