/*
 * Lets the user choose which patients join a remote consultation, then submits the consultation
 * settings passed in from the previous screen together with that choice. groupPatientList fetches
 * a paged, searchable patient list into PatientAdapter: page 1 replaces the adapter and later
 * pages are appended. Selection has two modes held in select_all. In mode 0, appoint_unionid holds
 * the chosen patient ids; in mode 1, every patient counts as chosen and appoint_unionid holds the
 * ones the user unticked. Each row's isShow flag mirrors that list for drawing, and the submit
 * button label shows the resulting count.
 */
package com.selvovel.healthlittle.ui.manage.patientlist

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityRemoteSelectPatientBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.GroupPatientEntity
import com.selvovel.healthlittle.entity.NewRemotePageData
import com.selvovel.healthlittle.ui.home.remote.NewRemoteActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.SmartParser

/**
 * 指定会诊人
 */
class RemoteSelectPatientActivity : BaseActivity() {

    lateinit var binding: ActivityRemoteSelectPatientBinding

    /**
     * Handle of the running list request. It is cancelled before a new one starts, so a slower
     * earlier response cannot overwrite newer results.
     */
    private var job: Job? = null
    var mAdapter: PatientAdapter? = null
    /**
     * 0 means explicit selection and 1 means all selected with exceptions. The value is sent to
     * the server unchanged on submit.
     */
    var select_all = 0
    /**
     * Patient total reported by the last non-empty response. In select-all mode the submit label
     * shows this total minus the excluded ids.
     */
    var total = 0
    /**
     * Last page that loaded successfully; load more asks for page + 1.
     */
    var page = 1
    /**
     * Patient ids whose meaning depends on select_all: chosen ids in mode 0, excluded ids in mode
     * 1. Sent as appoint_id on submit.
     */
    var appoint_unionid = ArrayList<String>()
    /**
     * Consultation settings. Its t1, t2, l, type and price fields go into the submit request.
     */
    var mPageData = NewRemotePageData()
    var service_time = arrayListOf<String>()

    @OptIn(ExperimentalStdlibApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoteSelectPatientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.finish.setOnClickListener {
            SoftHideKeyBoardUtil.hideInputMethod(this)
            finish()
        }
        mPageData = Gson().fromJson(intent.getStringExtra("PageData"), NewRemotePageData::class.java)
        // Selected service times, forwarded as-is in the submit request.
        service_time = intent.getStringArrayListExtra("service_time") as ArrayList<String>
        // Typing reloads page 1 without the loading dialog, while the search button reloads it
        // with the dialog. Both go through groupPatientList, which reads the current search text
        // itself.
        binding.sl.builder(this, object : SearchLayout.SearchBack {
            override fun onSearchTestChange(txt: String) {
                groupPatientList(1, false)
            }

            override fun onSearchClick(txt: String) {
                groupPatientList(1)
            }
        }).setSearchHint("请输入姓名搜索")

        binding.right.setOnClickListener {
            if (!ClickUtil.shake()) return@setOnClickListener
            // Both directions start from an empty id list: entering select-all means no
            // exclusions, and leaving it means nothing is chosen.
            appoint_unionid.clear()
            if (select_all == 0) {
                // Only rows already loaded are flagged here. Rows from later pages get their flag
                // from the select_all check inside groupPatientList.
                if (mAdapter != null && mAdapter!!.data.size != 0) {
                    for (i in 0 until mAdapter!!.data.size) {
                        mAdapter!!.data[i].isShow = true
                        mAdapter!!.notifyItemChanged(i)
                    }
                    // The label uses the server total, not the loaded row count. For example,
                    // total 30 with 10 rows loaded shows "确认(30)".
                    binding.submit.setText("确认(${total})")
                    binding.right.setText("取消全选")
                    select_all = 1
                } else {
                    MsgTips.showNormalTip("暂无患者可选")
                }
            } else {
                // Leaving select-all clears every flag, and notifies only the rows that actually
                // changed.
                if (mAdapter != null && mAdapter!!.data.size != 0) {
                    for (i in 0 until mAdapter!!.data.size) {
                        if (mAdapter!!.data[i].isShow) {
                            mAdapter!!.data[i].isShow = false
                            mAdapter!!.notifyItemChanged(i)
                        }
                    }
                }
                binding.submit.setText("确认")
                binding.right.setText("全选")
                select_all = 0
            }
        }

        binding.submit.setOnClickListener {
            // In select-all mode, submit is allowed even if every loaded row is unticked. In mode
            // 0 the tip appears only when no row is flagged and no id is stored.
            if (select_all != 1) {
                if (listSize() == 0 && appoint_unionid.size == 0) {
                    MsgTips.showNormalTip("未选择患者")
                    return@setOnClickListener
                }
            }
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.APP_subConsultationRoom)
                    .add("start_time", DateTimeUtil.get10TimeStamp(mPageData.t1))
                    .add("end_time", DateTimeUtil.get10TimeStamp(mPageData.t2))
                    .add("service_num", mPageData.l)
                    .add("counsel", mPageData.type)
                    .add("service_price", mPageData.price)
                    .add("service_time", service_time)
                    .add("select_all", select_all)
                    .add("appoint_id",appoint_unionid)
                    .toFlow(SmartParser.wrap<BaseEntity>(typeOf<BaseEntity>().javaType))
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
                        // On a response that isSuccess rates as 1, the server message is shown.
                        // After the tip, NewRemoteActivity is closed through AppManager and this
                        // screen finishes.
                        if (isSuccess(it) == 1) {
                            MsgTips.showNormalTip(it.msg) {
                                AppManager.sAppManager.killActivity(NewRemoteActivity::class.java)
                                finish()
                            }
                        }
                    }
            }

        }

        binding.rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator closes after a fixed 1000 ms, regardless of when the
                // request actually returns.
                refreshLayout.finishRefresh(1000)
                groupPatientList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // A failed request leaves page unchanged, so the next pull asks for the same page
                // again.
                groupPatientList(page + 1)
            }

        })
        // Initial load of page 1, with the loading dialog.
        groupPatientList(1)
    }

    /**
     * Counts loaded rows whose isShow is true; returns 0 when there is no adapter or the list is
     * empty.
     */
    private fun listSize(): Int {
        var c = 0
        if (mAdapter != null && mAdapter!!.data.size != 0) {
            for (i in 0 until mAdapter!!.data.size) {
                if (mAdapter!!.data[i].isShow) {
                    c++
                }
            }
        }
        return c
    }

    /**
     * 患者管理列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun groupPatientList(p: Int, isShow: Boolean = true) {
        // Load more is re-enabled on every request and switched off again when a response brings
        // no rows. This lets a new search or refresh page further after an earlier one reached the
        // end.
        binding.refreshLayout.setEnableLoadMore(true)
        val s = binding.sl.getSearchText()
        try {
            if (job != null && job!!.isActive) {
                job!!.cancel()
            }
        } catch (e: Exception) {
        }
        // p is the page to fetch; isShow only decides whether the loading dialog is shown.
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.groupPatientList)
                .add("group_id", "-1")
                .add("page", p)
                .add("name", s)
                .add("agency", 1)
                .add("is_special", 1)
                .toFlow(SmartParser.wrap<GroupPatientEntity>(typeOf<GroupPatientEntity>().javaType))
                .onStart {
                    if (isShow)
                        Loading.showLoad()
                }
                .onCompletion {
                    if (isShow)
                        Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        // page is advanced only after a successful response, before checking
                        // whether rows came back.
                        page = p
                        // A null data object or a null or empty list is treated as the end of the
                        // data.
                        if (it.data != null && it.data.list != null && it.data.list.isNotEmpty()) {
                            total = it.data.total
                            binding.rc.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            binding.right.visibility = View.VISIBLE
                            if (page == 1) {
                                // On page 1 in select-all mode, rows start ticked unless excluded.
                                // For example, with appoint_unionid ["p2"], rows p1, p2, p3 become
                                // true, false, true.
                                if (select_all == 1) {
                                    //设置show
                                    for (i in 0 until it.data.list.size) {
                                        val a = it.data.list[i].patient_id
                                        var b = true
                                        for (j in 0 until (appoint_unionid.size)) {
                                            if (a.equals(appoint_unionid[j])) {
                                                b = false
                                            }
                                        }
                                        it.data.list[i].isShow = b
                                    }
                                } else {
                                    //设置show
                                    for (i in 0 until it.data.list.size) {
                                        val a = it.data.list[i].patient_id
                                        var b = false
                                        for (j in 0 until (appoint_unionid.size)) {
                                            if (a.equals(appoint_unionid[j])) {
                                                b = true
                                            }
                                        }
                                        it.data.list[i].isShow = b
                                    }
                                }
                                // A new adapter replaces the old one, discarding earlier pages,
                                // and the click listener is attached to it.
                                mAdapter = PatientAdapter(R.layout.item_patient, it.data.list)
                                binding.rc.adapter = mAdapter
                                // Each click toggles one row and keeps appoint_unionid and the row
                                // flag in step. ClickUtil.shake gates rapid repeat taps.
                                mAdapter?.setOnItemClickListener { _, _, position ->
                                    val adapter = mAdapter
                                    if (ClickUtil.shake() && adapter != null) {
                                        // In select-all mode, unticking adds an exclusion and
                                        // ticking removes it.
                                        if (select_all == 1) {
                                            if (adapter.data[position].isShow) {
                                                appoint_unionid.add(adapter.data[position].patient_id)
                                                adapter.data[position].isShow = false
                                            } else {
                                                appoint_unionid.remove(adapter.data[position].patient_id)
                                                adapter.data[position].isShow = true
                                            }
                                            adapter.notifyItemChanged(position)

                                            // For example, total 30 with 2 exclusions shows
                                            // "确认(28)". At 0 or below, the label shows plain "确认".
                                            val a = total - appoint_unionid.size
                                            if (a <= 0) {
                                                binding.submit.setText("确认")
                                            } else {
                                                binding.submit.setText("确认(${a})")
                                            }
                                        } else {
                                            // In mode 0, ticking adds the id and unticking removes
                                            // it, and the label shows how many ids are stored.
                                            if (adapter.data[position].isShow) {
                                                appoint_unionid.remove(adapter.data[position].patient_id)
                                                adapter.data[position].isShow = false
                                            } else {
                                                appoint_unionid.add(adapter.data[position].patient_id)
                                                adapter.data[position].isShow = true
                                            }
                                            adapter.notifyItemChanged(position)
                                            if (appoint_unionid.size == 0) {
                                                binding.submit.setText("确认")
                                            } else {
                                                binding.submit.setText("确认(${appoint_unionid.size})")
                                            }
                                        }
                                    }

                                }
                            } else {
                                // Later pages apply the same flag rule as page 1, then get
                                // appended.
                                if (select_all == 1) {
                                    //设置show
                                    for (i in 0 until it.data.list.size) {
                                        val a = it.data.list[i].patient_id
                                        var b = true
                                        for (j in 0 until (appoint_unionid.size)) {
                                            if (a.equals(appoint_unionid[j])) {
                                                b = false
                                            }
                                        }
                                        it.data.list[i].isShow = b
                                    }
                                } else {
                                    //设置show
                                    for (i in 0 until it.data.list.size) {
                                        val a = it.data.list[i].patient_id
                                        var b = false
                                        for (j in 0 until (appoint_unionid.size)) {
                                            if (a.equals(appoint_unionid[j])) {
                                                b = true
                                            }
                                        }
                                        it.data.list[i].isShow = b
                                    }
                                }
                                // Appends to the existing adapter. If no adapter exists yet, the
                                // safe call skips the append.
                                mAdapter?.addData(it.data.list)
                            }
                        } else {
                            // An empty first page shows the empty view and hides the select-all
                            // button. An empty later page leaves the loaded rows in place.
                            if (page == 1) {
                                binding.rc.visibility = View.GONE
                                binding.empty.visibility = View.VISIBLE
                                binding.right.visibility = View.GONE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
        }
    }

    /**
     * Binds one patient row: avatar, name and follow-up time, plus a select icon drawn from
     * isShow. Because the icon follows isShow, toggling a row only needs the flag change and
     * notifyItemChanged.
     */
    class PatientAdapter(layoutResId: Int, data: List<GroupPatientEntity.DataBean.Bean>?) : BaseQuickAdapter<GroupPatientEntity.DataBean.Bean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GroupPatientEntity.DataBean.Bean) {
            val ivSelect = helper.getView<ImageView>(R.id.tor)
            val view1 = helper.getView<ImageView>(R.id.ivAvatar)
            GlideUtils.ImageLoader(mContext, item.headimgurl, view1, true)
            // A missing follow-up time shows "暂无" after the label.
            helper
                .setText(R.id.tv1, StrUtil.toStr(item.name))
                .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无"))
            if (item.isShow) {
                ivSelect.setImageResource(R.mipmap.setlor_pre)
            } else {
                ivSelect.setImageResource(R.mipmap.setlor_nor)
            }

        }

    }

}
