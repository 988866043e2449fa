/*
 * Shows one group's patients as a paged list that can be searched by name, and lets the user
 * delete a patient after confirming. onCreate reads the group id and flags from the intent, then
 * wires the title bar, search box, add button and pull-to-refresh or load-more to
 * groupPatientList. groupPatientList cancels any running list request and posts the group id, page
 * and search text. A first page replaces the adapter, later pages append to it, and an empty
 * result shows the empty view and stops load-more. The nested adapter binds each row, and its
 * delete button is handled in the activity.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.selvovel.healthlittle.databinding.ActivityNotModifiedGroupInfoBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.GroupPatientEntity
import com.selvovel.healthlittle.ui.manage.patientlist.AddPatientActivity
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

class NotModifiedGroupInfoActivity : BaseActivity() {
    lateinit var binding: ActivityNotModifiedGroupInfoBinding
    /**
     * Read from the intent extra "is_add". Only 1 makes the add button visible; any other value
     * leaves its visibility as the layout sets it.
     */
    private var is_add = 0
    /**
     * Holds the latest list request so a newer search, refresh or load-more can cancel it first
     * and an older response cannot change the list.
     */
    private var job: Job? = null

    var mAdapter: PatientClassAdapter? = null
    /**
     * Last page that loaded with success code 1. Load-more asks for page + 1, so the page number
     * only moves forward after a successful response.
     */
    var page = 1
    /**
     * Sent with every list request and handed to the adapter, where the value "-2" switches the
     * row texts.
     */
    private var group_id: String? = ""
    /**
     * Role flag passed to a new adapter only when page 1 loads, so it must be set before the first
     * request.
     */
    var isD = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotModifiedGroupInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        val title = intent.getStringExtra("title")
        group_id = intent.getStringExtra("id")
        is_add = intent.getIntExtra("is_add", 0)

        binding.titleBar.builder(this)
            .setTitle(title, TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        // Typing reloads page 1 with isShow false, so no loading dialog flashes on each keystroke.
        // An explicit search click shows the dialog.
        binding.sl.builder(this, object : SearchLayout.SearchBack {
            override fun onSearchTestChange(txt: String) {
                groupPatientList(group_id, 1, false)
            }

            override fun onSearchClick(txt: String) {
                groupPatientList(group_id, 1)
            }
        }).setSearchHint("请输入姓名搜索")

        if (is_add == 1) {
            binding.add.visibility = View.VISIBLE
        }
        binding.add.setOnClickListener {
            startActivity(
                Intent(
                    this@NotModifiedGroupInfoActivity,
                    AddPatientActivity::class.java
                ).putExtra("group_id", group_id)
            )
        }

        isD = UserUtil.isDoctor()

        binding.rc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Closes the refresh header after a fixed 1000 ms, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000)
                groupPatientList(group_id, 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // For example, with page 3 loaded this asks for page 4. If that request fails,
                // page stays 3 and the next pull asks for 4 again.
                groupPatientList(group_id, page + 1)
            }
        })

        groupPatientList(group_id, 1)

    }

    /**
     * Loads page p of the group's patients, filtered by the current search text. isShow controls
     * the loading dialog.
     */
    private fun groupPatientList(group_id: String?, p: Int, isShow: Boolean = true) {
        // A past empty page may have turned load-more off, so every new request turns it back on.
        binding.refreshLayout.setEnableLoadMore(true)
        // The search text is read at call time, so load-more pages use whatever is in the box now.
        val name = binding.sl.getSearchText()

        // Cancels a request still in flight. Any exception thrown by cancel is swallowed.
        job?.let {
            try {
                if (it.isActive) it.cancel()
            } catch (e: Exception) {
            }
        }
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.groupPatientList)
                .add("group_id", group_id)
                .add("page", p)
                .add("name", name)
                .toFlow<GroupPatientEntity>()
                .onStart { if (isShow) Loading.showLoad() }
                .onCompletion { if (isShow) Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // Only result 1 is handled. Any other value leaves the list and page
                    // unchanged.
                    when (it.isSuccess()) {
                        1 -> {
                            // page becomes p even when the returned list is empty.
                            page = p
                            if (it.data != null && it.data.list != null && it.data.list.isNotEmpty()) {
                                binding.rc.visibility = View.VISIBLE
                                binding.empty.visibility = View.GONE
                                // Page 1 builds a new adapter and listener, which drops all
                                // earlier rows.
                                if (page == 1) {
                                    mAdapter =
                                        PatientClassAdapter(
                                            R.layout.item_group_patient_not_modified,
                                            it.data.list,
                                            group_id, isD
                                        )
                                    binding.rc.adapter = mAdapter
                                    // Fires for btn2, the only child view registered in convert.
                                    // The bean is taken before the dialog opens, so the delete
                                    // uses that row's patient_id.
                                    mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                        val bean = mAdapter?.getItem(position)!!
                                        CommonDialog(this@NotModifiedGroupInfoActivity).builder()
                                            .setTitle("是否将患者删除,不再联系?")
                                            .setPositiveButton(
                                                "确定"
                                            ) {
                                                // The delete runs in its own coroutine and is not
                                                // stored in job, so reloading the list does not
                                                // cancel it.
                                                lifecycleScope.launch {
                                                    RxHttp.postEncryptForm(Api.APP_PATIENT_DEL)
                                                        .add("id", bean.patient_id)
                                                        .toFlow<BaseEntity>()
                                                        .onStart { Loading.showLoad() }
                                                        .onCompletion { Loading.hideLoad() }
                                                        .catch {
                                                            showThrowableHttpDialog(it)
                                                        }
                                                        .collect {
                                                            when (it.isSuccess()) {
                                                                1 -> {
                                                                    // If the deleted row was the last one, page 1 is
                                                                    // reloaded so the empty view can appear. Otherwise
                                                                    // only the row at the clicked position is removed.
                                                                    if (mAdapter?.data!!.size <= 1) {
                                                                        groupPatientList(group_id, 1)
                                                                    } else {
                                                                        mAdapter?.remove(position)
                                                                    }
                                                                    MsgTips.showNormalTip(it.msg)
                                                                }

                                                            }
                                                        }
                                                }
                                            }
                                            .setNegativeButton("取消") { }
                                            .show()
                                    }
                                } else {
                                    // mAdapter is null when no page 1 has loaded yet, and then
                                    // these rows are dropped.
                                    if (mAdapter != null) {
                                        mAdapter!!.addData(it.data.list)
                                    }
                                }
                            } else {
                                // An empty first page swaps the list for the empty view. An empty
                                // later page keeps the existing rows and only stops load-more.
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

    }

    /**
     * Binds one patient per row. groupId and isDoctor are fixed at construction and choose which
     * texts a row shows.
     */
    class PatientClassAdapter(
        layoutResId: Int, data: List<GroupPatientEntity.DataBean.Bean>?, groupId: String?
        , isDoctor: Boolean
    ) :
        BaseQuickAdapter<GroupPatientEntity.DataBean.Bean, BaseViewHolder>(layoutResId, data) {
        private val groupId: String? // 当前所在分组的 id
        private var isDoctor: Boolean

        init {
            this.groupId = groupId
            this.isDoctor = isDoctor
        }

        override fun convert(holder: BaseViewHolder, bean: GroupPatientEntity.DataBean.Bean) {
            val root: RelativeLayout = holder.getView(R.id.root)
            val hv: HorizontalScrollView = holder.getView(R.id.hv)
            val iv: ImageView = holder.getView(R.id.ivAvatar)
            // Click events for btn2 are sent to the activity's OnItemChildClickListener.
            holder.addOnClickListener(R.id.btn2)
            root.setOnClickListener {
                mContext.startActivity(
                    Intent(mContext, PatientDetailsActivity::class.java)
                        .putExtra("id", bean.patient_id)
                )
            }
            try {
                val dm = mContext.resources.displayMetrics

                // Sizes the row root to the full screen width, with -1 (MATCH_PARENT) height. Any
                // exception here is ignored.
                root.layoutParams = LinearLayout.LayoutParams(dm.widthPixels, -1)
            } catch (e: Exception) {
            }

            // A recycled row may keep the scroll offset of the item it showed before, so it is
            // scrolled back to the left.
            hv.fullScroll(HorizontalScrollView.FOCUS_LEFT)

            GlideUtils.ImageLoader(mContext, bean.headimgurl, iv, true)
            // Group "-2" shows the last payment time and payment count. Other groups show the
            // follow-up time, plus the purchase count for doctors only.
            if (groupId == "-2") {
                holder.setText(R.id.tv1, StrUtil.toStr(bean.name))
                    .setText(R.id.tv2, "最近支付:" + StrUtil.toStr(bean.last_medical_time, "暂无"))
                    .setText(R.id.tv3, "医保支付" + StrUtil.toStr(bean.medical_num) + "次")
            } else {
                if (isDoctor) {
                    holder.setText(R.id.tv1, StrUtil.toStr(bean.name))
                        .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(bean.follow_time, "暂无"))
                        .setText(R.id.tv3, "已购药" + StrUtil.toStr(bean.quantity) + "次")
                } else {
                    holder.setText(R.id.tv1, StrUtil.toStr(bean.name))
                        .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(bean.follow_time, "暂无"))
                    // setGone with false hides tv3, so non-doctors see no count.
                    holder.setGone(R.id.tv3, false)
                }
            }

            val realState: TextView = holder.getView(R.id.real_state)
            // is_real 1 shows "未实名" in red and 2 shows "已实名" in blue. Any other value hides the
            // label.
            when (bean.is_real) {
                1 -> {
                    realState.visibility = View.VISIBLE
                    realState.setText("未实名")
                    realState.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff4949))
                }

                2 -> {
                    realState.visibility = View.VISIBLE
                    realState.setText("已实名")
                    realState.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                }

                else -> realState.visibility = View.GONE
            }
        }
    }
}
