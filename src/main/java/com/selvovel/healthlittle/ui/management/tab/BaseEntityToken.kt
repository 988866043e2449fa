package com.selvovel.healthlittle.ui.management.tab

import com.selvovel.healthlittle.entity.BaseEntity
import xa.b_2

/**
 * Fixes the type argument to BaseEntity for the request in patientSms.
 */
class BaseEntityToken : b_2<BaseEntity>(){

}
