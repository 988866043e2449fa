/*
 * Screen for composing a group text-and-image message. Tapping the image view opens a single-image
 * gallery picker after a permission request. The chosen file is uploaded as multipart, and
 * ImageCollector writes the returned URL into url and previews it. The text field keeps a live
 * character counter against a 400-character limit. Submit posts the text, url, the receiver id and
 * the select_all flag taken from the launching intent, and on a success code closes both this
 * screen and SectorSendUserActivity.
 */
package com.selvovel.healthlittle.ui.management.groupsend.text

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupText1SendBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.ui.management.groupsend.SectorSendUserActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import utils.ColorUtils
import utils.KeyboardUtils
import utils.PermissionHelper
import utils.ResponseUtils
import utils.StringUtils
import selector.CompressEngine
import selector.ImageEngineFactory
import selector.MediaPathUtils
import selector.SandboxFileEngine
import selector.SelectorStyleFactory
import api.ApiUrlConfig
import loading.LoadingDialogHelper
import toast.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.io.File
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class Text1SendActivity : BaseActivity() {

    /**
     * Public and lateinit because ImageCollector reads binding.image; it is only valid after
     * onCreate inflates it.
     */
    lateinit var binding: ActivityGroupText1SendBinding

    /**
     * Copied from the select_all intent extra, 0 when absent, and sent unchanged as the select_all
     * form field.
     */
    private var select_all=0

    /**
     * Receiver id from the appoint_id extra; null if the launching intent did not supply it.
     */
    private var appoint_id:String?=null

    /**
     * Uploaded image URL set by ImageCollector. It stays null until an upload succeeds, a later
     * upload replaces it, and it is sent as picture_url.
     */
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupText1SendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar
            .attachActivity(this)
            .setLeftClickListener {
                KeyboardUtils.hideKeyboard(this)
                finish()

            }
            .setTitle("图文信息", TitleBarLayout.POSITION.MIDDLE)
            .build()

        select_all= intent.getIntExtra("select_all",0)
        appoint_id=intent.getStringExtra("appoint_id")

        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                // The counter updates only while the field has focus. For example, 401 characters
                // shows 401 in red_3, while exactly 400 stays bule.
                if (binding.et.hasFocus()) {
                    if (StringUtils.isEmpty(s.toString())) {
                        binding.num.text = "0"
                        binding.num.setTextColor(ColorUtils.getColor(this@Text1SendActivity, R.color.bule))
                    } else {
                        binding.num.text = s.toString().length.toString()
                        if (s.toString().length > 400) {
                            binding.num.setTextColor(ColorUtils.getColor(this@Text1SendActivity, R.color.red_3))
                        } else {
                            binding.num.setTextColor(ColorUtils.getColor(this@Text1SendActivity, R.color.bule))
                        }
                    }
                }
            }
        })

        binding.image.setOnClickListener {


            PermissionHelper.requestPermission(
                this,
                object : PermissionHelper.PermissionCallback {
                    // The gallery opens only from onGranted, the one callback overridden here.
                    override fun onGranted() {

                        // 进入相册
                        PictureSelector.create(this@Text1SendActivity)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectorUIStyle(SelectorStyleFactory.create(this@Text1SendActivity))
                            .setImageEngine(ImageEngineFactory.create())
                            .setCompressEngine(CompressEngine())
                            .setSandboxFileEngine(SandboxFileEngine())
                            .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                            .isOriginalControl(false)// 是否显示原图控制按钮
                            .isDisplayCamera(true)// 是否显示拍照按钮
                            .isPreviewFullScreenMode(false)
                            .isPreviewImage(true)
                            .isDirectReturnSingle(true)
                            .setMaxSelectNum(1)// 最大图片选择数量
                            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                // An empty list returns early, and a null list skips the loop as
                                // well, so only a non-empty list uploads. With single mode and a
                                // maximum of 1, the loop normally runs once.
                                override fun onResult(result: ArrayList<LocalMedia?>?) {
                                    if (result != null) {
                                        if (result.size == 0) {
                                            return
                                        }
                                    }
                                    if (result != null) {
                                        for (media in result) {
                                            val path:String=MediaPathUtils.getPath(media)
                                            // Items whose resolved path is empty are skipped
                                            // without any message.
                                            if (!StringUtils.isEmpty(path)) {
                                                // Each upload runs in lifecycleScope, so it is
                                                // cancelled if the activity is destroyed before the
                                                // response arrives.
                                                lifecycleScope.launch {

                                                    // Posts the picked file to the upload URL as
                                                    // multipart field file, with type 1.
                                                    val request =
                                                        RxHttp.postMultipart(ApiUrlConfig.uploadFileUrl())
                                                            .addFile("file",
                                                                File(path))
                                                            .add("type", "1")
                                                            .setAssemblyEnabled(false)

                                                    // The loading dialog shows on start and is dismissed
                                                    // on completion, which runs after both success and
                                                    // error. Errors go to showThrowableHttpDialog, and a
                                                    // successful response goes to ImageCollector.
                                                    request.toFlow<ImageEntity>()
                                                        .onStart {
                                                            LoadingDialogHelper.show()
                                                        }
                                                        .onCompletion {
                                                            LoadingDialogHelper.dismiss()
                                                        }
                                                        .catch {
                                                            showThrowableHttpDialog(it)
                                                        }
                                                        .collect(ImageCollector(this@Text1SendActivity))

                                                }
                                            }
                                        }
                                    }

                                }

                                override fun onCancel() {

                                }
                            })
                    }
                })


        }

        binding.submit.setOnClickListener {
            val content: String = binding.et.text.toString()
            // More than 400 characters blocks sending with a toast; exactly 400 is allowed.
            if(content.length>400){
                ToastUtils.showToast("字数超过上限")
                return@setOnClickListener
            }
            // Sends when there is text or an uploaded image; with both empty the tap does nothing.
            if (!StringUtils.isEmpty(content) || !StringUtils.isEmpty(url)) {
                sendGroupMessage(content)
            }

        }
    }

    /**
     * Posts the message as a form with type 1. The receiver, picture_url and select_all values
     * come from the fields set in onCreate and by ImageCollector.
     */
    fun sendGroupMessage(content:String){
        lifecycleScope.launch {
            val request =
                RxHttp.postForm(ApiUrlConfig.sendGroupMessageUrl())
                    .add("Receiver",appoint_id)
                    .add("type", "1")
                    .add("content",content)
                    .add("picture_url", StringUtils.nullToEmpty(url))
                    .add("select_all",select_all)


            // Same loading-dialog and error handling as the upload flow.
            request.toFlow<BaseEntity>()
                .onStart {
                    LoadingDialogHelper.show()
                }
                .onCompletion {
                    LoadingDialogHelper.dismiss()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {

                    // Only code 1 reacts: the tip shows the server msg, and its callback closes
                    // SectorSendUserActivity through AppManager and then this screen. Other codes
                    // leave the screen open with no message.
                    if (ResponseUtils.getCode(it) == 1) {

                        MsgTips.show(it.msg)  {
                            AppManager.getInstance().finishActivity(
                                SectorSendUserActivity::class.java)
                            finish()
                        }

                    }
                }

        }
    }
}
