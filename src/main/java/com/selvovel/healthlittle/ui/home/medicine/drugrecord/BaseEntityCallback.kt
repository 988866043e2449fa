/*
 * Parses a response into BaseEntity by extending SimpleParser; the detail screen's confirm request
 * uses it.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.entity.BaseEntity

import rxhttp.wrapper.parse.SimpleParser

class BaseEntityCallback : SimpleParser<BaseEntity>()
