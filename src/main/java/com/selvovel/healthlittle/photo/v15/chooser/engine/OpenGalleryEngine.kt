package com.selvovel.healthlittle.photo.v15.chooser.engine

import android.content.Context
import com.selvovel.healthlittle.photo.v15.chooser.PicChooser

/**
 * Opens a gallery for the chooser and hands the picks back through picChooser's engines and callback.
 */
interface OpenGalleryEngine {
    fun launch(context: Context?, picChooser: PicChooser)
}
