package com.selvovel.healthlittle.widget.PictureSelector

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * Crops the chosen image (square) with uCrop; the picker reads the result from the activity result.
 */
class ImageFileCropEngine : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        val uCrop = UCrop.of(srcUri, destinationUri).withAspectRatio(1f, 1f)
        fragment.startActivityForResult(uCrop.getIntent(fragment.requireContext()), requestCode)
    }
}
