/*
 * Shows a searchable, paged list of patients and lets the user open a patient's details or delete
 * a patient after confirming. onCreate wires the title bar, the search box and pull-to-refresh so
 * that each trigger calls groupPatientList, which posts the page number and current search text
 * and passes the rows to PatientClassAdapter. The page field records the last page that came back
 * successful, and job holds the running list request so that a new request cancels the older one.
 * Page 1 replaces the adapter and its click handling, while later pages append to it. Deleting
 * runs its own request and then either removes the row or reloads page 1.
 */
package com.selvovel.healthlittle.ui.manage.patientlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPatientListCanRemoveBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.GroupPatientEntity
import com.selvovel.healthlittle.ui.patient.PatientDetailsActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class PatientListCanRemoveActivity : BaseActivity() {
    /**
     * The list request in flight, kept so the next call to groupPatientList can cancel it before
     * starting another.
     */
    private var job: Job? = null
    private var mAdapter: PatientClassAdapter? = null
    /**
     * Last page whose response succeeded. Load more asks for page + 1, so a request that fails or
     * throws leaves this unchanged and the same page is requested again next time.
     */
    private var page = 1
    /**
     * Read once from UserUtil in onCreate and handed to each new adapter, where it decides whether
     * the purchase-count line is shown.
     */
    private var isDoctor = true
    lateinit var binding: ActivityPatientListCanRemoveBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientListCanRemoveBinding.inflate(layoutInflater)
        val v = binding.root
        setContentView(v)
        initImmersionBar()
        binding.apply {
            titleBar.builder(this@PatientListCanRemoveActivity)
                .setTitle("搜索患者", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { finish() }.show()
            sl
                .builder(this@PatientListCanRemoveActivity, object : SearchLayout.SearchBack {
                    // Text changes reload page 1 with isShow false, so typing does not pop the
                    // loading dialog on every change. The query itself is read from sl inside
                    // groupPatientList, not taken from txt.
                    override fun onSearchTestChange(txt: String) {
                        groupPatientList(1, false)
                    }

                    override fun onSearchClick(txt: String) {
                        groupPatientList(1)
                    }
                })
                .setSearchHint("请输入姓名搜索")
            isDoctor = UserUtil.isDoctor()
            rc.layoutManager = LinearLayoutManager(this@PatientListCanRemoveActivity)
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The refresh header is closed after a fixed 1000 ms delay, independent of
                    // when the request actually finishes.
                    refreshLayout.finishRefresh(1000)
                    groupPatientList(1)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore(1000)
                    // Requests the page after the last successful one. page only advances once
                    // that response succeeds.
                    groupPatientList(page + 1)
                }
            })

            groupPatientList(1)
        }
    }

    /**
     * pageNo 1 rebuilds the list and higher numbers append to it. isShow controls only the loading
     * dialog.
     */
    private fun groupPatientList(pageNo: Int, isShow: Boolean = true) {
        binding.apply {
            // Load more is re-enabled on every request and switched off again below when a
            // successful response carries no rows.
            refreshLayout.setEnableLoadMore(true)
            val searchText = sl.getSearchText()
            try {
                // Cancelling the previous job stops an older, slower response, such as one for an
                // earlier search text, from being collected after a newer one and mixing rows from
                // both.
                job?.apply {
                    if (isActive) {
                        cancel()
                    }
                }
            } catch (ignored: Exception) {
            }
            job = lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.groupPatientList)
                    .add("group_id", "-1")
                    .add("page", pageNo)
                    .add("name", searchText)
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
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        // A response where isSuccess is not 1 changes nothing on screen. Thrown
                        // errors are handled separately by the catch above.
                        if (isSuccess(it) == 1) {
                            page = pageNo
                            if (it.data != null) {
                                if (it.data.list != null && it.data.list.isNotEmpty()) {
                                    rc.visibility = View.VISIBLE
                                    empty.visibility = View.GONE
                                    // Page 1 builds a fresh adapter so that results of a new
                                    // search replace the old rows instead of being added after
                                    // them.
                                    if (page == 1) {
                                        mAdapter = PatientClassAdapter(
                                            R.layout.item_patient_list_can_remove,
                                            it.data.list, isDoctor
                                        )
                                        rc.adapter = mAdapter
                                        // The listener is attached to each new adapter. A tap on
                                        // root opens the patient's details with patient_id as the
                                        // "id" extra, and any other registered child, btn2 in the
                                        // adapter, asks whether to delete.
                                        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                            val item = mAdapter?.getItem(position)!!
                                            if (view.id == R.id.root) {
                                                startActivity(
                                                    Intent(
                                                        this@PatientListCanRemoveActivity,
                                                        PatientDetailsActivity::class.java
                                                    ).apply { putExtra("id", item.patient_id) })
                                            } else {
                                                CommonDialog(this@PatientListCanRemoveActivity).builder()
                                                    .setTitle("是否将患者删除,不再联系?")
                                                    .setPositiveButton("确定") {
                                                        lifecycleScope.launch {
                                                            RxHttp.postEncryptForm(Api.APP_PATIENT_DEL)
                                                                .add("id", item.patient_id)
                                                                .toFlow<BaseEntity>()
                                                                .onStart {
                                                                    Loading.showLoad()
                                                                }
                                                                .onCompletion {
                                                                    Loading.hideLoad()
                                                                }
                                                                .catch { showThrowableHttpDialog(it) }
                                                                .collect {
                                                                    if (isSuccess(it) == 1) {
                                                                        // With one row or fewer left, removing it would
                                                                        // leave a blank list, because the empty view is only
                                                                        // set inside groupPatientList. Page 1 is reloaded
                                                                        // instead; for example, deleting the only patient
                                                                        // calls groupPatientList(1), which shows the empty
                                                                        // view if nothing comes back.
                                                                        if (mAdapter?.data!!.size <= 1) {
                                                                            groupPatientList(1)
                                                                        } else {
                                                                            // position is the one captured when the row's button
                                                                            // was clicked.
                                                                            mAdapter?.remove(position)
                                                                        }
                                                                        MsgTips.showNormalTip(it.msg)
                                                                    }
                                                                }
                                                        }
                                                    }
                                                    .setNegativeButton("取消") { }
                                                    .show()
                                            }
                                        }
                                    } else {
                                        // Later pages are appended to the adapter made for page 1.
                                        // If mAdapter is null, the rows are dropped.
                                        mAdapter?.addData(it.data.list)
                                    }
                                    // Leaving collect here skips the empty-state handling below,
                                    // which runs only when data or its list is null or empty.
                                    return@collect
                                }
                            }
                            // The empty view replaces the list only on page 1. An empty later page
                            // keeps the rows already shown and only stops load more. For example,
                            // if page 3 returns no rows, page is still set to 3 and further
                            // load-more calls are disabled.
                            if (page == 1) {
                                rc.visibility = View.GONE
                                empty.visibility = View.VISIBLE
                            }
                            refreshLayout.setEnableLoadMore(false)
                        }
                    }
            }
        }
    }

    /**
     * Binds one patient row. isDoctor is fixed for the adapter's lifetime, so every row uses the
     * same doctor or non-doctor layout.
     */
    class PatientClassAdapter(
        layoutResId: Int,
        data: List<GroupPatientEntity.DataBean.Bean>, private val isDoctor: Boolean
    ) : BaseQuickAdapter<GroupPatientEntity.DataBean.Bean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: GroupPatientEntity.DataBean.Bean) {
            val root = helper.getView<RelativeLayout>(R.id.root)
            val hv = helper.getView<HorizontalScrollView>(R.id.hv)
            val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
            // Registering btn2 and root as child click targets routes their taps to the item child
            // click listener set by the activity on page 1.
            helper.addOnClickListener(R.id.btn2)
            helper.addOnClickListener(R.id.root)
            try {
                val dm = mContext.resources.displayMetrics
                // Root is made exactly as wide as the screen. Any exception here is swallowed and
                // the layout's own size is kept.
                root.layoutParams = LinearLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT)
            } catch (ignored: Exception) {
            }
            // Rows are recycled, so hv is scrolled back to its left edge. Otherwise a newly bound
            // row would show the scroll position left by an earlier one.
            hv.fullScroll(View.FOCUS_LEFT)
            GlideUtils.ImageLoader(mContext, item.headimgurl, ivAvatar, true)
            if (isDoctor) {
                // Only doctors get tv3, filled with the purchase count from quantity.
                helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                    .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无"))
                    .setText(R.id.tv3, "已购药" + StrUtil.toStr(item.quantity) + "次")
            } else {
                helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                    .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无"))
                // For non-doctors, tv3 is hidden instead of filled.
                helper.setVisible(R.id.tv3, false)
            }
            val realState = helper.getView<TextView>(R.id.real_state)
            // is_real values 1 and 2 each show the label with its own text and color. Any other
            // value hides it, so a recycled row never keeps an earlier row's label.
            when (item.is_real) {
                1 -> {
                    realState.visibility = View.VISIBLE
                    realState.text = "未实名"
                    realState.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff4949))
                }
                2 -> {
                    realState.visibility = View.VISIBLE
                    realState.text = "已实名"
                    realState.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                }
                else -> realState.visibility = View.GONE
            }
        }
    }
}
