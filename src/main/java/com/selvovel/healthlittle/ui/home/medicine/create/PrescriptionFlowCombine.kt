/*
 * Wraps kotlinx combine as a Flow of arrays holding each source's latest value; nothing is emitted
 * until every source has emitted once.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class PrescriptionFlowCombine(private val flowArray: Array<Flow<*>>) : Flow<Array<Any?>> {
    override suspend fun collect(collector: FlowCollector<Array<Any?>>) {
        //合并所有数据流，任一流更新时发出各流最新值组成的数组
        combine(*flowArray) { it }.collect(collector)
    }
}
