/*
 * Lets the user write a remark, optionally pick images, and submit both for the patient whose id
 * comes from the intent. PictureResultListener turns picked media into file paths in imagePaths,
 * which the ImageAdapter grid displays. On submit with no images the remark is posted at once.
 * Otherwise each file is uploaded in its own coroutine, and the returned URLs collect in urlList.
 * The remark request carrying the joined URLs fires only once the number of URLs matches the
 * number of files.
 */
package com.selvovel.healthlittle.ui.conversation.remark

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ImageEntity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import f8.StringUtils
import f8.ResponseUtils
import f8.ToastHelper
import g8.PictureImageEngine
import v5.ImageAdapter
import w5.Api
import w5.ResultCode
import rxhttp.RxHttp
import rxhttp.toParser
import x5.ErrorHandler
import rxhttp.wrapper.parse.SimpleParser
import a6.LoadingDialog
import a6.ToastUtils
import java.io.File
import java.util.ArrayList

class EditorRemarkActivity : BaseActivity(), View.OnClickListener {


    /**
     * Local paths of the picked images. PictureResultListener replaces this list with a new one,
     * so the adapter must be given the new list through setData, or it would keep showing the old
     * one.
     */
    private var imagePaths: MutableList<String> = ArrayList()
    var adapter: ImageAdapter? = null
    /**
     * Rebuilt from imagePaths on every submit, so repeated taps do not pile up duplicate files.
     */
    private val selectedFiles: MutableList<File> = ArrayList()

    /**
     * Read from the "agency" extra in onCreate, 1 when absent, and sent as a string with every
     * remark request.
     */
    private var agency = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editter_remark)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
            .statusBarColor(R.color.white).init()
        findViewById<View>(R.id.rl_finish).setOnClickListener(this)
        findViewById<View>(R.id.bt_add_img).setOnClickListener(this)
        findViewById<View>(R.id.add_image).setOnClickListener(this)
        agency = intent.getIntExtra("agency", 1)
        val addRecyclerView: RecyclerView = findViewById(R.id.add_grid_recy)
        addRecyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = ImageAdapter(
            this, imagePaths
        )
        addRecyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
        adapter?.setOnItemClickListener { v, position -> onItemClick(position) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_image -> {

                t5.h_2.j(this)
                    .e("android.permission.WRITE_EXTERNAL_STORAGE")
                    .e("android.permission.CAMERA")
                    .f(object : t5.c_2 {
                        override fun a(permissions: List<String>, never: Boolean) {
                            ToastHelper.showToast(
                                this@EditorRemarkActivity,
                                "您未允许示例应用获取相机和存储读写权限，您可在系统设置中开启"
                            )
                        }

                        override fun b(permissions: List<String>, allGranted: Boolean) {
                            if (allGranted) {
                                // Results arrive in PictureResultListener, which holds this
                                // activity so it can write the new paths back.
                                PictureSelector.create(this@EditorRemarkActivity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_WeChat_style)
                                    .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                                    .imageSpanCount(3) // 每行显示个数
                                    .isWeChatStyle(true) // 是否开启微信图片选择风格
                                    .isCamera(true) // 是否打开相机按钮
                                    .isEnableCrop(false) // 是否裁剪
                                    .minimumCompressSize(500) // 小于500kb的图片不压缩
                                    .isGif(false) // 是否显示gif图片
                                    .scaleEnabled(true) // 裁剪是否可放大缩小图片
                                    .isCompress(true) // 压缩
                                    .isPreviewImage(false)
                                    .isAndroidQTransform(true)
                                    .imageEngine(PictureImageEngine.getInstance())
                                    .forResult(PictureResultListener(this@EditorRemarkActivity))
                            }
                        }
                    })
            }
            R.id.bt_add_img -> {
                val content =
                    (findViewById<View>(R.id.ed_add) as EditText).text.toString()

                // Picks the dialog text and whether uploadImage gets files. With no images it gets
                // null and decides between text-only submission and rejection.
                if (imagePaths.isNotEmpty()) {
                    selectedFiles.clear()
                    for (i in imagePaths.indices) {
                        val file = File(imagePaths.get(i))
                        selectedFiles.add(file)
                    }
                    LoadingDialog.show(this, "图片上传中...")
                    uploadImage(selectedFiles, content)
                } else {
                    LoadingDialog.show(this, "上传中...")
                    uploadImage(null, content)
                }
            }
            R.id.rl_finish -> {
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Receives the picker's result list and copies usable file paths into the activity's state.
     */
    class PictureResultListener (private val activity: EditorRemarkActivity) : OnResultCallbackListener<LocalMedia?> {

        override fun onResult(result: MutableList<LocalMedia?>) {
            // Nothing changes if the first entry is null. Later null entries are skipped one at a
            // time in the loop.
            if (result[0] == null) {
                return
            }
            val selectList = ArrayList<String>()
            for (i in result.indices) {
                val media = result[i] ?: continue
                // Only media flagged as compressed are taken. The path falls back from
                // compressPath to androidQToPath to path, so an empty compressPath with a set
                // androidQToPath yields androidQToPath.
                if (media.isCompressed || (media.isCut && media
                        .isCompressed)
                ) {
                    // 压缩、裁剪后的图片路径
                    val path: String? = if (StringUtils.isEmpty(media.compressPath)) {
                        if (!StringUtils.isEmpty(media.androidQToPath)) {
                            media.androidQToPath
                        } else {
                            media.path
                        }
                    } else {
                        media.compressPath
                    }
                    if (!StringUtils.isEmpty(path)) {
                        selectList.add(path!!)
                    }
                }
            }
            // Replaces the old selection instead of appending, so picking again discards the
            // earlier images.
            activity.imagePaths = ArrayList()
            activity.imagePaths.addAll(selectList)
            // The add button is hidden only when exactly 9 paths result. Any other count leaves it
            // as it was.
            if (activity.imagePaths.size == 9) {
                activity.findViewById<View>(R.id.add_image)?.visibility = View.GONE
            }
            activity.adapter?.setData(activity.imagePaths)
            activity.adapter?.notifyDataSetChanged()
        }

        override fun onCancel() {}
    }

    fun onItemClick(position: Int) {

    }


    private fun uploadImage(files: List<File>?, content: String?) {
        // Rejects a submit with neither files nor text, dismissing the dialog that onClick already
        // showed.
        if ((files == null || files.isEmpty()) && StringUtils.isEmpty(content)) {
            LoadingDialog.dismiss()
            ToastUtils.show(this, "内容不能为空", null)
            return
        }

        if (files == null || files.isEmpty()) {
            //直接调用备注接口提交文字
            rxLifeScope.launch({
                // The text-only request sends patient_unionid from the "id" extra and an empty
                // file_url.
                val request = RxHttp.postEncryptForm(Api.CHAT_REMARK)
                    .add("patient_unionid", intent.getStringExtra("id"))
                    .add("remarks", content)
                    .add("file_url", "")
                    .add("agency", agency.toString())

                val call = request.toParser(BaseEntityTypeToken())

                val result = call.await()
                result as BaseEntity

                // On success the toast's callback clears the paths and closes the screen. On
                // failure the paths are cleared but the grid is not refreshed.
                if (ResponseUtils.getCode(result) == ResultCode.ResultStatus.getSuccessCode()) {
                    ToastUtils.show(this@EditorRemarkActivity, "备注成功", Runnable {
                        imagePaths.clear()
                        finish()
                    })
                } else {
                    imagePaths.clear()
                }

            }, { error ->
                ErrorHandler.handle(this, error)
            }, {
                // The start and end callbacks show and dismiss a loading dialog around the
                // request.
                LoadingDialog.show(this, "请求中...")
            }, {
                LoadingDialog.dismiss()
            })
            return
        }

        // Filled by the upload coroutines as each one succeeds, so the order follows completion,
        // not file order.
        val urlList = ArrayList<String?>()
        var isSuccessful = true

        // One coroutine is launched per file without waiting on the others, so the uploads run at
        // the same time and finish in any order.
        files.forEachIndexed { index, file ->
            rxLifeScope.launch({
                val request = RxHttp.postForm(Api.APP_DOCTOR_UPLOAD)
                    .addFile("file", files!![index])
                    .add("type", "1")
                    .setDecoderEnabled(false)

                val call = request.toParser(ImageEntityTypeToken())
                val result = call.await()
                result as ImageEntity

                if (ResponseUtils.getCode(result) == ResultCode.ResultStatus.getSuccessCode()) {
                    if (result.data != null) {
                        // An empty imgurl is not added, so that file never counts toward the total
                        // checked below.
                        if (!StringUtils.isEmpty(result.data!!.imgurl)) {
                            urlList.add(result.data!!.imgurl)
                        }

                        // With 3 files, the third upload to succeed sees a size of 3 and submits
                        // the remark. If any upload fails or returns no URL, the size never
                        // reaches 3 and nothing is submitted.
                        if (files!!.size == urlList.size) {
                            this@EditorRemarkActivity.rxLifeScope.launch({
                                val request = RxHttp.postEncryptForm(Api.CHAT_REMARK)
                                    .add("patient_unionid", intent.getStringExtra("id"))
                                    .add("file_url", StringUtils.listToString(urlList))
                                    .add("remarks", content)
                                    .add("agency", agency.toString())

                                val call = request.toParser(RemarkResultTypeToken())
                                val result = call.await()
                                result as BaseEntity

                                // On success the screen finishes after the toast. Otherwise the
                                // paths and the grid are cleared and the screen stays.
                                if (ResponseUtils.getCode(result) == ResultCode.ResultStatus.getSuccessCode()) {
                                    ToastUtils.show(this@EditorRemarkActivity, "备注成功", Runnable {
                                        imagePaths.clear()
                                        finish()
                                    })
                                } else {
                                    imagePaths.clear()
                                    adapter?.notifyDataSetChanged()
                                    findViewById<View>(R.id.add_image)?.visibility = View.VISIBLE
                                }

                            }, { error ->
                                ErrorHandler.handle(this@EditorRemarkActivity, error)
                            }, {
                                LoadingDialog.show(this@EditorRemarkActivity, "请求中...")
                            }, {
                                LoadingDialog.dismiss()
                            })
                        }
                    }
                } else if (ResponseUtils.getCode(result) == 0
                    || ResponseUtils.getCode(result) == -1
                ) {
                    isSuccessful = false
                }

            }, { error ->
                ErrorHandler.handle(this, error)
            }, {
                // Each upload coroutine shows and dismisses the dialog around its own request, so
                // these calls overlap when several files upload at once.
                LoadingDialog.show(this, "加载中...")
            }, {
                LoadingDialog.dismiss()
            })
        }
    }

    /**
     * Each subclass fixes the generic type, which gives toParser the concrete result type to parse
     * into, either ImageEntity or BaseEntity.
     */
    class ImageEntityTypeToken : SimpleParser<ImageEntity>()
    class BaseEntityTypeToken : SimpleParser<BaseEntity>()
    class RemarkResultTypeToken : SimpleParser<BaseEntity>()
}
