/*
 * Posts an encrypted form to Api.sendRemindSms with the item's order id, reminder type 1, the SMS
 * code and the order number. It then collects the single BaseEntity reply.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import com.selvovel.healthlittle.entity.SecondReward
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

internal suspend fun sendRemindSms(
    item: SecondReward.DataBean.Item,
    value: RemindTextDataEntity,
    fragment: HomeFragment
) {
    RxHttp.postEncryptForm(Api.sendRemindSms)
        .add("remind_id", item.order_id)
        .add("remind_type", 1)
        .add("smsCode", value.data!!.smsCode)
        .add("ordernumber", item.ordernumber)
        .toFlow<BaseEntity>()
        .onStart(showLoadingForBase())
        .onCompletion(hideLoadingForBase())
        .catch(showErrorForBase(fragment))
        .collect(ReminderResultCollector(fragment))
}
