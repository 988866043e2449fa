/*
 * Serializable holder for an image's thumbnail URL and original URL, both empty by default.
 */
package com.selvovel.library.image.bean

import java.io.Serializable

class ImageInfo : Serializable {
    var thumbnailUrl: String = ""
    var originUrl: String = ""
}
