/*
 * Screen for inviting a patient either by mobile number or by sharing a rendered image, with the
 * type flag choosing which panel the send button acts on. onCreate wires the clicks and starts two
 * requests whose responses go to QrcodeCollector and PatientYqCollector. Those collectors write
 * back into this activity's binding and mQrcodeEntity, so binding has to be set before any request
 * starts. Send either validates the number and calls patientSms, or renders saveAl to a bitmap and
 * hands it to MiniProgramShare.
 */
package com.selvovel.healthlittle.ui.management.Invitational

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import utils.ColorUtils
import utils.MiniProgramShare
import utils.StringUtils
import utils.ViewBitmapUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPatientInvitationBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.PatientYqEntity
import com.selvovel.healthlittle.entity.QrcodeEntity
import api.ApiUrlConfig
import input.EditTextHelper
import loading.LoadingDialogHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

/**
 * 患者邀请
 */
class PatientInvitationActivity : BaseActivity(), View.OnClickListener {

    /**
     * Public and lateinit because the collectors and link span in this package write into its
     * views; it is assigned in onCreate before any request is launched.
     */
    lateinit var binding:ActivityPatientInvitationBinding
    var type:Int = 0 //0手机号 1微信
    /**
     * Stays null until QrcodeCollector receives a response with code 1; PatientYqLinkSpan ignores
     * clicks while it is null.
     */
    var mQrcodeEntity: QrcodeEntity?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientInvitationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.head.text = "患者邀请"
        binding.rlFinish.setOnClickListener(this)
        binding.llPhone.setOnClickListener(this)
        binding.llWx.setOnClickListener(this)
        binding.send.setOnClickListener(this)
        EditTextHelper.attach(binding.etPhone)
        // Both requests run concurrently in lifecycleScope, so their responses can arrive in
        // either order.
        getZXingCode()
        patientYq()
    }


    override fun onClick(v: View) {
        // Each tab branch shows its own panel and moves the highlighted background, icon and white
        // text onto the tapped tab, so the two branches mirror each other.
        if (v.id == R.id.ll_phone){
            type = 0
            binding.llPhoneLayout.visibility = View.VISIBLE
            binding.llWxLayout.visibility = View.GONE
            binding.llPhone.background = ContextCompat.getDrawable(this, R.drawable.patient_pre_bule)
            binding.llWx.background = ContextCompat.getDrawable(this, R.drawable.patient_nor_white)
            binding.imPhone.setImageResource(R.mipmap.patient_phone_pre)
            binding.imWx.setImageResource(R.mipmap.patient_wx_nor)
            binding.tvPhone.setTextColor(ColorUtils.getColor(this, R.color.white))
            binding.tvWx.setTextColor(ColorUtils.getColor(this, R.color.blackg))

        }else if (v.id == R.id.ll_wx){
            type = 1
            binding.llPhoneLayout.visibility = View.GONE
            binding.llWxLayout.visibility = View.VISIBLE
            binding.llPhone.background = ContextCompat.getDrawable(this, R.drawable.patient_nor_white)
            binding.llWx.background = ContextCompat.getDrawable(this, R.drawable.patient_pre_bule)
            binding.imPhone.setImageResource(R.mipmap.patient_phone_nor)
            binding.imWx.setImageResource(R.mipmap.patient_wx_pre)
            binding.tvPhone.setTextColor(ColorUtils.getColor(this, R.color.blackg))
            binding.tvWx.setTextColor(ColorUtils.getColor(this, R.color.white))

        }else if (v.id == R.id.rl_finish){
            finish()

        } else if (v.id == R.id.send){
            //发送
            if (type == 0){
                // Blank input is rejected before the format check, so an empty field shows only
                // the empty-number tip.
                val phone = binding.etPhone.text.toString().trim()
                if (StringUtils.isEmpty(phone)){
                    MsgTips.show("手机号不能为空")
                    return
                }

                if (!StringUtils.isMobileNo(phone)){
                    MsgTips.show("手机号格式错误")
                    return
                }

                patientSms(phone)
            }else{
                // The saveAl view is rendered to a bitmap and delivered through a callback; a null
                // bitmap ends with a failure tip and nothing is shared.
                ViewBitmapUtils.saveViewAsBitmap(this, binding.saveAl
                ) { bitmap ->
                    if (bitmap != null) {
                        MiniProgramShare.shareImage(0, bitmap)
                    } else {
                        MsgTips.show("获取失败")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers a destroy before binding was assigned, and any exception
        // while releasing the drawing cache is ignored so teardown continues.
        try {
            if (this::binding.isInitialized) {
                binding.saveAl.destroyDrawingCache()
            }
        } catch (_: Exception) {
        }
    }


    /**
     * 获取二维码接口
     */
    fun getZXingCode() {
        // catch sits after onCompletion, so the loading dialog is dismissed on success, failure
        // and cancellation before an error reaches showThrowableHttpDialog.
        lifecycleScope.launch {
            RxHttp.c(ApiUrlConfig.zxingUrl())
                .toFlow<QrcodeEntity>()
                .onStart {
                    LoadingDialogHelper.show()
                }.onCompletion {
                    LoadingDialogHelper.dismiss()
                }.catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect(QrcodeCollector(this@PatientInvitationActivity))
        }
    }

    /**
     * 手机号邀请接口
     * @param mobile 手机号
     */
    fun patientSms(mobile:String) {
        // Sends the number as the mobile parameter; SmsCollector clears the field only when the
        // response code is 1.
        lifecycleScope.launch {
            RxHttp.c(ApiUrlConfig.smsUrl())
                .add("mobile", mobile)
                .toFlow<BaseEntity>()
                .onStart {
                    LoadingDialogHelper.show()
                }.onCompletion {
                    LoadingDialogHelper.dismiss()
                }.catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect(SmsCollector(this@PatientInvitationActivity))
        }
    }

    /**
     * Loads the texts for both panels; PatientYqCollector fills phoneMsg and builds the clickable
     * wxMsg line.
     */
    fun patientYq() {
        lifecycleScope.launch {
            RxHttp.c(ApiUrlConfig.yqUrl())
                .toFlow<PatientYqEntity>()
                .onStart {
                    LoadingDialogHelper.show()
                }.onCompletion {
                    LoadingDialogHelper.dismiss()
                }.catch { e ->
                    showThrowableHttpDialog(e)
                }.collect(PatientYqCollector(this@PatientInvitationActivity))
        }
    }


    internal fun avoidHintColor(view: View) {
        // A transparent highlight hides the selection color the TextView would otherwise paint
        // over the tapped link.
        if (view is TextView) {
            view.highlightColor = ColorUtils.getColor(this, R.color.transparent)
        }
    }

}
