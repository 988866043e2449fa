/*
 * Screen for updating identity-card data: on creation it registers for EventBus, builds the title
 * bar and posts the verifySecond request, with loading shown around it and results handed to
 * ExpiredEntityCollector. A photo picked from the album or camera goes through
 * uploadPhotoCoroutine, and upload then posts its cos_url and type, passing the response to
 * IdentityCardUploadCollector. A WXLoginEvent with a code starts requestWxChange, while an empty
 * code closes WXEntryActivity instead. onDestroy releases the EventBus registration and the
 * countdown timer.
 */
package com.selvovel.healthlittle.ui.my.expired

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityIdentityCardExpiredBinding
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.entity.CardExpiredEntity
import com.selvovel.healthlittle.entity.CardIdEntity
import com.selvovel.healthlittle.entity.VerifyBean
import com.selvovel.healthlittle.entity.event.WXLoginEvent
import com.selvovel.healthlittle.photo.PhotoCameraUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.healthlittle.wxapi.WXEntryActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow

class IdentityCardExpiredActivity : BaseActivity() {
    lateinit var binding: ActivityIdentityCardExpiredBinding
    var vb: VerifyBean = VerifyBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
        binding = ActivityIdentityCardExpiredBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initKeyboardBar()
        binding.titleBar.builder(this)
            .setTitle("更新身份证信息", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        // Runs on every creation, including recreation after a configuration change, so the
        // verifySecond request is sent again each time.
        expired()
    }

    fun expired() {
        lifecycleScope.launch {
            // onCompletion sits before catch so the loader hides on both success and failure;
            // catch then shows the error dialog, and collect receives only successful items.
            RxHttp.postEncryptForm(Api.verifySecond)
                .toFlow<CardExpiredEntity>()
                .onStart { startLoading() }
                .onCompletion { stopLoading(it) }
                .catch { showErrorDialog(this@IdentityCardExpiredActivity, it) }
                .collect(ExpiredEntityCollector(this@IdentityCardExpiredActivity))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WXLoginEvent) {
        // Acts only while this screen is in the stack; otherwise the event is ignored.
        val activity = AppManager.sAppManager.findActivity(IdentityCardExpiredActivity::class.java)
        if (activity != null) {
            val wxCode = event.wxCode
            if (!StrUtil.isEmpty(wxCode)) {
                // Launched in lifecycleScope, so the request is cancelled if this activity is
                // destroyed.
                lifecycleScope.launch {
                    requestWxChange(wxCode!!, this@IdentityCardExpiredActivity)
                }
            } else {
                AppManager.sAppManager.killActivity(WXEntryActivity::class.java)
            }
        }
    }

     fun openPicture(index: Int) {
         SelectCameraDialogFragment("相册", "相机") { position ->
             if (position == 0) {//相册
                 PhotoCameraUtil.openSinglePhoto(this) { path -> path?.let { uploadPhoto(it, index) } }
             } else {
                 PhotoCameraUtil.openCamera(this) { path -> path?.let { uploadPhoto(it, index) } }
             }
         }.build(supportFragmentManager)
    }

    private fun uploadPhoto(path: String, index: Int) = lifecycleScope.launch {
        uploadPhotoCoroutine(path, this@IdentityCardExpiredActivity, index)
    }

     suspend fun upload(identityCode: String, type: String, cos_url: String) {
        RxHttp.postEncryptForm(Api.APP_WIITH_UP)
            .add("identityCode", identityCode, !StrUtil.isEmpty(identityCode))
            .add("type", type)
            .add("cos_url", cos_url)
            .toFlow<CardIdEntity>()
            .onCompletion { hideUploadLoading(this, it) }
            .catch { showThrowableHttpDialog(it) }
            .collect(IdentityCardUploadCollector(type, this@IdentityCardExpiredActivity, cos_url))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        // Cancelling and clearing the timer keeps pending ticks from reaching a destroyed
        // activity.
        mCdTimer?.cancel()
        mCdTimer = null
    }

    var mCdTimer: CountDownTimer? = null

    /** The send-code and submit requests of the form (ExpiredEntityCollector). */
    val mViewModel = IdentityCardExpiredViewModel()



}
