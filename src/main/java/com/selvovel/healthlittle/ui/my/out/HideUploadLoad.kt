/*
 * Closes the shared Loading indicator, the same call hidePhotoLoad makes.
 */
package com.selvovel.healthlittle.ui.my.out

import com.selvovel.healthlittle.dialog.apploading.Loading

fun hideUploadLoad(){
    Loading.hideLoad()
}
