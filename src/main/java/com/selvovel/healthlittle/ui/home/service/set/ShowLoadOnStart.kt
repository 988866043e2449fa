/*
 * Shaped as an onStart action for ServerNewEntity flows; shows the loading indicator before
 * upstream runs.
 */
package com.selvovel.healthlittle.ui.home.service.set

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ServerNewEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ServerNewEntity>.showLoadOnStart(){
    Loading.showLoad()
}
