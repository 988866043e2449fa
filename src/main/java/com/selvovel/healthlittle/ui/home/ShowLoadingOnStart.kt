/*
 * Gives SecondReward flows an onStart handler that shows the loading dialog only when isSow is
 * true; pair with hideLoadingOnCompletion.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.SecondReward
import kotlinx.coroutines.flow.FlowCollector

internal fun showLoadingOnStart(
    isSow: Boolean
): suspend FlowCollector<SecondReward>.() -> Unit = {
    if (isSow) Loading.showLoad()
}
