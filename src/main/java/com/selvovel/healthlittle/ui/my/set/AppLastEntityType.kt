/*
 * Fixes the generic type so RxHttp parses replies into AppLastEntity.
 */
package com.selvovel.healthlittle.ui.my.set

import com.selvovel.healthlittle.entity.AppLastEntity
import rxhttp.wrapper.parse.SimpleParser

class AppLastEntityType : SimpleParser<AppLastEntity>()
