package com.selvovel.healthlittle.ui.home.medicine.create

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.adapter.NewMedAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.datastore.DrugDataStore
import com.selvovel.healthlittle.dialog.DrugExceptionDialogFragment
import com.selvovel.healthlittle.dialog.DrugExcessiveDialogFragment
import com.selvovel.healthlittle.dialog.DrugNumMaxDialogFragment
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.dialogcustom.NoticeDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.DrugInteractionTab
import com.selvovel.healthlittle.entity.QuickImEntity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineSearchActivity
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataSearchActivity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.isSuccessState
import com.selvovel.healthlittle.utils.StrUtil
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Screen for building a prescription: it holds the drug rows and diagnoses, keeps a local draft of
 * them, and reacts to the result codes of a prescription check.
 */
class CreatePrescriptionActivity : BaseActivity() {

    private val mData: MutableList<DetailPrescriptionEntity> = arrayListOf()

    private var mCreateInfo = CreateInfo()

    private var currentPrescription = DetailPrescriptionDataEntity.DataBean()

    private var newMedAdapter: NewMedAdapter? = null //在页面编辑处方的时候处方列表适配器

    private val diagnosisSep: String //诊断分隔符

    private val diagnosisList = arrayListOf<String>() //诊断列表

    private val gson = Gson()

    /**
     * 是否验证处方单用量
     * 1、不处理
     */
    private var verify_usage = 0

    /**
     * Routes a check result by the code from isSuccess(). callback runs only on the paths that
     * continue: code 4 with choice 0, or codes 5 and 6 when isCeil is not 0. Codes not listed here
     * fall through to else and just show msg.
     */
    private fun parsePrescriptionCode(dataEntity: QuickImEntity, callback: (String) -> Unit) {
        when (dataEntity.isSuccess()) {
            2 -> {
                //data，内容象征违禁药品，要进行用户手动选择禁忌症处理
                val data = dataEntity.data
                var interactionList: ArrayList<DrugInteractionTab> = ArrayList()
                // When data is empty, neither the parse nor the dialog runs, so code 2 shows
                // nothing at all.
                if (!StrUtil.isEmpty(data)) {

                    try {
                        interactionList = gson.fromJson(data, object : TypeToken<ArrayList<DrugInteractionTab>>() {}.type)
                    } catch (e: Exception) {
                        MsgTips.showNormalTip("数据类型错误，提示码9102")
                    }
                    // This is a separate try, so a parse failure still opens the dialog, with the
                    // empty list.
                    try {
                        DrugExceptionDialogFragment(interactionList).build(supportFragmentManager)
                    } catch (e: Exception) {
                        MsgTips.showNormalTip("数据类型错误，提示码9103")
                    }
                }
            }

            3 -> {
                //直接弹出警告
                CommonDialog(this).builder()
                    .setTitle(dataEntity.msg)
                    .setNegativeBuleButton("立即修改") {
                        isVisibilityView()
                    }
                    .show()
            }

            4 -> {
                //notice弹出选择
                if (dataEntity.notice != null) {
                    // Only id 0 continues through callback. id 1 goes back to editing, and any
                    // other id does nothing.
                    NoticeDialog(this).builder().setData(dataEntity.notice) { isCeil, id ->
                        when (id) {
                            0 -> {
                                callback.invoke(isCeil!!)
                            }

                            1 -> {
                                isVisibilityView()
                            }
                        }
                    }.show()
                } else {
                    MsgTips.showNormalTip("处方超规,获取数据为空")
                }
            }

            7 -> {
                //直接提示
                DialogIns().setTitle(StrUtil.toStr(dataEntity.msg))
                    .showOnly(supportFragmentManager)
            }

            5 -> {
                //用量超标警戒
                val list = dataEntity.usageData
                run {
                    DrugExcessiveDialogFragment(list) { isCeil, selectDrug ->
                        if (isCeil == 0) {
                            if (selectDrug != null) {
                                isVisibilityView()
                                // Matches the flagged drug by id. If the adapter is null or no row
                                // matches, no screen opens, though isVisibilityView has already
                                // run.
                                newMedAdapter?.data?.firstOrNull { selectDrug.id == it.id }
                                    ?.let { drugItem ->
                                        val intent =
                                            Intent(
                                                this@CreatePrescriptionActivity,
                                                HowMuchActivity::class.java
                                            )
                                        intent.putExtra("id", drugItem.id)
                                        intent.putExtra("name", drugItem.name)
                                        intent.putExtra("usage", drugItem.usage)
                                        intent.putExtra("norms", drugItem.norms)
                                        intent.putExtra("norms_shape", drugItem.norms_shape)
                                        intent.putExtra("firm", drugItem.firm)
                                        intent.putExtra("picture", drugItem.picture)
                                        // A null remarks becomes the text "null" here, while the
                                        // code 6 branch uses StrUtil.toStr for the same field.
                                        intent.putExtra("remarks", "" + drugItem.remarks)
                                        intent.putExtra("num", drugItem.num)
                                        intent.putExtra("drug_usage", drugItem.drug_usage)
                                        intent.putExtra("eat_way", drugItem.eat_way)
                                        intent.putExtra("type", drugItem.type)
                                        // Keys and the "from" value 3 are the same as in the code
                                        // 6 branch. Keep both lists in step when adding or
                                        // renaming an extra.
                                        intent.putExtra("from", 3)
                                        intent.putExtra("usage_new", drugItem.usage_new)
                                        intent.putExtra("drug_dose", drugItem.drug_dose)
                                        intent.putExtra("fixed_total", drugItem.fixed_total)
                                        intent.putExtra("adjusted_total", drugItem.adjusted_total)
                                        intent.putExtra("price", drugItem.price)
                                        // Serialized with the declared FixedDoseBean type, so Gson
                                        // writes that type's fields and not those of any runtime
                                        // subclass. The extra is a JSON string, not a Parcelable.
                                        intent.putExtra(
                                            "fixed_dose",
                                            gson.toJson(
                                                drugItem.fixed_dose,
                                                DetailPrescriptionEntity.FixedDoseBean::class.java
                                            )
                                        )
                                        intent.putExtra("dynamic_dose", gson.toJson(drugItem.dynamic_dose))
                                        intent.putExtra("numMax", drugItem.numMax)
                                        intent.putExtra(
                                            "diagnosis_syz",
                                            StrUtil.toStr(drugItem.diagnosis_syz)
                                        )
                                        startActivity(intent)
                                    }
                            }
                        } else {
                            // The flag is set before callback runs, so anything the callback
                            // starts already sees 1.
                            verify_usage = 1
                            callback.invoke("")
                        }
                    }.build(supportFragmentManager)
                }
            }

            6 -> {
                //超量警戒
                val list = dataEntity.usageData
                run {
                    DrugNumMaxDialogFragment(list) { isCeil, selectDrug ->
                        if (isCeil == 0) {
                            if (selectDrug != null) {
                                isVisibilityView()
                                newMedAdapter?.data?.firstOrNull { selectDrug.id == it.id }
                                    ?.let { drugItem ->
                                        val intent =
                                            Intent(this@CreatePrescriptionActivity, HowMuchActivity::class.java)
                                        intent.putExtra("id", drugItem.id)
                                        intent.putExtra("name", drugItem.name)
                                        intent.putExtra("usage", drugItem.usage)
                                        intent.putExtra("norms", drugItem.norms)
                                        intent.putExtra("norms_shape", drugItem.norms_shape)
                                        intent.putExtra("firm", drugItem.firm)
                                        intent.putExtra("picture", drugItem.picture)
                                        intent.putExtra("remarks", StrUtil.toStr(drugItem.remarks))
                                        intent.putExtra("num", drugItem.num)
                                        intent.putExtra("drug_usage", drugItem.drug_usage)
                                        intent.putExtra("eat_way", drugItem.eat_way)
                                        intent.putExtra("type", drugItem.type)
                                        intent.putExtra("from", 3)
                                        intent.putExtra("usage_new", drugItem.usage_new)
                                        intent.putExtra("drug_dose", drugItem.drug_dose)
                                        intent.putExtra("fixed_total", drugItem.fixed_total)
                                        intent.putExtra("adjusted_total", drugItem.adjusted_total)
                                        intent.putExtra("price", drugItem.price)
                                        intent.putExtra(
                                            "fixed_dose",
                                            gson.toJson(drugItem.fixed_dose, DetailPrescriptionEntity.FixedDoseBean::class.java)
                                        )
                                        intent.putExtra("dynamic_dose", gson.toJson(drugItem.dynamic_dose))
                                        intent.putExtra("numMax", drugItem.numMax)
                                        intent.putExtra("diagnosis_syz", StrUtil.toStr(drugItem.diagnosis_syz))
                                        startActivity(intent)
                                    }
                            }
                        } else {
                            // Same ordering as the code 5 branch.
                            verify_usage = 1
                            callback.invoke("")
                        }
                    }.build(supportFragmentManager)
                }
            }

            else -> {
                MsgTips.showNormalTip(dataEntity.msg)
            }
        }
    }

    private fun showDrug2(tips: String) {
        DialogIns().setTitle(tips).setOnlyListener {
        }
            .show(supportFragmentManager)
    }


    /**
     * 群发处方消息
     */
    private fun sendGroupMessage(content: String) {
        // Receiver and select_all come from mCreateInfo unchanged. type is always "2" for this
        // call.
        RxHttp.postEncryptForm(Api.SERVICE_DOCTOR_sendGroupMessage)
            .add("Receiver", mCreateInfo.appoint_id)
            .add("type", "2")
            .add("content", content)
            .add("select_all", mCreateInfo.select_all)
            .toFlow<BaseEntity>()
            .post({
                // Only a successful send clears the draft and leaves the screen. On failure the
                // draft and the open screens stay.
                if (it.isSuccessState()) {
                    // The draft is deleted before the tip shows, so it is gone even if the tip is
                    // never dismissed.
                    PrescriptionHelp.deleteLocalPrescriptionDraft()
                    MsgTips.showNormalTip(it.msg) {

                        // After the tip closes, the related drug, dosage, patient and prescription
                        // screens are closed, then this one.
                        AppManager.sAppManager.killActivity(MedicineListActivity::class.java)
                        AppManager.sAppManager.killActivity(MedicineSearchActivity::class.java)
                        AppManager.sAppManager.killActivity(HowMuchActivity::class.java)
                        AppManager.sAppManager.killActivity(GroupSendSelectPatientActivity::class.java)
                        AppManager.sAppManager.killActivity(PatientPrescriptionDataActivity::class.java)
                        AppManager.sAppManager.killActivity(PatientPrescriptionDataSearchActivity::class.java)
                        finish()
                    }

                }
            })
    }


    fun saveNativePrescriptionInfo() {

        // "添加诊断" is dropped before joining, and a blank result becomes null. Example: ["A", "B",
        // "添加诊断"] gives "A" + diagnosisSep + "B", and ["添加诊断"] alone gives null.
        val diagnosisString = diagnosisList.filter { it != "添加诊断" }.joinToString(separator = diagnosisSep).ifBlank { null }
        // Writes only when there is at least one drug or one diagnosis. Otherwise nothing is
        // written and any earlier draft under localDraftKey stays.
        if (mData.isNotEmpty() || !StrUtil.isEmpty(diagnosisString)) {
            currentPrescription.prescription = mData
            currentPrescription.diagnosis = StrUtil.toStr(diagnosisString)
            // The write runs in lifecycleScope, and every failure is swallowed, so callers never
            // learn whether the draft was stored.
            lifecycleScope.launch {
                try {
                    // The declared DataBean type decides which fields go into the stored JSON.
                    val info = gson.toJson(currentPrescription, DetailPrescriptionDataEntity.DataBean::class.java)
                    DrugDataStore.putDataDrug(mCreateInfo.localDraftKey, info)
                } catch (e: Throwable) {
                }
            }
        } 
    }

    /**
     * Same draft write as saveNativePrescriptionInfo, except that an empty prescription with no
     * diagnosis deletes the stored draft instead of leaving it.
     */
    private fun removeNativePrescriptionInfo() {
        val diagnosisString = diagnosisList.filter { it != "添加诊断" }.joinToString(separator = diagnosisSep).ifBlank { null }
        if (mData.isNotEmpty() || !StrUtil.isEmpty(diagnosisString)) {
            currentPrescription.prescription = mData
            currentPrescription.diagnosis = StrUtil.toStr(diagnosisString)
            lifecycleScope.launch {
                try {
                    val info = gson.toJson(currentPrescription, DetailPrescriptionDataEntity.DataBean::class.java)
                    DrugDataStore.putDataDrug(mCreateInfo.localDraftKey, info)
                } catch (e: Throwable) {
                }
            }
        } else {
            // Clears the draft so an emptied prescription is not restored later.
            PrescriptionHelp.deleteLocalPrescriptionDraft()
        }
    }
}
