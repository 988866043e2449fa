package com.selvovel.healthlittle.ui.home.medicine.create

import android.content.Intent
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.selvovel.healthlittle.adapter.NewMedAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreatePrescriptionBinding
import com.selvovel.healthlittle.dialog.DrugRecommendDialogFragment
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.DrugServiceMoney
import com.selvovel.healthlittle.entity.FreightModel
import com.selvovel.healthlittle.entity.QuickImEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineSearchActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.selvovel.healthlittle.ui.home.medicine.zxing.DrugZxingActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataSearchActivity
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CreatePrescriptionActivity : BaseActivity() {
    internal var mCreateInfo = CreateInfo()

    private var newMedAdapter: NewMedAdapter? = null

    internal lateinit var binding: ActivityCreatePrescriptionBinding

    internal var drugService: DrugServiceMoney.DataBean? = null
    internal var mDrugRecommendDialogFragment: DrugRecommendDialogFragment? = null

    internal var eEntity = FreightModel()
    private var verify_usage = 0

    private var currentPrescription = DetailPrescriptionDataEntity.DataBean()

    private val diagnosisList: ArrayList<String> = arrayListOf()
    private val defaultDiagnosis = LocalManageUtil.getBaseInfo(LocalManageUtil.DEFAULT_DIAGNOSIS)

    private val mData: MutableList<DetailPrescriptionEntity> = mutableListOf()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DetailPrescriptionEntity) {
        // A drug already in the list is updated in place by id. Any other drug is appended.
        val index = mData.indexOfFirst { it.id == event.id }

        if (index != -1) {
            mData[index].let {
                it.num = event.num
                it.remarks = event.remarks
                it.usage = event.usage
                it.drug_usage = event.drug_usage
                it.eat_way = event.eat_way
                it.type = event.type
                it.usage_new = event.usage_new
                it.drug_dose = event.drug_dose
                it.fixed_total = event.fixed_total
                it.adjusted_total = event.adjusted_total
                it.fixed_dose = event.fixed_dose
                it.price = event.price
                it.dynamic_dose = event.dynamic_dose
            }
            newMedAdapter?.notifyItemChanged(index)
        } else {
            // While the recommend dialog exists, the drug is appended only inside its callback,
            // with is_hazard set from the result first.
            if (mDrugRecommendDialogFragment != null) {
                mDrugRecommendDialogFragment?.selectedDrugId(event.id) { hazard ->
                    event.is_hazard = if (hazard) 1 else 0
                    mData.add(event)
                    newMedAdapter?.changed()
                }
            } else {
                mData.add(event)
                newMedAdapter?.changed()
            }
        }
        // Runs after every event, whichever branch was taken.
        saveNativePrescriptionInfo()
    }

    /**
     * Returns early on an empty list, so every price label keeps whatever it showed before.
     */
    internal fun totalPrice() {
        if (mData.isEmpty()) return

        // A type 0 item is priced by fixed_total and any other type by adjusted_total. For
        // example, fixed_total 2 at price 15.5 adds 31.0.
        val totalPrice = mData.foldIndexed(0.0) { _, acc, detail ->
            val quantity = if (detail.type == 0) detail.fixed_total else detail.adjusted_total
            acc + quantity * detail.price
        }

        binding.tvAllPrice.setText(DoubleUtils.toString(totalPrice))

        // A freight of zero or less shows a fixed label instead of a ¥ amount, and it still adds
        // to the total below.
        val freight = eEntity.freight
        binding.tvFreight.setText(
            if (freight > 0.0) "\u00a5${DoubleUtils.toString(freight)}"
            else "\u5305\u90ae"
        )

        // The extra fee is read back from its own label and counts only while rlZj is visible.
        // Text that is not a whole number, such as "12.5", counts as 0.
        val jinPrice = if (binding.rlZj.isVisible) {
            binding.tvJinPrice.text.toString().toIntOrNull() ?: 0
        } else 0

        // The service fee is added only when drugService is set and is_show is 1.
        val serviceFee = drugService.takeIf { it?.is_show == 1 }?.service_money ?: 0.0
        val total = DoubleUtils.toString(totalPrice + freight + jinPrice + serviceFee)

        binding.totalPrice.setText(StrUtil.twoText("\u00a5", total))
    }

    private fun onCheckSaveStateIsContinue(): Boolean {
        // A diagnosis list holding only the default diagnosis is rejected, just like an empty one.
        if (diagnosisList.isEmpty() || diagnosisList.singleOrNull() == defaultDiagnosis) {
            MsgTips.showNormalTip("诊断内容不能为空")
            return false
        }

        if (mData.isEmpty()) {
            MsgTips.showNormalTip("处方药品不能为空")
            return false
        }

        if (mData.size > eEntity.drug_max) {
            showDrug2("单次处方最多选择" + eEntity.drug_max + "种药品")
            return false
        }

        // Only prescription types 1 and 2 have a day limit. Every other type skips the check.
        val (needDayCheck, maxDays, message) = when (currentPrescription.defaultType) {
            1 -> Triple(
                true,
                eEntity.days_ordinary,
                eEntity.msg_ordinary
            )

            2 -> Triple(
                true,
                eEntity.days_special,
                eEntity.msg_special
            )

            else -> Triple(false, 0, "")
        }

        if (needDayCheck) {
            // Find a drug whose medication days exceed the limit for this prescription type
            val invalidDose = mData.firstOrNull { detail ->
                val days = when (detail.type) {
                    // A type 0 drug is checked by its fixed medication days, and a type 1 drug by
                    // the end day of its last dynamic dose entry. With no entries it counts as 0
                    // days.
                    0 -> detail.fixed_dose.drug_medication_day
                    1 -> detail.dynamic_dose.lastOrNull()?.drug_medication_day_end ?: 0
                    else -> 0
                }
                // The comparison is strict, so a drug lasting exactly maxDays passes.
                days > maxDays
            }
            if (invalidDose != null) {
                CommonDialog(this).builder()
                    .setTitle(message)
                    .setNegativeBuleButton("知道了") {}
                    .show()
                return false
            }
        }

        return true
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun openNormalPrescription(rt: String = "") {
        // The drug count and the prescription JSON are both built from the current mData.
        val (tcf_total, tprescription) = PrescriptionHelp.prescriptionDataToJson(mData)
        val parser: Parser<QuickImEntity> = SmartParser.wrap(typeOf<QuickImEntity>().javaType)

        RxHttp.postEncryptForm(Api.doctorsPrescribe)
            .add("diagnosis", currentPrescription.diagnosis)
            .add("cf_total", tcf_total)
            .add("prescription", tprescription)
            .add("patient_unionid", mCreateInfo.unionid)
            .add("relation_id", mCreateInfo.relationid)
            .add("zj", eEntity.serviceFee)
            .add("modular", mCreateInfo.modular)
            .add("user", mCreateInfo.lastid)
            .add("chat_home", mCreateInfo.chat_home)
            .add("abolish", mCreateInfo.id)
            .add("consult", binding.tvChatNum.text.toString())
            .add("agency", mCreateInfo.agency)
            .add("order_origin", mCreateInfo.stateSource)
            .add("code", rt, !StrUtil.isEmpty(rt))
            .add("prescription_type", currentPrescription.defaultType)
            .add("is_modify", eEntity.is_modify)
            .add("verify_usage", verify_usage)
            .toFlow(parser)
            .postAnyCode { results ->
                if (results.isSuccess() == 1) {
                    // Reset after a success so the next submit starts from 0.
                    verify_usage = 0
                    // The local draft is removed only after the server accepts the prescription.
                    PrescriptionHelp.deleteLocalPrescriptionDraft()
                    when (mCreateInfo.modular) {
                        0 -> {
                            // Posts the result before closing the prescription flow screens and
                            // this one.
                            EventBus.getDefault().post(CommonEntity(5, results.data))
                            AppManager.sAppManager
                                .killActivity(PatientListNotRemoveActivity::class.java)
                            AppManager.sAppManager.killActivity(XuFangActivity::class.java)
                            AppManager.sAppManager.killActivity(MedicineListActivity::class.java)
                            AppManager.sAppManager
                                .killActivity(MedicineSearchActivity::class.java)
                            AppManager.sAppManager.killActivity(HowMuchActivity::class.java)
                            AppManager.sAppManager
                                .killActivity(PatientPrescriptionDataActivity::class.java)
                            AppManager.sAppManager
                                .killActivity(PatientPrescriptionDataSearchActivity::class.java)
                            finish()
                        }

                        1 -> {
                            if (results.data == null) {
                                MsgTips.showNormalTip("返回数据异常")
                            } else {
                                runCatching {
                                    // The data payload is parsed here. A parse or launch failure
                                    // shows a tip and keeps this screen open.
                                    results.mDrugSuccess = Gson().fromJson(
                                        results.data, QuickImEntity.DataBean::class.java
                                    )
                                    Intent(this@CreatePrescriptionActivity, DrugZxingActivity::class.java).apply {
                                        putExtra("img", results.mDrugSuccess.img)
                                        putExtra("order", results.mDrugSuccess.order)
                                        putExtra("quickid", results.mDrugSuccess.quickid.toString())
                                        // Each drug goes in its own extra, drug0 to drugN-1. "num"
                                        // carries N so the receiver can read them back.
                                        results.mDrugSuccess.drug.forEachIndexed { index, item ->
                                            putExtra("drug$index", item.toString())
                                        }
                                        putExtra("num", results.mDrugSuccess.drug.size.toString())
                                        startActivity(this)
                                    }
                                }.onFailure {
                                    MsgTips.showNormalTip("数据转换异常")
                                }
                            }
                        }

                        else -> {
                            // The screens close only in the tip's callback, after the message has
                            // been shown.
                            MsgTips.showNormalTip("发送成功") {
                                AppManager.sAppManager
                                    .killActivity(PatientListNotRemoveActivity::class.java)
                                AppManager.sAppManager.killActivity(XuFangActivity::class.java)
                                AppManager.sAppManager
                                    .killActivity(MedicineListActivity::class.java)
                                AppManager.sAppManager
                                    .killActivity(MedicineSearchActivity::class.java)
                                AppManager.sAppManager.killActivity(HowMuchActivity::class.java)
                                AppManager.sAppManager
                                    .killActivity(PatientPrescriptionDataActivity::class.java)
                                AppManager.sAppManager
                                    .killActivity(PatientPrescriptionDataSearchActivity::class.java)
                                finish()
                            }
                        }
                    }
                } else {
                    // A failed submit goes to parsePrescriptionCode. Its callback resubmits with
                    // the returned code, which is sent as "code" only when non-empty.
                    parsePrescriptionCode(results) { openNormalPrescription(it) }
                }
            }
    }
}
