/*
 * Shows the patients of one group as a paged, searchable list, lets the user rename the group, add
 * patients, and remove a patient after a confirmation dialog. Every load goes through
 * groupPatientList, which cancels the previous request job, posts the group id, page number and
 * search text, and then either replaces the adapter (page 1) or appends to it (later pages). The
 * field page holds the last page that came back successfully, and load-more asks for the page
 * after it. Rename results come back through an activity-result launcher, which updates the header
 * title.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCanModifiedGroupInfoBinding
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class CanModifiedGroupInfoActivity : BaseActivity() {
    /**
     * Inflated in onCreate, so it must not be touched before onCreate runs.
     */
    internal lateinit var binding: ActivityCanModifiedGroupInfoBinding
    /**
     * Holds the most recent list request, so a new search or page can cancel a request that is
     * still running.
     */
    private var job: Job? = null

    /**
     * Built again on every successful page-1 load; later pages append to this instance.
     */
    internal var mAdapter: PatientClassAdapter? = null
    private var startActivityForResult: ActivityResultLauncher<Intent>? = null

    /**
     * The last page that loaded successfully, not the page currently being requested.
     */
    internal var page = 1
    /**
     * Read from the "id" extra in onCreate and sent as group_id by both the list request and the
     * remove request.
     */
    private var group_id: String? = ""
    private var title: String? = ""
    internal var isD = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCanModifiedGroupInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.finish.setOnClickListener { finish()}
        title = intent.getStringExtra("title")
        // The search callbacks read group_id when they fire, not when they are registered, so
        // setting group_id further down still reaches them.
        binding.sl.builder(this, object : SearchLayout.SearchBack{
            override fun onSearchTestChange(txt: String) {
                // Passes isShow = false so that typing a search does not show the loading dialog
                // on every change.
                groupPatientList(group_id, 1, false)
            }

            override fun onSearchClick(txt: String) {
                groupPatientList(group_id, 1)
            }

        }).setSearchHint("请输入姓名搜索")

        isD = UserUtil.isDoctor()
        binding.title.text = title
        group_id = intent.getStringExtra("id")
        binding.modify.setOnClickListener {
            val intent = Intent(this, ModifiedGroupNameActivity::class.java)
            intent.putExtra("group_id", group_id)
            intent.putExtra("title", title)
            startActivityForResult?.launch(intent)
        }


        // Registered during onCreate, before the activity starts, as the result API requires; the
        // modify click above only launches it later.
        startActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 1) {
                val intent = result.data
                if (intent != null) {
                    val stringExtra = intent.getStringExtra("title")
                    if (!StrUtil.isEmpty(stringExtra)) {
                        title = stringExtra
                        binding.title.text = title
                    }
                }
            }
        }

        binding.add.setOnClickListener {
            val intent = Intent(this, AddPatientActivity::class.java)
            intent.putExtra("group_id", group_id)
            startActivity(intent)
        }

        binding.rc.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh(1000) ends the indicator after a fixed delay, whether or not the
                // request has finished by then.
                refreshLayout.finishRefresh(1000)
                groupPatientList(group_id, 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // Example: with page = 2, this asks for page 3, and page becomes 3 only if that
                // request succeeds.
                groupPatientList(group_id, page + 1)
            }

        })

    }

    /**
     * Reloads from page 1 each time BaseActivity calls this hook, so patients added in
     * AddPatientActivity appear on return.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        groupPatientList(group_id, 1)
    }

    private fun groupPatientList(group_id: String?, pageNum: Int, isShow: Boolean = true) {
        // Turned back on for every request, because an earlier empty page may have turned
        // load-more off.
        binding.refreshLayout.setEnableLoadMore(true)
        // The search text is read once here, so the request keeps the text that was present when
        // it started.
        val searchText = binding.sl.getSearchText()
        job?.apply {
            try {
                // Cancels only a job that is still active, so results from an older search or page
                // cannot land after the newer one.
                if (this.job.isActive) {
                    cancel()
                }
            } catch (e: Exception) {
            }
        }
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.groupPatientList)
                .add("group_id", group_id)
                .add("page", pageNum)
                .add("name", searchText)
                .toFlow<GroupPatientEntity>()
                .onStart { if (isShow) Loading.showLoad() }
                .onCompletion { if (isShow) Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    // Failed responses change nothing, so page and the list keep their previous
                    // state.
                    if (it.isSuccess() == 1) {
                        page = pageNum

                        // An empty page 1 swaps the list for the empty view; an empty later page
                        // only stops load-more and keeps the rows already shown.
                        if (it.data == null || it.data!!.list == null || it.data!!.list.isEmpty()) {
                            // page has already been set to pageNum above, so an empty page 3 still
                            // leaves page = 3.
                            if (page == 1) {
                                binding.rc.visibility = View.GONE
                                binding.empty.visibility = View.VISIBLE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.rc.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            if (page == 1) {
                                // Page 1 replaces the whole adapter, so a new search or refresh
                                // discards earlier rows instead of appending to them.
                                mAdapter = PatientClassAdapter(R.layout.item_patient_group_info, it.data!!.list, isD)
                                binding.rc.adapter = mAdapter
                                if (mAdapter != null) {

                                    // Child clicks come from btn2, which convert registers with
                                    // addOnClickListener; position is the row index at the moment
                                    // of the tap.
                                    mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                                        val bean = mAdapter?.getItem(position)!!
                                        CommonDialog(this@CanModifiedGroupInfoActivity).builder()
                                            .setTitle("是否将患者移出该分组?")
                                            .setPositiveButton("确定") {
                                                lifecycleScope.launch {
                                                    RxHttp.postEncryptForm(Api.groupMove)
                                                        .add("group_id", group_id)
                                                        .add("user_id", bean.patient_id)
                                                        .toFlow<BaseEntity>()
                                                        .onStart { Loading.showLoad() }
                                                        .onCompletion { Loading.hideLoad() }
                                                        .catch { e -> showThrowableHttpDialog(e) }
                                                        .collect { it ->
                                                            if (it.isSuccess() == 1) {
                                                                // Removing the last row reloads page 1 so that the
                                                                // empty view is shown; otherwise only that row is
                                                                // removed from the adapter, with no reload.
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
                                            .setNegativeButton("取消") {}
                                            .show()
                                    }


                                }
                            } else {
                                if (mAdapter != null) {
                                    // Later pages append to the current adapter; if no page-1
                                    // adapter exists, the new data is dropped.
                                    mAdapter!!.addData(it.data!!.list)
                                }
                            }
                        }
                    }
                }
        }
    }



    /**
     * Binds one patient row; isDoctor is fixed when the adapter is created and decides whether the
     * third text line is shown.
     */
    class PatientClassAdapter(layoutResId: Int, data: List<GroupPatientEntity.DataBean.Bean>, private var isDoctor: Boolean) :
        BaseQuickAdapter<GroupPatientEntity.DataBean.Bean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: GroupPatientEntity.DataBean.Bean) {
            val root = helper.getView<RelativeLayout>(R.id.root)
            val hv = helper.getView<HorizontalScrollView>(R.id.hv)
            val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)

            // Sends btn2 taps to the adapter's item-child listener, which is the removal dialog
            // set up in groupPatientList.
            helper.addOnClickListener(R.id.btn2)
            // A tap on the row body opens the patient details screen and passes patient_id as
            // "id".
            root.setOnClickListener {
                val intent = Intent(mContext, PatientDetailsActivity::class.java)
                intent.putExtra("id", item.patient_id)
                mContext.startActivity(intent)
            }

            //条目宽度设为屏幕宽度
            try {
                val display = mContext.resources.displayMetrics
                // Gives the row the full screen width inside the horizontal scroll view, so the
                // rest of the scroll content sits past the right edge.
                root.layoutParams = LinearLayout.LayoutParams(display.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT)
            } catch (e: Exception) {
            }
            // Rows are recycled, so each bind scrolls back to the left edge; otherwise a reused
            // row would keep the offset of the item shown before.
            hv.fullScroll(View.FOCUS_LEFT)
            GlideUtils.ImageLoader(mContext, item.headimgurl, ivAvatar, true)

            //购药次数只对医生显示
            if (isDoctor) {
                helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                    .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无"))
                    .setText(R.id.tv3, "已购药" + StrUtil.toStr(item.quantity) + "次")
            } else {
                helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                    .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无"))
                // setGone with false hides tv3, so non-doctors see only the name and the follow-up
                // time.
                helper.setGone(R.id.tv3, false)
            }


            val real_state = helper.getView<TextView>(R.id.real_state)
            // Only values 1 and 2 show a status tag, in different colours; any other value hides
            // the tag so that a recycled row does not keep an old one.
            when (item.is_real) {
                1 -> {
                    //未实名认证
                    real_state.visibility = View.VISIBLE
                    real_state.text = "未实名"
                    real_state.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff4949))
                }
                2 -> {
                    //已实名认证
                    real_state.visibility = View.VISIBLE
                    real_state.text = "已实名"
                    real_state.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                }
                else -> {
                    real_state.visibility = View.GONE
                }
            }

        }
    }
}
