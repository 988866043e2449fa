/*
 * Hides the shared loading indicator when the service-list flow finishes.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading

internal suspend fun serviceListOnCompletion(){
    Loading.hideLoad()
}
