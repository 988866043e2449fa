/*
 * Hides the shared loading indicator; pairs with toTelOnStart, which shows it.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading

internal suspend fun toTelOnCompletion(){
    Loading.hideLoad()
}
