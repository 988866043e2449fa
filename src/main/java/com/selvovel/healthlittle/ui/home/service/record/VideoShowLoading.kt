/*
 * Shows the shared Loading indicator, which VideoHideLoading hides again.
 */
package com.selvovel.healthlittle.ui.home.service.record

import com.selvovel.healthlittle.dialog.apploading.Loading

class VideoShowLoading {
    fun run(){
        Loading.showLoad()
    }
}
