package com.selvovel.healthlittle.ui.home.personalcenter

import com.selvovel.healthlittle.entity.PersonalEntity

import xa.b_2

/**
 * Passed with the request in fetchPersonal. The subclass fixes the type argument to
 * PersonalEntity.
 */
class PersonalEntityTypeToken :
    b_2<PersonalEntity>()
