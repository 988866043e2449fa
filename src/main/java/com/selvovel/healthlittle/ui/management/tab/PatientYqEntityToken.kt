package com.selvovel.healthlittle.ui.management.tab

import com.selvovel.healthlittle.entity.PatientYqEntity
import xa.b_2

/**
 * Fixes the type argument to PatientYqEntity for the request in patientYq.
 */
class PatientYqEntityToken : b_2<PatientYqEntity>() {
}
