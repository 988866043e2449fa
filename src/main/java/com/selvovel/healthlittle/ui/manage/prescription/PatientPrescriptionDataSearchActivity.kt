/*
 * Searches a patient's prescription records by name against a paged server list and shows them in
 * a RecyclerView with pull-to-refresh and load-more. Typing, tapping search, refreshing and
 * loading more all go through prescriptionList, which cancels any running request held in job and
 * launches a new one for the current search text. A successful page 1 replaces the adapter and its
 * click handlers; later pages are appended. The page field holds the last page that came back
 * successfully, and load-more asks for the one after it. Each row's "more" button either sends a
 * payment reminder through a dialog or reopens prescription creation, depending on the row's
 * status.
 */
package com.selvovel.healthlittle.ui.manage.prescription

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPatientPrescriptionDataSearchBinding
import com.selvovel.healthlittle.dialog.ManagementTipDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.WuLinActivity
import com.selvovel.healthlittle.ui.patient.PatientDetailsActivity
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * The screen and its list adapter share the page, job and mAdapter fields, which are read and
 * written from coroutines launched on lifecycleScope.
 */
class PatientPrescriptionDataSearchActivity : BaseActivity() {
    lateinit var binding: ActivityPatientPrescriptionDataSearchBinding
    /**
     * Set only after a successful response, so a failed load-more leaves it unchanged and the next
     * load-more asks for the same page again. It starts at 1, so the first request in onCreate is
     * for page 1.
     */
    private var page = 1
    /**
     * Null until the first non-empty page 1 arrives, and replaced by a new instance on every later
     * non-empty page 1; appends on later pages go through a safe call and are dropped while it is
     * still null.
     */
    var mAdapter: PatientPrescriptionDataAdapter? = null

    private var job: Job? = null // 将 Job 作为类的字段
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPatientPrescriptionDataSearchBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        initImmersionBar()

        binding.titleBar
                .builder(this)
                .setTitle("搜索患者", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener {
                    finish()
                }
                .show()
        // Both callbacks restart at page 1. A text change loads without the loading dialog, so
        // typing does not block the screen, while tapping search shows it.
        binding.sl
                .builder(this, object : SearchLayout.SearchBack {
                    override fun onSearchTestChange(txt: String) {
                        prescriptionList(1, false)
                    }

                    override fun onSearchClick(txt: String) {
                        prescriptionList(1)
                    }
                }).setSearchHint("请输入姓名搜索")
        binding.rc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh header is closed after a 1000 ms delay whatever the request returns,
                // so the header's state does not follow the network result.
                refreshLayout.finishRefresh(1000)
                prescriptionList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // page is the last page that loaded, so a page that came back empty or failed is
                // asked for again on the next pull.
                prescriptionList(page + 1)
            }

        })

        prescriptionList(page)
    }

    /**
     * p is the page to request and isShow controls the loading dialog. Load-more is turned back on
     * at every call because an empty response turns it off, and this is the only place that undoes
     * that. The search text is read once here, so the request uses the text as it was when the
     * call was made.
     */
    private fun prescriptionList(p: Int, isShow: Boolean = true) {
        binding.refreshLayout.setEnableLoadMore(true)
        val content = binding.sl.getSearchText()
        try {
            // Cancelling the previous coroutine stops its collect, so a slower older response
            // cannot overwrite newer results. For example, typing "a" and then "ab" quickly
            // cancels the "a" request before its rows are shown. Any exception from the cancel is
            // swallowed.
            if (job != null && job!!.isActive) {
                job!!.cancel()
            }
        } catch (_: Exception) {
        }
        job = lifecycleScope.launch {

            // The form sends fixed type and status values plus the page and the name filter, and
            // the response is parsed into PatientPrescriptionData.
            RxHttp.postEncryptForm(Api.prescriptionList)
                    .add("type", 3)
                    .add("status", 1)
                    .add("page", p)
                    .add("name", StrUtil.toStr(content))
                    .toFlow<PatientPrescriptionData>()
                    .onStart { if (isShow) Loading.showLoad() }
                    .onCompletion { if (isShow) Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        // Responses that are not successful change nothing on screen and leave
                        // page unchanged; thrown errors are shown by the catch above instead.
                        if (it.isSuccess() == 1) {
                            // Recorded before the empty check, so an empty later page still
                            // advances page. Load-more is then disabled below, which stops further
                            // requests until the next call re-enables it.
                            page = p
                            val list = it.data
                            if (!list.isNullOrEmpty()) {
                                binding.rc.visibility = View.VISIBLE
                                binding.empty.visibility = View.GONE

                                // Page 1 builds a fresh adapter from this list, which drops every
                                // row from a previous search, and attaches the click listeners
                                // again to the new instance.
                                if (page == 1) {
                                    mAdapter = PatientPrescriptionDataAdapter(
                                            R.layout.item_patient_prescription_data,
                                            list)
                                    binding.rc.adapter = mAdapter

                                    // Tapping a row opens the patient's details, keyed by the
                                    // row's patient_id.
                                    mAdapter!!.setOnItemClickListener { adapter, view, position ->
                                        val intent =
                                            Intent(
                                                this@PatientPrescriptionDataSearchActivity,
                                                PatientDetailsActivity::class.java)
                                        intent.putExtra("id", mAdapter!!.getItem(position)!!.patient_id)
                                        startActivity(intent)
                                    }

                                    // Child clicks fire only for views registered with
                                    // addOnClickListener in convert, which here is just the "more"
                                    // button. A status 0 row with remindBtnShow 1 runs the
                                    // reminder flow, a status 0 row with remindBtnShow 0 does
                                    // nothing, and any other status reopens prescription creation.
                                    mAdapter!!.setOnItemChildClickListener(
                                            OnItemChildClickListener { adapter, view, position ->
                                                val item = mAdapter!!.getItem(position)
                                                if (item!!.status == 0) {
                                                    if (item.remindBtnShow == 1) {
                                                        lifecycleScope.launch {
                                                            // The reminder has three steps: fetch the reminder
                                                            // text for this row, show it in
                                                            // ManagementTipDialogFragment, then send the SMS
                                                            // from the callback given to that dialog. Each
                                                            // request shows and hides its own loading dialog.
                                                            RxHttp.postEncryptForm(Api.getRemindText)
                                                                    .add("remind_id", item.id)
                                                                    .add("remind_type", "1")
                                                                    .toFlow<RemindTextDataEntity>()
                                                                    .onStart { Loading.showLoad() }
                                                                    .onCompletion { Loading.hideLoad() }
                                                                    .catch { showThrowableHttpDialog(it) }
                                                                    .collect {
                                                                        if (it.isSuccess() == 1) {
                                                                            if (it.data != null) {
                                                                                // Nothing is shown when the response succeeds
                                                                                // without data. The dialog receives the reminder
                                                                                // data, and its callback posts sendRemindSms with
                                                                                // the row's id and order number plus the smsCode
                                                                                // taken from the reminder data.
                                                                                ManagementTipDialogFragment(it.data!!) {
                                                                                    lifecycleScope.launch {
                                                                                        RxHttp.postEncryptForm(Api.sendRemindSms)
                                                                                                .add("remind_id", item.id)
                                                                                                .add("remind_type", "1")
                                                                                                .add("smsCode", it.data!!.smsCode)
                                                                                                .add("ordernumber", item.ordernumber)
                                                                                                .toFlow<BaseEntity>()
                                                                                                .onStart { Loading.showLoad() }
                                                                                                .onCompletion { Loading.hideLoad() }
                                                                                                .catch { showThrowableHttpDialog(it) }
                                                                                                .collect {
                                                                                                    if (it.isSuccess() == 1) {
                                                                                                        // The row is looked up again by position in the
                                                                                                        // adapter as it is when the SMS response arrives. It
                                                                                                        // is marked reminded and redrawn, so convert shows
                                                                                                        // the grey "已提醒" button and no longer registers its
                                                                                                        // click.
                                                                                                        val item =
                                                                                                            mAdapter?.getItem(position)
                                                                                                        item!!.remindBtnShow = 0
                                                                                                        mAdapter?.notifyItemChanged(position)
                                                                                                        MsgTips.showNormalTip(it.msg)
                                                                                                    }
                                                                                                }
                                                                                    }

                                                                                }.build(
                                                                                    this@PatientPrescriptionDataSearchActivity.supportFragmentManager)
                                                                            }
                                                                        }
                                                                    }
                                                        }
                                                    }
                                                } else {
                                                        // The create-prescription helper is filled from the
                                                        // row, with prescription_id as id, patient_id as
                                                        // lastid and chat_id as chat_home, plus a fixed
                                                        // stateSource value, before the creation flow opens.
                                                        var help = PrescriptionHelp.create()
                                                        help.mCreateInfo.id = item.prescription_id
                                                        help.mCreateInfo.unionid = item.unionid
                                                        help.mCreateInfo.lastid = item.patient_id
                                                        help.mCreateInfo.chat_home = item.chat_id
                                                        help.mCreateInfo.stateSource = 28
                                                        help.mCreateInfo.agency = item.agency
                                                        help.mCreateInfo.patient_name = item.patient_name
                                                    help.openCreatePrescription(this@PatientPrescriptionDataSearchActivity)
                                                }
                                            })


                                } else {
                                    // Later pages are appended to the current adapter.
                                    mAdapter?.addData(list)
                                }
                            } else {
                                // The empty view replaces the list only when page 1 is empty; an
                                // empty later page keeps the rows already shown and only stops
                                // load-more.
                                if (page == 1) {
                                    binding.rc.visibility = View.GONE
                                    binding.empty.visibility = View.VISIBLE
                                }
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }
        }
    }

    /**
     * Binds PatientPrescriptionData.Bean rows to item_patient_prescription_data. What each row
     * shows and which buttons it offers depend on the row's status.
     */
    class PatientPrescriptionDataAdapter(layoutResId: Int,
                                         data: List<PatientPrescriptionData.Bean>) :
        BaseQuickAdapter<PatientPrescriptionData.Bean, BaseViewHolder>(
            layoutResId, data) {
        /**
         * Every field and button is reset before the status branch fills it, because recycled
         * views still hold the previous row's content. A status outside 0 to 3 leaves only the
         * name and state text, with the detail lines blank and both buttons hidden.
         */
        override fun convert(helper: BaseViewHolder, item: PatientPrescriptionData.Bean) {

            // The row container opens patient details directly, in addition to the activity's item
            // click listener.
            helper.getView<LinearLayout>(R.id.rt).setOnClickListener(View.OnClickListener {
                val intent = Intent(mContext, PatientDetailsActivity::class.java)
                intent.putExtra("id", item.patient_id)
                mContext.startActivity(intent)
            })

            // Opens the group chat for this row's chat_id.
            helper.getView<TextView>(R.id.chat).setOnClickListener(View.OnClickListener {
                val intent = Intent(mContext, GroupChatActivity::class.java)
                intent.putExtra("chat_id", item.chat_id)
                mContext.startActivity(intent)
            })

            helper.setText(R.id.name, item.patient_name)

            val state = helper.getView<TextView>(R.id.state)
            state.text = item.status_str

            val tv1 = helper.getView<TextView>(R.id.tv1)
            val tv2 = helper.getView<TextView>(R.id.tv2)
            val tv3 = helper.getView<TextView>(R.id.tv3)
            val tv4 = helper.getView<TextView>(R.id.tv4)
            val tv5 = helper.getView<TextView>(R.id.tv5)
            val t6 = helper.getView<TextView>(R.id.t6)
            val tv6 = helper.getView<TextView>(R.id.tv6)

            // tv1 and tv6 are only cleared, not hidden, so they stay in the layout for every
            // status, while tv2 to tv5 are shown again by the helper calls only where a branch
            // fills them.
            tv1.text = ""
            tv2.text = ""
            tv3.text = ""
            tv4.text = ""
            tv5.text = ""
            tv6.text = ""
            tv2.visibility = View.GONE
            tv3.visibility = View.GONE
            tv4.visibility = View.GONE
            tv5.visibility = View.GONE

            val btn_more = helper.getView<TextView>(R.id.more)
            val wulin = helper.getView<TextView>(R.id.wulin)
            btn_more.visibility = View.GONE
            wulin.visibility = View.GONE

            // Status 0 shows the state in red, with diagnosis, issue time, amount and drug list,
            // and the button reflects whether a reminder was already sent.
            if (item.status == 0) {
                state.setTextColor(ContextCompat.getColor(mContext, R.color.redf7))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv1,
                                                                   "临床诊断：",
                                                                   StrUtil.toStr(item.diagnosis))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv2,
                                                                   "开具时间：",
                                                                   StrUtil.toStr(item.create_time))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv3,
                                                                   "处方金额：",
                                                                   StrUtil.toStr(item.drug_money))
                SpannableStringBuilderUtils.groupMembersDrugSplicing(t6,
                                                                     "处方药品：",
                                                                     tv6,
                                                                     getListToString(item.prescription_info))
                btn_more.visibility = View.VISIBLE
                // remindBtnShow 0 draws a grey "已提醒" button with no child click registered, so
                // tapping it does nothing. Any other value draws the active "提醒支付" button and
                // registers the click that starts the reminder flow.
                if (item.remindBtnShow == 0) {
                    btn_more.text = "已提醒"
                    btn_more.setBackgroundResource(R.drawable.sob8b8b8)
                } else {
                    btn_more.text = "提醒支付"
                    btn_more.setBackgroundResource(R.drawable.blue_2_pre)
                    helper.addOnClickListener(R.id.more)
                }
            } else if (item.status == 1) {
                state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv1,
                                                                   "临床诊断：",
                                                                   StrUtil.toStr(item.diagnosis))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv2,
                                                                   "开具时间：",
                                                                   StrUtil.toStr(item.create_time))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv3,
                                                                   "购买时间：",
                                                                   StrUtil.toStr(item.pay_time))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv4,
                                                                   "处方金额：",
                                                                   StrUtil.toStr(item.drug_money))
                SpannableStringBuilderUtils.groupMembersDrugSplicing(t6,
                                                                     "处方药品：",
                                                                     tv6,
                                                                     getListToString(item.prescription_info))
                btn_more.setBackgroundResource(R.drawable.blue_2_pre)
                btn_more.visibility = View.VISIBLE
                btn_more.text = "重新开方"
                helper.addOnClickListener(R.id.more)
                // The logistics button appears only when express_status is non-zero. It opens
                // WuLinActivity with the row's express_html.
                if (item.express_status != 0) {
                    wulin.visibility = View.VISIBLE
                    wulin.setOnClickListener {
                        val intent =
                            Intent(mContext,
                                   WuLinActivity::class.java)
                        intent.putExtra("express_html", StrUtil.toStr(item.express_html))
                        mContext.startActivity(intent)
                    }
                }
            } else if (item.status == 2) {
                state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv1,
                                                                   "临床诊断：",
                                                                   StrUtil.toStr(item.diagnosis))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv2,
                                                                   "开具时间：",
                                                                   StrUtil.toStr(item.create_time))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv3,
                                                                   "购买时间：",
                                                                   StrUtil.toStr(item.pay_time))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv4,
                                                                   "退款时间：",
                                                                   StrUtil.toStr(item.refund_time))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv5,
                                                                   "处方金额：",
                                                                   StrUtil.toStr(item.drug_money))
                SpannableStringBuilderUtils.groupMembersDrugSplicing(t6,
                                                                     "处方药品：",
                                                                     tv6,
                                                                     getListToString(item.prescription_info))
                btn_more.setBackgroundResource(R.drawable.blue_2_pre)
                btn_more.visibility = View.VISIBLE
                btn_more.text = "重开处方"
                helper.addOnClickListener(R.id.more)
            } else if (item.status == 3) {
                state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv1,
                                                                   "临床诊断：",
                                                                   StrUtil.toStr(item.diagnosis))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv2,
                                                                   "开具时间：",
                                                                   StrUtil.toStr(item.create_time))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv3,
                                                                   "过期时间：",
                                                                   StrUtil.toStr(item.preexpired_time))
                SpannableStringBuilderUtils.groupMembersDrugAppend(tv5,
                                                                   "处方金额：",
                                                                   StrUtil.toStr(item.drug_money))
                SpannableStringBuilderUtils.groupMembersDrugSplicing(t6,
                                                                     "处方药品：",
                                                                     tv6,
                                                                     getListToString(item.prescription_info))
                btn_more.setBackgroundResource(R.drawable.blue_2_pre)
                btn_more.visibility = View.VISIBLE
                btn_more.text = "重开处方"
                helper.addOnClickListener(R.id.more)
            }
        }

        /**
         * Joins the drug lines with newlines, with no separator before the first entry. For
         * example, ["A", "B"] gives "A\nB". A null or empty list gives "".
         */
        private fun getListToString(list: List<String>?): String {
            var text = ""
            if (!list.isNullOrEmpty()) {
                val size = list.size
                for (i in 0 until size) {
                    text = if (StrUtil.isEmpty(text)) {
                        text + list[i]
                    } else {
                        text + "\n" + list[i]
                    }
                }
            }
            return text
        }
    }

    /**
     * The list response; data is one page of rows and may be null or empty, which the caller
     * treats as no results.
     */
    class PatientPrescriptionData : BaseEntity() {

        var data: List<Bean>? = null


        /**
         * One prescription row. status picks which fields convert shows, and remindBtnShow is the
         * only field changed on the client, after a reminder is sent.
         */
        class Bean {
            var id: String = ""
            var patient_id: String = ""
            var patient_name: String = ""
            var patient_sex: String = ""
            var patient_age: String = ""
            /**
             * Values 0 to 3 each have their own layout in convert; status 0 also chooses the
             * reminder path in the child-click handler.
             */
            var status: Int = 0
            var status_str: String = ""
            /**
             * Non-zero shows the logistics button for status 1 rows.
             */
            var express_status: Int = 0
            var express_html: String = ""
            var chat_id: String = ""
            var diagnosis: String = ""
            var drug_money: String = ""
            var ordernumber: String = ""
            var agency: Int = 0
            var prescription_id: String = ""
            var create_time: String = ""
            var preexpired_time: String = ""
            var pay_time: String = ""
            var remind_time: String = ""
            /**
             * 0 draws the reminder button as already sent; any other value draws it active. The
             * client sets it to 0 after a successful SMS send.
             */
            var remindBtnShow: Int = 0
            var refund_time: String = ""
            var unionid: String = ""
            /**
             * Drug lines shown in tv6, joined by getListToString.
             */
            var prescription_info: List<String>? = null
        }
    }
}
