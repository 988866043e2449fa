package com.selvovel.healthlittle.photo.v15.newlib

/**
 * The chooser loads its images with the same Glide engine as the picture selector.
 */
object GlideEngine {
    @JvmStatic
    fun createGlideEngine() = com.selvovel.healthlittle.widget.PictureSelector.GlideEngine.createGlideEngine()
}
