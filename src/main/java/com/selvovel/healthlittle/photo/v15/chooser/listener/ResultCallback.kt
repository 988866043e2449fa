/*
 * Interface that receives the list of image Uris picked in the chooser.
 */
package com.selvovel.healthlittle.photo.v15.chooser.listener

import android.net.Uri

//这是选择图片后接收数据的方法

interface ResultCallback {
    fun onActivityResult(result: List<Uri>)
}
