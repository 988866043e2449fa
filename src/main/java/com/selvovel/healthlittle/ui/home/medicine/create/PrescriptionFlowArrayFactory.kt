/*
 * Builds a null-filled array with one slot per flow in the given array.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import kotlinx.coroutines.flow.Flow

class PrescriptionFlowArrayFactory(private val flowArray: Array<Flow<*>>) : () -> Array<Any?> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flowArray.size)
}
