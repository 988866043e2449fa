package com.selvovel.healthlittle.ui.home.medicine.create

import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreatePrescriptionBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.FreightModel
import com.selvovel.healthlittle.entity.QuickImEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineSearchActivity
import com.selvovel.healthlittle.ui.home.medicine.zxing.DrugZxingActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataSearchActivity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import rxhttp.RxHttp
import rxhttp.toFlow

class CreatePrescriptionActivity : BaseActivity() {

    private lateinit var binding: ActivityCreatePrescriptionBinding

    /**
     * Sent as verify_usage with every submit. Each successful submit resets it to 0.
     */
    private var verify_usage = 0

    var mCreateInfo = CreateInfo()
    var eEntity = FreightModel()
    private var currentPrescription = DetailPrescriptionDataEntity.DataBean()
    private val mData: MutableList<DetailPrescriptionEntity> = ArrayList()
    private val gson = Gson()


    private fun openChatPrescription() {
        // The helper returns a pair. first is sent as cf_total and second as prescription.
        val drugInfo = PrescriptionHelp.prescriptionDataToJson(mData)
        val consult = binding.tvChatNum.text.toString()
        val pricingJin = binding.tvJinPrice.text.toString()
        // This flow sends empty patient, relation, user and chat fields and fixes agency and
        // modular at "1". zj comes from the displayed price text, not from eEntity.serviceFee.
        postAnyCode(
            RxHttp.postEncryptForm(Api.doctorsPrescribe)
                .add("diagnosis", currentPrescription.diagnosis)
                .add("cf_total", drugInfo.first)
                .add("prescription", drugInfo.second)
                .add("patient_unionid", "")
                .add("relation_id", "")
                .add("zj", pricingJin)
                .add("modular", "1")
                .add("user", "")
                .add("chat_home", "")
                .add("abolish", "")
                .add("consult", consult)
                .add("agency", "1")
                .add("order_origin", mCreateInfo.stateSource)
                .add("prescription_type", currentPrescription.defaultType)
                .add("is_modify", eEntity.is_modify)
                .add("verify_usage", verify_usage)
                .toFlow<QuickImEntity>()
        ) { results ->
            if (results.isSuccess == 1) {
                // Reset before the data check, so it is already 0 even if the response turns out
                // to be empty.
                verify_usage = 0
                val data = results.data
                // Empty data on a success result is reported as an error, and parsing is skipped.
                if (StrUtil.isEmpty(data)) {
                    MsgTips.showNormalTip("返回数据异常")
                    return@postAnyCode
                }
                // Parsing and sharing are wrapped in runCatching with no failure handler, so any
                // exception here ends the callback without a message.
                runCatching {
                    val quickimEntity = gson.fromJson(data, QuickImEntity.DataBean::class.java)
                    results.mDrugSuccess = quickimEntity
                    // Source 21 shares through WeChat and clears the draft. The listed screens are
                    // closed and this one finished only inside the share callback. Every other
                    // source posts to the group using the returned quickid.
                    if (mCreateInfo.stateSource == 21) {
                        //微信邀请处方
                        PrescriptionHelp.deleteLocalPrescriptionDraft()
                        WXShareUtil.shareWxApp(
                            quickimEntity.Sendwechat.webpageUrl,
                            quickimEntity.Sendwechat.miniprogramType,
                            quickimEntity.Sendwechat.userName,
                            quickimEntity.Sendwechat.path,
                            quickimEntity.Sendwechat.title,
                            quickimEntity.Sendwechat.desc,
                            quickimEntity.Sendwechat.withShareTicket,
                            ContextCompat.getDrawable(this, R.drawable.drug_send)
                        ) {
                            AppManager.sAppManager.killActivity(MedicineListActivity::class.java)
                            AppManager.sAppManager.killActivity(MedicineSearchActivity::class.java)
                            AppManager.sAppManager.killActivity(HowMuchActivity::class.java)
                            AppManager.sAppManager.killActivity(
                                GroupSendSelectPatientActivity::class.java
                            )
                            AppManager.sAppManager.killActivity(
                                PatientPrescriptionDataActivity::class.java
                            )
                            AppManager.sAppManager.killActivity(
                                PatientPrescriptionDataSearchActivity::class.java
                            )
                            finish()
                        }
                    } else {
                        sendGroupMessage(results.mDrugSuccess.quickid.toString())
                    }
                }
            } else {
                // An empty lambda is passed, so nothing is resubmitted from this screen if
                // parsePrescriptionCode calls it back.
                parsePrescriptionCode(results) { }
            }
        }
    }

    /**
     * "code" is added only when rt is non-empty, and message_id only when mCreateInfo.messageId is
     * non-empty. Both abolish and prescription_id carry mCreateInfo.id.
     */
    private fun openCheckPrescription(rt: String = "") {
        val drugInfo = PrescriptionHelp.prescriptionDataToJson(mData)
        postAnyCode(
            RxHttp.postEncryptForm(Api.DRUG_CHECK_ORDER_PASS)
                .add("diagnosis", currentPrescription.diagnosis)
                .add("cf_total", drugInfo.first)
                .add("prescription", drugInfo.second)
                .add("patient_unionid", mCreateInfo.unionid)
                .add("relation_id", "")
                .add("zj", eEntity.serviceFee)
                .add("modular", "2")
                .add("code", rt, !StrUtil.isEmpty(rt))
                .add("user", mCreateInfo.lastid)
                .add("chat_home", mCreateInfo.chat_home)
                .add("abolish", mCreateInfo.id)
                .add("consult", binding.tvChatNum.text.toString())
                .add("order_id", mCreateInfo.orderId)
                .add("prescription_id", mCreateInfo.id)
                .add("agency", mCreateInfo.agency.toString())
                .add("order_origin", mCreateInfo.stateSource)
                .add("is_modify", eEntity.is_modify)
                .add("message_id", mCreateInfo.messageId, !StrUtil.isEmpty(mCreateInfo.messageId))
                .add("verify_usage", verify_usage)
                .add("prescription_type", currentPrescription.defaultType)
                .toFlow<QuickImEntity>()
        ) { quickimEntity ->
            if (quickimEntity.isSuccess == 1) {
                verify_usage = 0
                PrescriptionHelp.deleteLocalPrescriptionDraft()
                // The draft is deleted before the tip appears. Opening the group chat, closing the
                // medicine and order screens and finishing all wait for the tip's callback.
                MsgTips.showNormalTip("发送成功") {
                    val intent = Intent(this, GroupChatActivity::class.java)
                    intent.putExtra("chat_id", mCreateInfo.chat_home)
                    startActivity(intent)
                    AppManager.sAppManager.killActivity(MedicineListActivity::class.java)
                    AppManager.sAppManager.killActivity(MedicineSearchActivity::class.java)
                    AppManager.sAppManager.killActivity(HowMuchActivity::class.java)
                    AppManager.sAppManager.killActivity(UseDrugDetailsActivity::class.java)
                    AppManager.sAppManager.killActivity(UseDrugActivity::class.java)
                    AppManager.sAppManager.killActivity(
                        PatientPrescriptionDataActivity::class.java
                    )
                    AppManager.sAppManager.killActivity(
                        PatientPrescriptionDataSearchActivity::class.java
                    )
                    finish()
                }
            } else {
                // The code returned by parsePrescriptionCode is resubmitted as "code". The first
                // call sends no code because rt defaults to empty.
                parsePrescriptionCode(quickimEntity) { rt ->
                    openCheckPrescription(rt)
                }
            }
        }
    }

    private fun openPrescriptionWxCode() {
        val drugInfo = PrescriptionHelp.prescriptionDataToJson(mData)
        var order_origin: Int = mCreateInfo.stateSource
        // Only these source values are remapped before sending, for example 6 is sent as 16 and 2
        // as 15. Any other stateSource is sent unchanged as order_origin.
        when (mCreateInfo.stateSource) {
            38 -> order_origin = 39
            36 -> order_origin = 37
            10 -> order_origin = 35
            6 -> order_origin = 16
            7 -> order_origin = 17
            8 -> order_origin = 18
            11 -> order_origin = 19
            12 -> order_origin = 20
            2 -> order_origin = 15
            4 -> order_origin = 32
            29 -> order_origin = 34
            30 -> order_origin = 33
        }
        postAnyCode(
            RxHttp.postEncryptForm(Api.doctorsPrescribe)
                .add("diagnosis", currentPrescription.diagnosis)
                .add("cf_total", drugInfo.first)
                .add("prescription", drugInfo.second)
                .add("patient_unionid", mCreateInfo.unionid)
                .add("relation_id", mCreateInfo.relationid)
                .add("zj", eEntity.serviceFee)
                .add("modular", 1)
                .add("user", mCreateInfo.lastid)
                .add("chat_home", mCreateInfo.chat_home)
                .add("abolish", mCreateInfo.id)
                .add("consult", binding.tvChatNum.text.toString())
                .add("agency", mCreateInfo.agency)
                .add("order_origin", order_origin)
                .add("prescription_type", currentPrescription.defaultType)
                .add("is_modify", eEntity.is_modify)
                .add("verify_usage", verify_usage)
                .toFlow<QuickImEntity>()
        ) { results ->
            if (results.isSuccess == 1) {
                // Reset before the data check, so it is already 0 even if the response turns out
                // to be empty.
                verify_usage = 0
                val data = results.data
                if (StrUtil.isEmpty(data)) {
                    MsgTips.showNormalTip("返回数据异常")
                    return@postAnyCode
                }
                runCatching {
                    val bean = gson.fromJson(data, QuickImEntity.DataBean::class.java)
                    results.mDrugSuccess = bean
                    val intent = Intent(this, DrugZxingActivity::class.java)
                    intent.putExtra("img", bean.img)
                    intent.putExtra("order", bean.order)
                    intent.putExtra("quickid", bean.quickid.toString())
                    // Each drug goes into its own extra keyed by index, with the count in "num",
                    // so the receiver can rebuild the list. Three drugs give drug0, drug1, drug2
                    // and num "3".
                    for (i in bean.drug.indices) {
                        intent.putExtra("drug$i", bean.drug[i].toString())
                    }
                    intent.putExtra("num", bean.drug.size.toString())
                    // The local draft is cleared only after the response has parsed, so a failed
                    // conversion leaves it in place.
                    PrescriptionHelp.deleteLocalPrescriptionDraft()
                    startActivity(intent)
                }.onFailure { MsgTips.showNormalTip("数据转换异常") }
            } else {
                // The whole request is rebuilt from current state on retry, including the remapped
                // order_origin.
                parsePrescriptionCode(results) { openPrescriptionWxCode() }
            }
        }
    }

}
