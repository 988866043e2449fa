/*
 * Concrete SimpleParser subclass so RxHttp responses parse into PatientYqEntity.
 */
package com.selvovel.healthlittle.ui.management.tab

import com.selvovel.healthlittle.entity.PatientYqEntity
import rxhttp.wrapper.parse.SimpleParser

class PatientYqEntityToken : SimpleParser<PatientYqEntity>() {
}
