/*
 * Collects the home screen's second-reward response: a result with code 1 and non-null data shows
 * the acl2 view and fills it, and any other result hides it. An item action in that view sends an
 * encrypted remind-text request. The request's flow reports loading, errors and its result back to
 * the fragment.
 */
package com.selvovel.healthlittle.ui.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import com.selvovel.healthlittle.entity.SecondReward
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

internal class SecondRewardCollector<T>(private val fragment: HomeFragment) : FlowCollector<SecondReward> {
    override suspend fun emit(secondReward: SecondReward) {
        // Both conditions must hold, so a code of 1 with null data still hides the view.
        if (secondReward.code == 1 && secondReward.data != null) {
            fragment.binding.acl2.visibility = View.VISIBLE

            fragment.binding.acl2.builder(fragment.activity, secondReward.data!!, { fragment.secondReward(true) }) {
                // Launched in the view lifecycle scope, so the request is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    RxHttp.postEncryptForm(Api.getRemindText)
                        .add("remind_id", it.order_id)
                        .add("remind_type", 1)
                        .toFlow<RemindTextDataEntity>()
                        .onStart(showLoadingForRemind())
                        .onCompletion(hideLoadingForRemind())
                        .catch(showErrorForRemind(fragment))
                        .collect(RemindTextCollector(fragment, it))
                }
            }

        } else {
            fragment.binding.acl2.visibility = View.GONE
        }
    }
}
