/*
 * Bridges a PicChooser to the AndroidX photo picker. launch adds a headless fragment
 * synchronously, onCreate registers a single and a multiple launcher, and onStart fires one of
 * them once. Either result goes through finish, which reports the Uris and removes the fragment.
 * The chooser and callback live only in fields, while the mime type travels in arguments.
 */
package com.selvovel.healthlittle.photo.v15.chooser.fragment

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selvovel.healthlittle.photo.v15.chooser.PicChooser
import com.selvovel.healthlittle.photo.v15.chooser.listener.ResultCallback

/**
 * Invisible fragment that opens the system photo picker for one pick and reports the chosen Uris
 * (an empty list when cancelled), then removes itself.
 */
class ChooserFragment : Fragment() {

    /**
     * Plain fields are not restored on recreation, so a recreated instance has a null chooser and
     * is removed in onCreate.
     */
    private var picChooser: PicChooser? = null
    private var callback: ResultCallback? = null
    private var single: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var multiple: ActivityResultLauncher<PickVisualMediaRequest>? = null

    companion object {
        private const val TAG = "PicChooserFragment"

        /**
         * mimeType is the image type; mimeTypeImageAndVideo is used when the chooser also takes videos.
         */
        @JvmStatic
        fun launch(
            activity: FragmentActivity,
            mimeType: String,
            mimeTypeImageAndVideo: String,
            picChooser: PicChooser,
            callback: ResultCallback
        ) {
            val fragment = ChooserFragment()
            fragment.picChooser = picChooser
            fragment.callback = callback
            fragment.arguments = Bundle().apply {
                putString("mime", if (picChooser.chooseMode == 1) mimeType else mimeTypeImageAndVideo)
            }
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The multiple-pick contract needs a limit above 1, so this is at least 2. For example,
        // maxSelectNum 9 stays 9, while 1 or a missing chooser gives 2.
        val max = (picChooser?.maxSelectNum ?: 1).coerceAtLeast(2)
        // Both launchers are registered here because the Activity Result API requires registration
        // before the fragment is started.
        single = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            finish(if (uri == null) emptyList() else listOf(uri))
        }
        multiple = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(max)) { uris ->
            finish(uris)
        }
        if (savedInstanceState != null || picChooser == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        val chooser = picChooser ?: return
        // single doubles as a launched-once flag. It is nulled after launching, so onStart running
        // again after the picker closes does nothing.
        if (single == null) return
        val mime = arguments?.getString("mime") ?: "image/*"
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.SingleMimeType(mime))
        // selectionMode 2 uses the multiple picker, and any other value uses the single one, both
        // with the same mime filter.
        if (chooser.selectionMode == 2) multiple?.launch(request) else single?.launch(request)
        // Launched once.
        single = null
    }

    private fun finish(result: List<Uri>) {
        // The callback and chooser are cleared after reporting, so a second finish delivers
        // nothing.
        callback?.onActivityResult(result)
        callback = null
        picChooser = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
