/*
 * Shows the shared loading indicator; toTelOnCompletion hides it again.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading

 internal suspend fun toTelOnStart(){
    Loading.showLoad()
}
