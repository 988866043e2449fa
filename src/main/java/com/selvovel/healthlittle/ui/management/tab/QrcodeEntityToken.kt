/*
 * Concrete SimpleParser subclass so RxHttp responses parse into QrcodeEntity.
 */
package com.selvovel.healthlittle.ui.management.tab

import com.selvovel.healthlittle.entity.QrcodeEntity
import rxhttp.wrapper.parse.SimpleParser

class QrcodeEntityToken : SimpleParser<QrcodeEntity>() {
}
