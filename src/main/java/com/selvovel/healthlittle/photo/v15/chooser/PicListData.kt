package com.selvovel.healthlittle.photo.v15.chooser

import com.luck.picture.lib.entity.LocalMedia

/**
 * The media of the current pick, shared by the gallery, crop and compress steps.
 */
class PicListData private constructor() {
    val mediaList = ArrayList<LocalMedia>()

    companion object {
        private val instance = PicListData()

        @JvmStatic
        fun getInstance(): PicListData = instance
    }
}
