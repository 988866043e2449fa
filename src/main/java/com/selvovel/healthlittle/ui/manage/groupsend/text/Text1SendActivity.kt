/*
 * Composes a group message of text plus an optional picture for recipients chosen earlier, passed
 * in through the intent extras "select_all" and "appoint_id". Picking a picture uploads it at
 * once, and the returned address is kept in url. Pressing submit reads url along with the text and
 * the two extras. On a successful send, the activity closes GroupSendSelectPatientActivity and
 * then itself.
 */
package com.selvovel.healthlittle.ui.manage.groupsend.text

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupText1SendBinding
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.photo.PhotoCameraUtil
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 群发-图文
 */
class Text1SendActivity : BaseActivity() {

    lateinit var binding: ActivityGroupText1SendBinding

    /**
     * Read from the intent, defaulting to 0, and sent unchanged as the "select_all" form field.
     */
    private var select_all = 0
    /**
     * Stays null when the extra is missing; it is posted as the "Receiver" field.
     */
    private var appoint_id: String? = null
    /**
     * Null until an upload returns a non-empty imgurl; each later successful upload replaces it.
     * When set, it lets submit send even with empty text.
     */
    var url: String? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupText1SendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()
        binding.titleBar.builder(this)
            .setOnLeftClickListener {
                SoftHideKeyBoardUtil.hideInputMethod(this)
                finish()
            }
            .setTitle("图文信息", TitleBarLayout.POSITION.MIDDLE)
            .show()

        select_all = intent.getIntExtra("select_all", 0)
        appoint_id = intent.getStringExtra("appoint_id")

        // The counter only updates while the field has focus, so text changes made without focus
        // leave it stale. For example, 401 characters shows "401" in red, while 400 stays blue.
        EditTextWatcherHelper.afterTextChange(binding.et, afterTextChanged = {
            if (binding.et.hasFocus()) {
                if (StrUtil.isEmpty(it.toString())) {
                    binding.num.text = "0"
                    binding.num.setTextColor(patColor(R.color.blue))
                } else {
                    binding.num.text = it.toString().length.toString()
                    if (it.toString().length > 400) {
                        binding.num.setTextColor(patColor(R.color.red_3))
                    } else {
                        binding.num.setTextColor(patColor(R.color.blue))
                    }
                }
            }

        })

        // In the dialog callback, index 0 opens the album and any other index opens the camera;
        // both routes hand the chosen path to sendPhoto.
        binding.image.setOnClickListener {
            SelectCameraDialogFragment(
                "相册",
                "相机"
            ) {
                if (it == 0) {
                    PhotoCameraUtil.openSinglePhoto(this) {
                        sendPhoto(it)
                    }
                } else {
                    PhotoCameraUtil.openCamera(this) {
                        sendPhoto(it)
                    }
                }
            }.build(supportFragmentManager)

        }

        binding.submit.setOnClickListener {
            val s = binding.et.text.toString()
            // The counter only colours the count, so the 400-character limit is enforced here
            // before anything is sent.
            if (s.length > 400) {
                ToastUtil.toastCenterMessage("字数超过上限")
                return@setOnClickListener
            }

            // With neither text nor an uploaded picture, the tap does nothing and shows no
            // message.
            if (StrUtil.isEmpty(s) && StrUtil.isEmpty(url)) {
                return@setOnClickListener
            }

            sendGroupMessage(s)
        }
    }

    /**
     * Uploads the file as the multipart field "file" with type "1", showing the loading view until
     * the flow completes. Errors go to the HTTP error dialog. A failed or empty response keeps the
     * previous url.
     */
    private fun sendPhoto(path: String?) {
        lifecycleScope.launch {
            RxHttp.postForm(Api.APP_DOCTOR_PHOTO)
                .addFile("file", File(path))
                .add("type", "1")
                .setDecoderEnabled(false)
                .toFlow<ImageEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect() { imageEntity ->
                    if (imageEntity.isSuccess() == 1) {
                        if (imageEntity.data != null) {
                            if (!StrUtil.isEmpty(imageEntity.data.imgurl)) {
                                url = imageEntity.data.imgurl
                                // Shows the uploaded picture inside the same view that is tapped
                                // to choose one.
                                GlideUtils.ImageLoader(this@Text1SendActivity, url, binding.image, false)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Posts an encrypted form with type "1". The picture address passes through StrUtil.toStr,
     * since url may still be null when only text is sent.
     */
    fun sendGroupMessage(content: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DOCTOR_sendGroupMessage)
                .add("Receiver", appoint_id)
                .add("type", "1")
                .add("content", content)
                .add("picture_url", StrUtil.toStr(url))
                .add("select_all", select_all)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect() { baseEntity ->
                    if (baseEntity.isSuccess() == 1) {
                        // Only in the tip's callback is the patient-selection screen removed and
                        // this one finished, so both close together after a successful send.
                        MsgTips.showNormalTip(baseEntity.msg) {
                            AppManager.sAppManager
                                .killActivity(GroupSendSelectPatientActivity::class.java)
                            finish()
                        }
                    }
                }
        }

    }

    override fun onDestroy() {
        // Wrapped in runCatching so that a failure while unbinding, such as binding never having
        // been assigned, cannot stop super.onDestroy from running.
        runCatching { EditTextWatcherHelper.unbindTextWatcher(binding.et) }
        super.onDestroy()
    }
}
