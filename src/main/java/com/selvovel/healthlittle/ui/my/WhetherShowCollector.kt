/*
 * Applies a WhetherShowEntity response to MyFragment's activity card. When is_show is 1 the card
 * is shown, and is_complete picks between two panels: the completed panel opens
 * ActivitiesInfoActivity, and the start panel calls acceptChallenge. Any other is_show hides the
 * card, while a non-success code or null data changes nothing. Click listeners are set anew on
 * each emission, replacing earlier ones, and use values from that emission.
 */
package com.selvovel.healthlittle.ui.my

import android.content.Intent
import android.view.View
import com.selvovel.healthlittle.entity.WhetherShowEntity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.isSuccessWithoutTip
import kotlinx.coroutines.flow.FlowCollector

internal class WhetherShowCollector(private val fragment: MyFragment):FlowCollector<WhetherShowEntity>{
    override suspend fun emit(value: WhetherShowEntity) {
        if (isSuccessWithoutTip(value) == 1) {
            value.data?.run {
                if (this.is_show == 1) {
                    fragment.binding.rlActivity.visibility = View.VISIBLE
                    if (value.data.is_complete) {
                        fragment.binding.rlStart.visibility = View.GONE
                        fragment.binding.rlComplete.visibility = View.VISIBLE
                        // With no MsgRes the texts keep whatever they showed before.
                        value.data.MsgRes?.apply {
                            fragment.binding.completeTv.text = this.theTitle
                            fragment.binding.completeContent.text = this.target
                        }

                        fragment.binding.llInfo.setOnClickListener {
                            // Proceeds only when ClickUtil.fast() returns true, the same test the
                            // start button applies.
                            if (ClickUtil.fast()) {
                                // Skipped when the fragment is detached, since activity is then
                                // null.
                                fragment.activity?.let {
                                    val intent =
                                        Intent(
                                            it,
                                            ActivitiesInfoActivity::class.java
                                        )
                                    intent.putExtra("url", value.data.url)
                                    intent.putExtra("title", value.data.title)
                                    fragment.startActivity(intent)
                                }

                            }
                        }

                    } else {
                        fragment.binding.rlStart.visibility = View.VISIBLE
                        fragment.binding.rlComplete.visibility = View.GONE
                        value.data.MsgRes?.apply {
                            fragment.binding.startTv.text = this.theTitle
                        }
                        fragment.binding.startBtn.setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            // acceptChallenge is given active_id unchanged; no check is made on
                            // its value here.
                            val activeId = value.data.active_id
                            fragment.acceptChallenge(activeId)
                        }
                    }
                } else {
                    // Only rlActivity is changed; rlStart and rlComplete keep their last
                    // visibility.
                    fragment.binding.rlActivity.visibility = View.GONE
                }
            }
        }
    }
}
