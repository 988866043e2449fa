/*
 * Concrete SimpleParser subclass so RxHttp responses parse into BaseEntity.
 */
package com.selvovel.healthlittle.ui.management.tab

import com.selvovel.healthlittle.entity.BaseEntity
import rxhttp.wrapper.parse.SimpleParser

class BaseEntityToken : SimpleParser<BaseEntity>(){

}
