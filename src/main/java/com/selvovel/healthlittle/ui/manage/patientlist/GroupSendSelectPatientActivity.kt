/*
 * Shows a paged, searchable list of patients from the group patient endpoint and lets the user
 * pick recipients for a group send, then opens the send screen that matches the "type" extra. Two
 * pieces of shared state hold the selection. With select_all 0, appoint_unionid holds the chosen
 * patient ids. With select_all 1, every matching patient counts as chosen and appoint_unionid
 * holds the excluded ids. groupPatientList loads a page and derives each row's isShow flag from
 * that pair, then either rebuilds the adapter for page 1 or appends later pages.
 */
package com.selvovel.healthlittle.ui.manage.patientlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendSelectBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.GroupPatientEntity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.manage.groupsend.groupscale.GroupSendScaleActivity
import com.selvovel.healthlittle.ui.manage.groupsend.health.GroupSendHealthActivity
import com.selvovel.healthlittle.ui.manage.groupsend.text.Text1SendActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.ListUtil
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
import rxhttp.RxHttp
import rxhttp.toFlow

class GroupSendSelectPatientActivity : BaseActivity() {
    lateinit var binding: ActivityGroupSendSelectBinding
    /**
     * The list request in flight. It is cancelled before a new one starts, so an older search or
     * page response cannot land after a newer one.
     */
    private var job: Job? = null
    var mAdapter: PatientAdapter? = null

    //select_all=0 部分数据、select_all=1 全部数据
    var select_all = 0
    /**
     * Server-side count taken from the last non-empty response, so it covers pages not yet loaded.
     * It is used for the select-all count.
     */
    var total = 0
    private var type = 0// 1 文本 2 量表 3 处方 4 健康
    /**
     * Last page that loaded successfully. Load-more asks for page + 1 from here, and a failed
     * request leaves it unchanged.
     */
    var page = 1
    /**
     * Patient ids whose meaning depends on select_all: chosen ids in mode 0, excluded ids in mode
     * 1.
     */
    var appoint_unionid = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.finish.setOnClickListener {
            SoftHideKeyBoardUtil.hideInputMethod(this)
            finish()
        }
        type = intent.getIntExtra("type", 0)
        binding.right.setOnClickListener {
            if (!ClickUtil.shake()) return@setOnClickListener
            // Both directions clear the ids, because their meaning flips between chosen and
            // excluded and old entries would select the wrong patients.
            appoint_unionid.clear()
            if (select_all == 0) {
                // Select-all is refused while no rows are loaded.
                if (mAdapter?.data?.size == null || mAdapter?.data?.size == 0) {
                    MsgTips.showNormalTip("暂无患者可选")
                    return@setOnClickListener
                }
                if (mAdapter != null && mAdapter?.data?.size != 0) {
                    for (i in mAdapter!!.data.indices) {
                        mAdapter!!.data[i].isShow = true
                        mAdapter?.notifyItemChanged(i)
                    }
                }
                // Uses total rather than the loaded row count, because mode 1 covers every
                // matching patient, including those on unloaded pages.
                binding.submit.text = "确认($total)"
                binding.right.text = "取消全选"
                select_all = 1
            } else {
                if (mAdapter != null && mAdapter?.data?.size != 0) {
                    for (i in mAdapter!!.data.indices) {
                        if (mAdapter!!.data[i].isShow) {
                            mAdapter!!.data[i].isShow = false
                            mAdapter?.notifyItemChanged(i)
                        }
                    }
                }
                binding.submit.text = "确认"
                binding.right.text = "全选"
                select_all = 0
            }
        }
        binding.sl.builder(this, object : SearchLayout.SearchBack {
            override fun onSearchTestChange(txt: String) {
                // Typing reloads page 1 without the loading dialog, while an explicit search shows
                // it.
                groupPatientList(1, isShow = false)
            }

            override fun onSearchClick(txt: String) {
                groupPatientList(1)
            }
        }) //设置搜索框的hint
            .setSearchHint("请输入姓名搜索")

        binding.submit.setOnClickListener {
            // Blocks only in mode 0 with nothing ticked and no ids. Mode 1 always passes, even if
            // every loaded row was excluded.
            if (select_all == 0 && listSize() == 0 && appoint_unionid.size == 0) {
                MsgTips.showNormalTip("未选择患者")
                return@setOnClickListener
            }
            // Per the type field: 1 text, 2 scale, 3 prescription, 4 health. Any other value makes
            // submit do nothing.
            when (type) {
                1 -> {
                    val intent = Intent(this, Text1SendActivity::class.java)
                    intent.putExtra("select_all", select_all)
                    intent.putExtra("appoint_id", ListUtil.toStr(appoint_unionid))
                    intent.putExtra("agency", "1")
                    startActivity(intent)
                }

                2 -> {
                    val intent = Intent(this, GroupSendScaleActivity::class.java)
                    intent.putExtra("from", "groupSendIm")
                    intent.putExtra("select_all", select_all)
                    intent.putExtra("appoint_id", ListUtil.toStr(appoint_unionid))
                    intent.putExtra("agency", "1")
                    startActivity(intent)
                }

                3 -> {
                    // The prescription path carries the same selection through PrescriptionHelp's
                    // create info instead of intent extras, with select_all as a string.
                    val helepr = PrescriptionHelp.create()
                    helepr.mCreateInfo.agency = 1
                    helepr.mCreateInfo.stateSource = 22
                    helepr.mCreateInfo.select_all = select_all.toString()
                    helepr.mCreateInfo.appoint_id = ListUtil.toStr(appoint_unionid)
                    helepr.openCreatePrescription(this)
                }

                4 -> {
                    val intent = Intent(this, GroupSendHealthActivity::class.java)
                    intent.putExtra("from", "groupSendIm")
                    intent.putExtra("select_all", select_all)
                    intent.putExtra("appoint_id", ListUtil.toStr(appoint_unionid))
                    intent.putExtra("agency", "1")
                    startActivity(intent)
                }

                else -> {

                }
            }
        }
        binding.rc.setLayoutManager(
            LinearLayoutManager(this, RecyclerView.VERTICAL, false),
        )
        //下拉刷新
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The header closes after the delay whether or not the request succeeds.
                refreshLayout.finishRefresh(1000)
                groupPatientList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // If this request fails, page is not advanced, so the next load-more asks for the
                // same page again.
                groupPatientList(page + 1)
            }
        })
        groupPatientList(1)
    }

    /**
     * Counts loaded rows whose isShow is true. Only the submit check uses it.
     */
    private fun listSize(): Int {
        var num = 0
        if (mAdapter?.data?.size != null && mAdapter?.data?.size != 0) {
            for (i in mAdapter!!.data.indices) {
                if (mAdapter!!.data[i].isShow)
                    num++
            }
        }
        return num
    }


    /**
     * 群发分组列表
     */
    private fun groupPatientList(page: Int, isShow: Boolean = true) {
        // Re-enabled on every request because an empty response turns load-more off.
        binding.refreshLayout.setEnableLoadMore(true)
        val name = binding.sl.getSearchText()
        // Cancelling the older job keeps a slow response for a previous query from overwriting
        // this one.
        if (job?.isActive == true) {
            try {
                job?.cancel()
            } catch (_: Exception) {
            }
        }
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.groupPatientList)
                .add("group_id", "-1")
                .add("page", page)
                .add("name", name)
                .add("agency", 1)
                .add("is_special", 1)
                .toFlow<GroupPatientEntity>()
                .onStart { if (isShow) Loading.showLoad() }
                .onCompletion { if (isShow) Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect { result ->
                    if (isSuccess(result) != 1) return@collect
                    // page is recorded only after a successful response, which keeps load-more in
                    // step with what is actually shown.
                    this@GroupSendSelectPatientActivity.page = page
                    val data = result.data
                    // An empty first page hides the list and the select-all button and shows the
                    // empty view. An empty later page keeps the current list. Either way,
                    // load-more is turned off.
                    if (data == null || data.list == null || data.list.isEmpty()) {
                        if (this@GroupSendSelectPatientActivity.page == 1) {
                            binding.rc.visibility = View.GONE
                            binding.empty.visibility = View.VISIBLE
                            binding.right.visibility = View.GONE
                        }
                        binding.refreshLayout.setEnableLoadMore(false)
                        return@collect
                    }
                    // Refreshed from each non-empty page so the select-all count follows the
                    // current search.
                    total = data.total
                    binding.rc.visibility = View.VISIBLE
                    binding.empty.visibility = View.GONE
                    binding.right.visibility = View.VISIBLE
                    if (this@GroupSendSelectPatientActivity.page == 1) {
                        // In mode 1 a row is ticked unless its id is excluded, and in mode 0 only
                        // if its id was chosen. For example, with ids ["7"] in mode 1, patient 7
                        // shows unticked and all others ticked. The same rule is repeated for
                        // appended pages, so ticks survive a search reload and paging.
                        if (select_all == 1) {
                            for (i in data.list.indices) {
                                var isSelect = true
                                for (j in appoint_unionid.indices) {
                                    if (data.list[i].patient_id == appoint_unionid[j]) {
                                        isSelect = false
                                    }
                                }
                                data.list[i].isShow = isSelect
                            }
                        } else {
                            for (i in data.list.indices) {
                                var isSelect = false
                                for (j in appoint_unionid.indices) {
                                    if (data.list[i].patient_id == appoint_unionid[j]) {
                                        isSelect = true
                                    }
                                }
                                data.list[i].isShow = isSelect
                            }
                        }
                        // Page 1 replaces the adapter with a new one, so the click listener must
                        // be attached again here.
                        mAdapter = PatientAdapter(R.layout.item_patient, data.list)
                        binding.rc.setAdapter(mAdapter)
                        mAdapter?.setOnItemClickListener { _, _, position ->
                            if (!ClickUtil.shake() || mAdapter == null) return@setOnItemClickListener
                                // In mode 1, tapping a ticked row excludes it and tapping an
                                // unticked row re-includes it. The label shows total minus
                                // exclusions: total 50 with 3 excluded gives "确认(47)".
                                if (select_all == 1) {
                                    if (mAdapter!!.data[position].isShow) {
                                        appoint_unionid.add(mAdapter!!.data[position].patient_id)
                                        mAdapter!!.data[position].isShow = false
                                    } else {
                                        appoint_unionid.remove(mAdapter!!.data[position].patient_id)
                                        mAdapter!!.data[position].isShow = true
                                    }
                                    mAdapter?.notifyItemChanged(position)
                                    val selectItem = total - appoint_unionid.size //已经选择的
                                    // Falls back to the plain label when exclusions reach or pass
                                    // total.
                                    if (selectItem <= 0) {
                                        binding.submit.text = "确认"
                                    } else {
                                        binding.submit.text = "确认(${selectItem})"
                                    }
                                } else {
                                    // In mode 0, a tap toggles the row's id in the chosen list,
                                    // and the label shows how many are chosen.
                                    if (mAdapter!!.data[position].isShow) {
                                        appoint_unionid.remove(mAdapter!!.data[position].patient_id)
                                        mAdapter!!.data[position].isShow = false
                                    } else {
                                        appoint_unionid.add(mAdapter!!.data[position].patient_id)
                                        mAdapter!!.data[position].isShow = true
                                    }
                                    mAdapter?.notifyItemChanged(position)
                                    if (appoint_unionid.size == 0) {
                                        binding.submit.text = "确认"
                                    } else {
                                        binding.submit.text = "确认(${appoint_unionid.size})"
                                    }
                                }

                        }
                    } else {
                        if (select_all == 1) {
                            for (i in data.list.indices) {
                                var isSelect = true
                                for (j in appoint_unionid.indices) {
                                    if (data.list[i].patient_id == appoint_unionid[j]) {
                                        isSelect = false
                                    }
                                }
                                data.list[i].isShow = isSelect
                            }
                        } else {
                            for (i in data.list.indices) {
                                var isSelect = false
                                for (j in appoint_unionid.indices) {
                                    if (data.list[i].patient_id == appoint_unionid[j]) {
                                        isSelect = true
                                    }
                                }
                                data.list[i].isShow = isSelect
                            }
                        }
                        // Later pages are appended to the adapter built for page 1, which keeps
                        // its click listener.
                        mAdapter?.addData(data.list)
                    }
                }
        }
    }


    /**
     * Binds each patient row: avatar, name, and follow-up time, with "暂无" as the follow-up
     * fallback passed to StrUtil. The tick image is chosen from isShow.
     */
    class PatientAdapter(layoutResId: Int, data: List<GroupPatientEntity.DataBean.Bean>?) : BaseQuickAdapter<GroupPatientEntity.DataBean.Bean, BaseViewHolder>(
        layoutResId, data
    ) {
        override fun convert(helper: BaseViewHolder, item: GroupPatientEntity.DataBean.Bean) {
            val chose = helper.getView<ImageView>(R.id.tor)
            val ivAvatar: ImageView = helper.getView(R.id.ivAvatar)
            GlideUtils.ImageLoader(mContext, item.headimgurl, ivAvatar, true)
            helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无"))
            // isShow works as the selection flag here, not a visibility flag.
            if (item.isShow) chose.setImageResource(R.mipmap.setlor_pre)
            else chose.setImageResource(R.mipmap.setlor_nor)
        }
    }

}
