/*
 * Shows one group member's detail screen: a header request, then two paged lists, with
 * prescription orders on tab 1 and service or inquiry orders on tab 2, plus pull-to-refresh and
 * load-more. onCreate reads the "id" extra and passes it to every fetch. patientDetail,
 * prescriptionList and patientInquiryData each launch a coroutine that calls a request function
 * with this activity as an argument. The index field records the visible tab, changes only through
 * tabClass, and decides which list refresh and load-more reload. Two nested adapters turn
 * PatientPrescriptionData.Bean and ServiceData.DataBean rows into labelled text lines chosen by
 * status and type codes.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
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
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMembersInfoBinding
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatTelEntity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.OrderDrugActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.WuLinActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Extends BaseActivity. Its fields are public, and the request functions launched below receive
 * this activity as an argument.
 */
class GroupMembersInfoActivity : BaseActivity() {
    /**
     * Set from the "tag" intent extra in onCreate. Intent.getStringExtra returns null when that
     * extra is absent.
     */
    var tag: String? = null
    /**
     * Base for the load-more page number: onLoadMore asks for page + 1, so with page at 1 the
     * request is for page 2. Refresh and tab switches ask for page 1 directly and do not read it.
     * Within this class it is only read.
     */
    var page = 1
    var itt: PatientData.DataBean? = null
    var mPatientServiceAdapter: PatientServiceAdapter? = null
    var mPrescriptionAdapter: PrescriptionDataAdapter? = null
    /**
     * Visible tab, 1 or 2. It starts at 1 to match the first prescriptionList(1, id) call in
     * onCreate. Only tabClass changes it, and both refresh and load-more branch on it to choose
     * which list to reload.
     */
    private var index = 1
    lateinit var binding: ActivityMembersInfoBinding

    /**
     * Builds the view and wires the back button, refresh, load-more and the two tab clicks. It
     * then starts the header request and page 1 of the prescription list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating and calling setContentView must come before any binding access below, because
        // binding is lateinit and reading it earlier throws.
        binding = ActivityMembersInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()

        // Closes the screen directly without setting a result.
        binding.rlFinish.setOnClickListener {
            finish()
        }

        val params = intent
        // May be null when the extra is missing. The same id value is captured by every listener
        // below and passed unchanged to each request.
        val id = params.getStringExtra("id")

        tag = params.getStringExtra("tag")

        // Gives binding.rc a vertical, non-reversed LinearLayoutManager before any fetch is
        // started.
        binding.rc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // One listener handles both gestures. Each callback branches on index, so the list of the
        // visible tab is the one reloaded.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Ends the load-more animation after a 1000 ms delay, independent of when or
                // whether the request below completes.
                refreshLayout.finishLoadMore(1000)
                // Example: on tab 2 with page at 1, this calls patientInquiryData(2, id).
                if (index == 1) {
                    prescriptionList(page + 1, id)
                } else {
                    patientInquiryData(page + 1, id)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Ends the refresh animation after 1000 ms, whatever the timing of the requests
                // that follow.
                refreshLayout.finishRefresh(1000)
                // A refresh reloads the header as well as page 1 of the visible tab. Load-more
                // leaves the header alone.
                patientDetail(id)
                if (index == 1) {
                    prescriptionList(1, id)
                } else {
                    patientInquiryData(1, id)
                }
            }
        })

        // Tab 1 click. A click on the tab that is already selected does nothing, so re-tapping
        // does not refetch.
        binding.r1.setOnClickListener {
            if (index != 1) {
                // When ClickUtil.fast() returns false, the click is dropped before any state
                // changes, so index and the views stay as they were.
                if (!ClickUtil.fast()) {
                    return@setOnClickListener
                }
                // tabClass runs before the fetch, so index already equals 1 if refresh or
                // load-more fires while this request is still running.
                tabClass(1)
                prescriptionList(1, id)
            }
        }

        // Same handling as the r1 click, but for tab 2: it switches with tabClass(2) and fetches
        // page 1 of the inquiry list.
        binding.r2.setOnClickListener {
            if (index != 2) {
                if (!ClickUtil.fast()) {
                    return@setOnClickListener
                }
                tabClass(2)
                patientInquiryData(1, id)
            }
        }
        // Initial load: the header plus page 1 of prescriptions. tabClass is not called here, so
        // the tab views keep their layout-defined look while index starts at 1.
        patientDetail(id)
        prescriptionList(1, id)
    }

    /**
     * Launches patientDetailRequest in lifecycleScope, which cancels the coroutine when the
     * activity is destroyed. Any handling of the result happens inside patientDetailRequest.
     */
    private fun patientDetail(id: String?) {
        lifecycleScope.launch {
            patientDetailRequest(id, this@GroupMembersInfoActivity)
        }
    }

    /**
     * Switches the selected tab. Example: tabClass(2) colours t2 black and t1 c_666666, hides l1,
     * shows l2 and sets index to 2. A value other than 1 or 2 greys both texts and hides both l
     * views. It still stores that value in index, which then sends refresh and load-more down the
     * inquiry branch.
     */
    private fun tabClass(tab: Int) {
        binding.t1.setTextColor(
            patColor(
                if (tab == 1) {
                    R.color.black
                } else {
                    R.color.c_666666
                }
            )
        )
        binding.t2.setTextColor(
            patColor(
                if (tab == 2) {
                    R.color.black
                } else {
                    R.color.c_666666
                }
            )
        )
        binding.l1.visibility = if (tab == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.l2.visibility = if (tab == 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Stored after the views change; refresh and load-more read it.
        index = tab
    }

    /**
     * Switches load-more back on before every fetch, so a tab switch or a refresh starts with it
     * enabled whatever earlier requests did with it. The request itself runs in lifecycleScope.
     */
    private fun prescriptionList(page: Int, id: String?) {
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            prescriptionListRequest(id, page, this@GroupMembersInfoActivity)
        }
    }

    /**
     * BaseQuickAdapter row binder for prescription orders. The caller supplies the row layout id,
     * and that layout must contain every id looked up in convert: name, state, tv1 to tv4, title5,
     * tv5, logistics, view_prescription and more.
     */
    class PrescriptionDataAdapter(layoutResId: Int, data: List<PatientPrescriptionData.Bean>) :
        BaseQuickAdapter<PatientPrescriptionData.Bean, BaseViewHolder>(layoutResId, data) {
        /**
         * Binds one order row in three steps: reset the views the branches write to, attach the
         * two navigation click handlers, then choose labels by order_class (1 versus anything
         * else) and status 0 to 3. RecyclerView reuses row views, so the reset step is what keeps
         * one order's times from showing on another.
         */
        override fun convert(helper: BaseViewHolder, item: PatientPrescriptionData.Bean) {
            // title_type and status_str are written for every status, including values outside 0
            // to 3.
            helper.setText(R.id.name, StrUtil.toStr(item.title_type))
            val state = helper.getView<TextView>(R.id.state)
            state.text = StrUtil.toStr(item.status_str)

            val tv1 = helper.getView<TextView>(R.id.tv1)
            val tv2 = helper.getView<TextView>(R.id.tv2)
            val tv3 = helper.getView<TextView>(R.id.tv3)
            val tv4 = helper.getView<TextView>(R.id.tv4)
            val title5 = helper.getView<TextView>(R.id.title5)
            val tv5 = helper.getView<TextView>(R.id.tv5)
            // Texts are cleared first. tv2 to tv4 start hidden on each bind, while tv1, title5 and
            // tv5 keep their current visibility.
            tv1.text = ""
            tv2.text = ""
            tv3.text = ""
            tv4.text = ""
            title5.text = ""
            tv5.text = ""
            tv2.visibility = View.GONE
            tv3.visibility = View.GONE
            tv4.visibility = View.GONE

            val logistics = helper.getView<TextView>(R.id.logistics)
            val viewPrescription = helper.getView<TextView>(R.id.view_prescription)
            val more = helper.getView<TextView>(R.id.more)
            // Defaults for the action views: more is shown, logistics and view_prescription are
            // hidden. The status branches change only what differs from these defaults.
            more.visibility = View.VISIBLE
            logistics.visibility = View.GONE
            // Opens WuLinActivity with the row's express_html under the key express_html. The
            // listener is attached on every bind but can only be tapped once a branch makes
            // logistics visible.
            logistics.setOnClickListener {
                val params = Intent(mContext, WuLinActivity::class.java)
                params.putExtra("express_html", StrUtil.toStr(item.express_html))
                mContext.startActivity(params)
            }
            viewPrescription.visibility = View.GONE
            // Opens OrderDrugActivity with ordernumber as the "id" extra. Only the status 1 branch
            // for order_class other than 1 shows this view.
            viewPrescription.setOnClickListener {
                val params = Intent(mContext, OrderDrugActivity::class.java)
                params.putExtra("id", item.ordernumber)
                mContext.startActivity(params)
            }
            // order_class 1 rows show a 推荐产品 (recommended products) list and no diagnosis line.
            // Any other order_class shows 临床诊断 (clinical diagnosis) first and 处方药品 (prescription
            // drugs) for the list.
            if (item.order_class == 1) {
                when (item.status) {
                    // Status 0: red status text, the purchase time fixed to 无, and more hidden
                    // with no child click registered.
                    0 -> {
                        state.setTextColor(ContextCompat.getColor(mContext, R.color.redf7))
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv1,
                            "开具时间：",
                            StrUtil.toStr(item.create_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv2,
                            "购买时间：",
                            "无"
                        )
                        // groupMembersDrugSplicing receives title5 and tv5 together with the label
                        // and the newline-joined prescription_info from getListToString.
                        SpannableStringBuilderUtils.groupMembersDrugSplicing(
                            title5,
                            "推荐产品：",
                            tv5,
                            getListToString(item.prescription_info)
                        )
                        // Besides hiding more, its text and background are reset so the reused
                        // view carries nothing over from another row.
                        more.text = ""
                        more.setBackgroundResource(R.drawable.blue_2_pre)
                        more.visibility = View.GONE
                    }

                    // Status 1 shows pay_time as the purchase time and labels more 再次开具 (issue
                    // again).
                    1 -> {
                        state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv1,
                            "开具时间：",
                            StrUtil.toStr(item.create_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv2,
                            "购买时间：",
                            StrUtil.toStr(item.pay_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugSplicing(
                            title5,
                            "推荐产品：",
                            tv5,
                            getListToString(item.prescription_info)
                        )
                        more.text = "再次开具"
                        more.setBackgroundResource(R.drawable.blue_2_pre)
                        // Logistics appears only when express_status is non-zero; 0 keeps the
                        // default hidden state.
                        if (item.express_status != 0) {
                            logistics.visibility = View.VISIBLE
                        }
                        // Registers more with BaseQuickAdapter as a child-click view, so taps on
                        // it reach whatever OnItemChildClickListener the adapter holds.
                        helper.addOnClickListener(R.id.more)
                    }

                    // Status 2 adds refund_time on tv3 and keeps more as 再次开具. Logistics stays
                    // hidden here whatever express_status holds.
                    2 -> {
                        state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv1,
                            "开具时间：",
                            StrUtil.toStr(item.create_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv2,
                            "购买时间：",
                            StrUtil.toStr(item.pay_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv3,
                            "退款时间：",
                            StrUtil.toStr(item.refund_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugSplicing(
                            title5,
                            "推荐产品：",
                            tv5,
                            getListToString(item.prescription_info)
                        )
                        more.text = "再次开具"
                        more.setBackgroundResource(R.drawable.blue_2_pre)
                        helper.addOnClickListener(R.id.more)
                    }

                    // Status 3 replaces the purchase time with preexpired_time under 过期时间 (expiry
                    // time).
                    3 -> {
                        state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv1,
                            "开具时间：",
                            StrUtil.toStr(item.create_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv2,
                            "过期时间：",
                            StrUtil.toStr(item.preexpired_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugSplicing(
                            title5,
                            "推荐产品：",
                            tv5,
                            getListToString(item.prescription_info)
                        )
                        more.text = "再次开具"
                        more.setBackgroundResource(R.drawable.blue_2_pre)
                        helper.addOnClickListener(R.id.more)
                    }
                }
            } else {
                when (item.status) {
                    // Status 0, for order_class other than 1: diagnosis, creation time and 无 as
                    // the purchase time fill tv1 to tv3. The state of more then depends on agency
                    // and remindBtnShow.
                    0 -> {
                        state.setTextColor(ContextCompat.getColor(mContext, R.color.redf7))
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv1,
                            "临床诊断：",
                            StrUtil.toStr(item.diagnosis)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv2,
                            "开具时间：",
                            StrUtil.toStr(item.create_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv3,
                            "购买时间：",
                            "无"
                        )
                        SpannableStringBuilderUtils.groupMembersDrugSplicing(
                            title5,
                            "处方药品：",
                            tv5,
                            getListToString(item.prescription_info)
                        )

                        // Example: agency 1 with remindBtnShow 0 shows 已提醒 (reminded) on the
                        // sob8b8b8 background and registers no child click. Agency 1 with any
                        // other remindBtnShow shows 提醒支付 (remind to pay) and is clickable. Any
                        // agency other than 1 hides more.
                        if (item.agency == 1) {
                            if (item.remindBtnShow == 0) {
                                more.text = "已提醒"
                                more.setBackgroundResource(R.drawable.sob8b8b8)
                            } else {
                                more.text = "提醒支付"
                                more.setBackgroundResource(R.drawable.blue_2_pre)
                                helper.addOnClickListener(R.id.more)
                            }
                        } else {
                            more.text = ""
                            more.setBackgroundResource(R.drawable.blue_2_pre)
                            more.visibility = View.GONE
                        }
                    }

                    // Status 1 is the only branch that shows view_prescription, and it labels more
                    // 一键续方 (one-tap renewal). Logistics follows express_status as in the
                    // order_class 1 case.
                    1 -> {
                        state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv1,
                            "临床诊断：",
                            StrUtil.toStr(item.diagnosis)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv2,
                            "开具时间：",
                            StrUtil.toStr(item.create_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv3,
                            "购买时间：",
                            StrUtil.toStr(item.pay_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugSplicing(
                            title5,
                            "处方药品：",
                            tv5,
                            getListToString(item.prescription_info)
                        )
                        more.text = "一键续方"
                        more.setBackgroundResource(R.drawable.blue_2_pre)
                        if (item.express_status != 0) {
                            logistics.visibility = View.VISIBLE
                        }
                        viewPrescription.visibility = View.VISIBLE
                        helper.addOnClickListener(R.id.more)
                    }

                    // Status 2 fills all four lines, with tv4 carrying refund_time, and labels
                    // more 重开处方 (reopen prescription).
                    2 -> {
                        state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv1,
                            "临床诊断：",
                            StrUtil.toStr(item.diagnosis)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv2,
                            "开具时间：",
                            StrUtil.toStr(item.create_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv3,
                            "购买时间：",
                            StrUtil.toStr(item.pay_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv4,
                            "退款时间：",
                            StrUtil.toStr(item.refund_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugSplicing(
                            title5,
                            "处方药品：",
                            tv5,
                            getListToString(item.prescription_info)
                        )
                        more.text = "重开处方"
                        more.setBackgroundResource(R.drawable.blue_2_pre)
                        helper.addOnClickListener(R.id.more)
                    }

                    // Status 3 swaps the purchase time for preexpired_time and also offers 重开处方.
                    3 -> {
                        state.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv1,
                            "临床诊断：",
                            StrUtil.toStr(item.diagnosis)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv2,
                            "开具时间：",
                            StrUtil.toStr(item.create_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugAppend(
                            tv3,
                            "过期时间：",
                            StrUtil.toStr(item.preexpired_time)
                        )
                        SpannableStringBuilderUtils.groupMembersDrugSplicing(
                            title5,
                            "处方药品：",
                            tv5,
                            getListToString(item.prescription_info)
                        )
                        more.text = "重开处方"
                        more.setBackgroundResource(R.drawable.blue_2_pre)
                        helper.addOnClickListener(R.id.more)
                    }
                }
            }
        }

        /**
         * Joins prescription_info with newlines and adds no trailing separator. Example: [A, B, C]
         * gives A\nB\nC, and null or an empty list gives the empty string. The separator is added
         * only once string is non-empty according to StrUtil.isEmpty, so a leading empty element
         * adds no leading newline: ["", B] gives B.
         */
        private fun getListToString(list: MutableList<String>?): String {
            var string = ""
            if (!list.isNullOrEmpty()) {
                // size holds the last index, which makes 0..size cover every element.
                val size = list.size - 1
                for (i in 0..size) {
                    if (StrUtil.isEmpty(string)) {
                        string += list[i].toString()
                    } else {
                        string += "\n" + list[i].toString()
                    }
                }
            }
            return string
        }
    }

    /**
     * Response wrapper for the prescription list. data holds the rows and is nullable, so code
     * reading it has to handle a missing list.
     */
    class PatientPrescriptionData : BaseEntity() {
        var data: MutableList<Bean>? = null

        /**
         * One prescription order row. convert uses status, order_class, agency, remindBtnShow and
         * express_status as branch keys and the string fields as display text. prescription_info
         * is the one nullable list and goes through getListToString.
         */
        class Bean {
            var create_time: String = ""
            var status_str: String = ""
            /**
             * Key for the when in convert. Only 0 to 3 have branches; other values leave the row
             * in its reset state.
             */
            var status: Int = 0
            /**
             * Sent as the "id" extra to OrderDrugActivity.
             */
            var ordernumber: String = ""
            var chat_id: String = ""
            var id: String = ""
            var patient_id: String = ""
            /**
             * Checked only when order_class is not 1, status is 0 and agency is 1. A value of 0
             * shows the reminded state; any other value shows the clickable reminder.
             */
            var remindBtnShow: Int = 0
            var patient_sex: String = ""
            var patient_name: String = ""
            var patient_age: String = ""
            var prescription_id: String = ""

            var prescription_info: MutableList<String>? = null
            var diagnosis: String = ""
            var preexpired_time: String = ""
            var title_type: String = ""
            var drug_money: String = ""
            /**
             * Compared with 1 only in that same status 0 branch.
             */
            var agency: Int = 0
            var pay_time: String = ""
            /**
             * A non-zero value shows the logistics view, but only in the two status 1 branches.
             */
            var express_status: Int = 0
            /**
             * Passed unchanged to WuLinActivity as the express_html extra.
             */
            var express_html: String = ""
            /**
             * A value of 1 selects the first label set in convert. Every other value, including
             * the default 0, selects the diagnosis and prescription set.
             */
            var order_class: Int = 0
            var refund_time: String = ""
            var remind_time: String = ""
        }
    }

    /**
     * Launches telRequest for the given member in lifecycleScope; the coroutine is cancelled if
     * the activity is destroyed first.
     */
    fun tel(item: PatientData.DataBean) {
        lifecycleScope.launch {
            telRequest(item, this@GroupMembersInfoActivity)
        }
    }

    /**
     * Posts chatid = item.chat_id to Api.CHAT_SERVICE_CALLPATIENT through RxHttp.postEncryptForm
     * and parses the reply as ChatTelEntity. It suspends until the flow finishes, so it must be
     * called from a coroutine, such as one started by lifecycleScope.
     */
    suspend fun toTelPostServe(item: PatientData.DataBean) {
        RxHttp.postEncryptForm(Api.CHAT_SERVICE_CALLPATIENT)
            .add("chatid", item.chat_id)
            .toFlow<ChatTelEntity>().onCompletion {
                // onCompletion sits before catch, so toTelPostServeCompletion runs on success,
                // failure and cancellation alike. On failure it runs before the error reaches
                // catch.
                toTelPostServeCompletion()
            }.catch {
                // catch handles errors from the request and onCompletion stages only. An exception
                // thrown inside the collect block below is not caught here.
                showThrowableHttpDialog(it)
            }.collect {
                // Each parsed ChatTelEntity goes to toTelPostServeCollector together with the
                // member and this, which here is the enclosing activity.
                toTelPostServeCollector(item, it, this)
            }
    }

    /**
     * Does for tab 2 what prescriptionList does for tab 1: re-enables load-more, then launches
     * patientInquiryDataRequest with the member id and page.
     */
    private fun patientInquiryData(page: Int, id: String?) {
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            patientInquiryDataRequest(id, page, this@GroupMembersInfoActivity)
        }
    }

    /**
     * Header response. data is a single nullable member record rather than a list.
     */
    class PatientData : BaseEntity() {
        var data: DataBean? = null

        /**
         * Member header fields. agency defaults to 1 here, unlike PatientPrescriptionData.Bean
         * where it defaults to 0. tel and toTelPostServe take this type, and toTelPostServe reads
         * only chat_id from it.
         */
        class DataBean {
            var patient_image: String = ""
            var name: String = ""
            var follow_time: String = ""
            var create_time: String = ""
            var chat_id: String = ""
            var unionid: String = ""
            var agency: Int = 1
        }
    }

    /**
     * Row binder for the service and inquiry tab. Unlike PrescriptionDataAdapter, it accepts a
     * nullable list. The layout must provide rv, iv, tv, state and title1 to title5.
     */
    class PatientServiceAdapter(layoutResId: Int, data: MutableList<ServiceData.DataBean>?) :
        BaseQuickAdapter<ServiceData.DataBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Binds one service row in four steps: a click handler chosen by counsel, a reset of the
         * five title lines, the status label from inquiry_status, then icon, name and title lines
         * chosen by counsel and inquiry_status together. Each title line comes from
         * groupMembersServiceAppend with a fixed label and a value from StrUtil.toStr.
         */
        override fun convert(helper: BaseViewHolder, item: ServiceData.DataBean) {
            val rvLayout = helper.getView<LinearLayout>(R.id.rv)
            // The whole rv layout is the tap target. Counsel 26 opens UseDrugDetailsActivity with
            // inquiry_id. Every other counsel opens ServiceDetailsActivity with inquiry_id as "id"
            // and a fixed stateSource of 31.
            rvLayout.setOnClickListener {
                if (item.counsel == "26") {
                    val params = Intent(mContext, UseDrugDetailsActivity::class.java)
                    params.putExtra("inquiry_id", item.inquiry_id)
                    mContext.startActivity(params)
                } else {
                    val intent = Intent(mContext, ServiceDetailsActivity::class.java)
                    intent.putExtra("id", item.inquiry_id)
                    intent.putExtra("stateSource", 31)
                    mContext.startActivity(intent)
                }
            }
            val iv = helper.getView<ImageView>(R.id.iv)
            val tv = helper.getView<TextView>(R.id.tv)
            val state = helper.getView<TextView>(R.id.state)
            val title1 = helper.getView<TextView>(R.id.title1)
            val title2 = helper.getView<TextView>(R.id.title2)
            val title3 = helper.getView<TextView>(R.id.title3)
            val title4 = helper.getView<TextView>(R.id.title4)
            val title5 = helper.getView<TextView>(R.id.title5)
            // title1 and title2 are only cleared. title3 to title5 are also hidden here, and only
            // the branches below write to them.
            title1.text = ""
            title2.text = ""
            title3.text = ""
            title3.visibility = View.GONE
            title4.text = ""
            title4.visibility = View.GONE
            title5.text = ""
            title5.visibility = View.GONE
            // Status label and colour: 0 is 待接诊 (awaiting consultation) in red, and 1 服务中 (in
            // service), 2 已完成 (completed) and 3 已退款 (refunded) are black. Any other value sets
            // neither text nor colour, so the state view keeps what it last held.
            when (item.inquiry_status) {
                0 -> {
                    state.text = "待接诊"
                    state.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.redf7
                        )
                    )
                }

                1 -> {
                    state.text = "服务中"
                    state.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.black
                        )
                    )
                }

                2 -> {
                    state.text = "已完成"
                    state.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.black
                        )
                    )
                }

                3 -> {
                    state.text = "已退款"
                    state.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.black
                        )
                    )
                }
            }
            // counsel picks the icon and name, and within each group inquiry_status picks which
            // title lines are filled. A counsel value not listed here sets no icon or name and
            // fills no title lines.
            when (item.counsel) {
                "16", "33" -> {
                    // Counsel 16 and 33 share one icon and the name 心理体检 (psychological checkup).
                    // Example: status 2 fills the order number, receive_time, end_time and
                    // service_content on title1 to title4, while status 0 fills only three lines,
                    // with title3 holding service_content.
                    iv.setBackgroundResource(R.mipmap.create_test)
                    tv.text = "心理体检"
                    when (item.inquiry_status) {
                        0 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        1 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        2 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "完成时间：",
                                StrUtil.toStr(item.end_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        3 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "退款时间：",
                                StrUtil.toStr(item.refund_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                    }
                }

                "28", "34" -> {
                    // Counsel 28 and 34 share this branch but get their own icon (create_tel
                    // versus create_oline) and name (电话问诊, phone consultation, versus 心理咨询,
                    // counselling).
                    iv.setBackgroundResource(
                        if (item.counsel == "28") {
                            R.mipmap.create_tel
                        } else {
                            R.mipmap.create_oline
                        }
                    )
                    tv.text = if (item.counsel == "28") {
                        "电话问诊"
                    } else {
                        "心理咨询"
                    }
                    // Status 1 and 2 add a call-time line from expectation_start. They pass 待设置
                    // (to be set) or 未设置 (not set) as the second argument to StrUtil.toStr. Status
                    // 2 therefore needs five lines and puts service_content on title5.
                    when (item.inquiry_status) {
                        0 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        1 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "通话时间：",
                                StrUtil.toStr(item.expectation_start, "待设置")
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        2 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "通话时间：",
                                StrUtil.toStr(item.expectation_start, "未设置")
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "完成时间：",
                                StrUtil.toStr(item.end_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title5,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        3 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "退款时间：",
                                StrUtil.toStr(item.refund_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                    }
                }

                "27", "32" -> {
                    // Counsel 27 and 32 share the create_txt icon; the name is 图文问诊 for 27 and
                    // 图文咨询 for 32. Their title lines follow the same pattern as 16 and 33, with no
                    // call-time line.
                    iv.setBackgroundResource(R.mipmap.create_txt)
                    tv.text = if (item.counsel == "27") {
                        "图文问诊"
                    } else {
                        "图文咨询"
                    }
                    when (item.inquiry_status) {
                        0 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        1 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        2 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "完成时间：",
                                StrUtil.toStr(item.end_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        3 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "退款时间：",
                                StrUtil.toStr(item.refund_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                    }
                }

                "29" -> {
                    // Counsel 29, 视频问诊 (video consultation), uses the same title-line pattern as
                    // the 28 and 34 branch. That includes the call-time line and the five-line
                    // status 2 case.
                    iv.setBackgroundResource(R.mipmap.create_video)
                    tv.text = "视频问诊"
                    when (item.inquiry_status) {
                        0 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        1 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "通话时间：",
                                StrUtil.toStr(item.expectation_start, "待设置")
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        2 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "通话时间：",
                                StrUtil.toStr(item.expectation_start, "未设置")
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "完成时间：",
                                StrUtil.toStr(item.end_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title5,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        3 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "退款时间：",
                                StrUtil.toStr(item.refund_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                    }
                }

                "35" -> {
                    // Counsel 35 uses the same icon and name as 34 (create_oline, 心理咨询) and the
                    // same title-line pattern, but has its own branch.
                    iv.setBackgroundResource(R.mipmap.create_oline)
                    tv.text = "心理咨询"
                    when (item.inquiry_status) {
                        0 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        1 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "通话时间：",
                                StrUtil.toStr(item.expectation_start, "待设置")
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        2 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "接诊时间：",
                                StrUtil.toStr(item.receive_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "通话时间：",
                                StrUtil.toStr(item.expectation_start, "未设置")
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "完成时间：",
                                StrUtil.toStr(item.end_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title5,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                        3 -> {
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title1,
                                "订单编号：",
                                StrUtil.toStr(item.ordernumber)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title2,
                                "支付时间：",
                                StrUtil.toStr(item.pay_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title3,
                                "退款时间：",
                                StrUtil.toStr(item.refund_time)
                            )
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "服务时长：",
                                StrUtil.toStr(item.service_content)
                            )
                        }
                    }
                }

                "22", "30" -> {
                    // Counsel 22 and 30 share this outer case, and the inner when splits them; no
                    // other value reaches here.
                    when (item.counsel) {
                        "22" -> {
                            // Counsel 22, 私人医生 (private doctor), uses the same title-line pattern
                            // as 16 and 33.
                            iv.setBackgroundResource(R.mipmap.create_vip)
                            tv.text = "私人医生"
                            when (item.inquiry_status) {
                                0 -> {
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title1,
                                        "订单编号：",
                                        StrUtil.toStr(item.ordernumber)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title2,
                                        "支付时间：",
                                        StrUtil.toStr(item.pay_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title3,
                                        "服务时长：",
                                        StrUtil.toStr(item.service_content)
                                    )
                                }
                                1 -> {
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title1,
                                        "订单编号：",
                                        StrUtil.toStr(item.ordernumber)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title2,
                                        "支付时间：",
                                        StrUtil.toStr(item.pay_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title3,
                                        "接诊时间：",
                                        StrUtil.toStr(item.receive_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title4,
                                        "服务时长：",
                                        StrUtil.toStr(item.service_content)
                                    )
                                }
                                2 -> {
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title1,
                                        "订单编号：",
                                        StrUtil.toStr(item.ordernumber)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title2,
                                        "接诊时间：",
                                        StrUtil.toStr(item.receive_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title3,
                                        "完成时间：",
                                        StrUtil.toStr(item.end_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title4,
                                        "服务时长：",
                                        StrUtil.toStr(item.service_content)
                                    )
                                }
                                3 -> {
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title1,
                                        "订单编号：",
                                        StrUtil.toStr(item.ordernumber)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title2,
                                        "支付时间：",
                                        StrUtil.toStr(item.pay_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title3,
                                        "退款时间：",
                                        StrUtil.toStr(item.refund_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title4,
                                        "服务时长：",
                                        StrUtil.toStr(item.service_content)
                                    )
                                }
                            }
                        }
                        "30" -> {
                            // Counsel 30, 急救问诊 (emergency consultation), has no status 0 case, so
                            // a status 0 row shows only the state label with every title line
                            // empty. Status 1 and 2 use three lines, with status 2 showing
                            // end_time instead of pay_time; status 3 uses four.
                            iv.setBackgroundResource(R.mipmap.create_help)
                            tv.text = "急救问诊"
                            when (item.inquiry_status) {
                                1 -> {
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title1,
                                        "订单编号：",
                                        StrUtil.toStr(item.ordernumber)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title2,
                                        "支付时间：",
                                        StrUtil.toStr(item.pay_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title3,
                                        "服务时长：",
                                        StrUtil.toStr(item.service_content)
                                    )
                                }
                                2 -> {
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title1,
                                        "订单编号：",
                                        StrUtil.toStr(item.ordernumber)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title2,
                                        "完成时间：",
                                        StrUtil.toStr(item.end_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title3,
                                        "服务时长：",
                                        StrUtil.toStr(item.service_content)
                                    )
                                }
                                3 -> {
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title1,
                                        "订单编号：",
                                        StrUtil.toStr(item.ordernumber)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title2,
                                        "支付时间：",
                                        StrUtil.toStr(item.pay_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title3,
                                        "退款时间：",
                                        StrUtil.toStr(item.refund_time)
                                    )
                                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                                        title4,
                                        "服务时长：",
                                        StrUtil.toStr(item.service_content)
                                    )
                                }
                            }

                        }
                    }
                }

                "26" -> {
                    // Counsel 26, 快速开药 (quick prescribing), writes the order number and apply_time
                    // whatever inquiry_status holds. Only status 2 adds further lines.
                    iv.setBackgroundResource(R.mipmap.create_drug)
                    tv.text = "快速开药"
                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                        title1,
                        "订单编号：",
                        StrUtil.toStr(item.ordernumber)
                    )
                    SpannableStringBuilderUtils.groupMembersServiceAppend(
                        title2,
                        "申请时间：",
                        StrUtil.toStr(item.apply_time)
                    )
                    when (item.inquiry_status) {
                        2 -> {
                            // Status 2: is_cancel chooses between the labels 取消时间 (cancel time)
                            // and 审核时间 (review time), but both show audit_time. title4 then shows
                            // audit_status as text.
                            if (item.is_cancel) {
                                SpannableStringBuilderUtils.groupMembersServiceAppend(
                                    title3,
                                    "取消时间：",
                                    StrUtil.toStr(item.audit_time)
                                )
                            } else {
                                SpannableStringBuilderUtils.groupMembersServiceAppend(
                                    title3,
                                    "审核时间：",
                                    StrUtil.toStr(item.audit_time)
                                )
                            }
                            SpannableStringBuilderUtils.groupMembersServiceAppend(
                                title4,
                                "审核状态：",
                                StrUtil.toStr(item.audit_status)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Service list response. data is nullable and has the same type as PatientServiceAdapter's
     * list parameter.
     */
    class ServiceData : BaseEntity() {
        var data: MutableList<DataBean>? = null

        /**
         * One service row. inquiry_status and counsel are the branch keys in convert; counsel is
         * compared as a String against literals such as "26". inquiry_id is the value sent to both
         * detail screens.
         */
        class DataBean {
            var inquiry_status: Int = 0
            /**
             * Read only for counsel 26 at status 2, where it picks the label for audit_time.
             */
            var is_cancel: Boolean = false
            var inquiry_status_str: String = ""
            var inquiry_id: String = ""
            var counsel_name: String = ""
            var counsel: String = ""
            var ordernumber: String = ""
            var create_time: String = ""
            var pay_time: String = ""
            var receive_time: String = ""
            var refund_time: String = ""
            var end_time: String = ""
            /**
             * Call time for counsel 28, 34, 29 and 35 at status 1 and 2. The two statuses pass
             * different alternative texts to StrUtil.toStr.
             */
            var expectation_start: String = ""
            /**
             * Shown under 服务时长 (service duration) in every counsel group except 26.
             */
            var service_content: String = ""
            /**
             * Shown for counsel 26 at status 2 under whichever label is_cancel chooses.
             */
            var audit_time: String = ""
            var audit_status: String = ""
            /**
             * Shown only for counsel 26, on title2.
             */
            var apply_time: String = ""
        }
    }
}
