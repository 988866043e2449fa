/*
 * Runs the payee verification screen, which collects ID card photos, name, ID number, phone, SMS
 * code, and either WeChat authorization or a bank card number, then submits them. Click handlers,
 * request helpers and collectors all read and write the shared `vb` form state. A photo goes from
 * the picker dialog to `uploadPhotoRequest`, then to `UploadPhotoCollector`. Card reading goes
 * through `upload` to `UploadCollector`. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, so `WXLoginEvent` is only delivered while the screen exists.
 */
package com.selvovel.healthlittle.ui.my.out

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityWithoutAccountBinding
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CardIdEntity
import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.entity.VerifyBean
import com.selvovel.healthlittle.entity.event.WXLoginEvent
import com.selvovel.healthlittle.photo.PhotoCameraUtil
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.widget.edittext.textFilter.InputFilterHelper
import com.selvovel.healthlittle.widget.edittext.textFilter.handler.CardXFilterHandler
import com.selvovel.healthlittle.widget.edittext.textFilter.handler.CardldxFilterHandler
import com.selvovel.healthlittle.widget.edittext.textFilter.handler.NumberFilterHandler
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.healthlittle.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow

class WithOutAccountActivity : BaseActivity() {

  lateinit var binding: ActivityWithoutAccountBinding
  /**
   * Built at the end of onCreate and cancelled and nulled in onDestroy, so no tick can touch the
   * binding after the activity is gone.
   */
  var mCdTimer: CountDownTimer? = null
  /**
   * Holds the form state. `payment` 0 selects the WeChat route and 1 the bank card route, as set
   * by btn1 and btn2; `isWx` gates submission on the WeChat route.
   */
  var vb = VerifyBean()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    registerEventBus()
    binding = ActivityWithoutAccountBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initKeyboardBar()
    binding.titleBar.builder(this).setTitle("提现账户认证", TitleBarLayout.POSITION.MIDDLE)
      .setOnLeftClickListener { finish() }.show()
    binding.tip.text = UserManager.getUser().cert.toString()
    vb.mobile = LoginManager.sManager.info.phone
    binding.tel.setText(vb.mobile)
    // Only the ID number field gets this filter chain: the number handler first, then the two card
    // handlers, combined by InputFilterHelper into one filter array.
    val cardldxFilterHandler = CardldxFilterHandler()
    val numberFilterHandler = NumberFilterHandler()
    val inputFilterHelper =
      InputFilterHelper.build(InputFilterHelper.Builder().addHandler(numberFilterHandler)
        .addHandler(cardldxFilterHandler)
        .addHandler(CardXFilterHandler()))
    val genFilters = inputFilterHelper.genFilters()
    binding.cid.filters = genFilters

    EditTextUtil.setEdit(binding.account)
    EditTextUtil.setEdit(binding.tel)
    EditTextUtil.setEdit(binding.code)

    binding.iv1.setOnClickListener {
      if (ClickUtil.shake()) {
        openPicture(1)
      }
    }
    binding.iv2.setOnClickListener {
      if (ClickUtil.shake()) {
        // The back side can only be picked once `vb.xfileId` is non-empty, so the front-side
        // upload must finish first.
        if (StrUtil.isEmpty(vb.xfileId)) {
          MsgTips.showNormalTip("请先上传身份证人像面")
          return@setOnClickListener
        }
        openPicture(2)
      }
    }
    binding.btn1.setOnClickListener {
      if (ClickUtil.shake()) {
        // Acts only on a real switch, so repeated taps on the active route leave the fields alone.
        // On this route `vb.code` is fixed to "1", while the bank route copies the account text.
        // `wxState` is relabelled only if authorization already happened.
        if (vb.payment != 0) {
          binding.l1.visibility = View.VISIBLE;
          binding.l2.visibility = View.GONE;
          vb.payment = 0
          vb.code = "1"
          if (vb.isWx) {
            binding.wxState.text = "已授权"
          }
          binding.state1.setBackgroundResource(com.selvovel.healthlittle.R.mipmap.out_pre)
          binding.state2.setBackgroundResource(com.selvovel.healthlittle.R.mipmap.out_un)
          binding.end.text = "请提交本人实名手机号"
        }
      }
    }
    binding.btn2.setOnClickListener {
      if (ClickUtil.shake()) {
        if (vb.payment != 1) {
          binding.l1.visibility = View.GONE;
          binding.l2.visibility = View.VISIBLE;
          vb.payment = 1
          // Captures the account text at switch time; submit reads it again, so later edits still
          // reach the request.
          vb.code = binding.account.text.toString()

          binding.state1.setBackgroundResource(com.selvovel.healthlittle.R.mipmap.out_un)
          binding.state2.setBackgroundResource(com.selvovel.healthlittle.R.mipmap.out_pre)
          binding.end.text = "请提交银行预留手机号"
        }
      }
    }
    binding.gowx.setOnClickListener {
      if (ClickUtil.shake()) {
        // The request is sent only through the API instance that `checkWxApi` hands to the
        // callback. This activity acts on the result only when a `WXLoginEvent` arrives.
        WXShareUtil.checkWxApi { iwxapi: IWXAPI ->
          val req = SendAuth.Req()
          req.scope = "snsapi_userinfo"
          req.state = "HEALTHLITTLE"
          iwxapi.sendReq(req)
        }

      }
    }
    binding.sendcode.setOnClickListener {
      if (ClickUtil.shake()) {
        vb.mobile = binding.tel.text.toString()
        // An empty or malformed number is ignored silently, with no tip and no request.
        if (StrUtil.isEmpty(vb.mobile) || !PhoneUtil.isMobileNo(vb.mobile)) {
          return@setOnClickListener
        }
        lifecycleScope.launch {
          this@WithOutAccountActivity.sendCodeRequest()
        }
      }
    }
    binding.sumbit.setOnClickListener {
      if (ClickUtil.shake()) {
        // The checks run in a fixed order: photos, name, ID number, phone, SMS code, then the
        // route-specific field. The first failure shows its tip and stops. For example, with both
        // photos uploaded but the name blank, only "请输入姓名" appears and nothing is sent.
        if (StrUtil.isEmpty(vb.xfileId) || StrUtil.isEmpty(vb.yfileId)) {
          MsgTips.showNormalTip("请上传身份证")
          return@setOnClickListener
        }
        vb.name = binding.name.text.toString()
        if (StrUtil.isEmpty(vb.name)) {
          MsgTips.showNormalTip("请输入姓名")
          return@setOnClickListener
        }
        vb.identityCode = binding.cid.text.toString()
        if (StrUtil.isEmpty(vb.identityCode)) {
          MsgTips.showNormalTip("请输入身份证号")
          return@setOnClickListener
        }
        vb.mobile = binding.tel.text.toString()
        if (StrUtil.isEmpty(vb.mobile)) {
          MsgTips.showNormalTip("请输入手机号")
          return@setOnClickListener
        }
        vb.smsCode = binding.code.text.toString()
        if (StrUtil.isEmpty(vb.smsCode)) {
          MsgTips.showNormalTip("请输入验证码")
          return@setOnClickListener
        }
        // Route 0 needs `vb.isWx` to be true; route 1 needs a non-empty bank card number.
        if (vb.payment == 0) {
          if (!vb.isWx) {
            MsgTips.showNormalTip("请授权微信")
            return@setOnClickListener
          }
        } else {
          vb.code = binding.account.text.toString()
          if (StrUtil.isEmpty(vb.code)) {
            MsgTips.showNormalTip("请输入银行卡号")
            return@setOnClickListener
          }
        }
        lifecycleScope.launch {
          this@WithOutAccountActivity.submitRequest()
        }
      }
    }
    // 60-second countdown before the SMS code can be requested again
    mCdTimer = object : CountDownTimer(1000 * 60, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates. For example, 59400 ms remaining gives 59 and the text
        // "59秒后重试". The button stays disabled until onFinish re-enables it and restores its label.
        val string = ((millisUntilFinished / 1000).toInt()).toString() + "秒后重试"
        binding.sendcode.text = string
        binding.sendcode.isEnabled = false
      }

      override fun onFinish() {
        binding.sendcode.isEnabled = true
        binding.sendcode.text = "获取验证码"
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) fun onEventMainThread(event: WXLoginEvent) {
    // Acts only while AppManager still tracks this activity. An empty code closes WXEntryActivity
    // instead of starting the bind.
    if (AppManager.sAppManager.findActivity(WithOutAccountActivity::class.java) != null) {
      val wxCode = event.wxCode
      if (!StrUtil.isEmpty(wxCode)) {
        lifecycleScope.launch {
          this@WithOutAccountActivity.loginWithWx(wxCode)
        }
      } else {
        AppManager.sAppManager.killActivity(WXEntryActivity::class.java)
      }
    }
  }


  /**
   * `i` is 1 from iv1 and 2 from iv2. Dialog position 0 opens the album and any other position
   * opens the camera. A null path, for example after a cancelled pick, uploads nothing.
   */
  private fun openPicture(i: Int) {
    SelectCameraDialogFragment("相册", "相机", back = { position: Int ->
      if (position == 0) {
        PhotoCameraUtil.openSinglePhoto(this) { path ->
          path?.let { uploadPhoto(it, i) }
        }
      } else {
        PhotoCameraUtil.openCamera(this) { path ->
          path?.let { uploadPhoto(it, i) }
        }
      }
    }).build(supportFragmentManager)
  }

  private fun uploadPhoto(path: String, i: Int) {
    lifecycleScope.launch {
      this@WithOutAccountActivity.uploadPhotoRequest(path, i)
    }
  }

  /**
   * 上传照片: the photo goes to the upload server as a file (not encrypted), then to [upload] for
   * the ID reading of side [i].
   */
  private suspend fun uploadPhotoRequest(path: String, i: Int) {
    // The upload is sent as the form field "file" with "type" set to "1". The parsed ImageEntity
    // goes to UploadPhotoCollector together with the side `i`.
    RxHttp.postForm(Api.APP_DOCTOR_PHOTO)
      .addHeader("Content-Type", "multipart/form-data")
      .addFile("file", File(path))
      .add("type", "1")
      .setDecoderEnabled(false)
      .toFlow<ImageEntity>()
      .onStart { showPhotoLoad() }
      // Runs after success, failure or cancellation, so the loading state is cleared in every case.
      .onCompletion { hidePhotoLoad() }
      .catch { showPhotoError(it) }
      .collect(UploadPhotoCollector(i, this))
  }

  /**
   * Hides the loading state shown for `upload`; it runs on both success and failure.
   */
  private fun uploadCompletion() = hideUploadLoad()

  private suspend fun uploadCollector(type: String, entity: CardIdEntity, cosUrl: String) =
    UploadCollector(type, this, cosUrl).emit(entity)

  /**
   * Each call builds a fresh SendCodeRequest bound to this activity. `coroutineScope` makes the
   * launched job wait for any children the request starts.
   */
  private suspend fun sendCodeRequest() = coroutineScope { with(SendCodeRequest(this@WithOutAccountActivity)) { invoke() } }

  private suspend fun submitRequest() = coroutineScope { with(SubmitRequest(this@WithOutAccountActivity)) { invoke() } }

  /** The WeChat authorization code binds the payee's WeChat (bindWxCode). */
  private suspend fun loginWithWx(code: String) = bindWxCode(code)

  /**
   * `identityCode` is added only when non-empty, because the third argument of `add` is the
   * include condition. `onCompletion` sits before `catch`, so the loading state clears on errors
   * as well. Each CardIdEntity received goes to UploadCollector with the same `type` and
   * `cos_url`.
   */
  suspend fun upload(identityCode: String, type: String, cos_url: String) {
    RxHttp.postEncryptForm(Api.APP_WIITH_UP)
      .add("identityCode", identityCode, !StrUtil.isEmpty(identityCode)).add("type", type)
      .add("cos_url", cos_url).toFlow<CardIdEntity>()
      .onCompletion { uploadCompletion() }
      .catch {
        showThrowableHttpDialog(it)
      }.collect {
        uploadCollector(type, it, cos_url)
      }
  }

  override fun onDestroy() {
    super.onDestroy()
    unregisterEventBus()
    // Cancelling here stops a countdown that is still running from updating `sendcode` after
    // destruction.
    mCdTimer?.cancel()
    mCdTimer = null
  }

}
