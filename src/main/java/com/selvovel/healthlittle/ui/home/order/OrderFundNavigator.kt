/*
 * A collector that receives BaseEntity values and launches OrderFundActivity for each successful
 * one. It passes the item's id as inquiry_id, a fixed from value, and uses the activity given at
 * construction.
 */
package com.selvovel.healthlittle.ui.home.order

import android.content.Intent
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.OrderListEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

// Opens OrderFundActivity for the given order item once the request succeeds.
class OrderFundNavigator(
    private val activity: OrderActivity,
    private val item: OrderListEntity.Bean
) :
    FlowCollector<BaseEntity> {
    /**
     * Values whose isSuccess() is not 1 are dropped with no feedback.
     */
    override suspend fun emit(value: BaseEntity) {
        if (value.isSuccess() == 1) {
            val intent = Intent(activity, OrderFundActivity::class.java)
            intent.putExtra("inquiry_id", item.id)
            intent.putExtra("from", 2)
            activity.startActivity(intent)
        }
    }
}
