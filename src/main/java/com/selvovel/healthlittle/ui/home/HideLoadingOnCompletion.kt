/*
 * Gives SecondReward flows an onCompletion handler that hides the loading dialog only when isSow
 * is true; pass showLoadingOnStart the same flag.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.SecondReward
import kotlinx.coroutines.flow.FlowCollector

internal fun hideLoadingOnCompletion(
    isSow: Boolean
): suspend FlowCollector<SecondReward>.(Throwable?) -> Unit = {
    if (isSow) Loading.hideLoad()
}
