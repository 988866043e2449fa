/*
 * Shows the shared loading indicator as the service-list flow starts.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading

internal suspend fun serviceListOnStart(){
    Loading.showLoad()
}
