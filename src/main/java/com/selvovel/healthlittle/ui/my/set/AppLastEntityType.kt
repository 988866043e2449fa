package com.selvovel.healthlittle.ui.my.set

import com.selvovel.healthlittle.entity.AppLastEntity
import xa.b_2

/**
 * Passed to the withdraw-progress request in loadWithdrawStatus as the response type.
 */
class AppLastEntityType : b_2<AppLastEntity>()
