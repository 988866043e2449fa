package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.entity.BaseEntity

import parser.ResponseParser

/**
 * This parses plain BaseEntity responses for status updates that carry no data.
 */
class BaseEntityCallback : ResponseParser<BaseEntity>()
