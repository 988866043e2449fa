/*
 * Runs an image pick, camera capture or multi-selection through a headless fragment, optionally
 * crops the result with UCrop, copies it into the app cache and compresses it with Luban before
 * handing a File to the caller. A caller chains the configuration methods on the object returned
 * by with and then calls start, which stores the callback on the fragment and launches one of its
 * three launchers. Each result then goes through handleResult, where cropping is chosen, then
 * handleAfterCrop, which calls uriToFile and then compress. The fragment and the PhotoPicker point
 * at each other, and the most recent PhotoPicker binds itself to the shared fragment.
 */
package com.selvovel.healthlittle.photo.system

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.ref.WeakReference

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class PhotoPicker private constructor(activity: FragmentActivity) {

    /**
     * The launchers are registered in onCreate, which AndroidX requires to happen before the
     * fragment is started, so launches must wait until the fragment has been added.
     */
    class PhotoPickerFragment : Fragment() {

        /**
         * Set by openCamera just before launching, so the TakePicture result can find the file the
         * camera wrote to.
         */
        private var cameraTempFile: File? = null
        lateinit var picker: PhotoPicker
        fun bindPicker(p: PhotoPicker) {
            this.picker = p
        }
        private lateinit var singleLauncher: ActivityResultLauncher<PickVisualMediaRequest>
        private lateinit var multiLauncher: ActivityResultLauncher<Intent>
        private lateinit var cropLauncher: ActivityResultLauncher<Intent>
        private lateinit var cameraLauncher: ActivityResultLauncher<Uri>
        /**
         * Invoked once for each finished File; it stays null until start assigns it, and while it
         * is null, results are still copied and compressed but never delivered.
         */
        var callback: ((File) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // A null uri means the user picked nothing, so no callback fires.
            singleLauncher = registerForActivityResult(
                ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                uri?.let { handleResult(it) }
            }

            // 用于多选
            multiLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // A multi-selection arrives in clipData, and a single item may arrive only in
                    // data. Each uri is handled separately, so the callback fires once per image.
                    if (data?.clipData != null) {
                        for (i in 0 until data.clipData!!.itemCount) {
                            val uri = data.clipData!!.getItemAt(i).uri
                            // With exactly one item the uri goes through handleResult, where it
                            // may be cropped; with more items, for example 3, cropping is skipped
                            // and handleAfterCrop runs 3 times.
                            if (data.clipData!!.itemCount > 1) handleAfterCrop(uri) else handleResult(uri)
                        }
                    } else data?.data?.let { handleResult(it) }
                }
            }

            // 用于裁剪
            cropLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A cancelled crop gives a result code other than RESULT_OK and is dropped, so
                    // the callback never fires for it.
                    val resultUri = UCrop.getOutput(result.data!!)
                    resultUri?.let { handleAfterCrop(it) }
                }
            }

            // 相机拍照回调
            cameraLauncher = registerForActivityResult(
                ActivityResultContracts.TakePicture()
            ) { success ->
                if (success) {
                    // The camera wrote into cameraTempFile through its FileProvider uri, so a
                    // plain file uri of the same file is enough to read it back.
                    cameraTempFile?.let { file ->
                        val uri = Uri.fromFile(file)
                        handleResult(uri)
                    }
                }
            }
        }

        fun openSinglePhoto() =
            singleLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )

        fun openMultiPhoto() {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            multiLauncher.launch(Intent.createChooser(intent, "选择图片"))
        }

        /**
         * The FileProvider authority must match the provider declared as the package name followed
         * by ".fileprovider", or getUriForFile throws.
         */
        fun openCamera() {
            // 创建相机临时文件
            cameraTempFile = picker.getCameraFile()
            val photoUri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                cameraTempFile!!
            )
            cameraLauncher.launch(photoUri)
        }

        private fun handleResult(uri: Uri) {
            // If no PhotoPicker has bound itself to this fragment, the result is dropped without a
            // callback.
            if (!::picker.isInitialized) return
            if (picker.needCrop) cropLauncher.launch(picker.buildCropIntent(uri))
            else handleAfterCrop(uri)
        }

        private fun handleAfterCrop(uri: Uri) {
            if (!::picker.isInitialized) return
            // When the copy fails, processing stops here and the caller's callback is not called.
            val file = picker.uriToFile(uri) ?: return
            picker.compress(file) { compressed ->
                callback?.invoke(compressed)
            }
        }
    }

    companion object {
        /**
         * Each call builds a new picker with default settings, which rebinds the shared fragment
         * to it.
         */
        fun with(activity: FragmentActivity) = PhotoPicker(activity)
    }

    /** Context WeakReference，安全 */
    private val contextRef = WeakReference<Context>(activity.applicationContext)
    /**
     * Reuses a fragment already added under this tag, so repeated with calls on one activity share
     * a single set of launchers; commitNow attaches a new fragment synchronously, so it exists
     * before start is called.
     */
    private val fragment: PhotoPickerFragment =
        activity.supportFragmentManager.findFragmentByTag("PhotoPickerFragment")
            ?.let { it as PhotoPickerFragment } ?: PhotoPickerFragment().also {
            activity.supportFragmentManager.beginTransaction().add(it, "PhotoPickerFragment").commitNow()
        }
    init {
        fragment.bindPicker(this)
    }

    // ———— 内部配置 ————
    private var needCrop = false
    /**
     * The ratio and max size are used only in buildCropIntent, so they have effect only after crop
     * has been called.
     */
    private var cropRatioX = 1f
    private var cropRatioY = 1f
    private var maxWidth = 1080
    private var maxHeight = 1080
    private var isMultiSelect =false
    private var isCamera=false
    private var compressIgnoreSize = 100   // KB

    // ———— 链式配置 ————
    fun camera(): PhotoPicker {
        // camera and multiSelect each clear the other flag, so whichever is called last wins.
        isCamera = true
        isMultiSelect = false
        return this
    }
    /**
     * Cropping is off by default, so a picker with no crop call delivers the uncropped image.
     */
    fun noCrop() = apply { needCrop = false }
    fun crop(ratioX: Float, ratioY: Float) =
        apply { needCrop = true; cropRatioX = ratioX; cropRatioY = ratioY }

    fun maxSize(w: Int, h: Int) = apply { maxWidth = w; maxHeight = h }

    fun multiSelect() = apply { isMultiSelect = true; isCamera = false }

    /**
     * Sets the size in KB below which Luban leaves a file uncompressed; the default is 100.
     */
    fun compressIgnore(ignoreKb: Int) = apply { compressIgnoreSize = ignoreKb }

    // ———— 回调 ————
    fun start(callback: (File) -> Unit) {
        fragment.callback = callback
        // Camera takes priority over multi-select, and with neither flag set a single image is
        // picked.
        if (isCamera) {
            fragment.openCamera()
        } else if (isMultiSelect) {
            fragment.openMultiPhoto()
        } else {
            fragment.openSinglePhoto()
        }
    }

    // ———— 工具方法 ————
    fun uriToFile(uri: Uri): File? {
        // The context is the application context, held weakly, so a cleared reference makes the
        // copy give up with null.
        val context = contextRef.get()
        if (context == null) {
            Log.e("PhotoPicker", "uriToFile: context is null")
            return null
        }

        val cacheDir = context.externalCacheDir ?: context.cacheDir
        // The name uses the current time in milliseconds and always ends in .jpg, whatever the
        // source type, so each copy gets a new file.
        val outFile = File(cacheDir, "pick_${System.currentTimeMillis()}.jpg")

        try {
            val resolver = context.contentResolver
            // openInputStream can fail or return null for an unreadable uri; both cases end in a
            // logged null return.
            val inputStream: InputStream? = resolver.openInputStream(uri)
            if (inputStream == null) {
                Log.e("PhotoPicker", "uriToFile: inputStream is null for uri: $uri")
                return null
            }

            // Copies in 8192-byte chunks until read returns -1; use closes the output stream even
            // when a write throws.
            FileOutputStream(outFile).use { outputStream ->
                val buffer = ByteArray(8192)
                var length: Int
                while (inputStream.read(buffer).also { length = it } != -1) {
                    outputStream.write(buffer, 0, length)
                }
            }
            inputStream.close()

            return outFile
        } catch (e: Exception) {
            Log.e("PhotoPicker", "uriToFile failed: ${e.message}", e)
            return null
        }
    }
    // ———— 鲁班压缩 ————
    fun compress(file: File, callback: (File) -> Unit) {
        // If the context is gone, the method returns without calling the callback, so the caller
        // never receives a file.
        val ctx = contextRef.get() ?: return
        Luban.with(ctx)
            .load(file)
            .ignoreBy(compressIgnoreSize)   // 小于该大小（KB）不压缩
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                // Together with onError, this guarantees one callback per load: the compressed
                // file when Luban produces one, and the original file otherwise.
                override fun onSuccess(index: Int, compressFile: File?) { compressFile?.let { callback(it) } ?: callback(file) }
                override fun onError(index: Int, e: Throwable?) { callback(file) } // 失败返回原文件
            })
            .launch()
    }

    /**
     * Builds a UCrop intent that writes the crop to a new cache file through the FileProvider;
     * with the defaults, the crop is 1:1 and at most 1080 by 1080.
     */
    fun buildCropIntent(sourceUri: Uri): Intent {
        val context = contextRef.get()!!
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        val destFile = File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")

        return UCrop.of(
            sourceUri,
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                destFile
            )
        )
            .withAspectRatio(cropRatioX, cropRatioY)
            .withMaxResultSize(maxWidth, maxHeight)
            .getIntent(context)
    }

    fun getCameraFile(): File {
        val context = contextRef.get()!!
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        // Creates the cache directory if it is missing, because the camera cannot write into a
        // directory that does not exist.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Only the path is made here; the file itself is first written by the camera app through
        // the uri that openCamera builds.
        val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        Log.d("PhotoPicker", "Camera file path: ${file.absolutePath}")
        return file
    }
}
