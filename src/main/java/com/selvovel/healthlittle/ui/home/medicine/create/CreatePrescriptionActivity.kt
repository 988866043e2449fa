package com.selvovel.healthlittle.ui.home.medicine.create

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.NewMedAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreatePrescriptionBinding
import com.selvovel.healthlittle.dialog.DiagnosisDialogFragment
import com.selvovel.healthlittle.dialog.DrugRecommendDialogFragment
import com.selvovel.healthlittle.dialog.HistoryDiagnosisDialog
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.dialogcustom.HistoryPrescriptionDialog
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.DrugServiceMoney
import com.selvovel.healthlittle.entity.FreightModel
import com.selvovel.healthlittle.interfaces.CreatePrescriptionResult
import com.selvovel.healthlittle.interfaces.PrescriptionDataObservable
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.order.OrderBackActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.ListUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isFail
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

// Activity that creates and edits a prescription: title bar, page callbacks and the
// buttons and lists on screen.
class CreatePrescriptionActivity : BaseActivity() {

    var drugService: DrugServiceMoney.DataBean? = null

    var mDrugRecommendDialogFragment: DrugRecommendDialogFragment? = null
    lateinit var binding: ActivityCreatePrescriptionBinding
    private var newMedAdapter: NewMedAdapter? = null
    private var verify_usage: Int = 0
    /**
     * This is replaced in onCreate by the CreateInfo returned from PrescriptionHelp.apply.
     */
    var mCreateInfo = CreateInfo()
    var eEntity = FreightModel();
    private var currentPrescription = DetailPrescriptionDataEntity.DataBean()
    private val diagnosisList = ArrayList<String>()
    /**
     * This text is shown as a label and acts as the add button. Every list handed to a dialog
     * filters it out.
     */
    private val defaultDiagnosis = "添加诊断"
    private val diagnosisSep = "；"
    private val mData: MutableList<DetailPrescriptionEntity> = ArrayList()
    private val gson = Gson()
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
        // ADJUST_PAN pans the window instead of resizing it, so the keyboard does not reflow the
        // layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = ActivityCreatePrescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // 监听处方类型变化
        mCreateInfo = PrescriptionHelp.apply(object : PrescriptionDataObservable {
            // Every type change is pushed to the adapter and the diagnosis labels. It is written
            // to the local draft only when isSave is true.
            override fun onPrescriptionTypeChange(type: Int, isSave: Boolean) {
                newMedAdapter?.syncPrescriptionType(type)
                syncLabData()
                if (isSave) // 保存到本地
                    saveNativePrescriptionInfo()
            }

        })

        binding.titleBar.builder(this)
            .setTitle(mCreateInfo.activityTopTitle, TitleBarLayout.POSITION.MIDDLE)
            .setTitle(mCreateInfo.activityTopTitleRight, TitleBarLayout.POSITION.RIGHT)
            .setRightTitleColor(R.color.blue)
            .setOnRightClickListener { _, s ->


                if(s == "重开处方") {
                    SoftHideKeyBoardUtil.hideInputMethod(this@CreatePrescriptionActivity)
                    CommonDialog(this).builder()
                        .setTitle("您将清空这张处方草稿重新开具(不影响其它草稿)").setPositiveButton("确定清空") {
                            // Only this draft is deleted, and the page is reloaded after the
                            // deletion finishes.
                            PrescriptionHelp.deleteLocalPrescriptionDraft {
                                loadPrescription()
                            }
                        }.setNegativeBuleButton("不清空") {
                        }.show()
                }else if(s == "修改处方"){
                    isVisibilityView()
                }

            }.setOnLeftClickListener{
                SoftHideKeyBoardUtil.hideInputMethod(this)
                finish()
            }.show()

        postPrescriptionData(object : CreatePrescriptionResult {

            override fun onFreight(freightModel: FreightModel) {
                eEntity = freightModel
                binding.freeStr.text = StrUtil.toStr(eEntity.gou_yao_free_str)
                // This flag is set only from is_show_drug == 1. It is read later by the save
                // button to decide whether to push the drug list.
                PrescriptionHelp.setRecommendShowDrug(eEntity.is_show_drug == 1)
                EditTextUtil.toEnd(eEntity.free_num.toString(), binding.tvChatNum)
            }


            override fun onLayout() {
                // The centre button appears only for the WxCode and check flows.
                if (mCreateInfo.isPrescriptionWxCode || mCreateInfo.isPrescriptionCheck) {
                    binding.sub.visibility = android.view.View.VISIBLE
                } else {
                    binding.sub.visibility = android.view.View.GONE
                }
                // 相关历史
                if (mCreateInfo.isShowHistory) {
                    binding.rpHistory.visibility = android.view.View.VISIBLE
                    binding.addLabs.visibility = android.view.View.VISIBLE
                    binding.addLab.visibility = android.view.View.VISIBLE
                } else {
                    binding.rpHistory.visibility = android.view.View.GONE
                    binding.addLabs.visibility = android.view.View.GONE
                    binding.addLab.visibility = android.view.View.GONE
                }
                if (eEntity.is_show == 0) {
                    binding.prescriptionTypeEdit.visibility = View.GONE
                    binding.prescriptionTypeContentEdit.visibility = View.GONE
                    binding.prescriptionTypeTitleNormal.visibility = View.GONE
                    binding.prescriptionTypeContentNormal.visibility = View.GONE
                } else {
                    // With exactly two prescription types the third option rl3 is hidden. Any
                    // other count, including none, shows it.
                    if (eEntity.prescription_type?.size == 2) {
                        binding.rl3.visibility = View.GONE
                    }else{
                        binding.rl3.visibility = View.VISIBLE
                    }
                    binding.prescriptionTypeEdit.visibility = View.VISIBLE
                    binding.prescriptionTypeContentEdit.visibility = View.VISIBLE
                    binding.prescriptionTypeTitleNormal.visibility = View.VISIBLE
                    binding.prescriptionTypeContentNormal.visibility = View.VISIBLE
                }
                if (eEntity.is_modify == false) {
                    binding.rlZj.visibility = View.GONE
                } else {
                    binding.rlZj.visibility = View.VISIBLE
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onListener() {
                // The three type options get click listeners only when is_show is not 0, which
                // matches onLayout hiding the type rows when is_show is 0.
                if (eEntity.is_show != 0) {/*处方模式的选择操作*/
                    binding.rl1.setOnClickListener() {
                        prescriptionType(0)
                    }
                    binding.rl2.setOnClickListener() {
                        prescriptionType(1)
                    }
                    binding.rl3.setOnClickListener() {
                        prescriptionType(2)
                    }

                }

                binding.close.setOnClickListener() {
                    binding.rlShow.visibility = View.VISIBLE
                    binding.rlClose.visibility = View.GONE
                }
                binding.show.setOnClickListener() {
                    binding.rlShow.visibility = View.GONE
                    binding.rlClose.visibility = View.VISIBLE
                }

                // 诊断标签：点击默认标签添加诊断，点击其它标签删除
                binding.labs.setOnLabelClickListener { _, data, i ->
                    if (data == defaultDiagnosis) {

                        // The placeholder label is left out so the dialog only receives real
                        // diagnoses. diagnosisList is then rebuilt from the dialog result.
                        val showList = diagnosisList.filter { it != defaultDiagnosis }.toMutableList()

                        DiagnosisDialogFragment(showList, currentPrescription.defaultType)
                            .build(
                                this@CreatePrescriptionActivity.supportFragmentManager,
                                object : DiagnosisDialogFragment.DiagnosisDialogResult {
                                    override fun onResult(list: MutableList<String>) {
                                        diagnosisList.clear()
                                        diagnosisList.addAll(list)
                                        addLabData {
                                            saveNativePrescriptionInfo()
                                        }
                                    }
                                }
                            )

                    } else {

                        // Every label except the placeholder deletes itself on click, by its index
                        // i. That path calls removeNativePrescriptionInfo rather than
                        // saveNativePrescriptionInfo.
                        removeLabData(i) {
                            removeNativePrescriptionInfo()
                        }

                    }

                }
                if (mCreateInfo.isShowHistory) {
                    /* 历史处方 */
                    binding.rpHistory.setOnClickListener {

                        // When sending is allowed, isVisibilityView() runs before the history
                        // dialog opens.
                        if (mCreateInfo.isCanSend)
                            isVisibilityView()
                        val diagnosisAndLabs = syncDiagnosisContent()
                        // The current drugs and diagnosis are written into currentPrescription
                        // before the dialog opens, so the dialog works on what is on screen.
                        currentPrescription.prescription = mData//处方内容
                        currentPrescription.diagnosis = diagnosisAndLabs.first//处方诊断
                        val historyDialog = HistoryPrescriptionDialog(this@CreatePrescriptionActivity).builder()
                        historyDialog.setData(currentPrescription, mCreateInfo) { json, type ->
                            post(createPrescriptionDetails(json)) { entity ->
                                if (isFail(entity)) return@post
                                val detailPrescriptionDataBean = entity.data
                                if (detailPrescriptionDataBean != null) {
                                    // chat_home is overwritten only by a non-empty value, so an
                                    // empty response keeps the current one.
                                    if (!StrUtil.isEmpty(detailPrescriptionDataBean.chat_home)) {
                                        mCreateInfo.chat_home = detailPrescriptionDataBean.chat_home
                                    }

                                    // Type 0 reloads the whole prescription. Types 1 and 3 replace
                                    // the diagnosis and the drugs. Type 2 only adds drugs not
                                    // already listed.
                                    when (type) {
                                        0 -> loadPrescription(detailPrescriptionDataBean)
                                        1, 3 -> {//处方内容替换
                                            parseDiagnosisText(detailPrescriptionDataBean.diagnosis) {
                                                addLabData()
                                            }
                                            detailPrescriptionDataBean.prescription?.apply {
                                                // A replacement with an empty or null drug list
                                                // leaves mData as it was. Only the diagnosis is
                                                // replaced in that case.
                                                if (isNotEmpty()) {
                                                    forEach {
                                                        // 按用药类型以开药数量初始化总量
                                                        if (it.type == 0) {
                                                            it.fixed_total = it.num
                                                        } else {
                                                            it.adjusted_total = it.num
                                                        }
                                                    }
                                                    mData.clear()
                                                    mData.addAll(this)
                                                }
                                            }
                                            newMedAdapter?.changed()

                                            saveNativePrescriptionInfo()
                                        }
                                        2 -> {//处方内容的补充：只加入当前没有的药品
                                            // In supplement mode the diagnosis from history is
                                            // used only when the current diagnosis is empty, so an
                                            // existing diagnosis is never overwritten.
                                            if (StrUtil.isEmpty(currentPrescription.diagnosis)){
                                                parseDiagnosisText(detailPrescriptionDataBean.diagnosis) {
                                                    addLabData()
                                                }
                                            }

                                            detailPrescriptionDataBean.prescription?.apply {
                                                if (isNotEmpty()) {
                                                    // Supplement mode compares only against ids already
                                                    // in mData. Two entries with the same id inside the
                                                    // incoming list are not checked against each other.
                                                    val ids = mData.map { it.id }.toSet()
                                                    val mNewData = this.filter { it.id !in ids }
                                                    mNewData.forEach {
                                                        if (it.type == 0) {
                                                            it.fixed_total = it.num
                                                        } else {
                                                            it.adjusted_total = it.num
                                                        }
                                                    }
                                                    if (mNewData.isNotEmpty()) {
                                                        mData.addAll(mNewData)
                                                    }
                                                }
                                            }
                                            newMedAdapter?.changed()
                                            saveNativePrescriptionInfo()
                                        }
                                    }
                                    // This runs after every result type, including 0, so each drug
                                    // id now in mData is passed to PrescriptionHelp.removeDrugId
                                    // once the history result has been applied.
                                    for (i in mData.indices) {
                                        PrescriptionHelp.removeDrugId(mData[i].id)
                                    }
                                }
                            }
                        }.show()
                    }
                    /* 相关历史 */
                    arrayOf(binding.addLabs, binding.addLab).forEach {
                        it.setOnClickListener {
                            if (mCreateInfo.isCanSend)
                                isVisibilityView()
                            val data = diagnosisList.filter { it != defaultDiagnosis }.toMutableList()
                            HistoryDiagnosisDialog(data, this@CreatePrescriptionActivity).builder { args, type ->
                                diagnosisList.clear()
                                // Type 0 keeps the diagnoses that were already chosen and appends
                                // the picked ones. Any other type keeps only the picked ones. data
                                // is built before clear(), so clearing diagnosisList does not
                                // empty it.
                                if (type == 0) diagnosisList.addAll(data)
                                diagnosisList.addAll(args)
                                addLabData {
                                    saveNativePrescriptionInfo()
                                }
                            }.setData(StrUtil.toStr(mCreateInfo.lastid)).show()
                        }
                    }
                }


                binding.rlAdd.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        var etString = binding.tvChatNum.text.toString()
                        if (StrUtil.isEmpty(etString)) {
                            EditTextUtil.toEnd("0", binding.tvChatNum)
                        }
                        etString = binding.tvChatNum.text.toString()
                        var chat = etString.toIntOrNull() ?: 0
                        // An empty field is written as "0" first, and an unparsable field counts
                        // as 0. With free_num_max 5, a field showing 4 becomes 5, and a field
                        // showing 5 stays unchanged with no price recalculation.
                        if (chat >= eEntity.free_num_max) {
                            return
                        } else {
                            chat += 1
                            EditTextUtil.toEnd(chat.toString(), binding.tvChatNum)
                            totalPrice()
                        }


                    }
                })
                binding.rlDel.setOnClickListener {
                    var etString = binding.tvChatNum.text.toString()
                    if (StrUtil.isEmpty(etString)) {
                        EditTextUtil.toEnd("0", binding.tvChatNum)
                        etString = "0"
                    }
                    // "0" never decrements. Above that, the count only drops while it is greater
                    // than free_num_min. With free_num_min 1, 2 becomes 1, and 1 stays unchanged.
                    if (etString != "0") {
                        var chat = etString.toIntOrNull() ?: 0
                        if (chat > eEntity.free_num_min) {
                            chat -= 1
                            EditTextUtil.toEnd(chat.toString(), binding.tvChatNum)
                            totalPrice()
                        } else {
                            return@setOnClickListener
                        }
                    } else {
                        return@setOnClickListener
                    }

                }

                binding.addDrug.setOnClickListener {
                    // The drug_max limit is checked before opening the drug list. At the limit
                    // only the message is shown.
                    if (mData.size >= eEntity.drug_max) {
                        showDrug2("单次处方最多选择${eEntity.drug_max}种药品")
                        return@setOnClickListener
                    }
                    var json = ""
                    // An empty list is sent as an empty string, not "[]".
                    if (mData.isNotEmpty()) json = gson.toJson(mData)
                    val intent = Intent(this@CreatePrescriptionActivity, MedicineListActivity::class.java)
                    intent.putExtra("stauts", 1)
                    intent.putExtra("idJson", json)
                    intent.putExtra("agency", mCreateInfo.agency)
                    startActivity(intent)
                }

                binding.save.setOnClickListener{
                    // When recommended drugs are enabled, the drug ids are pushed first and
                    // isVisibilityView(true) runs only in that callback. Otherwise it runs at
                    // once.
                    if (onCheckSaveStateIsContinue()) {
                        if (PrescriptionHelp.isRecommendShowDrug()) {
                            pushDrugList(ListUtil.toNewStr(mData.map { it.id })) {
                                isVisibilityView(true)
                            }
                        } else {
                            isVisibilityView(true)
                        }

                    }

                }
                binding.submit.setOnClickListener{

                    // The checks run in order of precedence: a check prescription wins over a
                    // group prescription, and anything else opens a normal prescription.
                    checkPrescription {
                        // 处方问诊操作
                        if (mCreateInfo.isPrescriptionCheck)
                            openCheckPrescription()
                        else if (mCreateInfo.isPrescriptionGroup)
                            openChatPrescription()
                        else openNormalPrescription()
                    }
                }
                binding.sub.setOnClickListener{
                    if (mCreateInfo.isPrescriptionCheck) {
                        // A false from ClickUtil.interval() drops the tap, so that tap starts no
                        // OrderBackActivity.
                        if (!ClickUtil.interval()) return@setOnClickListener
                        val intent = Intent(this@CreatePrescriptionActivity, OrderBackActivity::class.java)
                        intent.putExtra("order_id", mCreateInfo.orderId)
                        intent.putExtra("prescription", mCreateInfo.id)
                        intent.putExtra("chat_home", mCreateInfo.chat_home)
                        intent.putExtra("message_id", mCreateInfo.messageId)
                        startActivity(intent)
                    }  else {
                        checkPrescription {
                            openPrescriptionWxCode()
                        }
                    }

                }

            }

            override fun init() {
                if (eEntity.is_show != 0) {/*处方模式*/
                    // A missing prescription_type list or missing entries give empty titles
                    // instead of failing.
                    val lists = eEntity.prescription_type ?: emptyList()
                    binding.tvv1.text = lists.getOrNull(0)?.title ?: ""
                    binding.tvv2.text = lists.getOrNull(1)?.title ?: ""
                    binding.tvv3.text = lists.getOrNull(2)?.title ?: ""
                }

                binding.rcList.layoutManager = LinearLayoutManager(this@CreatePrescriptionActivity, RecyclerView.VERTICAL, false).apply {
                    isSmoothScrollbarEnabled = true
                }
                binding.rcList.isNestedScrollingEnabled = false
                newMedAdapter =NewMedAdapter(R.layout.item_newmed, mData)
                binding.rcList.adapter = newMedAdapter

                newMedAdapter?.setOnItemChildClickListener() { _, view, position ->
                    newMedAdapter?.getItem(position)?.also {
                        when (view.id) {
                            R.id.del -> {
                                // The selected id is released before the row is removed at
                                // position. The adapter is refreshed before the local draft is
                                // updated.
                                PrescriptionHelp.removeSelectedDrugId(it.id)
                                mData.removeAt(position)
                                newMedAdapter?.changed()
                                removeNativePrescriptionInfo()
                            }

                            R.id.update -> {
                                val intent = Intent(this@CreatePrescriptionActivity, HowMuchActivity::class.java)
                                intent.putExtra("id", it.id)
                                intent.putExtra("name", it.name)
                                intent.putExtra("usage", it.usage)
                                intent.putExtra("norms", it.norms)
                                intent.putExtra("norms_shape", it.norms_shape)
                                intent.putExtra("firm", it.firm)
                                intent.putExtra("picture", it.picture)
                                intent.putExtra("remarks", "" + it.remarks)
                                intent.putExtra("num", it.num)
                                intent.putExtra("drug_usage", it.drug_usage)
                                intent.putExtra("eat_way", it.eat_way)
                                intent.putExtra("type", it.type)
                                intent.putExtra("from", 3)
                                intent.putExtra("usage_new", it.usage_new)
                                intent.putExtra("drug_dose", it.drug_dose)
                                intent.putExtra("numMax", it.numMax)
                                intent.putExtra("fixed_total", it.fixed_total)
                                intent.putExtra("adjusted_total", it.adjusted_total)
                                intent.putExtra("price", it.price)
                                intent.putExtra("diagnosis_syz", StrUtil.toStr(it.diagnosis_syz))

                                // The dose JSON is passed only when mData has entries. Otherwise
                                // both extras are empty strings.
                                if (mData.isNotEmpty()){
                                    intent.putExtra("fixed_dose", gson.toJson(it.fixed_dose,DetailPrescriptionEntity.FixedDoseBean::class.java))
                                    intent.putExtra("dynamic_dose", gson.toJson(it.dynamic_dose))
                                }else{
                                    intent.putExtra("fixed_dose","")
                                    intent.putExtra("dynamic_dose","")
                                }

                                startActivity(intent)
                            }
                        }
                    }
                }
                // A freight of zero or less shows the free-shipping text instead of a price.
                binding.tvFreight.text = if (eEntity.freight > 0) "¥${DoubleUtils.toString(eEntity.freight)}" else "包邮"

                // The service fee is editable and recalculates the total on every change only when
                // is_modify is true. rlZj is hidden otherwise.
                if (eEntity.is_modify) {
                    EditTextUtil.toEnd(eEntity.service_fee.toString(),binding.tvJinPrice)
                    // 初始化时隐藏光标
                    binding.tvJinPrice.isCursorVisible = false

                    // 获得焦点时显示光标并移到末尾
                    binding.tvJinPrice.setOnFocusChangeListener { _, hasFocus ->
                        binding.tvJinPrice.removeCallbacks(null) // 移除任何可能存在的回调
                        if (hasFocus) {

                            // On focus the cursor jumps to the end of the fee text. It is hidden
                            // again when focus is lost.
                            binding.tvJinPrice.setSelection(binding.tvJinPrice.text.length)
                            binding.tvJinPrice.isCursorVisible = true // 确保光标可见
                        } else {
                            binding.tvJinPrice.isCursorVisible = false
                        }
                    }
                    EditTextUtil.disableCopyAndPaste(binding.tvJinPrice)
                    EditTextWatcherHelper.bindTextWatcher(binding.tvJinPrice, object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            totalPrice()
                        }
                    })
                }
                EditTextUtil.disableCopyAndPaste(binding.tvChatNum)
                EditTextWatcherHelper.onTextChange(binding.tvChatNum) { text, before ->
                    if (!StrUtil.isEmpty(text)) {
                        val num = text.toIntOrNull()
                        if (num == null) EditTextUtil.toEnd(before, binding.tvChatNum)
                        else {
                            // Typed input is capped at 10 regardless of free_num_max. A non-number
                            // or a value above 10 reverts the field to its text before the edit.
                            // For example, typing 11 after 1 restores 1.
                            if (num > 10) EditTextUtil.toEnd(before, binding.tvChatNum)
                        }
                    }

                }
                binding.submit.text = mCreateInfo.activityBottomRightBtn
                binding.sub.text = mCreateInfo.activityBottomCenterBtn
                if (mCreateInfo.isPrescriptionCheck) {
                    binding.sub.setBackgroundResource(R.color.red98)
                }
            }


            override fun onDetail(detail: DetailPrescriptionDataEntity.DataBean) {


                loadPrescription(detail)//设置页面填充，渲染
            }

            override fun onNoDetail() {
                // Without a server detail the prescription cannot be sent. The page is filled from
                // the local draft through checkDraft instead.
                mCreateInfo.isCanSend = false
                PrescriptionHelp.operateLocalPrescriptionDraft {
                    checkDraft(it) { prescriptionEntity ->
                        loadPrescription(prescriptionEntity)
                    }
                }

            }
            
        })

    }


}
