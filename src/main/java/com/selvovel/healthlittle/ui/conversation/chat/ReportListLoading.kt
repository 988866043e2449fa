/*
 * Lets GroupChatActivity show the shared Loading indicator; the caller must hide it.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.dialog.apploading.Loading

fun GroupChatActivity.showReportListLoading(){

    Loading.showLoad()
}
