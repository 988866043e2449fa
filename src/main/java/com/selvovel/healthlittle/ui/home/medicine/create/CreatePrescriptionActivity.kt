/*
 * Runs the screen where a doctor builds a prescription from a diagnosis list, a drug list (mData),
 * a prescription type, a consult count and a service fee, and then submits it. At start,
 * postPrescriptionData combines a freight/config request with an optional detail request and hands
 * the results to a CreatePrescriptionResult. Its callbacks store the config in eEntity, set
 * visibility, wire listeners, and load either the fetched prescription or a checked local draft.
 * The page switches between an editor view and a review view through isVisibilityView, with
 * mCreateInfo.isCanSend marking which one is active. Diagnosis and drug edits are saved to a local
 * draft, and drug edits from other screens arrive through onEventMainThread. A rejected submit
 * goes to parsePrescriptionCode, whose dialogs can return to the editor or call the submit again.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.NewMedAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreatePrescriptionBinding
import com.selvovel.healthlittle.datastore.DrugDataStore
import com.selvovel.healthlittle.dialog.DiagnosisDialogFragment
import com.selvovel.healthlittle.dialog.DrugExceptionDialogFragment
import com.selvovel.healthlittle.dialog.DrugExcessiveDialogFragment
import com.selvovel.healthlittle.dialog.DrugNumMaxDialogFragment
import com.selvovel.healthlittle.dialog.DrugRecommendDialogFragment
import com.selvovel.healthlittle.dialog.HistoryDiagnosisDialog
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.dialogcustom.HistoryPrescriptionDialog
import com.selvovel.healthlittle.dialog.dialogcustom.NoticeDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.DrugInteractionTab
import com.selvovel.healthlittle.entity.DrugServiceMoney
import com.selvovel.healthlittle.entity.FreightEntity
import com.selvovel.healthlittle.entity.FreightModel
import com.selvovel.healthlittle.entity.MedicineEntity
import com.selvovel.healthlittle.entity.PushDrugEntity
import com.selvovel.healthlittle.entity.QuickImEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.interfaces.CreatePrescriptionResult
import com.selvovel.healthlittle.interfaces.PrescriptionDataObservable
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineSearchActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.selvovel.healthlittle.ui.home.medicine.zxing.DrugZxingActivity
import com.selvovel.healthlittle.ui.home.order.OrderBackActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataSearchActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.ListUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isFail
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.isSuccessState
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser

// 开方
// Activity that creates and edits a prescription: title bar, page callbacks and the
// buttons and lists on screen.
class CreatePrescriptionActivity : BaseActivity() {

    /**
     * Service-fee info for the current drug list. isEditorView clears it, so fees computed in the
     * editor leave it out; isCanSendView and totalPrice use it only when its is_show is 1.
     */
    var drugService: DrugServiceMoney.DataBean? = null

    /**
     * While non-null, a drug that arrives on the event bus and is not yet listed goes through its
     * selectedDrugId, so is_hazard is set before the row is added.
     */
    var mDrugRecommendDialogFragment: DrugRecommendDialogFragment? = null
    lateinit var binding: ActivityCreatePrescriptionBinding
    /**
     * Built on mData in init; each mutation of mData here is followed by changed() or
     * notifyItemChanged so the list redraws.
     */
    private var newMedAdapter: NewMedAdapter? = null //在页面编辑处方的时候处方列表适配器
    /**
     * 是否验证处方单用量
     * 1、不处理
     * Sent as verify_usage with every submit. Each successful submit resets it to 0.
     */
    private var verify_usage: Int = 0
    /**
     * Replaced in onCreate by the result of PrescriptionHelp.apply; its flags choose which
     * sections show, which submit method runs and which request loads details.
     */
    var mCreateInfo = CreateInfo()
    /**
     * Config replaced in onFreight. drug_max, free_num_max/min, service_fee_max,
     * days_ordinary/days_special and is_show/is_modify drive the checks and layout; serviceFee is
     * written by checkPrescription and sent as zj.
     */
    var eEntity = FreightModel();
    /**
     * The prescription being edited. Its prescription and diagnosis fields are overwritten from
     * mData and diagnosisList before each draft save, before the history dialog opens and in
     * syncDiagnosisContent; loadPrescription replaces it entirely.
     */
    private var currentPrescription = DetailPrescriptionDataEntity.DataBean()
    /**
     * Real diagnoses plus, whenever fewer than five entries remain, one trailing defaultDiagnosis
     * that the label view shows as the add button.
     */
    private val diagnosisList = ArrayList<String>() //诊断列表
    /**
     * Placeholder label; it is filtered out every time diagnoses are joined, counted, saved or
     * shown in the review view.
     */
    private val defaultDiagnosis = "添加诊断"  // 默认诊断
    /**
     * Used both to split diagnosis text from the server or a draft and to join diagnosisList back
     * into one string.
     */
    private val diagnosisSep = "；" //诊断分隔符
    /**
     * Drug rows of the prescription; serialized into drafts, into the idJson extra and, through
     * PrescriptionHelp.prescriptionDataToJson, into every submit.
     */
    private val mData: MutableList<DetailPrescriptionEntity> = ArrayList()
    private val gson = Gson()
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes this activity so onEventMainThread receives drug rows; onDestroy unregisters
        // it.
        registerEventBus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = ActivityCreatePrescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // 监听处方类型变化
        mCreateInfo = PrescriptionHelp.apply(object : PrescriptionDataObservable {
            // Type changes push the new type into the adapter and rebuild the diagnosis labels;
            // the draft is written only when isSave is true.
            override fun onPrescriptionTypeChange(type: Int, isSave: Boolean) {
                newMedAdapter?.syncPrescriptionType(type)
                syncLabData()
                if (isSave) // 保存到本地
                    saveNativePrescriptionInfo()
            }

        })

        // The right-hand title text is set by isEditorView and isCanSendView, and this listener
        // dispatches on that text, so those strings and the comparisons below must match.
        binding.titleBar.builder(this)
            .setTitle(mCreateInfo.activityTopTitle, TitleBarLayout.POSITION.MIDDLE)
            .setTitle(mCreateInfo.activityTopTitleRight, TitleBarLayout.POSITION.RIGHT)
            .setRightTitleColor(R.color.blue)
            .setOnRightClickListener(object : TitleBarLayout.OnRightClickListener { override fun onClick(view: View, s: String) {

                // Reset clears only this draft and then calls loadPrescription with no argument,
                // which builds an empty prescription with eEntity's default type.
                if(s == "重开处方") {
                    SoftHideKeyBoardUtil.hideInputMethod(this@CreatePrescriptionActivity)
                    CommonDialog(this@CreatePrescriptionActivity).builder()
                        .setTitle("您将清空这张处方草稿重新开具(不影响其它草稿)").setPositiveButton("确定清空") {
                            PrescriptionHelp.deleteLocalPrescriptionDraft {
                                loadPrescription()
                            }
                        }.setNegativeBuleButton("不清空") {
                        }.show()
                }else if(s == "修改处方"){
                    // In the review view the title reads the modify text; tapping it returns to
                    // the editor.
                    isVisibilityView()
                }

            } }).setOnLeftClickListener{
                // The keyboard is hidden before finishing so it does not stay over the previous
                // screen.
                SoftHideKeyBoardUtil.hideInputMethod(this)
                finish()
            }.show()

        postPrescriptionData(object : CreatePrescriptionResult {

            // eEntity is stored first because onLayout, onListener and init all read it; tvChatNum
            // starts at free_num, and is_show_drug == 1 later routes Save through pushDrugList.
            override fun onFreight(freightModel: FreightModel) {
                eEntity = freightModel
                binding.freeStr.text = StrUtil.toStr(eEntity.gou_yao_free_str)
                PrescriptionHelp.isRecommendShowDrug = eEntity.is_show_drug == 1
                EditTextUtil.toEnd(eEntity.free_num.toString(), binding.tvChatNum)
            }

            override fun onLayout() {
                // The centre bottom button appears only for the WeChat-code and check flows; the
                // sub listener handles both cases.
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
                // is_show 0 hides the whole type selector, and loadPrescription then forces type
                // 0. With exactly two configured types the third option rl3 is hidden.
                if (eEntity.is_show == 0) {
                    binding.prescriptionTypeEdit.visibility = View.GONE
                    binding.prescriptionTypeContentEdit.visibility = View.GONE
                    binding.prescriptionTypeTitleNormal.visibility = View.GONE
                    binding.prescriptionTypeContentNormal.visibility = View.GONE
                } else {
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
                // rlZj holds the editable fee; totalPrice reads tvJinPrice only while rlZj is
                // visible, so hiding it also drops the fee from the total.
                if (eEntity.is_modify == false) {
                    binding.rlZj.visibility = View.GONE
                } else {
                    binding.rlZj.visibility = View.VISIBLE
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onListener() {
                // Each option passes its position in eEntity.prescription_type, not a type value;
                // prescriptionType maps the position to the type.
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

                // close and show swap between the collapsed and expanded patient-description panes
                // that loadPrescription fills.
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
                        // diagnoses. The picked diagnosis is then added by LabDataResultListener.
                        val showList = diagnosisList.filter { it != defaultDiagnosis }.toMutableList()

                        // The dialog also receives the prescription's current type, so its
                        // suggestions can depend on the selected type.
                        DiagnosisDialogFragment(showList, currentPrescription.getDefaultType())
                            .build(
                                this@CreatePrescriptionActivity.supportFragmentManager,
                                LabDataResultListener(this@CreatePrescriptionActivity)
                            )

                    } else {

                        // Any non-placeholder label is removed by its position i;
                        // removeNativePrescriptionInfo then re-saves the draft, or deletes it if
                        // no drugs and no diagnoses remain.
                        removeLabData(i) {
                            removeNativePrescriptionInfo()
                        }

                    }

                }
                // The history prescription and history diagnosis buttons are wired only when
                // isShowHistory is set, matching their visibility in onLayout.
                if (mCreateInfo.isShowHistory) {
                    /* 历史处方 */
                    binding.rpHistory.setOnClickListener {

                        // If the review view is showing, the page returns to the editor first,
                        // because each dialog result edits the diagnoses or drugs.
                        if (mCreateInfo.isCanSend)
                            isVisibilityView()
                        // Writes the joined diagnoses into currentPrescription, and mData is
                        // attached, so the dialog receives the page's current state.
                        val diagnosisAndLabs = syncDiagnosisContent()
                        currentPrescription.prescription = mData//处方内容
                        currentPrescription.diagnosis = diagnosisAndLabs.first//处方诊断
                        val historyDialog = HistoryPrescriptionDialog(this@CreatePrescriptionActivity).builder()
                        // The dialog returns a prescription id (json) and a type: 0 replaces the
                        // whole page, 1 and 3 replace diagnoses and drugs, 2 adds only drugs not
                        // yet listed.
                        historyDialog.setData(currentPrescription, mCreateInfo) { json, type ->
                            post(createPrescriptionDetails(StrUtil.toStr(json))) { entity ->
                                if (isFail(entity)) return@post
                                val detailPrescriptionDataBean = entity.data
                                if (detailPrescriptionDataBean != null) {
                                    if (!StrUtil.isEmpty(detailPrescriptionDataBean.chat_home)) {
                                        // chat_home is overwritten only by a non-empty value, so a
                                        // history entry without one keeps the current
                                        // conversation.
                                        mCreateInfo.chat_home = detailPrescriptionDataBean.chat_home
                                    }

                                    when (type) {
                                        // loadPrescription resets diagnoses, type, drugs and the
                                        // current view from the chosen prescription.
                                        0 -> loadPrescription(detailPrescriptionDataBean)
                                        1, 3 -> {//处方内容替换
                                            // parseDiagnosisText replaces diagnosisList, and
                                            // addLabData then appends the placeholder and
                                            // refreshes the labels.
                                            parseDiagnosisText(detailPrescriptionDataBean.diagnosis) {
                                                addLabData()
                                            }
                                            detailPrescriptionDataBean.prescription?.apply {
                                                if (isNotEmpty()) {
                                                    forEach {
                                                        // 按用药类型以开药数量初始化总量
                                                        if (it.type == 0) {
                                                            it.fixed_total = it.num
                                                        } else {
                                                            it.adjusted_total = it.num
                                                        }
                                                    }
                                                    // The drug list is replaced only when the chosen
                                                    // prescription has drugs; an empty one leaves mData
                                                    // unchanged.
                                                    mData.clear()
                                                    mData.addAll(this)
                                                }
                                            }
                                            newMedAdapter?.changed()

                                            saveNativePrescriptionInfo()
                                        }
                                        2 -> {//处方内容的补充：只加入当前没有的药品
                                            // Diagnoses are taken from the history entry only when
                                            // the current prescription has none;
                                            // currentPrescription.diagnosis was set by
                                            // syncDiagnosisContent when the button was tapped.
                                            if (StrUtil.isEmpty(currentPrescription.diagnosis)){
                                                parseDiagnosisText(detailPrescriptionDataBean.diagnosis) {
                                                    addLabData()
                                                }
                                            }

                                            detailPrescriptionDataBean.prescription?.apply {
                                                if (isNotEmpty()) {
                                                    // Rows are merged by id. For example, with current
                                                    // ids {A, B} and incoming {B, C}, only C is
                                                    // initialized and appended.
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
                                    // After any of the branches, every id now in mData is passed
                                    // to PrescriptionHelp.removeDrugId.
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
                            // Snapshot of the real diagnoses taken before the dialog opens; type 0
                            // below relies on it after diagnosisList is cleared.
                            val data = diagnosisList.filter { it != defaultDiagnosis }.toMutableList()
                            HistoryDiagnosisDialog(data, this@CreatePrescriptionActivity).builder { args, type ->
                                diagnosisList.clear()
                                // Type 0 keeps the current diagnoses and appends the picked ones;
                                // any other type replaces them. For example, [X] plus [Y] gives
                                // [X, Y] for type 0 and [Y] otherwise. Duplicates are not filtered
                                // here.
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
                        // An empty field is first written as "0" so the count always parses. The
                        // count then rises by one until free_num_max; for example, with a max of
                        // 3, "2" becomes "3" and a further tap does nothing.
                        var etString = binding.tvChatNum.text.toString()
                        if (StrUtil.isEmpty(etString)) {
                            EditTextUtil.toEnd("0", binding.tvChatNum)
                        }
                        etString = binding.tvChatNum.text.toString()
                        // Text that is not a number counts as 0.
                        var chat = etString.toIntOrNull() ?: 0
                        if (chat >= eEntity.free_num_max) {
                            return
                        } else {
                            chat += 1
                            EditTextUtil.toEnd(chat.toString(), binding.tvChatNum)
                            totalPrice()
                        }

                    }
                })
                // Minus lowers the count only while it is above free_num_min; an empty or "0"
                // field is left as "0".
                binding.rlDel.setOnClickListener {
                    var etString = binding.tvChatNum.text.toString()
                    if (StrUtil.isEmpty(etString)) {
                        EditTextUtil.toEnd("0", binding.tvChatNum)
                        etString = "0"
                    }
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
                    // Adding stops once drug_max rows exist. The current rows go to the list
                    // screen as JSON under idJson, or as an empty string when there are none.
                    if (mData.size >= eEntity.drug_max) {
                        showDrugLimit("单次处方最多选择${eEntity.drug_max}种药品")
                        return@setOnClickListener
                    }
                    var json = ""
                    if (mData.isNotEmpty()) json = gson.toJson(mData)
                    val intent = Intent(this@CreatePrescriptionActivity, MedicineListActivity::class.java)
                    intent.putExtra("stauts", 1)
                    intent.putExtra("idJson", json)
                    intent.putExtra("agency", mCreateInfo.agency)
                    startActivity(intent)
                }

                binding.save.setOnClickListener{
                    // Save validates first. When recommendation is on, the drug ids are sent
                    // through pushDrugList before switching; passing true lets isVisibilityView
                    // skip validating again.
                    if (onCheckSaveStateIsContinue()) {
                        if (PrescriptionHelp.isRecommendShowDrug) {
                            pushDrugList(ListUtil.toNewStr(mData.map { it.id })) {
                                isVisibilityView(true)
                            }
                        } else {
                            isVisibilityView(true)
                        }

                    }

                }
                binding.submit.setOnClickListener{

                    // checkPrescription runs only its callback when every check passes; the flow
                    // is then chosen with check taking precedence over group, and normal as the
                    // fallback.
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
                    // In the check flow, sub opens OrderBackActivity with this order and
                    // prescription behind a tap throttle; otherwise it validates and submits for a
                    // WeChat code.
                    if (mCreateInfo.isPrescriptionCheck) {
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
                // The option labels take the titles of the first three configured types; a missing
                // position shows blank.
                if (eEntity.is_show != 0) {/*处方模式*/
                    val lists = eEntity.prescription_type ?: emptyList()
                    binding.tvv1.text = lists.getOrNull(0)?.title ?: ""
                    binding.tvv2.text = lists.getOrNull(1)?.title ?: ""
                    binding.tvv3.text = lists.getOrNull(2)?.title ?: ""
                }

                binding.rcList.layoutManager = LinearLayoutManager(this@CreatePrescriptionActivity, RecyclerView.VERTICAL, false).apply {
                    isSmoothScrollbarEnabled = true
                }
                // Nested scrolling is disabled so the list scrolls with its parent instead of
                // inside it.
                binding.rcList.isNestedScrollingEnabled = false
                newMedAdapter =NewMedAdapter(R.layout.item_newmed, mData)
                binding.rcList.adapter = newMedAdapter

                newMedAdapter?.setOnItemChildClickListener() { _, view, position ->
                    newMedAdapter?.getItem(position)?.also {
                        when (view.id) {
                            R.id.del -> {
                                // Deletion also removes the id from PrescriptionHelp's selected
                                // set, then updates the draft, or deletes it if nothing is left.
                                PrescriptionHelp.removeSelectedDrugId(it.id)
                                mData.removeAt(position)
                                newMedAdapter?.changed()
                                removeNativePrescriptionInfo()
                            }

                            R.id.update -> {
                                // Every dosing field of the row goes to HowMuchActivity;
                                // fixed_dose is serialized as FixedDoseBean and dynamic_dose as
                                // plain JSON, the same encoding the over-limit dialogs use.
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
                // Positive freight shows as a yuan amount; zero or less shows the free-shipping
                // text.
                binding.tvFreight.text = if (eEntity.freight > 0) "¥${DoubleUtils.toString(eEntity.freight)}" else "包邮"

                // The fee field exists only when editing is allowed. It starts at service_fee with
                // the cursor hidden, and every text change recomputes the total.
                if (eEntity.is_modify) {
                    EditTextUtil.toEnd(eEntity.service_fee.toString(),binding.tvJinPrice)
                    // 初始化时隐藏光标
                    binding.tvJinPrice.isCursorVisible = false

                    // 获得焦点时显示光标并移到末尾
                    binding.tvJinPrice.setOnFocusChangeListener { _, hasFocus ->
                        binding.tvJinPrice.removeCallbacks(null) // 移除任何可能存在的回调
                        if (hasFocus) {

                            // On focus the cursor moves to the end of the text so typing appends
                            // to the fee.
                            binding.tvJinPrice.setSelection(binding.tvJinPrice.text.length)
                            binding.tvJinPrice.isCursorVisible = true // 确保光标可见
                        } else {
                            binding.tvJinPrice.isCursorVisible = false
                        }
                    }
                    // Copy and paste are blocked on the fee field and on the consult count below.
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
                // A non-numeric count or one above 10 is reverted to the previous text; an empty
                // field is allowed and is treated as 0 elsewhere.
                EditTextWatcherHelper.onTextChange(binding.tvChatNum) { text, before ->
                    if (!StrUtil.isEmpty(text)) {
                        val num = text.toIntOrNull()
                        if (num == null) EditTextUtil.toEnd(before, binding.tvChatNum)
                        else {
                            if (num > 10) EditTextUtil.toEnd(before, binding.tvChatNum)
                        }
                    }

                }
                // Bottom button labels come from mCreateInfo, and the check flow also recolours
                // the centre button.
                binding.submit.text = mCreateInfo.activityBottomRightBtn
                binding.sub.text = mCreateInfo.activityBottomCenterBtn
                if (mCreateInfo.isPrescriptionCheck) {
                    binding.sub.setBackgroundResource(R.color.red98)
                }
            }

            override fun onDetail(detail: DetailPrescriptionDataEntity.DataBean) {

                // A fetched prescription loads straight in, with the view chosen by
                // mCreateInfo.isCanSend.
                loadPrescription(detail)//设置页面填充，渲染
            }

            override fun onNoDetail() {
                // Without a fetched prescription the page always starts in the editor. The stored
                // draft, or null, is checked against the server before loading, and null loads an
                // empty prescription.
                mCreateInfo.isCanSend = false
                PrescriptionHelp.operateLocalPrescriptionDraft {
                    checkDraft(it) { prescriptionEntity ->
                        loadPrescription(prescriptionEntity)
                    }
                }

            }
            
        })

    }

    /**
     * 根据诊断检查处方参数是否有误
     */
    private fun checkPrescription(call: () -> Unit) {
        // Checks run in this order and the first failure stops with a tip or dialog: tap throttle,
        // diagnosis present, at most five diagnoses, at least one drug, at most drug_max drugs,
        // fee within limit, then confirmation of a zero fee.
        if (!ClickUtil.interval()) return
        // As a side effect, the joined diagnosis is written into currentPrescription, which is the
        // value every submit method sends.
        val (diagnosis, diagnosisTimes) = syncDiagnosisContent() // 同步诊断内容
        if (StrUtil.isEmpty(diagnosis)) {
            MsgTips.showNormalTip("诊断内容不能为空")
            return
        }
        // diagnosisTimes counts real diagnoses only. The history diagnosis dialog appends without
        // a cap, so more than five can reach this check.
        if (diagnosisTimes > 5) {
            CommonDialog(this)
                .builder()
                .setTitle("当前处方临床诊断超过最大数量限制，请修改")
                .setPositiveButton("立即修改") {
                    isVisibilityView()
                }.setNegativeButton("取消") {
                }.show()
            return
        }
        if (mData.isEmpty()) {
            MsgTips.showNormalTip("药品不能为空")
            return
        }

        val drugMax = eEntity.drug_max
        if (mData.size > drugMax) {
            CommonDialog(this)
                .builder()
                .setTitle("单次处方最多选择${drugMax}种药品")
                .setNegativeBuleButton("立即修改") {
                    isVisibilityView()
                }.show()
            return
        }

        // The count field is rewritten with its parsed value, so "" becomes "0" and "05" becomes
        // "5" before the submit methods read the text.
        val chat_num = binding.tvChatNum.text.toString().toIntOrNull() ?: 0
        val nerNumStr = chat_num.toString()
        EditTextUtil.toEnd(nerNumStr, binding.tvChatNum)

        if (eEntity.is_modify) {  //是否允许修改挂号费
            // Non-numeric fee text becomes 0. For example, with service_fee_max 50, typing 60
            // shows the limit tip and stops.
            val service_fee = binding.tvJinPrice.text.toString().toIntOrNull() ?: 0
            val priceStr = service_fee.toString()
            EditTextUtil.toEnd(priceStr, binding.tvJinPrice)
            eEntity.serviceFee = service_fee
            val service_fee_max = eEntity.service_fee_max
            //挂号费判断
            if (eEntity.serviceFee > service_fee_max) {
                MsgTips.showNormalTip("挂号费不能大于${service_fee_max}")
                return
            }
        } else {
            // When the fee cannot be edited, zj is always sent as 0.
            eEntity.serviceFee = 0
        }
        //挂号费判断
        if (eEntity.is_modify && eEntity.serviceFee == 0) {
            CommonDialog(this)
                .builder()
                .setTitle("您的本次挂号费为“0”")
                .setPositiveButton("确认") {
                    call()
                }.setNegativeButton("取消") {
                }.show()
            return
        }
        call()
    }


    // 在编辑页面与可发送页面之间切换
    private fun isVisibilityView(isChecked: Boolean = false) {
        // From the review view the page always returns to the editor. From the editor it moves to
        // review only when onCheckSaveStateIsContinue passes, or when the caller already validated
        // and passes true.
        if (mCreateInfo.isCanSend) {
            isEditorView()
            mCreateInfo.isCanSend = false
            return
        }
        val isSaveState = when (isChecked) {   // 检查是否是保存状态
            true -> true
            else -> onCheckSaveStateIsContinue()
        }
        if (isSaveState) {
            isCanSendView()
            mCreateInfo.isCanSend = true
        }
    }


    //编辑处方页面
    private fun isEditorView() {
        // The right title becomes the reset text, so the listener in onCreate treats the next tap
        // as clearing the draft.
        binding.titleBar.setTitle("重开处方", TitleBarLayout.POSITION.RIGHT) //设置置title内容及位置
        binding.llNoEdit.visibility = View.GONE
        binding.llYesEdit.visibility = View.VISIBLE
        binding.llServicePrice.visibility = View.GONE
        binding.serviceRl.visibility = View.GONE
        // Clearing the service info means totalPrice drops the drug service fee until
        // isCanSendView fetches it again.
        drugService = null

        binding.save.visibility = View.VISIBLE
        binding.addDrug.visibility = View.VISIBLE
        binding.llBottomLayout.visibility = View.GONE

        SoftHideKeyBoardUtil.hideInputMethod(this) // 关闭软键盘

        // 同步编辑的资料
        syncLabData()

        newMedAdapter?.changeEditState(true) // 设置编辑状态
    }


    //处方可发送页面
    private fun isCanSendView(){

        // The right title becomes the modify text, which the listener maps back to the editor.
        binding.titleBar.setTitle("修改处方", TitleBarLayout.POSITION.RIGHT) //设置置title内容及位置

        val all = listOf(
            binding.title1 to "①",
            binding.title2 to "②",
            binding.title3 to "③",
            binding.title4 to "④",
            binding.title5 to "⑤"
        )
        // All five numbered lines are hidden first; each diagnosis then shows on the line with its
        // own index, and anything beyond the fifth is not shown.
        all.forEach {
            val viewText = it.first //view 文本
            viewText.visibility = View.GONE //隐藏
        }

        diagnosisList.forEachIndexed { index, item ->
            if (index < all.size) { //小于数组长度
                val currentItem = item
                if (currentItem != defaultDiagnosis){ //跳过默认诊断内容
                    val view = all[index]
                    val viewText = view.first //view 文本
                    val viewHint = view.second //提示文本
                    viewText.visibility = View.VISIBLE //显示
                    viewText.text = StrUtil.twoTextSpace(viewHint, currentItem)
                }
            }
        }

        binding.llNoEdit.visibility = View.VISIBLE
        binding.llYesEdit.visibility = View.GONE
        binding.llNoEdit.visibility = View.VISIBLE
        binding.llYesEdit.visibility = View.GONE

        binding.llServicePrice.visibility = View.VISIBLE
        binding.serviceRl.visibility = View.GONE
        binding.save.visibility = View.GONE
        binding.addDrug.visibility = View.GONE
        binding.llBottomLayout.visibility = View.VISIBLE

        newMedAdapter?.changeEditState() // 设置编辑状态

        // The total is shown immediately and again once the service fee arrives. Ids are
        // comma-joined, for example "12,15"; with no ids, getDrugServiceMoney returns without
        // running the callback.
        totalPrice()

        getDrugServiceMoney(mData.mapNotNull { it.id }.joinToString(",")) {
            if (drugService != null) {
                // The service row shows only when the server sets is_show to 1, the same condition
                // totalPrice uses to add the fee.
                if (drugService!!.is_show == 1) {
                    binding.serviceRl.visibility = View.VISIBLE
                    binding.tvService.text = StrUtil.twoText(drugService!!.show_content, ":")
                    binding.servicePrice.text = StrUtil.twoText("¥", DoubleUtils.toString(drugService!!.service_money))
                }
            }
            totalPrice() // 计算费用
        }
    }

    private fun loadPrescription(
        ct: DetailPrescriptionDataEntity.DataBean? = null
    ) {
        // Without an argument, a fresh prescription is created with the config's default type.
        currentPrescription = ct ?: DetailPrescriptionDataEntity.DataBean().apply {
            setDefaultType(eEntity.prescription_type_Default)
        }
        // With the type selector hidden, the type is forced to 0; otherwise syncDefaultType
        // decides it.
        if (eEntity.is_show == 0) {
            currentPrescription.setDefaultType(0)
        } else {
            currentPrescription.syncDefaultType()
        }
        //诊断
        parseDiagnosisText(currentPrescription.diagnosis)
        //处方类型
        if (eEntity.is_show != 0) {
            // Finds the option whose configured type equals the prescription's type and highlights
            // it with isClick false, so the type is not written again. For example, types [1, 2,
            // 0] with type 2 select index 1.
            eEntity.prescription_type?.let {
                listOf(0, 1, 2).firstOrNull { e ->
                    it.getOrNull(e)?.type == currentPrescription.getDefaultType()
                }?.let { e ->
                    prescriptionType(e, false)
                }
            }
        }
        // Patient description and images appear only in the check flow in review mode; in the
        // check flow's editor mode both are hidden.
        if (mCreateInfo.isPrescriptionCheck()) {
            //核对-展示
            if (mCreateInfo.isCanSend()) {
                //描述
                if (StrUtil.isEmpty(currentPrescription.patient_desc)) {
                    binding.llDesc.visibility = View.GONE
                } else {
                    binding.llDesc.visibility = View.VISIBLE
                    binding.closeContent.text = StrUtil.toStr(currentPrescription.patient_desc)
                    binding.showContent.text = StrUtil.toStr(currentPrescription.patient_desc)
                }


                val imgs = listOf<ImageView>(
                    binding.iv1,
                    binding.iv2,
                    binding.iv3,
                    binding.iv4,
                    binding.iv5,
                    binding.iv6,
                    binding.iv7,
                    binding.iv8,
                    binding.iv9
                )
                // Up to nine thumbnails show, and the second row is shown once there are six or
                // more images.
                currentPrescription.imagesData?.takeIf { it.isNotEmpty() }?.let { images ->
                    binding.images.visibility = View.VISIBLE
                    binding.imagesItem2.visibility =
                        if (images.size >= 6) View.VISIBLE else View.GONE
                    imgs.forEach { it.visibility = View.GONE }
                    images.take(9).forEachIndexed { index, imagesDataBean ->
                        imgs[index].visibility = View.VISIBLE
                        try {
                            imagesDataBean.thumb?.takeIf { !StrUtil.isEmpty(it) }?.let {
                                Glide.with(this)
                                    .load(it)
                                    .fitCenter()
                                    .apply(
                                        RequestOptions.bitmapTransform(
                                            RoundedCorners(4)
                                        )
                                    )
                                    .into(imgs[index])
                                imgs[index].setOnClickListener {
                                    // The preview list holds every image, not only the first nine,
                                    // in the same order, so index still points at the tapped
                                    // image.
                                    val imageList: MutableList<ImageInfo> = java.util.ArrayList()
                                    for (bean in images) {
                                        val imageInfo = ImageInfo()
                                        imageInfo.thumbnailUrl = StrUtil.toStr(bean.image)
                                        imageInfo.originUrl = StrUtil.toStr(bean.image)
                                        imageList.add(imageInfo)
                                    }
                                    if (imageList.isNotEmpty()) {
                                        ImagePreview.getInstance()
                                            .setContext(this@CreatePrescriptionActivity)
                                            .setIndex(index)
                                            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                                            .setImageInfoList(imageList).start()
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                } ?: kotlin.run {
                    binding.images.visibility = View.GONE
                }
            } else {
                binding.llDesc.visibility = View.GONE
                binding.images.visibility = View.GONE
            }
        }
        // Drug rows are replaced, and each row's total starts at its num: type 0 sets fixed_total,
        // any other type sets adjusted_total.
        mData.clear()
        currentPrescription.prescription?.takeIf { it.isNotEmpty() }?.let {
            it.forEach {
                when (it.type) {
                    0 -> {
                        it.fixed_total = it.num
                    }

                    else -> {
                        it.adjusted_total = it.num

                    }
                }
            }
            mData.addAll(it)
        }
        // The view is chosen from isCanSend; the editor view also rebuilds the diagnosis labels,
        // which parseDiagnosisText above left without a placeholder.
        if (mCreateInfo.isCanSend()) {
            //核对
            isCanSendView()
        } else {
            //看编辑
            isEditorView()
        }
    }

    /**
     * All three options are first reset to unselected, then the one at index is highlighted. An
     * index with no configured type highlights its box but leaves the label and type unchanged.
     */
    private fun prescriptionType(index: Int, isClick: Boolean = true) {
        binding.es1.visibility = View.GONE
        binding.es2.visibility = View.GONE
        binding.es3.visibility = View.GONE
        binding.rl1.background = getViewBackground(R.drawable.ppp_usp)
        binding.rl2.background = getViewBackground(R.drawable.ppp_usp)
        binding.rl3.background = getViewBackground(R.drawable.ppp_usp)
        eEntity.prescription_type?.getOrNull(index)?.let {
            binding.prescriptionTypeContentNormal.text = StrUtil.toStr(it.title)
            if (isClick) {
                currentPrescription.setDefaultType(it.type, true)
            }
        }
        when (index) {
            0 -> {
                binding.es1.visibility = View.VISIBLE
                binding.rl1.background = getViewBackground(R.drawable.ppp_sp)
            }

            1 -> {
                binding.es2.visibility = View.VISIBLE
                binding.rl2.background = getViewBackground(R.drawable.ppp_sp)
            }

            2 -> {
                binding.es3.visibility = View.VISIBLE
                binding.rl3.background = getViewBackground(R.drawable.ppp_sp)
            }


        }
    }

    /**
     * Non-empty aStr is appended without duplicate checks, then the placeholder is restored if
     * fewer than five remain. For example, [A, placeholder] with "B" gives [A, B, placeholder],
     * while five real entries get no placeholder.
     */
    fun addLabData(aStr: String = "", call: (() -> Unit)? = null) {
        diagnosisList.removeAll { it == defaultDiagnosis }
        if (!StrUtil.isEmpty(aStr)) {
            diagnosisList.add(aStr)
        }
        if (diagnosisList.size < 5)
            diagnosisList.add(defaultDiagnosis)
        binding.labs.setLabels(diagnosisList, defaultDiagnosis)
        // Rows are redrawn only when drugs exist, and the callback runs after the labels are set.
        if (mData.isNotEmpty()) {
            newMedAdapter?.changed()
        }
        call?.invoke()
    }

    /**
     * Same placeholder handling as addLabData, without adding an entry or redrawing the drug rows.
     */
    private fun syncLabData() {
        diagnosisList.removeAll { it == defaultDiagnosis }
        if (diagnosisList.size < 5)
            diagnosisList.add(defaultDiagnosis)
        binding.labs.setLabels(diagnosisList, defaultDiagnosis)
    }

    private fun removeLabData(index: Int, call: (() -> Unit)) {
        // An index outside the list shows a failure tip and skips the callback, so the draft is
        // not touched.
        if (index in diagnosisList.indices) {
            diagnosisList.removeAt(index)
            diagnosisList.removeAll { it == defaultDiagnosis }
            if (diagnosisList.size < 5)
                diagnosisList.add(defaultDiagnosis)
            binding.labs.setLabels(diagnosisList, defaultDiagnosis)
            if (mData.isNotEmpty()) {
                newMedAdapter?.changed()
            }
            call.invoke()
        } else {
            MsgTips.showNormalTip("删除失败，请重试")
            return
        }
    }

    /**
     * Splits on the separator and keeps the first five distinct, non-empty entries other than the
     * no-diagnosis text. For example, "A；B；A；暂无诊断" gives [A, B]. No placeholder is added here;
     * callers add it.
     */
    private fun parseDiagnosisText(diagnosis: String?, call: (() -> Unit)? = null) {
        diagnosisList.clear()
        if (!StrUtil.isEmpty(diagnosis)) {
            (diagnosis ?: "").split(diagnosisSep).forEach { item ->
                if (
                    !StrUtil.isEmpty(item) && item != "暂无诊断"
                    && diagnosisList.size < 5
                    && !diagnosisList.contains(item)
                ) {
                    diagnosisList.add(item)
                }
            }
        }
        call?.invoke()
    }

    /**
     * Returns the joined diagnoses and their count, for example [A, B, placeholder] gives ("A；B",
     * 2); a blank join passes null to StrUtil.toStr.
     */
    private fun syncDiagnosisContent(): Pair<String, Int> {
        val items = diagnosisList
            .filter { it != "添加诊断" }
        val data = items
            .joinToString(diagnosisSep)
            .takeIf { it.isNotBlank() }
        currentPrescription.diagnosis = StrUtil.toStr(data)
        return Pair(currentPrescription.diagnosis, items.size)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DetailPrescriptionEntity) {
        // A row with a known id is updated field by field in place and only that item is redrawn;
        // an unknown id is appended.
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
            if (mDrugRecommendDialogFragment != null) {
                // With the recommendation dialog present, the row is added only inside the
                // selectedDrugId callback, with is_hazard 1 or 0 from its result.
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
        saveNativePrescriptionInfo()
    }

    internal fun totalPrice() {
        // With no drugs the labels keep their previous values.
        if (mData.isEmpty()) return

        // Each row costs its quantity times its price, where the quantity is fixed_total for type
        // 0 and adjusted_total otherwise. For example, (type 0, 2 × 10.5) and (type 1, 3 × 4) give
        // 33.
        val totalPrice = mData.foldIndexed(0.0) { _, acc, detail ->
            val quantity = if (detail.type == 0) detail.fixed_total else detail.adjusted_total
            acc + quantity * detail.price
        }

        binding.tvAllPrice.setText(DoubleUtils.toString(totalPrice))

        val freight = eEntity.freight
        binding.tvFreight.setText(
            if (freight > 0.0) "\u00a5${DoubleUtils.toString(freight)}"
            else "\u5305\u90ae"
        )

        // The fee is read from the field text, not from eEntity.serviceFee, and only while rlZj is
        // visible; non-numeric text counts as 0.
        val jinPrice = if (binding.rlZj.isVisible) {
            binding.tvJinPrice.text.toString().toIntOrNull() ?: 0
        } else 0

        val serviceFee = drugService.takeIf { it?.is_show == 1 }?.service_money ?: 0.0
        // Sum of drugs, freight, fee and service money. For example, 33 + 8 + 5 + 2.5 shows as
        // ¥48.5, formatted by DoubleUtils.
        val total = DoubleUtils.toString(totalPrice + freight + jinPrice + serviceFee)

        binding.totalPrice.setText(StrUtil.twoText("\u00a5", total))
    }

    private fun onCheckSaveStateIsContinue(): Boolean {
        // An empty list, or one holding only the placeholder, counts as no diagnosis.
        if (diagnosisList.isEmpty() || diagnosisList.singleOrNull() == defaultDiagnosis) {
            MsgTips.showNormalTip("诊断内容不能为空")
            return false
        }

        if (mData.isEmpty()) {
            MsgTips.showNormalTip("处方药品不能为空")
            return false
        }

        if (mData.size > eEntity.drug_max) {
            showDrugLimit("单次处方最多选择" + eEntity.drug_max + "种药品")
            return false
        }

        // Type 1 uses the ordinary day limit and message, type 2 the special ones, and other types
        // skip the day check.
        val (needDayCheck, maxDays, message) = when (currentPrescription.getDefaultType()) {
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
                    0 -> detail.fixed_dose.drug_medication_day
                    1 -> detail.dynamic_dose.lastOrNull()?.drug_medication_day_end ?: 0
                    else -> 0
                }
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
        // prescriptionDataToJson's first value is sent as cf_total and its second as the
        // prescription payload.
        val (tcf_total, tprescription) = PrescriptionHelp.prescriptionDataToJson(mData)
        // The response parser is built from QuickImEntity's reflected type, because this request
        // uses toFlow with an explicit parser.
        val parser: Parser<QuickImEntity> = SmartParser.wrap(typeOf<QuickImEntity>().javaType)

        postAnyCode(RxHttp.postEncryptForm(Api.doctorsPrescribe)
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
            .add("prescription_type", currentPrescription.getDefaultType())
            .add("is_modify", eEntity.is_modify)
            .add("verify_usage", verify_usage)
            .toFlow(parser)
        ) { results ->
                if (results.isSuccess() == 1) {
                    // On success the draft is deleted before any navigation, so it is gone even if
                    // the data conversion below fails.
                    verify_usage = 0
                    PrescriptionHelp.deleteLocalPrescriptionDraft()
                    // modular 0 posts the result on the event bus and closes the screens in the
                    // chain; 1 opens the QR screen from the parsed data; any other value shows a
                    // tip and then closes the screens.
                    when (mCreateInfo.modular) {
                        0 -> {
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
                                    results.mDrugSuccess = Gson().fromJson(
                                        results.data, QuickImEntity.DataBean::class.java
                                    )
                                    Intent(this@CreatePrescriptionActivity, DrugZxingActivity::class.java).apply {
                                        putExtra("img", results.mDrugSuccess.img)
                                        putExtra("order", results.mDrugSuccess.order)
                                        putExtra("quickid", results.mDrugSuccess.quickid.toString())
                                        // Each drug entry is passed as drug0, drug1, … and the
                                        // count goes under num, so the receiver can rebuild the
                                        // list.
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
                    // Any state other than 1 goes to parsePrescriptionCode; its callback resubmits
                    // with the returned code.
                    parsePrescriptionCode(results) { openNormalPrescription(it) }
                }
            }
    }

    private fun openChatPrescription() {
        val drugInfo = PrescriptionHelp.prescriptionDataToJson(mData)
        // The group submit sends the raw fee and count text, blank patient fields, and fixed
        // modular and agency values.
        val consult = binding.tvChatNum.text.toString()
        val pricingJin = binding.tvJinPrice.text.toString()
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
                .add("prescription_type", currentPrescription.getDefaultType())
                .add("is_modify", eEntity.is_modify)
                .add("verify_usage", verify_usage)
                .toFlow<QuickImEntity>()
        ) { results ->
            if (results.isSuccess() == 1) {
                verify_usage = 0
                val data = results.data
                if (StrUtil.isEmpty(data)) {
                    MsgTips.showNormalTip("返回数据异常")
                    return@postAnyCode
                }
                runCatching {
                    val quickimEntity = gson.fromJson(data, QuickImEntity.DataBean::class.java)
                    results.mDrugSuccess = quickimEntity
                    // stateSource 21 deletes the draft and shares to WeChat, closing the screens
                    // after the share; any other source sends the quickid as a group message,
                    // which deletes the draft only on success.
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
                // The whole request is rebuilt from current state if parsePrescriptionCode calls
                // it back.
                parsePrescriptionCode(results) { openChatPrescription() }
            }
        }
    }

    /**
     * The check submit posts to its own endpoint with order_id and prescription_id; message_id is
     * added only when non-empty, and rt is added like in openNormalPrescription.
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
                .add("prescription_type", currentPrescription.getDefaultType())
                .toFlow<QuickImEntity>()
        ) { quickimEntity ->
            if (quickimEntity.isSuccess() == 1) {
                // On success, after the tip, the conversation for chat_home opens and the screens
                // behind are closed.
                verify_usage = 0
                PrescriptionHelp.deleteLocalPrescriptionDraft()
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
                parsePrescriptionCode(quickimEntity) { rt ->
                    openCheckPrescription(rt)
                }
            }
        }
    }

    private fun openPrescriptionWxCode() {
        val drugInfo = PrescriptionHelp.prescriptionDataToJson(mData)
        // Listed stateSource values are remapped to other order_origin codes; any other value is
        // sent unchanged. For example, 6 is sent as 16.
        var order_origin: Int = mCreateInfo.stateSource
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
                .add("prescription_type", currentPrescription.getDefaultType())
                .add("is_modify", eEntity.is_modify)
                .add("verify_usage", verify_usage)
                .toFlow<QuickImEntity>()
        ) { results ->
            if (results.isSuccess() == 1) {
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
                    for (i in bean.drug.indices) {
                        intent.putExtra("drug$i", bean.drug[i].toString())
                    }
                    intent.putExtra("num", bean.drug.size.toString())
                    // The draft is deleted only after the response parses, right before the QR
                    // screen opens; this activity is not finished.
                    PrescriptionHelp.deleteLocalPrescriptionDraft()
                    startActivity(intent)
                }.onFailure { MsgTips.showNormalTip("数据转换异常") }
            } else {
                parsePrescriptionCode(results) { openPrescriptionWxCode() }
            }
        }
    }

    private fun parsePrescriptionCode(dataEntity: QuickImEntity, callback: (String) -> Unit) {
        // Dispatches on the response state: 2, 3, 4, 5, 6 and 7 each have a dialog, and any other
        // state shows the server message. Only 4, 5 and 6 can resubmit, through callback.
        when (dataEntity.isSuccess()) {
            2 -> {
                //data，内容象征违禁药品，要进行用户手动选择禁忌症处理
                val data = dataEntity.data
                var interactionList: ArrayList<DrugInteractionTab> = ArrayList()
                // With no data, nothing is shown. A parse failure leaves the list empty and shows
                // a tip, but the dialog still opens.
                if (!StrUtil.isEmpty(data)) {

                    try {
                        interactionList = gson.fromJson(data, object : TypeToken<ArrayList<DrugInteractionTab>>() {}.type)
                    } catch (e: Exception) {
                        MsgTips.showNormalTip("数据类型错误，提示码9102")
                    }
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
                        // This warning can only lead back to the editor.
                        isVisibilityView()
                    }
                    .show()
            }

            4 -> {
                //notice弹出选择
                if (dataEntity.notice != null) {
                    // Choice 0 resubmits with the string from the dialog, and choice 1 returns to
                    // the editor. The chat and WeChat flows ignore the string and rebuild their
                    // requests.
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
                // Choice 0 with a drug opens the editor and that drug's dosing screen; choice 0
                // without a drug does nothing; any other choice sets verify_usage to 1 and
                // resubmits with no code.
                run {
                    DrugExcessiveDialogFragment(list) { isCeil, selectDrug ->
                        if (isCeil == 0) {
                            if (selectDrug != null) {
                                isVisibilityView()
                                // The drug is looked up by id in the adapter's rows so the dosing
                                // screen gets the local values, not the server's entry.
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
                                        intent.putExtra("remarks", "" + drugItem.remarks)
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
                            verify_usage = 1
                            callback.invoke("")
                        }
                    }.build(supportFragmentManager)
                }
            }

            6 -> {
                //超量警戒
                val list = dataEntity.usageData
                // Same flow as state 5, shown through the quantity-limit dialog.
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

    private fun showDrugLimit(tips: String) {
        // The only button just closes the dialog.
        DialogIns().setTitle(tips).setOnlyListener {
        }
            .show(supportFragmentManager)
    }


    /**
     * 群发处方消息
     */
    private fun sendGroupMessage(content: String) {
        // Sends the quickid to appoint_id (or all, per select_all) as message type 2; on success
        // the draft is deleted and the send chain closes after the tip.
        post(RxHttp.postEncryptForm(Api.SERVICE_DOCTOR_sendGroupMessage)
            .add("Receiver", mCreateInfo.appoint_id)
            .add("type", "2")
            .add("content", content)
            .add("select_all", mCreateInfo.select_all)
            .toFlow<BaseEntity>()
        ) {
                if (it.isSuccessState()) {
                    PrescriptionHelp.deleteLocalPrescriptionDraft()
                    MsgTips.showNormalTip(it.msg) {

                        AppManager.sAppManager.killActivity(MedicineListActivity::class.java)
                        AppManager.sAppManager.killActivity(MedicineSearchActivity::class.java)
                        AppManager.sAppManager.killActivity(HowMuchActivity::class.java)
                        AppManager.sAppManager.killActivity(GroupSendSelectPatientActivity::class.java)
                        AppManager.sAppManager.killActivity(PatientPrescriptionDataActivity::class.java)
                        AppManager.sAppManager.killActivity(PatientPrescriptionDataSearchActivity::class.java)
                        finish()
                    }

                }
            }
    }


    fun saveNativePrescriptionInfo() {

        // A blank join becomes null so that a list holding only the placeholder counts as empty.
        val diagnosisString = diagnosisList.filter { it != "添加诊断" }.joinToString(separator = diagnosisSep).ifBlank { null }
        // Nothing is written when there are no drugs and no diagnoses, and any existing draft is
        // left as it was. Otherwise the current state is saved as JSON under localDraftKey in a
        // coroutine, and write errors are dropped.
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
        } 
    }

    private fun removeNativePrescriptionInfo() {
        val diagnosisString = diagnosisList.filter { it != "添加诊断" }.joinToString(separator = diagnosisSep).ifBlank { null }
        // Same write as saveNativePrescriptionInfo, but when both lists are empty the draft is
        // deleted; deletions use this so removing the last drug and diagnosis clears the draft.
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
            PrescriptionHelp.deleteLocalPrescriptionDraft()
        }
    }

    private fun postPrescriptionData(call: CreatePrescriptionResult) {
        lifecycleScope.launch {
            // Freight always loads; the check flow adds the check detail request, and the other
            // detail flags add the prescription detail request for mCreateInfo.id.
            val list = mutableListOf<Flow<Any?>>()
            list.add(createFreight())
            if (mCreateInfo.isPrescriptionCheck) list.add(createPrescriptionCheckDetails()) //有处方单时，获取对应数据
            else if (mCreateInfo.isCodePrescriptionDetails || mCreateInfo.isNormalPrescriptionDetails) list.add(
                createPrescriptionDetails(mCreateInfo.id)
            )
            // combine emits an array of the latest value from each flow once all of them have
            // emitted; loading, completion and errors are handled around it before
            // PrescriptionDataCollector receives the values.
            val flow = combine(
                list
            ) { it }
                .onStart { prescriptionShowLoading() }
                .onCompletion { prescriptionHideLoading(it) }
                .catch { prescriptionShowError(this@CreatePrescriptionActivity, it) }
            flow.collect(PrescriptionDataCollector(call, this, this@CreatePrescriptionActivity))
        }
    }

    /**
     * 检查草稿中的药品是否已下架
     */
    private fun checkDraft(
        draft: DetailPrescriptionDataEntity.DataBean?,
        call: (DetailPrescriptionDataEntity.DataBean?) -> Unit
    ) {
        // A null draft loads as an empty prescription, and a draft without drugs loads unchanged.
        if (null == draft) {
            call(null)
            return
        }
        val prescription = draft.prescription
        val ids = prescription?.map { it.id } ?: listOf()
        if (ids.isNotEmpty()) {
            post(checkDrug(ids)) {
                if (isFail(it)) return@post
                val data = it.data
                // Each draft drug found in the reply gets its check_status; when that status is 1,
                // its name, specs, price, picture, maker, dose and indications are refreshed. If
                // isFail reports failure, call is not invoked.
                if (null != data && data.isNotEmpty()) prescription?.forEach { bean ->
                    val findData = data.find { f -> f.id == bean.id }
                    if (null != findData) {
                        bean.check_status = findData.check_status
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
                call(draft)
            }
            return
        }
        call(draft)
    }

    /**
     * Used for the initial detail load and for history selections; user is added only when
     * mCreateInfo.isAdd.
     */
    private fun createPrescriptionDetails(id: String) =
        RxHttp.postEncryptForm(Api.prescriptionDetails).add("id", id)
            .add("continued", "1").add("user", mCreateInfo.lastid, mCreateInfo.isAdd)
            .add("agency", mCreateInfo.agency).toFlow<DetailPrescriptionDataEntity>()

    private fun createPrescriptionCheckDetails() =
        RxHttp.postEncryptForm(Api.prescriptionDetailInfo)
            .add("prescription_id", mCreateInfo.id).add("order_id", mCreateInfo.orderId)
            .toFlow<DetailPrescriptionDataEntity>()

    /**
     * Fetches the config that fills eEntity; user_id is sent only when mCreateInfo.isFreight.
     */
    private fun createFreight() =
        RxHttp.postEncryptForm(Api.getFreight).add("id", mCreateInfo.agency)
            .add("user_id", mCreateInfo.lastid,mCreateInfo.isFreight)
            .toFlow<FreightEntity>()

    /**
     * 获取药品服务费
     */
    private fun getDrugServiceMoney(drug_ids: String, call: () -> Unit) {
        // With an empty id string nothing is requested and call never runs, so totalPrice is not
        // repeated.
        if (StrUtil.isEmpty(drug_ids)) return
        lifecycleScope.launch {
            val flow = createDrugServiceMoney(drug_ids)
                .onStart { drugServiceMoneyShowLoading() }
                .onCompletion { drugServiceMoneyHideLoading(it) }
                .catch { drugServiceMoneyIgnoreError(it) }
            flow.collect(DrugServiceMoneyCollector(this@CreatePrescriptionActivity, call))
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
            // The loading indicator is hidden on completion, and errors go to onPushDrugError
            // together with call, so the caller's step can still run.
            val flow = RxHttp.postEncryptForm(Api.pushDrugList).add("agency", mCreateInfo.agency)
                .add("drug_str", drug_str)
                .toFlow<PushDrugEntity>().onStart { showPushDrugLoading() }
                .onCompletion { Loading.hideLoad() }
                .catch { hidePushDrugLoading(it); onPushDrugError(it, call) }
            flow.collect(PushDrugCollector(this@CreatePrescriptionActivity, call))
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
        // Text watchers are unbound and the event bus unregistered before PrescriptionHelp.reset
        // clears its shared state, such as isRecommendShowDrug and the selected drug ids.
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.tvJinPrice)
            EditTextWatcherHelper.unbindTextWatcher(binding.tvChatNum)
        }
        unregisterEventBus()
        PrescriptionHelp.reset()
        super.onDestroy()
    }
}
