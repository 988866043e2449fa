/*
 * Hides the shared Loading indicator, pairing with VideoShowLoading's showLoad call.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

class VideoHideLoading {
    fun run(){
        Loading.hideLoad()
    }
}
