/*
 * Shows a searchable, paged list of the current user's patients. Picking one fetches that
 * patient's chat server info, then opens a screen chosen by the "type" extra. onCreate reads the
 * extras, wires the title bar, search box and refresh layout, then loads page 1 through
 * groupPatientList. groupPatientList cancels any request still running before it starts a new one.
 * On page 1 it replaces the adapter; on later pages it appends. The shared page and job fields
 * keep paging and cancellation consistent across search, refresh and load-more.
 */
package com.selvovel.healthlittle.ui.manage.patientlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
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
import com.selvovel.healthlittle.databinding.ActivityPatientListNotRemoveBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.entity.GroupPatientEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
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

class PatientListNotRemoveActivity : BaseActivity() {
    private lateinit var binding: ActivityPatientListNotRemoveBinding
    private var mAdapter: PatientClassAdapter? = null
    /**
     * Comes from the "source" extra and defaults to 0; a value of 1 adds the agency flag to the
     * list request.
     */
    private var source = 0
    /**
     * Comes from the "stateSource" extra; a value of 4 or 6 adds the agency flag to the list
     * request. It is also forwarded to the renewal and prescription screens.
     */
    private var stateSource = 0
    /**
     * Comes from the "type" extra and picks the click destination: -3, -2 and -1 open dedicated
     * screens, and any other value, including the default 0, opens the group chat.
     */
    private var type = 0
    /**
     * The last page that loaded successfully, not the last page requested. A failed load-more
     * therefore asks for the same page number again next time.
     */
    private var page = 1
    /**
     * The most recent list request. It is cancelled before a new one starts, so a slower response
     * for older search text or an older page cannot overwrite newer results.
     */
    private var job: Job? = null
    private var isDoctor = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientListNotRemoveBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        initImmersionBar()

        // Read once here and passed to each new adapter, which uses it to decide whether the
        // purchase-count line appears.
        isDoctor = UserUtil.isDoctor()

        binding.titleBar.builder(this)
            .setTitle("选择患者", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }
            .show()

        binding.sl.builder(this, object : SearchLayout.SearchBack {
            // Every text change reloads page 1 without the loading dialog, so typing does not
            // flash it. Each keystroke also cancels the previous request through job.
            override fun onSearchTestChange(txt: String) {
                groupPatientList(1, false)
            }

            override fun onSearchClick(txt: String) {
                groupPatientList(1)
            }
        }).setSearchHint("请输入姓名搜索")

        // All three extras default to 0 when missing, which means a plain launch ends up in the
        // chat branch on click.
        type = intent.getIntExtra("type", 0)
        stateSource = intent.getIntExtra("stateSource", 0)
        source = intent.getIntExtra("source", 0)
        binding.rc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh spinner is closed after a fixed 1000 ms delay, whether or not the
                // request has finished by then.
                refreshLayout.finishRefresh(1000)
                groupPatientList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // Requests the page after the last successful one: if page is 2, this asks for 3.
                // page itself changes only when the response succeeds.
                val p = page + 1
                groupPatientList(p)
            }
        })
        groupPatientList(1)
    }

    /**
     * Loads page p using the current search text; isShow controls whether the loading dialog wraps
     * the request.
     */
    private fun groupPatientList(p: Int, isShow: Boolean = true) {
        // Load-more is switched back on for every call, because an earlier empty page may have
        // switched it off. A new search or refresh must be able to page again.
        binding.refreshLayout.setEnableLoadMore(true)
        // The search text is read when the call is made, so refresh and load-more keep whatever
        // filter is currently typed.
        val text = binding.sl.getSearchText()
        try {
            job?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
        } catch (e: Exception) {
        }
        // The request sends group_id -1 and is_special 1. The trailing boolean on the agency
        // parameter is RxHttp's add condition, so agency=1 is sent only when stateSource is 4 or
        // 6, or source is 1.
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.groupPatientList)
                .add("group_id", "-1")
                .add("page", p)
                .add("name", text)
                .add("is_special", 1)
                .add("agency", 1, stateSource == 4 || stateSource == 6 || source == 1)
                .toFlow<GroupPatientEntity>()
                .onStart {
                    if (isShow) {
                        Loading.showLoad()
                    }
                }
                .onCompletion {
                    if (isShow) {
                        Loading.hideLoad()
                    }
                }
                .catch {
                    // On failure the error is shown in a dialog and page stays unchanged, so the
                    // list keeps its previous contents.
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (it.isSuccess() == 1) {
                        // page advances only here, after a successful response, so later load-more
                        // calls count from what was actually shown.
                        page = p
                        // An empty or missing list ends paging by disabling load-more. The empty
                        // view replaces the list only on page 1; on later pages the rows already
                        // shown stay visible.
                        if (it.data == null || it.data.list == null || it.data.list.isEmpty()) {
                            if (page == 1) {
                                binding.rc.visibility = View.GONE
                                binding.empty.visibility = View.VISIBLE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.rc.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            if (page == 1) {
                                // Page 1 always gets a fresh adapter, so a new search or refresh
                                // replaces the rows instead of appending to them. The click
                                // listener has to be attached again to that adapter.
                                mAdapter = PatientClassAdapter(
                                    R.layout.item_patient_not_remove, it.data.list, isDoctor
                                )
                                binding.rc.setAdapter(mAdapter)
                                mAdapter?.setOnItemClickListener { _, view, i ->
                                    val ss = mAdapter?.getItem(i)!!
                                    // The chat-info request is not stored in job, so a later list
                                    // reload does not cancel it.
                                    lifecycleScope.launch {
                                        RxHttp.postEncryptForm(Api.CHAT_SERVICE)
                                            .add("unionid", ss.unionid)
                                            .add("id", ss.patient_id)
                                            .add("agency", ss.agency)
                                            .toFlow<ChatServerInfoEntity>()
                                            .onStart {
                                                Loading.showLoad()
                                            }
                                            .onCompletion {
                                                Loading.hideLoad()
                                            }
                                            .catch {
                                                showThrowableHttpDialog(it)
                                            }
                                            .collect {
                                                // The app navigates only when the response succeeds
                                                // and carries data; otherwise the click has no
                                                // visible effect beyond the loading dialog.
                                                if (it.isSuccess() == 1 && it.data != null) {
                                                    when (type) {
                                                        -3 -> {
                                                            //疾病报告  源头 快速问诊
                                                            val intent =
                                                                Intent(
                                                                    this@PatientListNotRemoveActivity,
                                                                    HealthActivity::class.java
                                                                )
                                                            // This health-report path tags the launch as "Quick"
                                                            // with source 1. It also passes the chat id returned
                                                            // by the server together with the patient's unionid,
                                                            // agency and id.
                                                            intent.putExtra("from", "Quick")
                                                            intent.putExtra("chat_home", it.data.chat_id)
                                                            intent.putExtra("user", ss.unionid)
                                                            intent.putExtra("agency", ss.agency)
                                                            intent.putExtra("lastid", ss.patient_id)
                                                            intent.putExtra("source", 1)
                                                            startActivity(intent)
                                                        }
                                                        -2 -> {
                                                            //续方创建
                                                            val it2 = Intent(
                                                                this@PatientListNotRemoveActivity, XuFangActivity::class.java
                                                            )
                                                            it2.putExtra(
                                                                    "UnionidId",
                                                                    ss.unionid
                                                                )
                                                            // The renewal screen is opened with a fixed type of
                                                            // 6. It also receives this activity's own
                                                            // stateSource, so it sees the same origin that
                                                            // shaped the list request.
                                                            it2.putExtra("type", 6)
                                                            it2.putExtra("relationid", "")
                                                            it2.putExtra("lastid", ss.patient_id)
                                                            it2.putExtra("chat_home", it.data.chat_id)
                                                            it2.putExtra("stateSource", stateSource)
                                                            it2.putExtra("agency", ss.agency)
                                                            it2.putExtra("patient_name", ss.name)
                                                            startActivity(it2)
                                                        }
                                                        -1 -> {
                                                            //处方创建
                                                            PrescriptionHelp.create().also { it2 ->
                                                                it2.mCreateInfo.run {
                                                                    // mCreateInfo is filled with the patient and chat
                                                                    // details before openCreatePrescription is called
                                                                    // below.
                                                                    this.unionid = ss.unionid
                                                                    this.chat_home =
                                                                        it.data.chat_id
                                                                    this.lastid = ss.patient_id
                                                                    this.agency = ss.agency
                                                                    this.stateSource = this@PatientListNotRemoveActivity.stateSource
                                                                    this.patient_name = ss.name
                                                                }
                                                                it2.openCreatePrescription(this@PatientListNotRemoveActivity)
                                                            }
                                                        }
                                                        else -> {
                                                            //聊天跳转
                                                            val intent =
                                                                Intent(
                                                                    this@PatientListNotRemoveActivity,
                                                                    GroupChatActivity::class.java
                                                                )
                                                            intent.putExtra(
                                                                "chat_id",
                                                                it.data.chat_id
                                                            )
                                                            startActivity(intent)
                                                            // Only the chat branch closes this list. The other
                                                            // destinations leave it on the back stack, so the
                                                            // user can return and pick another patient.
                                                            finish()
                                                        }
                                                    }
                                                }
                                            }
                                    }

                                }
                            } else {
                                // Later pages are appended to the existing adapter. If page 1
                                // never produced an adapter, this call does nothing.
                                mAdapter?.addData(it.data.list)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Binds one patient per row. isDoctor is fixed for the adapter's lifetime, so every row uses
     * the same layout variant.
     */
    class PatientClassAdapter(
        layoutResId: Int,
        data: List<GroupPatientEntity.DataBean.Bean>,
        private var isDoctor: Boolean,
    ) : BaseQuickAdapter<GroupPatientEntity.DataBean.Bean, BaseViewHolder>(
        layoutResId, data
    ) {
        override fun convert(helper: BaseViewHolder, item: GroupPatientEntity.DataBean.Bean) {
            val view = helper.getView<ImageView>(R.id.ivAvatar)
            GlideUtils.ImageLoader(mContext, item.headimgurl, view, true)
            // Doctors see the name, the follow-up time and a purchase count. Other users see the
            // first two, and the third line is hidden.
            if (isDoctor) {
                helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                    .setText(
                        R.id.tv2,
                        "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无")
                    )
                    .setText(
                        R.id.tv3,
                        "已购药" + StrUtil.toStr(item.quantity) + "次"
                    )
            } else {
                helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                    .setText(
                        R.id.tv2, "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无")
                    )
                // In this adapter API, setGone with false sets the view to GONE, which removes the
                // purchase-count line.
                helper.setGone(R.id.tv3, false)
            }
            val view1 = helper.getView<TextView>(R.id.real_state)
            // is_real 1 shows a red "not verified" label, and 2 shows a blue "verified" label. Any
            // other value hides the label.
            when (item.is_real) {
                1 -> {
                    view1.visibility = View.VISIBLE
                    view1.text = "未实名"
                    view1.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff4949))
                }
                2 -> {
                    view1.visibility = View.VISIBLE
                    view1.text = "已实名"
                    view1.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                }
                else -> {
                    // Hiding the label explicitly is needed because row views are recycled: a row
                    // that earlier showed a label would otherwise keep it.
                    view1.visibility = View.GONE
                }
            }
        }
    }
}
