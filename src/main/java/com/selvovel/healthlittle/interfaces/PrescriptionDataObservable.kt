/*
 * Single callback for a prescription type change; callers that pass only the type get isSave true.
 */
package com.selvovel.healthlittle.interfaces

interface PrescriptionDataObservable {
    fun onPrescriptionTypeChange(type: Int, isSave: Boolean = true)
}
