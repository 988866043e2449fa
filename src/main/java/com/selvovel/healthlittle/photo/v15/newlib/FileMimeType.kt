/*
 * Fixed mime patterns: images only, or any type for images with videos.
 */
package com.selvovel.healthlittle.photo.v15.newlib

object FileMimeType {
    fun getImageMimeType(): String = "image/*"

    fun getImageAndVideoMimeType(): String = "*/*"
}
