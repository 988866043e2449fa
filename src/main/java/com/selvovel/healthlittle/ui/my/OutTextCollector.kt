/*
 * Makes llOutMoney visible and fills tvOutMoney from data.text when isSuccess returns 1; other
 * responses change nothing.
 */
package com.selvovel.healthlittle.ui.my

import android.view.View
import com.selvovel.healthlittle.entity.AppLastEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class OutTextCollector(private val fragment: MyFragment):FlowCollector<AppLastEntity>{
    override suspend fun emit(value: AppLastEntity) {
        if (isSuccess(value) == 1) {
            fragment.binding.llOutMoney.visibility = View.VISIBLE
            // With null data the row is still shown, keeping its previous text.
            value.data?.run {
                fragment.binding.tvOutMoney.text = this.text
            }
        }
    }
}
