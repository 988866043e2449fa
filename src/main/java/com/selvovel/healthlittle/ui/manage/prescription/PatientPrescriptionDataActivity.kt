/*
 * Shows a paged, filterable list of a doctor's prescriptions and lets the user act on each one:
 * remind an unpaid patient by SMS, or reopen the prescription editor for other states. The
 * activity holds the filter state (time range and payment status) and the current page, and every
 * reload goes through prescriptionList, which posts the filters to the server and fills or extends
 * the list. The nested adapter turns each row's status into the visible fields and the label of
 * its action button, and registers that button so clicks reach the activity's item-child listener.
 * The nested entity classes are the shape the list response is parsed into.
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
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPatientPrescriptionDataBinding
import com.selvovel.healthlittle.dialog.ManagementPrescriptionDialogFragment
import com.selvovel.healthlittle.dialog.ManagementTimeDialogFragment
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
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Reads the initial filters from the launching intent, loads page 1, and reloads page 1 whenever a
 * filter dialog returns a new value.
 */
class PatientPrescriptionDataActivity : BaseActivity() {
    lateinit var binding: ActivityPatientPrescriptionDataBinding

    /**
     * Null until the first non-empty page-1 response; replaced with a new instance on each such
     * response, so the click listener is attached again every time.
     */
    var mAdapter: PatientPrescriptionDataAdapter? = null

    /**
     * Last page number returned with a success code; load-more asks for page + 1.
     */
    var page = 1

    /**
     * Sent as "type"; 1, 2 and 3 are labelled today, this week and this month.
     */
    private var timeType = 1

    /**
     * Sent as "status"; the filter values 1, 2 and 3 are labelled all, unpaid and paid, which is a
     * different scale from the per-row Bean.status the adapter switches on.
     */
    private var status = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientPrescriptionDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // The right-hand title action opens the search screen through AppManager rather than a
        // plain Intent.
        binding.titleBar.builder(this)
            .setTitle("处方数据", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("搜索", TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener { finish() }
            .setOnRightClickListener { AppManager.sAppManager.startActivity(PatientPrescriptionDataSearchActivity::class.java) }
            .show()

        binding.rc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The 1000 is a delay in milliseconds, so the refresh indicator closes after a
                // second whether or not the request has finished.
                refreshLayout.finishRefresh(1000)
                prescriptionList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // page only moves forward once the response has a success code, so a failed
                // load-more asks for the same next page again.
                prescriptionList(page + 1)
            }
        })
        // Defaults to 1 when the extra is missing; a value other than 1 to 3 leaves the layout's
        // own label text but is still sent to the server.
        timeType = intent.getIntExtra("timeType", 1)
        when (timeType) {
            1 -> {
                binding.tv2.text = "今日"
            }
            2 -> {
                binding.tv2.text = "本周"
            }
            3 -> {
                binding.tv2.text = "本月"
            }
        }
        // The status filter arrives under the "index" key, default 1.
        status = intent.getIntExtra("index", 1)

        when (status) {
            1 -> {
                binding.tv1.text = "全部处方"
            }
            2 -> {
                binding.tv1.text = "未支付处方"
            }
            3 -> {
                binding.tv1.text = "已支付处方"
            }
        }
        // First load happens before the filter click listeners are set.
        prescriptionList(1)

        binding.ll1.setOnClickListener {
            // The dialog hands back 1 to 3; the label, the field and a fresh page-1 load are
            // updated together so the list never shows results for a filter other than the one
            // displayed.
            ManagementPrescriptionDialogFragment {
                when (it) {
                    1 -> {
                        binding.tv1.text = "全部处方"
                    }
                    2 -> {
                        binding.tv1.text = "未支付处方"
                    }
                    3 -> {
                        binding.tv1.text = "已支付处方"
                    }
                }
                status = it

                prescriptionList(1)

            }.build(supportFragmentManager)
        }
        // Same pattern as the status filter: change the label, store the new range, reload from
        // page 1.
        binding.ll2.setOnClickListener {
            ManagementTimeDialogFragment {
                when (it) {
                    1 -> {
                        binding.tv2.text = "今日"
                    }
                    2 -> {
                        binding.tv2.text = "本周"
                    }
                    3 -> {
                        binding.tv2.text = "本月"
                    }
                }
                timeType = it
                prescriptionList(1)
            }.build(supportFragmentManager)
        }

    }

    /**
     * Loads page p for the current timeType and status; page 1 replaces the list and adapter,
     * later pages append, and an empty result turns load-more off.
     */
    private fun prescriptionList(p: Int) {

        // Re-enables paging on every request, so a filter change or pull-to-refresh undoes the
        // disabling done after an earlier empty page.
        binding.refreshLayout.setEnableLoadMore(true)

        lifecycleScope.launch {
            // onCompletion runs on both normal and failed completion, so the loading dialog closes
            // even when catch then shows the error dialog.
            RxHttp.postEncryptForm(Api.prescriptionList)
                .add("type", timeType)
                .add("status", status)
                .add("page", p)
                .toFlow<PatientPrescriptionData>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {

                    // A response without the success code is dropped silently: the list and page
                    // stay as they were.
                    if (it.isSuccess() == 1) {

                        // Set before the data check, so a successful but empty load-more still
                        // advances page; e.g. page 3 returning nothing leaves page = 3.
                        page = p

                        if (it.data != null && !it.data!!.isEmpty()) {
                            binding.rc.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            // Page 1 builds a new adapter over the returned list instead of
                            // clearing the old one, e.g. after switching from unpaid to paid.
                            if (page == 1) {
                                val item_patient_prescription_data =
                                    R.layout.item_patient_prescription_data
                                mAdapter = PatientPrescriptionDataAdapter(
                                    item_patient_prescription_data, it.data!!
                                )
                                binding.rc.adapter = mAdapter

                                mAdapter?.let {
                                    // Only the "more" button is registered as a child click in
                                    // convert, and only when it is in a clickable state, so this
                                    // listener handles the action button alone.
                                    it.setOnItemChildClickListener { adapter, view, position ->

                                        val bean = mAdapter?.getItem(position)!!

                                        // Unpaid rows send a reminder; every other status opens
                                        // the prescription editor.
                                        if (bean.status == 0) {
                                            //未支付
                                            if (bean.remindBtnShow == 1) {
                                                // Three requests in sequence: fetch the reminder
                                                // text, show it in a confirmation dialog, and on
                                                // confirmation send the SMS with the row's id, order
                                                // number and the smsCode taken from it.data.
                                                lifecycleScope.launch {
                                                    RxHttp.postEncryptForm(Api.getRemindText)
                                                        .add("remind_id", bean.id)
                                                        .add("remind_type", "1")
                                                        .toFlow<RemindTextDataEntity>()
                                                        .onStart { Loading.showLoad() }
                                                        .onCompletion { Loading.hideLoad() }
                                                        .catch { showThrowableHttpDialog(it) }
                                                        .collect {
                                                            // The dialog is shown only when the text request
                                                            // succeeds and carries data; otherwise the click
                                                            // does nothing visible.
                                                            if (it.isSuccess() == 1 && it.data != null) {
                                                                ManagementTipDialogFragment(it.data!!) {
                                                                    lifecycleScope.launch {
                                                                        RxHttp.postEncryptForm(Api.sendRemindSms)
                                                                            .add("remind_id", bean.id)
                                                                            .add("remind_type", "1")
                                                                            .add(
                                                                                "smsCode",
                                                                                it.data!!.smsCode
                                                                            )
                                                                            .add(
                                                                                "ordernumber",
                                                                                bean.ordernumber
                                                                            )
                                                                            .toFlow<BaseEntity>()
                                                                            .onStart { Loading.showLoad() }
                                                                            .onCompletion {
                                                                                Loading.hideLoad()
                                                                            }
                                                                            .catch {
                                                                                showThrowableHttpDialog(
                                                                                    it
                                                                                )
                                                                            }
                                                                            .collect {
                                                                                // On success the row's flag is set to 0 and the row
                                                                                // is rebound, so convert shows the "reminded" style
                                                                                // and no longer registers the button for clicks.
                                                                                if (it.isSuccess() == 1) {
                                                                                    // position is the one captured at the original
                                                                                    // click, so the update assumes the list has not been
                                                                                    // reloaded while the dialog was open.
                                                                                    mAdapter?.getItem(
                                                                                        position
                                                                                    )!!.remindBtnShow =
                                                                                        0
                                                                                    mAdapter?.notifyItemChanged(
                                                                                        position
                                                                                    )
                                                                                    MsgTips.showNormalTip(
                                                                                        it.msg
                                                                                    )
                                                                                }
                                                                            }
                                                                    }
                                                                }.build(supportFragmentManager)

                                                            }
                                                        }
                                                }


                                            }
                                        } else {
                                            //其他状态
                                            val help = PrescriptionHelp.create()
                                            // Copies the row's identifiers into the helper's
                                            // create info before opening; stateSource is set to 28
                                            // as given.
                                            help.mCreateInfo.apply {
                                                id = bean.prescription_id
                                                unionid = bean.unionid
                                                lastid = bean.patient_id
                                                chat_home = bean.chat_id
                                                stateSource = 28
                                                agency = bean.agency
                                                patient_name = bean.patient_name
                                            }
                                            help.openCreatePrescription(this@PatientPrescriptionDataActivity)
                                        }
                                    }
                                }
                            } else {
                                // Later pages extend the existing adapter, keeping the listener
                                // attached on page 1.
                                mAdapter?.addData(it.data!!)
                            }
                        } else {
                            // An empty first page swaps the list for the empty view; an empty
                            // later page keeps the rows already shown.
                            if (page == 1) {
                                binding.rc.visibility = View.GONE
                                binding.empty.visibility = View.VISIBLE
                            }
                            // No more pages are requested until the next call re-enables paging.
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
        }


    }

    /**
     * Binds one prescription row; the status decides which date and amount lines are filled and
     * what the action button says.
     */
    class PatientPrescriptionDataAdapter(layoutResId: Int, data: MutableList<PatientPrescriptionData.Bean>) :
        BaseQuickAdapter<PatientPrescriptionData.Bean, BaseViewHolder>(layoutResId, data) {
        /**
         * Click listeners are set again on every bind so they capture this row's patient_id and
         * chat_id rather than those of an earlier row that used the recycled holder.
         */
        override fun convert(helper: BaseViewHolder, item: PatientPrescriptionData.Bean) {
            helper.getView<LinearLayout>(R.id.rt).setOnClickListener {
                mContext.startActivity(Intent(mContext, PatientDetailsActivity::class.java).apply {
                    putExtra("id", item.patient_id)
                })
            }
            helper.getView<TextView>(R.id.chat).setOnClickListener {
                mContext.startActivity(Intent(mContext, GroupChatActivity::class.java).apply {
                    putExtra("chat_id", item.chat_id)
                })
            }
            // status_str from the server is shown as is; only its colour depends on status.
            helper.setText(R.id.name, item.patient_name)
            val state = helper.getView<TextView>(R.id.state)
            state.text = item.status_str
            val tv1 = helper.getView<TextView>(R.id.tv1)
            val tv2 = helper.getView<TextView>(R.id.tv2)
            val tv3 = helper.getView<TextView>(R.id.tv3)
            val tv4 = helper.getView<TextView>(R.id.tv4)
            val tv5 = helper.getView<TextView>(R.id.tv5)
            // The names are crossed against the ids: tv6 holds R.id.t6 and t6 holds R.id.tv6, and
            // they are passed to groupMembersDrugSplicing in that order.
            val tv6 = helper.getView<TextView>(R.id.t6)
            val t6 = helper.getView<TextView>(R.id.tv6)
            // Recycled holders keep the previous row's text and visibility, so every field is
            // cleared and tv2 to tv5, the button and the logistics link are hidden before the
            // branch for this status fills them in.
            tv1.text = ""
            tv2.text = ""
            tv3.text = ""
            tv4.text = ""
            tv5.text = ""
            t6.text = ""

            tv2.visibility = View.GONE
            tv3.visibility = View.GONE
            tv4.visibility = View.GONE
            tv5.visibility = View.GONE
            val more = helper.getView<TextView>(R.id.more)
            val wulin = helper.getView<TextView>(R.id.wulin)
            more.visibility = View.GONE
            wulin.visibility = View.GONE

            // Status 0 is coloured red and shows diagnosis, issue time and drug amount on tv1 to
            // tv3.
            if (item.status == 0) {
                //未支付
                state.setTextColor(ContextCompat.getColor(mContext, R.color.redf7))
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv1,
                    "临床诊断：",
                    StrUtil.toStr(item.diagnosis),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv2,
                    "开具时间：",
                    StrUtil.toStr(item.create_time),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv3,
                    "药品金额：",
                    StrUtil.toStr(item.drug_money),
                )
                SpannableStringBuilderUtils.groupMembersDrugSplicing(
                    tv6,
                    "处方药品：",
                    t6,
                    getListToString(item.prescription_info)
                )
                more.visibility = View.VISIBLE
                // 0 marks a reminder already sent: grey button without click registration; any
                // other value gives the clickable "remind to pay" button.
                if (item.remindBtnShow == 0) {
                    more.text = "已提醒"
                    more.setBackgroundResource(R.drawable.sob8b8b8)
                } else {
                    more.text = "提醒支付"
                    more.setBackgroundResource(R.drawable.blue_2_pre)
                    helper.addOnClickListener(R.id.more)
                }
            } else if (item.status == 1) {
                // Status 1 adds the purchase time, puts the amount on tv4, and offers "one-tap
                // renewal" through the same button.
                state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv1,
                    "临床诊断：",
                    StrUtil.toStr(item.diagnosis),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv2,
                    "开具时间：",
                    StrUtil.toStr(item.create_time),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv3,
                    "购买时间：",
                    StrUtil.toStr(item.pay_time),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv4,
                    "药品金额：",
                    StrUtil.toStr(item.drug_money),
                )

                SpannableStringBuilderUtils.groupMembersDrugSplicing(
                    tv6,
                    "处方药品：",
                    t6,
                    getListToString(item.prescription_info)
                )
                more.setBackgroundResource(R.drawable.blue_2_pre)
                more.visibility = View.VISIBLE
                more.text = "一键续方"
                helper.addOnClickListener(R.id.more)
                // The logistics link appears only when express_status is non-zero and opens
                // WuLinActivity with the row's express_html.
                if (item.express_status != 0) {
                    wulin.visibility = View.VISIBLE
                    wulin.setOnClickListener {
                        mContext.startActivity(
                            Intent(
                                mContext,
                                WuLinActivity::class.java
                            ).apply {
                                putExtra("express_html", StrUtil.toStr(item.express_html))
                            })
                    }
                }
            } else if (item.status == 2) {
                // Status 2 adds a refund time on tv4, so the amount moves to tv5; the button reads
                // "prescribe again".
                state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv1,
                    "临床诊断：",
                    StrUtil.toStr(item.diagnosis),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv2,
                    "开具时间：",
                    StrUtil.toStr(item.create_time),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv3,
                    "购买时间：",
                    StrUtil.toStr(item.pay_time),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv4,
                    "退款时间：",
                    StrUtil.toStr(item.refund_time),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv5,
                    "药品金额：",
                    StrUtil.toStr(item.drug_money),
                )

                SpannableStringBuilderUtils.groupMembersDrugSplicing(
                    tv6,
                    "处方药品：",
                    t6,
                    getListToString(item.prescription_info)
                )
                more.setBackgroundResource(R.drawable.blue_2_pre)
                more.visibility = View.VISIBLE
                more.text = "重新开方"
                helper.addOnClickListener(R.id.more)
            } else if (item.status == 3) {
                // Status 3 shows the expiry time on tv3 and the amount on tv5; tv4 is not filled
                // here, so it keeps the empty text and GONE state set above.
                state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv1,
                    "临床诊断：",
                    StrUtil.toStr(item.diagnosis),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv2,
                    "开具时间：",
                    StrUtil.toStr(item.create_time),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv3,
                    "过期时间：",
                    StrUtil.toStr(item.preexpired_time),
                )
                SpannableStringBuilderUtils.groupMembersDrugAppend(
                    tv5,
                    "药品金额：",
                    StrUtil.toStr(item.drug_money),
                )

                SpannableStringBuilderUtils.groupMembersDrugSplicing(
                    tv6,
                    "处方药品：",
                    t6,
                    getListToString(item.prescription_info)
                )
                more.setBackgroundResource(R.drawable.blue_2_pre)
                more.visibility = View.VISIBLE
                more.text = "重新开方"
                helper.addOnClickListener(R.id.more)
            }
        }

        /**
         * Joins the entries with newlines for the drug line, e.g. ["A", "B"] gives "A\nB"; a null
         * or empty list gives "".
         */
        private fun getListToString(list: List<String>?): String {
            var content = ""
            if (list == null || list.isEmpty()) {
                return content
            }
            val size = list.size
            for (i in 0 until size) {
                // The newline is added only once content is non-empty, so the result has no
                // leading separator.
                if (StrUtil.isEmpty(content)) {
                    content += list[i]
                } else {
                    content = content + "\n" + list[i]
                }
            }
            return content
        }
    }


    /**
     * Response for the list request: the base fields carry the success code and msg, and data
     * holds one page of rows.
     */
    class PatientPrescriptionData : BaseEntity() {

        /**
         * Null or empty both mean "no rows" to prescriptionList.
         */
        var data: MutableList<Bean>? = null

        class Bean {

            var id: String = ""
            var prescription_id: String = ""
            var create_time: String = ""


            var pay_time: String = ""
            var diagnosis: String = ""
            /**
             * 0 is the unpaid branch in both the adapter and the click listener; 1, 2 and 3 each
             * have their own layout, and any other value leaves the row with only name and
             * status_str.
             */
            var status: Int = 0
            var chat_id: String = ""
            var status_str: String = ""
            var express_status: Int = 0
            var express_html: String = ""
            var agency: Int = 0
            var ordernumber: String = ""
            var drug_money: String = ""
            var preexpired_time: String = ""
            var refund_time: String = ""
            var patient_id: String = ""
            var unionid: String = ""
            var remind_time: String = ""

            /**
             * The adapter treats 0 as already reminded, while the click listener sends a reminder
             * only for exactly 1.
             */
            var remindBtnShow: Int = 0

            var patient_name: String = ""
            var patient_sex: String = ""
            var patient_age: String = ""

            /**
             * Nullable; getListToString turns null into an empty drug line.
             */
            var prescription_info: List<String>? = null

        }
    }
}
