package com.selvovel.healthlittle.ui.home.medicine.create

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreatePrescriptionBinding
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DrugServiceMoney
import com.selvovel.healthlittle.entity.FreightEntity
import com.selvovel.healthlittle.entity.MedicineEntity
import com.selvovel.healthlittle.entity.PushDrugEntity
import com.selvovel.healthlittle.interfaces.CreatePrescriptionResult
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isFail
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class CreatePrescriptionActivity : BaseActivity() {
    private lateinit var binding: ActivityCreatePrescriptionBinding
    private var mCreateInfo: CreateInfo = CreateInfo()

    private fun postPrescriptionData(call: CreatePrescriptionResult) {
        lifecycleScope.launch {
            val list = mutableListOf<Flow<Any?>>()
            list.add(createFreight())
            // A prescription check takes precedence over the other detail flags. If no flag is
            // set, only freight is requested.
            if (mCreateInfo.isPrescriptionCheck) list.add(createPrescriptionCheckDetails()) //有处方单时，获取对应数据
            else if (mCreateInfo.isCodePrescriptionDetails || mCreateInfo.isNormalPrescriptionDetails) list.add(
                createPrescriptionDetails(mCreateInfo.id)
            )
            // combine waits until every flow has emitted once, then passes the latest values as an
            // array in list order. Freight is always first, and details, when requested, are
            // second.
            val flow = combine(
                list
            ) { it }
                .onStart(postPrescriptionOnStart())
                .onCompletion(postPrescriptionOnCompletion())
                .catch(postPrescriptionOnError(this@CreatePrescriptionActivity))
            flow.collect(postPrescriptionCollector(call, this, this@CreatePrescriptionActivity))
        }
    }

    /**
     * 检查草稿中的药品是否已下架
     */
    private fun checkDraft(
        draft: DetailPrescriptionDataEntity.DataBean?,
        call: (DetailPrescriptionDataEntity.DataBean?) -> Unit
    ) {
        // A null draft is reported straight away without any request.
        if (null == draft) {
            call(null)
            return
        }
        val prescription = draft.prescription
        val ids = prescription?.map { it.id } ?: listOf()
        // An empty or missing item list skips the network check and passes the draft through
        // unchanged.
        if (ids.isNotEmpty()) {
            post(checkDrug(ids)) {
                if (isFail(it)) return@post
                val data = it.data
                if (null != data && data.isNotEmpty()) prescription?.forEach { bean ->
                    val findData = data.find { f -> f.id == bean.id }
                    if (null != findData) {
                        bean.check_status = findData.check_status
                        // Only items with check_status 1 refresh their display fields from the
                        // server. Other statuses keep the draft's fields but take the new status.
                        if (findData.check_status == 1) {
                            bean.name = StrUtil.toStr(findData.name)
                            bean.norms = StrUtil.toStr(findData.norms)
                            bean.norms_shape = findData.norms_shape
                            bean.price = findData.price
                            bean.picture = StrUtil.toStr(findData.picture)
                            bean.firm = StrUtil.toStr(findData.firm)
                            bean.drug_dose = StrUtil.toStr(findData.drug_dose)
                            bean.diagnosis_syz = StrUtil.toStr(findData.diagnosis_syz)
                        }
                    }
                }
                // The same draft object is passed on, with its items updated in place.
                call(draft)
            }
            return
        }
        call(draft)
    }

    private fun createPrescriptionDetails(id: String) =
        RxHttp.postEncryptForm(Api.prescriptionDetails).add("id", id)
            .add("continued", "1").add("user", mCreateInfo.lastid, mCreateInfo.isAdd)
            .add("agency", mCreateInfo.agency).toFlow<DetailPrescriptionDataEntity>()

    private fun createPrescriptionCheckDetails() =
        RxHttp.postEncryptForm(Api.prescriptionDetailInfo)
            .add("prescription_id", mCreateInfo.id).add("order_id", mCreateInfo.orderId)
            .toFlow<DetailPrescriptionDataEntity>()

    private fun createFreight() =
        RxHttp.postEncryptForm(Api.getFreight).add("id", mCreateInfo.agency)
            .add("user_id", mCreateInfo.lastid,mCreateInfo.isFreight)
            .toFlow<FreightEntity>()

    /**
     * 获取药品服务费
     */
    private fun getDrugServiceMoney(drug_ids: String, call: () -> Unit) {
        // Empty ids send no request and never invoke call.
        if (StrUtil.isEmpty(drug_ids)) return
        lifecycleScope.launch {
            val flow = createDrugServiceMoney(drug_ids)
                .onStart(drugServiceMoneyOnStart())
                .onCompletion(drugServiceMoneyOnCompletion())
                .catch(drugServiceMoneyOnError())
            flow.collect(drugServiceMoneyCollector(this@CreatePrescriptionActivity, call))
        }
    }

    private fun createDrugServiceMoney(drug_ids: String) =
        RxHttp.postEncryptForm(Api.getDrugServiceMoney).add("drug_ids", drug_ids)
            .add("agency_id", mCreateInfo.agency).toFlow<DrugServiceMoney>()

    /**
     * 提交推荐的药品列表
     */
    private fun pushDrugList(drug_str: String, call: () -> Unit) {
        lifecycleScope.launch {
            val flow = RxHttp.postEncryptForm(Api.pushDrugList).add("agency", mCreateInfo.agency)
                .add("drug_str", drug_str)
                .toFlow<PushDrugEntity>().onStart(pushDrugListOnStart())
                .onCompletion(pushDrugListOnCompletion())
                .catch(pushDrugListOnError(call))
            flow.collect(pushDrugListCollector(this@CreatePrescriptionActivity, call))
        }
    }

    /**
     * 判断这些药品是否已下架
     */
    private fun checkDrug(drug_ids: List<String>) =
        RxHttp.postEncryptForm(Api.checkDrug).add("agency", mCreateInfo.agency)
            .add("drug_ids", drug_ids)
            .toFlow<MedicineEntity>()

    override fun onDestroy() {
        // binding is lateinit, so reading it before assignment throws. runCatching swallows that,
        // so the cleanup below still runs.
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.tvJinPrice)
            EditTextWatcherHelper.unbindTextWatcher(binding.tvChatNum)
        }
        unregisterEventBus()
        PrescriptionHelp.reset()
        // Cleanup runs before the superclass tears down the activity.
        super.onDestroy()
    }
}
