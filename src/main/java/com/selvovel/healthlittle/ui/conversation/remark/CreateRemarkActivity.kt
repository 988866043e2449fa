/*
 * Collects a text remark and up to nine optional images for a patient, then submits them as one
 * record. The list selectImage holds local file paths and backs the three-column grid. The add
 * button appends images to it, and tapping a grid cell replaces that cell's image; both go through
 * the same gallery-or-camera picker. On submit, each image is uploaded one after another, and the
 * returned URLs are gathered in postImage. Only after the last upload's response arrives is the
 * remark posted with those URLs, so the record post always comes after the image posts.
 */
package com.selvovel.healthlittle.ui.conversation.remark

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CreateRemarkAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAddremarksBinding
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.utils.ListUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.PictureSelector.GlideEngine
import com.selvovel.healthlittle.widget.PictureSelector.ImageFileCompressEngine
import com.selvovel.healthlittle.widget.PictureSelector.MediaPathUtils
import com.selvovel.healthlittle.widget.PictureSelector.MeSandboxFileEngine
import com.selvovel.healthlittle.widget.PictureSelector.PictureSelectorStyleUtils
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Handles its own clicks through onClick. The picker callbacks and upload coroutines all read and
 * write the activity fields selectImage and agency.
 */
class CreateRemarkActivity : BaseActivity(),View.OnClickListener {
    private lateinit var binding: ActivityAddremarksBinding
    private var createRemarkAdapter: CreateRemarkAdapter? = null
    /**
     * Local paths of the chosen images, in grid order. The append path stops offering the add
     * button once the list reaches 9 entries, and the replace path keeps its size unchanged.
     */
    private val selectImage = ArrayList<String>()
    /**
     * Sent as a string with the final remark post. It stays 1 unless the launching intent supplies
     * another value.
     */
    private var agency=1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddremarksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("填写档案",TitleBarLayout.POSITION.MIDDLE).show()
        binding.btAddImg.setOnClickListener(this)
        binding.addImage.setOnClickListener(this)

        agency = intent.getIntExtra("agency",1)

        // Three columns, so nine images fill three rows.
        binding.rc.layoutManager = GridLayoutManager(this, 3)
        // Later code mutates selectImage in place and calls notifyDataSetChanged, rather than
        // handing the adapter a new list.
        createRemarkAdapter = CreateRemarkAdapter(R.layout.patient_adapter_item, selectImage)
        binding.rc.adapter = createRemarkAdapter
        // A tap on a cell opens the picker in replace mode for that cell's position, with a
        // selection limit of one.
        createRemarkAdapter?.setOnItemClickListener { adapter, view, position ->
            //选择图片
             selectImage(false,position)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_image -> {//添加图片
                 selectImage(true,0)
            }
            R.id.rl_finish ->finish()
            // The remark text is required, but images are optional. uploadImage chooses the plain
            // post or the upload-then-post path depending on whether selectImage is empty.
            R.id.bt_add_img->{//备注
                var remake = binding.edAdd.text.toString()
                if(StrUtil.isEmpty(remake)){
                    MsgTips.showNormalTip("请填写备注内容")
                    return
                }
                uploadImage(remake)
            }
        }
    }

    /**
     * isSelect true means append new images to the end of selectImage. False means overwrite the
     * entry at position with the first returned image. In the chooser dialog, option 0 opens the
     * gallery and any other option opens the camera.
     */
    private fun selectImage(isSelect:Boolean,position: Int){
        SelectCameraDialogFragment("相册", "相机") { which ->
            if (which == 0) {
                PermissionUtil.photo(this) {
                        // Replace mode keeps the limit at 1. Append mode allows only the remaining
                        // slots, so with 4 images already chosen the gallery allows 9 - 4 = 5.
                        var count = 1
                        if(isSelect){//选择整个照片集合
                            // When the list is already full, the add button is hidden and the
                            // gallery is not opened at all.
                            if(selectImage.size>=9){
                                binding.addImage.visibility = View.GONE
                                return@photo
                            }
                            count=9-selectImage.size
                        }
                        PictureSelector.create(this@CreateRemarkActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .isCameraForegroundService(true)
                            .setSelectorUIStyle(PictureSelectorStyleUtils.SelectStyle(this@CreateRemarkActivity))
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(ImageFileCompressEngine())  //自定义压缩
                            .setSandboxFileEngine(MeSandboxFileEngine()) //自定义拷贝
                            .setSelectionMode(2) //多选或单选
                            .isOriginalControl(false)// 是否开启原图功能，同时设置是否显示原图复选框
                            .isDisplayCamera(false)//是否显示拍照按钮，false不显示
                            .isPreviewFullScreenMode(false)//是否全屏预览
                            .isPreviewImage(true)//是否可预览图片
                            .isDirectReturnSingle(true)//多选单选状态下，直接返回
                            .setMaxSelectNum(count)//最多选择图片数量
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                // Turns each returned LocalMedia into a path and drops any whose
                                // path comes back empty. The result list can therefore be shorter
                                // than what the user picked.
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    var list = ArrayList<String>()
                                    result?.let {
                                        // An empty result leaves selectImage and the grid
                                        // untouched.
                                        if(result.size==0){
                                            return
                                        }
                                        result.forEach {
                                            var  path = MediaPathUtils.getPath(it)
                                            if(!StrUtil.isEmpty(path)){
                                                list.add(path)
                                            }
                                        }
                                        // After appending, the add button is hidden once the list
                                        // reaches 9. For example, 6 existing plus 3 new gives 9
                                        // and hides the button.
                                        if(isSelect){
                                            selectImage.addAll(list)
                                            if(selectImage.size>=9){
                                                binding.addImage.visibility = View.GONE
                                            }
                                            createRemarkAdapter?.notifyDataSetChanged()
                                        }else{
                                            if(list.size!=0){
                                                // Any exception from the indexed write is ignored,
                                                // for example a position that no longer exists. The
                                                // list then stays as it was, but the grid is still
                                                // refreshed.
                                                try {
                                                    selectImage[position]=list[0]
                                                }catch (e:Exception){
                                                }
                                                createRemarkAdapter?.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                                override fun onCancel() {
                                }
                            })
                }
            } else {
                // The camera result goes through the same path conversion and the same
                // append-or-replace handling as the gallery result.
                PermissionUtil.camera(this) {
                        PictureSelector.create(this@CreateRemarkActivity)
                            .openCamera(SelectMimeType.ofImage())
                            .isCameraForegroundService(true)
                            .setCompressEngine(ImageFileCompressEngine())  //自定义压缩
                            .setSandboxFileEngine(MeSandboxFileEngine()) //自定义拷贝
                            .isOriginalControl(false)// 是否开启原图功能，同时设置是否显示原图复选框
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                // Handled line for line like the gallery callback: empty paths are
                                // dropped, then the new paths are appended or the first one
                                // replaces the entry at position.
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    var list = ArrayList<String>()
                                    result?.let {
                                        if(result.size==0){
                                            return
                                        }
                                        result.forEach {
                                            var  path = MediaPathUtils.getPath(it)
                                            if(!StrUtil.isEmpty(path)){
                                                list.add(path)
                                            }
                                        }
                                        if(isSelect){
                                            selectImage.addAll(list)
                                            if(selectImage.size>=9){
                                                binding.addImage.visibility = View.GONE
                                            }
                                            createRemarkAdapter?.notifyDataSetChanged()
                                        }else{
                                            if(list.size!=0){
                                                try {
                                                    selectImage[position]=list[0]
                                                }catch (e:Exception){
                                                }
                                                createRemarkAdapter?.notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                                override fun onCancel() {
                                }
                            })
                }
            }
        }.build(supportFragmentManager)

    }

    private fun uploadImage(remakeContent:String){
        // With no images, a single encrypted form post sends the remark with an empty file_url.
        // The loading indicator wraps just this one request.
        if(selectImage.isEmpty()){
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.CHAT_INQUIRY_CASE)
                    .add("patient_unionid",intent.getStringExtra("id"))
                    .add("remarks", remakeContent)
                    .add("file_url", "")
                    .add("agency",agency.toString())
                    .toFlow<BaseEntity>()
                    .onStart {
                        Loading.showOtherLoad(3)
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }.catch {
                        showThrowableHttpDialog(it)
                    }.collect { entity: BaseEntity ->
                        when (isSuccess(entity)) {
                            1->{
                                MsgTips.showNormalTip("备注成功"){
                                    finish()
                                }
                            }
                        }
                    }
            }
        }else{
            // Holds the server URLs in the order the uploads succeed. It is only read when the
            // last image's response is handled.
            var postImage = arrayListOf<String>()
            lifecycleScope.launch {
                // Each collect suspends until its upload flow finishes, so the files are sent
                // strictly one at a time, in list order, inside this one coroutine.
                for (index in 0 until selectImage.size) {
                    RxHttp.postForm(Api.APP_DOCTOR_PHOTO)
                        .addFile("file", File(selectImage[index]))
                        .add("type", "1")
                        .setDecoderEnabled(false)
                        .toFlow<ImageEntity>()
                        .onStart {
                            // The loading indicator is shown before the first upload and hidden
                            // when the last one completes, so it covers the whole batch. With 3
                            // images, it appears at index 0 and is hidden at index 2.
                            if(index==0){
                                Loading.showOtherLoad(3)
                            }
                        }
                        .onCompletion {
                            if(index==selectImage.size-1){
                                Loading.hideLoad()
                            }
                        }.catch {
                            // catch ends only that image's flow. The loop then moves on to the
                            // next index, so later images are still uploaded after an earlier one
                            // fails.
                            showThrowableHttpDialog(it)
                        }.collect { entity: ImageEntity ->
                            if(isSuccess(entity)==1){
                                // A successful response without data adds no URL. If this is the
                                // last index, it also skips the remark post below.
                                if(entity.data == null){
                                    return@collect
                                }
                                // Empty URLs are skipped, so file_url can list fewer entries than
                                // there were local images.
                                if(!StrUtil.isEmpty(entity.data.imgurl)){
                                    postImage.add(entity.data.imgurl)
                                }
                                //最后一个就调用上传接口上传图片
                                if(index==selectImage.size-1){
                                    // Runs inside the collect of the last upload, after postImage
                                    // holds every URL gathered so far. ListUtil.toStr turns that
                                    // list into the single file_url field.
                                    RxHttp.postEncryptForm(Api.CHAT_INQUIRY_CASE).add(
                                         "patient_unionid",intent.getStringExtra("id"))
                                        .add("file_url",ListUtil.toStr(postImage))
                                        .add("remarks", remakeContent)
                                        .add("agency",agency.toString())
                                        .toFlow<BaseEntity>()
                                        .onCompletion {
                                            // This post has no onStart. The loading indicator
                                            // hidden here is the one shown for the batch, and it
                                            // is hidden again after this record request completes.
                                            Loading.hideLoad()
                                        }.catch {
                                            showThrowableHttpDialog(it)
                                        }.collect { entity: BaseEntity ->
                                            when (isSuccess(entity)) {
                                                1->{
                                                    MsgTips.showNormalTip("备注成功"){
                                                        finish()
                                                    }
                                                }
                                            }
                                        }
                                }
                            }
                        }
                }
            }
        }
    }
}
