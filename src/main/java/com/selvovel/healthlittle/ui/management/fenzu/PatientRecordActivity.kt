/*
 * Shows one patient's paged prescription or sales records, fetched by form POST, and lets the user
 * open a record's details, follow its delivery, renew it, or start a new prescription. onCreate
 * reads the patient and agency extras, wires pull-to-refresh and load-more, and requests page 1
 * through openDrug, whose flow passes each response to showRecords. showRecords either rebuilds
 * the adapter over the shared mData list on page 1 or appends to it on later pages. Child-view
 * taps and the header's right button both fetch chat info first, and a FlowCollector then fills a
 * CreateInfo and opens CreatePrescriptionActivity.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import utils.ResponseUtils
import utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.PatientPrescriptionRecordAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPatientPrescriptionRecordsBinding
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.PatientPrescriptionRecordEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.OrderDrugActivity
import com.selvovel.healthlittle.ui.home.medicine.wuliu.WuLiuActivity
import api.ApiUrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import loading.LoadingDialogHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class PatientRecordActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityPatientPrescriptionRecordsBinding
    /**
     * Page number sent with each list request; refresh sets it back to 1 and load-more increments
     * it before requesting, so a load-more always asks for the page after the last one requested.
     */
    private  var page : Int=1
    var myprescriptionAdapter: PatientPrescriptionRecordAdapter?=null
    /**
     * Backing list handed to the adapter: page 1 clears and refills it, later pages append to it,
     * so the adapter keeps reading this same list instance.
     */
    val mData = mutableListOf<PatientPrescriptionRecordEntity.DataBean>()
    var patient_id:String?=null
    var patient_unionid:String?=null
    /**
     * Falls back to 1 when the intent carries no "agency" extra; sent as a string with every
     * request.
     */
    var agency = 1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientPrescriptionRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.rlFinish.setOnClickListener(this)
        binding.tvRight.setVisibility(View.VISIBLE)
        binding.tvRight.setOnClickListener(this)
        // A non-empty user title selects the prescribing labels for the header and right button;
        // otherwise the sales labels are shown.
        if (StringUtils.isNotEmpty(User.getInstance().getTitle())){
            binding.head.text = "开药记录"
            binding.tvRight.text = "开处方"
        }else{
            binding.head.text = "销售记录"
            binding.tvRight.text = "推荐产品"
        }
        // These extras must be read before the first openDrug call below, which uses all three.
        agency = intent.getIntExtra("agency",1)
        patient_unionid = intent.getStringExtra("patient_unionid")
        patient_id = intent.getStringExtra("patient_id")
        binding.recyclerview.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // load more
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The footer closes after a fixed 1000 ms delay, whether or not the request has
                // finished by then.
                refreshLayout.finishLoadMore(1000 )
                page++
                openDrug(patient_unionid,page,patient_id)
            }
            // refresh
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(1000 )
                // Returning to page 1 makes showRecords clear mData and build a fresh adapter
                // rather than append.
                page = 1
                openDrug(patient_unionid,page,patient_id)
            }
        })
        openDrug(patient_unionid,page,patient_id)
    }


    /**
     * The page argument, not the field, is forwarded to showRecords, so the response is handled as
     * the page it was requested for; every caller passes patient_id as lastid.
     */
    fun openDrug(
        patient_unionid: String?,
        page: Int,
        lastid: String?
    ) {
        lifecycleScope.launch {
            RxHttp.postForm(ApiUrlConfig.openDrug())
                .add("patient_unionid", patient_unionid)
                .add("page", page.toString())
                .add("lastid", lastid)
                .add("agency", agency.toString())
                .toFlow<PatientPrescriptionRecordEntity>()
                .onStart {
                    // The loading dialog appears when collection starts, and onCompletion
                    // dismisses it on success and on error alike.
                    LoadingDialogHelper.showLoading()
                }
                .onCompletion {
                    LoadingDialogHelper.showDismiss()
                }
                .catch {
                    // On failure the error dialog is shown and collect receives nothing, so the
                    // list stays unchanged.
                    showThrowableHttpDialog(it)
                }
                .collect {
                    showRecords(it,page)
                }
        }
    }

    private suspend fun showRecords(it: PatientPrescriptionRecordEntity, page: Int) {
        // A response whose status check does not return 1 is ignored, leaving the current list and
        // views as they are.
        if (ResponseUtils.isSuccessStatus(it) == 1) {
            val data = it.data
            if (data == null || data.size == 0) {
                // An empty first page switches to the empty view; an empty later page only means
                // there is nothing more to append.
                if (page == 1) {
                    binding.recyclerview.setVisibility(View.GONE)
                    binding.isempty.setVisibility(View.VISIBLE)
                }
            } else {
                binding.recyclerview.setVisibility(View.VISIBLE)
                binding.isempty.setVisibility(View.GONE)
                if (page == 1) {
                    mData.clear()
                    mData.addAll(it.data)
                    // Pointing the response at mData makes the click listener below, which
                    // captures this page-1 response, index the same list the adapter shows,
                    // including rows appended by later pages.
                    it.data = mData
                    myprescriptionAdapter = PatientPrescriptionRecordAdapter(R.layout.item_prescription_records, mData)
                    binding.recyclerview.setAdapter(myprescriptionAdapter)
                    myprescriptionAdapter?.setOnItemChildClickListener { adapter, view, position ->
                        onItemChildClick(
                            it,
                            this,
                            adapter,
                            view,position
                        )
                    }
                } else {
                    // Later pages append to the shared list and redraw everything, because the
                    // adapter is built over mData.
                    mData.addAll(it.data)
                    myprescriptionAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * position indexes it.data, which showRecords set to mData, so it matches the adapter row that
     * was tapped.
     */
    private fun onItemChildClick(it: PatientPrescriptionRecordEntity, activity: PatientRecordActivity, adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.see ->{
                // ishealthcare 0 picks the prescription-detail title; any other value, for example
                // 1, picks the recommendation-detail title.
                val title = if (it.data.get(position).ishealthcare == 0) "处方详情" else "推荐详情"
                val intent = Intent(activity, OrderDrugActivity::class.java)
                intent.putExtra("id", it.data.get(position).id)
                intent.putExtra("title",title)
                activity.startActivity(intent)
            }
            R.id.wulin->{
                // Delivery tracking opens only when express_status is 1; for any other value the
                // tap does nothing.
                if (it.data.get(position).express_status == 1) {
                    val intent = Intent(activity, WuLiuActivity::class.java)
                    intent.putExtra("url", it.data.get(position).express_html)
                    activity.startActivity(intent)
                }
            }
            R.id.xufang ->{
                // Renewal first fetches chat info for the record's own patient and lastid; inside
                // catch, it is the throwable, not the response.
                lifecycleScope.launch {
                    RxHttp.postForm(ApiUrlConfig.HOME_CHAT_CHAT_INFO())
                        .add("unionid", it.data.get(position).patient_unionid)
                        .add("id", it.data.get(position).lastid)
                        .add("agency", agency.toString())
                        .toFlow<ChatServerInfoEntity>()
                        .onStart {
                            LoadingDialogHelper.showLoading()
                        }
                        .onCompletion {
                            LoadingDialogHelper.showDismiss()
                        }
                        .catch {
                            showThrowableHttpDialog(it)
                        }
                        .collect(RecordChatCollector(activity,it,position))
                }
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
               finish()
            }

            // Unlike renewal, this request uses the patient ids from the intent rather than a
            // tapped record.
            R.id.tv_right -> {
                lifecycleScope.launch {
                    RxHttp.postForm(ApiUrlConfig.HOME_CHAT_CHAT_INFO())
                        .add("unionid", patient_unionid)
                        .add("id", patient_id)
                        .add("agency", agency.toString())
                        .toFlow<ChatServerInfoEntity>()
                        .onStart {
                            LoadingDialogHelper.showLoading()
                        }
                        .onCompletion {
                            LoadingDialogHelper.showDismiss()
                        }
                        .catch {
                            showThrowableHttpDialog(it)
                        }
                        .collect(ChatInfoCollector())
                }
            }
        }
    }

    // Opens a new prescription for the current patient once the chat info is loaded
    private inner class ChatInfoCollector : FlowCollector<ChatServerInfoEntity> {

        override suspend fun emit(value: ChatServerInfoEntity) {
            handleChatInfo(value)
        }

        /**
         * On success this opens a type-6 CreateInfo with stateSource 9; agency comes from the
         * chat-info response, not from the intent.
         */
        private fun handleChatInfo(value: ChatServerInfoEntity) {
            if (ResponseUtils.isSuccessStatus(value) == 1) {
                val info = CreateInfo()
                info.setType(6)
                info.setUnionid(patient_unionid)
                info.setChat_home(value.data.chat_id)
                info.lastid = patient_id
                info.agency = value.data.agency
                info.stateSource = 9
                val noteIntent = Intent(
                    this@PatientRecordActivity,
                    CreatePrescriptionActivity::class.java
                )
                noteIntent.putExtra("createInfo",info)
                startActivity(noteIntent)
            }
        }
    }

    // Renews the prescription of the clicked record once the chat info is loaded
    private inner class RecordChatCollector(
        private  val activity: PatientRecordActivity,
      private  val it: PatientPrescriptionRecordEntity,
     private   val position: Int
    ) : FlowCollector<ChatServerInfoEntity> {

        override suspend fun emit(value: ChatServerInfoEntity) {
        handleChatInfo(value)
        }

        /**
         * Builds a type-9 CreateInfo with stateSource 8 from the tapped record, taking its id from
         * the record's prescription and leaving relationid empty.
         */
        private fun handleChatInfo(value: ChatServerInfoEntity) {
            if (ResponseUtils.isSuccessStatus(value) == 1) {
                val info = CreateInfo()
                info.setId(it.data.get(position).prescription)
                info.setType(9)
                info.setRelationid("")
                info.setUnionid(it.data.get(position).patient_unionid)
                // Concatenating with an empty string stores lastid as text, whatever its declared
                // type.
                info.lastid = "" + it.data.get(position).lastid
                info.setChat_home(value.data.chat_id)
                info.agency = value.data.agency
                info.stateSource = 8
                val noteIntent = Intent(
                    activity,
                    CreatePrescriptionActivity::class.java
                )
                // This extra tells CreatePrescriptionActivity that the renewal came from the
                // record list.
                noteIntent.putExtra("xufangFrom","开药记录来源")
                noteIntent.putExtra("createInfo",info)
                activity.startActivity(noteIntent)
            }
        }
    }
}
