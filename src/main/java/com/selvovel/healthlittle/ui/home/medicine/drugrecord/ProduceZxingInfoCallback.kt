/*
 * Parses a response into ProduceZxingInfoEntity by extending SimpleParser; the detail screen's
 * load request uses it.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import com.selvovel.healthlittle.entity.ProduceZxingInfoEntity

import rxhttp.wrapper.parse.SimpleParser

class ProduceZxingInfoCallback : SimpleParser<ProduceZxingInfoEntity>()
