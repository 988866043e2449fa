/*
 * Opens the shared Loading indicator; hidePhotoLoad or hideUploadLoad closes it again.
 */
package com.selvovel.healthlittle.ui.my.out

import com.selvovel.healthlittle.dialog.apploading.Loading

fun showPhotoLoad(){
    Loading.showLoad()
}
