/*
 * Shows a patient's prescription records as a paged list with pull-to-refresh and load-more, and
 * lets the user start a new prescription or renew a listed one. onCreate reads the agency, patient
 * unionid and patient id from the launching intent, sets the titles, wires the refresh controls
 * and loads page 1 through openDrug. openDrug refills the shared poll list on page 1 and appends
 * to it on later pages. The top-right button and each row's renew button both query the chat
 * server list and, by its type and record count, open ChatRecordActivity,
 * CreatePrescriptionActivity or XuFangActivity. Every request shows a loading dialog while it runs
 * and sends failures to ErrorHandler.
 */
package com.selvovel.healthlittle.ui.management.fenzu.buyrecord

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.PatientPrescriptionRecordEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.ui.conversation.chat.historyinfo.ChatRecordActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.PrescriptionDetialsActivity
import com.selvovel.healthlittle.ui.home.medicine.wuliu.WuLiuActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_recent_ordertemp.*

import util.ResponseUtils
import util.StringUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout

import adapters.PrescriptionRecordAdapter

import api.ApiPaths
import api.ResultCode

import http.HttpClient

import errors.ErrorHandler

import dialog.LoadingDialog

import request.RequestFlows

import com.chad.library.adapter.base.BaseQuickAdapter

class PatientRecordActivity : BaseActivity(), View.OnClickListener {
    //开药记录
    private var adapter: PrescriptionRecordAdapter? = null
    /**
     * Filled from the "patient_unionid" extra in onCreate and null when that extra is absent; sent
     * with the list request and the top-right chat server query.
     */
    private var unionid: String? = null
    /**
     * Filled from the "patient_id" extra; sent as "lastid" for the record list and as "id" for the
     * top-right chat server query.
     */
    private var patientId: String? = null


    /**
     * One-based page counter: refresh resets it to 1 and load-more increments it before
     * requesting, so it holds the page most recently asked for.
     */
    private var pageIndex = 1
    /**
     * Defaults to 1 and is overwritten in onCreate from the "agency" int extra (also defaulting to
     * 1); every request sends it as a string.
     */
    private var agency = 1
    /**
     * Backing list handed to the adapter; child click handlers index into it by adapter position,
     * so it must stay in the same order as the rows shown.
     */
    private val poll: MutableList<PatientPrescriptionRecordEntity.DataBean> = ArrayList()


    //第一页刷新
    private fun refreshFirstPage(refreshlayout: RefreshLayout) {
        refreshlayout.e(2000)
        // Resetting here keeps later load-more calls in step: after a refresh, the next load-more
        // asks for page 2.
        pageIndex = 1
        openDrug(unionid, 1, patientId)
    }

    //下一页加载
    private fun loadNextPage(refreshlayout: RefreshLayout) {
        refreshlayout.i(2000)
        // For example, after the first load pageIndex is 1, so the first load-more asks for page 2
        // and the next one for page 3.
        pageIndex++
        openDrug(unionid, pageIndex, patientId)
    }

    /**
     * lastId receives patientId and goes out as the "lastid" field; page decides whether the
     * result replaces or extends poll.
     */
    private fun openDrug(unionid: String?, page: Int, lastId: String?) {
        rxLifeScope.launch({
            // Builds an encrypted form POST to the patient prescription list with patient, page,
            // lastid and agency fields.
            val w_ = HttpClient.postEncryptForm(ApiPaths.PATIENT_PRESCRIPTION_LIST)
                .param("patient_unionid", unionid)
                .param("page", page.toString())
                .param("lastid", lastId)
                .param("agency", agency.toString())
            // PrescriptionRecordTypeToken's type argument is PatientPrescriptionRecordEntity, the
            // type whose data list is read below.
            var a_ = RequestFlows.flow(
                w_,
                PrescriptionRecordTypeToken()
            )
            // Suspends until the request finishes; a failure skips the rest of this block and
            // reaches the error lambda.
            var response = a_.await()
            // A non-success code changes nothing: poll, the adapter and view visibility keep their
            // previous state.
            if (ResponseUtils.code(response) == ResultCode.ResultStatus.success()) {
                if (response.data == null || response.data.size == 0) {
                    // Only an empty first page swaps the list for the empty view; an empty later
                    // page, such as page 3 after two full pages, leaves the rows already shown in
                    // place.
                    if (page == 1) {
                        recyclerview.setVisibility(View.GONE)
                        isempty.setVisibility(View.VISIBLE)
                    }
                } else {
                    recyclerview.setVisibility(View.VISIBLE)
                    isempty.setVisibility(View.GONE)
                    if (page == 1) {
                        // Clearing before adding makes a refresh replace old rows rather than
                        // duplicate them.
                        poll.clear()
                        poll.addAll(response.data)
                        // Each page-1 load builds a new adapter, and child clicks read rows from
                        // the shared list.
                        adapter =
                            PrescriptionRecordAdapter(
                                R.layout.item_recent_order,
                                poll
                            )
                        recyclerview.setAdapter(adapter)
                        // Row positions index poll, which later pages extend in place, so rows
                        // appended by load-more are also reachable from this listener.
                        adapter?.M { clickedAdapter, view, position ->
                            onItemChildClick(
                                response,
                                clickedAdapter,
                                view,
                                position
                            )
                        }
                    } else {
                        // Later pages extend the same list the current adapter wraps, so notifying
                        // it is enough to show the new rows; if no page-1 load has built an
                        // adapter yet, the safe call skips the notification.
                        poll.addAll(response.data)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }, {
            // Failures from the request or from the handling above go to the shared error handler.
            ErrorHandler.handle(this, it)
        }, {
            // Shown when the request starts and hidden by the next lambda when it ends, whether it
            // succeeded or failed.
            LoadingDialog.show(this, "请求中...")
        }, {
            LoadingDialog.hide()
        })
    }

    /**
     * rl_finish closes the screen; tv_right asks the server which chat applies to this patient
     * before opening a prescription screen.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.rl_finish -> finish()
            R.id.tv_right -> {
                rxLifeScope.launch({
                    // Uses the activity's own patient fields, unlike the per-row renew request,
                    // which takes them from the clicked record.
                    val w_ = HttpClient.postEncryptForm(ApiPaths.CHAT_SERVER_LIST)
                        .param("unionid", unionid)
                        .param("id", patientId)
                        .param("agency", agency.toString())
                    var a_ = RequestFlows.flow(
                        w_,
                        ChatServerListTypeToken()
                    )
                    var list = a_.await()
                    if (ResponseUtils.code(list) == ResultCode.ResultStatus.success()) {
                        // Types other than 1 and 2 open nothing.
                        when (list.data.type) {
                            1 -> {
                                // With several chat records the list is placed in
                                // ChatRecordActivity's static field before launch, so the user
                                // picks one there; type 0 marks this entry point.
                                if (list.data.list.size > 1) {
                                    ChatRecordActivity.records = list.data.list
                                    var intent4 = Intent(
                                        this@PatientRecordActivity,
                                        ChatRecordActivity::class.java
                                    )
                                    intent4.putExtra("type", 0)
                                    intent4.putExtra("unionid", unionid)
                                    intent4.putExtra("id", patientId)
                                    startActivity(intent4)
                                } else {
                                    var info = CreateInfo()
                                    // inquiry_conduct ends up false only when the first record's
                                    // status is "1" and its psy_counsel_id is not "26"; status "1"
                                    // with id "26", or any other status, gives true.
                                    if (list.data.list.get(0).status == "1" && list.data
                                            .list.get(0).psy_counsel_id != "26"
                                    ) {
                                        info.inquiry_conduct = (false)
                                    } else {
                                        info.inquiry_conduct = (true)
                                    }
                                    info.type = 6
                                    info.unionid = unionid
                                    info.chat_home = list.data.list.get(0).chat_id
                                    info.patientId = patientId
                                    // This branch takes agency from the returned record, while the
                                    // type 2 branch uses the activity's agency field.
                                    info.agency = list.data.list.get(0).agency
                                    var intent4 = Intent(
                                        this@PatientRecordActivity,
                                        CreatePrescriptionActivity::class.java
                                    )
                                    intent4.putExtra("createInfo", info)
                                    startActivity(intent4)
                                }
                            }
                            2 -> {
                                var info = CreateInfo()
                                info.inquiry_conduct = (true)
                                info.type = 6
                                info.unionid = unionid
                                info.patientId = patientId
                                // chat_id is joined with an empty string so the CreateInfo field
                                // gets a string value.
                                info.chat_home = list.data.chat_id + ""
                                info.agency = agency
                                var intent4 = Intent(
                                    this@PatientRecordActivity,
                                    CreatePrescriptionActivity::class.java
                                )
                                intent4.putExtra("createInfo", info)
                                startActivity(intent4)
                            }
                        }
                    }
                }, { ErrorHandler.handle(this, it) },
                    { LoadingDialog.show(this, "请求中...") },
                    { LoadingDialog.hide() })

            }
        }
    }

    /**
     * Handles taps on buttons inside a row; position indexes poll, so every branch reads the
     * record from the shared list rather than from the page response.
     */
    private fun onItemChildClick(
        response: PatientPrescriptionRecordEntity,
        clickedAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.getId()) {
            R.id.logistics -> {//物流详情
                // Logistics details open only when express_status is 1; any other status makes the
                // tap do nothing.
                if (poll.get(position).express_status == 1) {
                    val intent = Intent(this, WuLiuActivity::class.java)
                    intent.putExtra("url", poll.get(position).express_html)
                    startActivity(intent)
                }
            }
            R.id.tv_check -> {//查看处方详情
                // ishealthcare 0 picks the prescription-detail title; any other value picks the
                // recommendation-detail title.
                var title =
                    if (poll.get(position).ishealthcare == 0) "处方详情" else "推荐详情"
                var intent = Intent(this, PrescriptionDetialsActivity::class.java)
                intent.putExtra("id", poll.get(position).id)
                intent.putExtra("form", "1")
                intent.putExtra("title", title)
                startActivity(intent)
            }
            R.id.tv_xufang -> {
                rxLifeScope.launch({
                    // Renewal queries the chat server list with the clicked record's
                    // patient_unionid and lastid instead of the activity's patient fields.
                    val w_ = HttpClient.postEncryptForm(ApiPaths.CHAT_SERVER_LIST)
                        .param("unionid", poll.get(position).patient_unionid)
                        .param("id", poll.get(position).lastid)
                        .param("agency", agency.toString())
                    var a_ = RequestFlows.flow(
                        w_,
                        ChatServerListRequestToken()
                    )
                    var list = a_.await()
                    if (ResponseUtils.code(list) == ResultCode.ResultStatus.success()) {
                        when (list.data.type) {
                            1 -> {
                                if (list.data.list.size > 1) {
                                    ChatRecordActivity.records = list.data.list
                                    var intent4 = Intent(
                                        this@PatientRecordActivity,
                                        ChatRecordActivity::class.java
                                    )
                                    // Type 5 marks a renewal; the record's prescription id and its
                                    // ishealthcare flag, as a string, are passed so the chosen
                                    // chat can carry on the renewal.
                                    intent4.putExtra("type", 5)
                                    intent4.putExtra(
                                        "unionid",
                                        poll.get(position).patient_unionid
                                    )
                                    intent4.putExtra("id", poll.get(position).lastid)
                                    intent4.putExtra(
                                        "prescriptionId",
                                        poll.get(position).prescription
                                    )
                                    intent4.putExtra(
                                        "ishealthcare",
                                        poll.get(position).ishealthcare.toString()
                                    )
                                    startActivity(intent4)
                                } else {
                                    // Same inquiry_conduct rule as the top-right button, but with
                                    // type 9, the record's prescription as id and an empty
                                    // relationid.
                                    var info = CreateInfo()
                                    if (list.data.list.get(0).status == "1" && list.data
                                            .list.get(0).psy_counsel_id != "26"
                                    ) {
                                        info.inquiry_conduct = (false)
                                    } else {
                                        info.inquiry_conduct = (true)
                                    }
                                    info.id = poll.get(position).prescription
                                    info.type = 9
                                    info.relationid = ""
                                    info.unionid = poll.get(position).patient_unionid
                                    // lastid and ishealthcare are turned into strings by joining
                                    // them with an empty string before being stored in CreateInfo.
                                    info.patientId = poll.get(position).lastid + ""
                                    info.chat_home = list.data.list.get(0).chat_id
                                    info.isPrescription = "" + poll.get(position)
                                        .ishealthcare
                                    info.agency = list.data.list.get(0).agency
                                    var intent4 = Intent(
                                        this@PatientRecordActivity,
                                        CreatePrescriptionActivity::class.java
                                    )
                                    // Tags the launch so CreatePrescriptionActivity can tell it
                                    // came from the prescription record list.
                                    intent4.putExtra(
                                        "xufangFrom",
                                        "开药记录来源"
                                    )
                                    intent4.putExtra("createInfo", info)
                                    startActivity(intent4)
                                }
                            }
                            // Type 2 skips prescription creation and opens the renewal screen with
                            // type 7, the activity's agency as a string and the response's
                            // chat_id.
                            2 -> {
                                var intent4 = Intent(
                                    this@PatientRecordActivity,
                                    XuFangActivity::class.java
                                )
                                intent4.putExtra(
                                    "UnionidId",
                                    poll.get(position).patient_unionid
                                )
                                intent4.putExtra("agency", agency.toString())
                                intent4.putExtra("type", 7)
                                intent4.putExtra("relationid", "")
                                intent4.putExtra(
                                    "lastid",
                                    poll.get(position).lastid
                                )
                                intent4.putExtra("chat_home", list.data.chat_id + "")
                                intent4.putExtra("isMtr", true)
                                startActivity(intent4)
                            }
                        }
                    }
                }, { ErrorHandler.handle(this, it) },
                    { LoadingDialog.show(this, "请求中...") },
                    { LoadingDialog.hide() })
            }
        }
    }

    /**
     * Order matters here: the content view must be set before the synthetic view references are
     * used, and the intent extras must be read before the first openDrug call, which sends them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recent_ordertemp)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        rl_finish.setOnClickListener(this)
        tv_right.setVisibility(View.VISIBLE)
        tv_right.setOnClickListener(this)
        // An empty user title gives the prescription record wording; a non-empty title switches
        // both headers to the sales and product recommendation wording.
        if (StringUtils.isEmpty(User.getInstance().getTitle())) {

            head.setText("开药记录")
            tv_right.setText("开处方")
        } else {

            head.setText("销售记录")
            tv_right.setText("推荐产品")
        }
        // Read before the first request so the list call sends the launching screen's agency
        // rather than the default 1.
        agency = intent.getIntExtra("agency", 1)
        unionid = getIntent().getStringExtra("patient_unionid")
        patientId = getIntent().getStringExtra("patient_id")
        intent.getIntExtra("inquiry_conduct", 0)
        //为RecyclerView设置LinearLayoutManager
        recyclerview.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        //刷新控件配置
        refreshLayout.a(false)
        refreshLayout.b(true)
        refreshLayout.r(true)
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this).t(20f))
        // Pull-down reloads page 1 and pull-up loads the next page; both go through openDrug and
        // share pageIndex.
        refreshLayout.setOnRefreshListener({ refreshlayout: RefreshLayout -> refreshFirstPage(refreshlayout) })
        refreshLayout.setOnLoadMoreListener({ refreshlayout: RefreshLayout -> loadNextPage(refreshlayout) })
        // pageIndex is still 1 here, so the first load replaces poll and builds the adapter.
        openDrug(unionid, pageIndex, patientId)
    }
}
