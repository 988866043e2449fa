/*
 * Shaped as an onStart action for BaseEntity flows; shows the loading indicator beforehand.
 */
package com.selvovel.healthlittle.ui.home.service.set

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.BaseEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseEntity>.showBaseLoadOnStart(){
    Loading.showLoad()
}
