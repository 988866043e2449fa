/*
 * Shows the shared Loading indicator as an extension on a flow collector of IspopupsEntitiy
 * results.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.IspopupsEntitiy
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<IspopupsEntitiy>.showToTelLoading() {
    Loading.showLoad()
}
