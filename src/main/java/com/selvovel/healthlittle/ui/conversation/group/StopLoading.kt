/*
 * Suspend helper that hides the shared `Loading` dialog, suited to a flow's `onCompletion`.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.dialog.apploading.Loading

suspend fun stopLoading(){
    Loading.hideLoad()
}
