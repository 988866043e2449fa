/*
 * Crop step of the chooser flow. goStartCrop builds a square uCrop intent for the first picked Uri
 * and runs it through CropFragment. The result callback writes the cut path into the first entry
 * of the shared PicListData list, then either starts the compress engine or reports the list.
 * onStartCrop serves the picture selector by delegating. setPicChooser must be called before
 * goStartCrop.
 */
package com.selvovel.healthlittle.photo.v15.newlib

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.engine.CropFileEngine
import com.selvovel.healthlittle.photo.v15.chooser.PicChooser
import com.selvovel.healthlittle.photo.v15.chooser.PicListData
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Crops the first picked image (square) with uCrop, then compresses it if the chooser has a
 * compress engine, else hands the list to its callback. A cancelled crop cancels the pick.
 * Also the crop engine of the picture selector's camera.
 */
class ImageFileCropEngine : CropFileEngine {
    /**
     * Null until setPicChooser runs. While it is null, goStartCrop returns without calling any
     * callback.
     */
    private var picChooser: PicChooser? = null

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
        com.selvovel.healthlittle.widget.PictureSelector.ImageFileCropEngine()
            .onStartCrop(fragment, srcUri, destinationUri, dataSource, requestCode)
    }

    fun setPicChooser(picChooser: PicChooser) {
        this.picChooser = picChooser
    }

    fun goStartCrop(activity: FragmentActivity, result: List<Uri>) {
        val chooser = picChooser ?: return
        // An empty result list also returns silently, so neither onResult nor onCancel is called.
        val source = result.firstOrNull() ?: return
        // A timestamped name in the cache directory gives each crop its own output file.
        val dest = Uri.fromFile(File(activity.cacheDir, "crop_" + System.currentTimeMillis() + ".jpg"))
        val intent = UCrop.of(source, dest).withAspectRatio(1f, 1f).getIntent(activity)
        CropFragment.launch(activity, intent) { output ->
            if (output == null) {
                chooser.callback?.onCancel()
                return@launch
            }
            // Only the first list entry is marked cut, matching the single Uri that was cropped.
            // goCompress then prefers this cutPath as its source.
            PicListData.getInstance().mediaList.firstOrNull()?.let {
                it.cutPath = output.path
                it.isCut = true
            }
            val compress = chooser.compressFileEngine
            if (compress != null) {
                compress.goCompress(activity, chooser)
            } else {
                chooser.callback?.onResult(PicListData.getInstance().mediaList)
            }
        }
    }

    /**
     * Invisible fragment that runs the crop screen and reports its output Uri (null if cancelled).
     */
    class CropFragment : Fragment() {
        private var intent: android.content.Intent? = null
        private var back: ((Uri?) -> Unit)? = null
        /**
         * Registered in onCreate and launched in onStart, because the Activity Result API does not
         * allow registering once the fragment is started.
         */
        private var launcher: ActivityResultLauncher<android.content.Intent>? = null

        companion object {
            fun launch(activity: FragmentActivity, intent: android.content.Intent, back: (Uri?) -> Unit) {
                val fragment = CropFragment()
                fragment.intent = intent
                fragment.back = back
                activity.supportFragmentManager.beginTransaction().add(fragment, "PicChooserCrop")
                    .commitNowAllowingStateLoss()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val output = if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    UCrop.getOutput(result.data!!)
                } else null
                back?.invoke(output)
                // Cleared so the crop result reaches the caller only once.
                back = null
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }

        override fun onStart() {
            super.onStart()
            intent?.let { launcher?.launch(it) }
            // Clearing the intent keeps onStart, which runs again when the crop screen closes,
            // from relaunching it.
            intent = null
        }
    }
}
