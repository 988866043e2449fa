/*
 * Shows a doctor's card and QR code and lets the doctor invite a patient, either by SMS to a typed
 * mobile number or by sharing a captured image through WeChat. onCreate wires the clicks and
 * starts two requests in parallel. getZxingCode fills the card views and stores its response in
 * mQrcodeEntity. patientYq fills the SMS hint and builds a WeChat hint whose tappable suffix opens
 * InvitePatientDialogFragment with that stored response. onClick switches the two tabs by setting
 * type and swapping layouts and styles, and the send button reads type to choose between
 * patientSms and an image share of saveAl.
 */
package com.selvovel.healthlittle.ui.manage

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityInvitePatientBinding
import com.selvovel.healthlittle.dialog.InvitePatientDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.PatientYqEntity
import com.selvovel.healthlittle.entity.QrcodeEntity
import com.selvovel.healthlittle.utils.BitmapUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class InvitePatientActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityInvitePatientBinding
    /**
     * Null until getZxingCode gets a successful response; while it is null, taps on the WeChat
     * hint's link do nothing.
     */
    var mQrcodeEntity: QrcodeEntity? = null
    var type = 0//0.手机号码 1.微信邀请
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitePatientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.finish.setOnClickListener {
            // The keyboard is hidden from etPhone before closing, so it is not left open after the
            // activity finishes.
            SoftHideKeyBoardUtil.hideKeyBoard(binding.etPhone)
            finish()
        }
        binding.llPhone.setOnClickListener(this)
        binding.llWx.setOnClickListener(this)
        binding.send.setOnClickListener(this)
        EditTextUtil.setEdit(binding.etPhone)
        // Both requests run concurrently in lifecycleScope, so either may finish first and both
        // are cancelled if the activity is destroyed.
        getZxingCode()
        patientYq()
    }

    private fun patientYq() {
        lifecycleScope.launch {
            // onStart and onCompletion show the loading dialog before the request and hide it on
            // success, failure or cancellation; catch turns any request exception into a dialog
            // instead of ending the coroutine with an error.
            RxHttp.postEncryptForm(Api.APP_DOCTOR_PATIEN)
                .toFlow<PatientYqEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Only a result of 1 updates the views; any other result is dropped without a
                    // message.
                    if (it.isSuccess() == 1) {
                        if (it.data != null) {
                            binding.phoneMsg.text = StrUtil.toStr(it.data?.sms)
                            val builder = SpannableStringBuilder()
                            val title = "" + it.data?.desc
                            if (StrUtil.isEmpty(title)) {
                                // Returning here leaves wxMsg unchanged, while phoneMsg has
                                // already been set above.
                                return@collect
                            }
                            // The fixed suffix is 8 characters long, so text.length - 8 marks
                            // where it starts; with a 10-character desc, text is 18 long and the
                            // link covers indexes 10 to 18.
                            val text = "${title}查看生成后的图片"
                            builder.append(text)
                            builder.setSpan(object : ClickableSpan() {
                                override fun onClick(p0: View) {
                                    // The dialog needs the card response, which comes from a
                                    // separate request; if that request has not succeeded yet, the
                                    // tap is ignored.
                                    if (mQrcodeEntity != null) {
                                        avoidHintColor(p0);
                                        InvitePatientDialogFragment(mQrcodeEntity).build(
                                            supportFragmentManager
                                        )
                                    }
                                }
                            },
                                text.length - 8, text.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The text is assigned again below, after the colour spans and the
                            // movement method are added, so the final text carries all three
                            // spans.
                            binding.wxMsg.text = builder
                            // 添加一个前景色效果，使得子文字显示出颜色来
                            builder.setSpan(
                                ForegroundColorSpan(Color.parseColor("#666666")),
                                0, text.length - 8,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Blue covers the same 8-character range as the ClickableSpan, so the
                            // link part stands out from the grey lead text.
                            builder.setSpan(
                                ForegroundColorSpan(Color.parseColor("#2684FF")),
                                text.length - 8, text.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Without LinkMovementMethod the TextView would not pass taps to the
                            // ClickableSpan.
                            binding.wxMsg.movementMethod =
                                LinkMovementMethod.getInstance()
                            binding.wxMsg.text = builder
                        }
                    }
                }
        }
    }

    //获取医生名片及二维码
    private fun getZxingCode() {
        lifecycleScope.launch {
            // On success the whole response is kept in mQrcodeEntity for the dialog opened from
            // the WeChat hint.
            RxHttp.postEncryptForm(Api.APP_DOCTOR_CARD)
                .toFlow<QrcodeEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        mQrcodeEntity = it
                        binding.tvName.text = StrUtil.toStr(it.data.name)
                        GlideUtils.ImageLoader(
                            this@InvitePatientActivity,
                            it.data.headimgurl,
                            binding.ivImg,
                            true
                        )
                        // Each optional field is written only when it is non-empty, so a blank
                        // value leaves the layout's existing text or image in place.
                        if (!StrUtil.isEmpty(it.data.card)) {
                            GlideUtils.ImageLoader(
                                this@InvitePatientActivity,
                                it.data.card,
                                binding.ivZxing,
                                false
                            )
                        }
                        if (!StrUtil.isEmpty(it.data.title)) {
                            binding.tvPosition.text = it.data.title
                        }
                        if (!StrUtil.isEmpty(it.data.work_unit)) {
                            binding.tvWorkUnit.text = it.data.work_unit
                        }
                        if (!StrUtil.isEmpty(it.data.order)) {
                            binding.dcorNum.text = it.data.order
                        }
                        if (!StrUtil.isEmpty(it.data.desc)) {
                            binding.dcorTips.text = it.data.desc
                        }
                    }
                }
        }
    }

    //发送短信邀请
    private fun patientSms(mobile: String) {
        lifecycleScope.launch {
            // The number is sent as the mobile form field; on success the field is cleared and a
            // success tip is shown.
            RxHttp.postEncryptForm(Api.APP_DOCTOR_SMS)
                .add("mobile", mobile)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        binding.etPhone.setText("")
                        MsgTips.showNormalTip("邀请成功")
                    }
                }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_phone -> {
                // type decides what the send button does; the tab switch also swaps the visible
                // layout, backgrounds, icons and text colours so the selected tab is highlighted.
                type = 0
                binding.llPhoneLayout.visibility = View.VISIBLE
                binding.llWxLayout.visibility = View.GONE
                binding.llPhone.background =
                    ContextCompat.getDrawable(this, R.drawable.patient_pre_bule)
                binding.llWx.background =
                    ContextCompat.getDrawable(this, R.drawable.patient_nor_white)
                binding.imPhone.setImageResource(R.mipmap.patient_phone_pre)
                binding.imWx.setImageResource(R.mipmap.patient_wx_nor)
                binding.tvPhone.setTextColor(patColor(R.color.white))
                binding.tvWx.setTextColor(patColor(R.color.c_111111))
            }
            R.id.ll_wx -> {
                type = 1
                binding.llPhoneLayout.visibility = View.GONE
                binding.llWxLayout.visibility = View.VISIBLE
                binding.llPhone.background =
                    ContextCompat.getDrawable(this, R.drawable.patient_nor_white)
                binding.llWx.background =
                    ContextCompat.getDrawable(this, R.drawable.patient_pre_bule)
                binding.imPhone.setImageResource(R.mipmap.patient_phone_nor)
                binding.imWx.setImageResource(R.mipmap.patient_wx_pre)
                binding.tvPhone.setTextColor(patColor(R.color.c_111111))
                binding.tvWx.setTextColor(patColor(R.color.white))
            }
            R.id.rl_finish -> {
                finish()
            }
            R.id.send -> {
                if (type == 0) {
                    // Trimming drops every char at or below a space, so a number padded with
                    // spaces or control chars can still pass; empty input and badly formatted
                    // input each get their own tip.
                    val phone = binding.etPhone.text.toString().trim { it <= ' ' }
                    if (!StrUtil.isEmpty(phone)) {
                        if (PhoneUtil.isMobileNo(phone)) {
                            patientSms(phone)
                        } else {
                            MsgTips.showNormalTip("手机号格式错误")
                        }
                    } else {
                        MsgTips.showNormalTip("手机号不能为空")
                    }
                } else {
                    // The capture is posted to the view's queue so it runs after pending layout,
                    // when saveAl has a size. The first callback's value goes to
                    // WXShareUtil.shareImage, and the second's is shown as a long Toast.
                    binding.saveAl.post {
                        BitmapUtil.getBitmapToView(this,binding.saveAl,{
                            WXShareUtil.shareImage(0,it)
                        }, {
                            Toast.makeText(
                                this@InvitePatientActivity,it, Toast.LENGTH_LONG
                            ).show()
                        })
                    }

                }
            }
        }
    }

    /**
     * 解决因ClickableSpan造成的文字背景高亮色
     *
     * @param v
     */
    fun avoidHintColor(v: View) {
        // Only a TextView has a highlight colour, so other views are left untouched; the span's
        // onClick passes in the tapped wxMsg view.
        if (v is TextView) {
            v.highlightColor = patColor(R.color.transparent)
        }
    }
}
