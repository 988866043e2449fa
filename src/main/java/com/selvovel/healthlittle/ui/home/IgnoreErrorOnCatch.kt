/*
 * Gives SecondReward flows a catch handler that swallows any error, so the flow completes quietly.
 */
package com.selvovel.healthlittle.ui.home

import com.selvovel.healthlittle.entity.SecondReward
import kotlinx.coroutines.flow.FlowCollector

internal fun ignoreErrorOnCatch(): suspend FlowCollector<SecondReward>.(Throwable) -> Unit = { }
