package com.selvovel.healthlittle.ui.management.tab

import com.selvovel.healthlittle.entity.QrcodeEntity
import xa.b_2

/**
 * Fixes the type argument to QrcodeEntity for the request in getZXingCode.
 */
class QrcodeEntityToken : b_2<QrcodeEntity>() {
}
