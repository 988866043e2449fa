/*
 * Subclasses EntityParser with PatientPrescriptionRecordEntity as its type argument; adds no
 * members.
 */
package com.selvovel.healthlittle.ui.management.fenzu.buyrecord

import com.selvovel.healthlittle.entity.PatientPrescriptionRecordEntity

import parser.EntityParser

class PrescriptionRecordTypeToken : EntityParser<PatientPrescriptionRecordEntity>() {
}
