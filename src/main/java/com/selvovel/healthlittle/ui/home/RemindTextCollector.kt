/*
 * Handles a reminder-text response. When the call succeeds and carries data, it shows a tip
 * dialog. Confirming that dialog sends the reminder SMS for the given item. Any other result, or
 * null data, is dropped silently.
 */
package com.selvovel.healthlittle.ui.home

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.dialog.ManagementTipDialogFragment
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import com.selvovel.healthlittle.entity.SecondReward
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class RemindTextCollector(
    private val fragment: HomeFragment,
    private val item: SecondReward.DataBean.Item
) : FlowCollector<RemindTextDataEntity> {
    override suspend fun emit(value: RemindTextDataEntity) {
        // isSuccess yields an Int code, and only 1 is acted on.
        when (value.isSuccess()) {
            1 -> if (value.data != null) {
                // The !! is backed by the null check just above, and sendRemindSms reads
                // value.data again with the same assumption.
                ManagementTipDialogFragment(value.data!!) {
                    // The dialog callback is not suspending, so this launches in the fragment
                    // view's lifecycleScope. The send is cancelled with that scope.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        sendRemindSms(item, value, fragment)
                    }
                }.build(fragment.childFragmentManager)
            }
        }
    }
}
