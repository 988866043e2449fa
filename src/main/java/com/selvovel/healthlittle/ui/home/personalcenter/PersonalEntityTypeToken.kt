/*
 * SimpleParser fixed to PersonalEntity; fetchPersonal passes it to toParser.
 */
package com.selvovel.healthlittle.ui.home.personalcenter

import com.selvovel.healthlittle.entity.PersonalEntity

import rxhttp.wrapper.parse.SimpleParser

class PersonalEntityTypeToken :
    SimpleParser<PersonalEntity>()
