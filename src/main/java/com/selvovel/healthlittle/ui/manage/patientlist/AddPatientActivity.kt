/*
 * Shows a searchable, paged list of patients for the group id passed in the intent, lets the user
 * pick rows, and posts the picked ids to add them to that group. groupPatientList loads pages into
 * mAdapter and records the last loaded page; search, refresh, load-more and startup all go through
 * it, and each new call cancels the request still running. Selection lives in each row's isShow
 * flag, which the item click, the select-all button, the submit handler and the adapter's icon all
 * read or write. Submit joins the picked ids and hands them to groupPatientAdd, which closes the
 * screen once the server reports success.
 */
package com.selvovel.healthlittle.ui.manage.patientlist

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAddPatientBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.GroupPatientEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.SmartParser

class AddPatientActivity : BaseActivity() {
    lateinit var binding: ActivityAddPatientBinding
    /**
     * Holds the "group_id" intent extra, which may be null; it is sent as a form field with both
     * the list and the add requests.
     */
    private var group_id: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPatientBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.finish.setOnClickListener {
            SoftHideKeyBoardUtil.hideInputMethod(this@AddPatientActivity)
            finish()
        }
        // Select-all only sets rows that are not yet picked and never clears them, so a second tap
        // changes nothing; only changed rows are redrawn, and nothing happens unless
        // ClickUtil.shake() returns true.
        binding.right.setOnClickListener {
            if (ClickUtil.shake() && mAdapter != null &&
                mAdapter!!.data.isNotEmpty()
            ) {
                for (i in 0 until mAdapter!!.data.size) {
                    if (!mAdapter!!.data[i].isShow) {
                        mAdapter!!.data[i].isShow = true
                        mAdapter?.notifyItemChanged(i)
                    }
                }
            }
        }
        // Must be read before the first load at the end of onCreate, because that request takes
        // group_id from here.
        group_id = intent.getStringExtra("group_id")
        binding.sl.builder(this, object : SearchLayout.SearchBack {
            // Each text change reloads page 1 without the loading dialog; the name filter is read
            // from the search layout inside groupPatientList, not from txt.
            override fun onSearchTestChange(txt: String) {
                groupPatientList(group_id, 1, false)
            }

            override fun onSearchClick(txt: String) {
                groupPatientList(group_id, 1)
            }
        })
            .setSearchHint("请输入姓名搜索")
        binding.submit.setOnClickListener {
            if (mAdapter != null && mAdapter!!.data.isNotEmpty()) {
                // Picked ids are joined with commas in list order, for example rows 7, 9 and 12
                // with 7 and 12 picked give "7,12"; with nothing picked ids stays empty and no
                // request is sent.
                var ids = ""
                for (i in 0 until mAdapter!!.data.size) {
                    if (mAdapter!!.data[i].isShow) {
                        if (StrUtil.isEmpty(ids)) {
                            ids = "" + mAdapter!!.data[i].id
                        } else {
                            ids = "$ids,${mAdapter!!.data[i].id}"
                        }
                    }
                }
                if (!StrUtil.isEmpty(ids)) {
                    groupPatientAdd(ids)
                }

            }
        }
        binding.rc.layoutManager = LinearLayoutManager(this, 1, false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The spinner is closed after a fixed delay whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000)
                groupPatientList(group_id, 1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // Asks for the page after the last one loaded; page only moves when a response
                // succeeds, so a failed load-more asks for the same number again.
                groupPatientList(group_id, page + 1)
            }
        })
        groupPatientList(group_id, 1)
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun groupPatientAdd(user: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.groupPatientAdd)
                .add("group_id", group_id)
                .add("user", user)
                .toFlow(SmartParser.wrap<BaseEntity>(typeOf<BaseEntity>().javaType))
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    // Errors are shown in a dialog and the screen stays open with its selection
                    // intact.
                    showThrowableHttpDialog(it)
                }.collect {
                    // The screen closes only from the tip's callback, after the success message
                    // has been shown.
                    if (isSuccess(it) == 1) {
                        MsgTips.showNormalTip(it.msg) {
                            finish()
                        }
                    }
                }
        }
    }

    private var mAdapter: PatientAdapter? = null
    /**
     * Number of the last page whose response succeeded; load-more builds on it.
     */
    internal var page = 1
    /**
     * The list request in flight; cancelling it before starting another keeps a slow reply for
     * older search text from overwriting a newer one.
     */
    private var job: Job? = null

    @OptIn(ExperimentalStdlibApi::class)
    private fun groupPatientList(group_id: String?, p: Int, isShow: Boolean = true) {
        // Load-more is re-enabled on every request and turned off again only when a page comes
        // back empty.
        binding.refreshLayout.setEnableLoadMore(true)
        val nameSearch = binding.sl.getSearchText()
        try {
            job?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
        } catch (e: Exception) {
        }
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.groupPatientList)
                .add("group_id", group_id)
                .add("page", p)
                .add("is_add", 1)
                .add("name", nameSearch)
                .toFlow(SmartParser.wrap<GroupPatientEntity>(typeOf<GroupPatientEntity>().javaType))
                .onStart { if (isShow) Loading.showLoad() }
                .onCompletion { if (isShow) Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (isSuccess(it) == 1) {
                        // page takes p even when the list is empty, so an empty page 3 leaves page
                        // at 3 with load-more switched off.
                        page = p
                        if (it.data != null &&
                            it.data.list != null &&
                            it.data.list.isNotEmpty()
                        ) {
                            binding.rc.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            binding.right.visibility = View.VISIBLE
                            // A first page builds a fresh adapter, dropping every earlier row and
                            // its selection; later pages are appended to the current one.
                            if (page == 1) {
                                mAdapter = PatientAdapter(R.layout.item_patient, it.data.list)
                                binding.rc.adapter = mAdapter
                                // Clicking a row flips its isShow flag and redraws it, so convert
                                // shows the matching icon.
                                mAdapter?.setOnItemClickListener { adapter, view, position ->
                                    if (ClickUtil.shake()) {
                                        mAdapter?.getItem(position)!!.isShow =
                                            !mAdapter?.getItem(position)!!.isShow
                                        mAdapter?.notifyItemChanged(position)
                                    }
                                }
                            } else {
                                mAdapter?.addData(it.data.list)
                            }
                        } else {
                            // An empty later page keeps the rows already shown; only an empty
                            // first page switches to the empty view, hides select-all and drops
                            // the hidden rows, so submit cannot add them.
                            if (page == 1) {
                                mAdapter = null
                                binding.rc.visibility = View.GONE
                                binding.empty.visibility = View.VISIBLE
                                binding.right.visibility = View.GONE
                            }
                            // Runs for any empty page, so scrolling past the last page stops
                            // further load-more calls until the next request turns it back on.
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
        }
    }


    /**
     * Binds each patient row: avatar through GlideUtils, the name, and the follow-up time with a
     * fallback text, plus a selection icon taken from the row's isShow flag.
     */
    class PatientAdapter(
        layoutResId: Int,
        data: List<GroupPatientEntity.DataBean.Bean>?,
    ) :
        BaseQuickAdapter<GroupPatientEntity.DataBean.Bean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: GroupPatientEntity.DataBean.Bean) {
            val tor = helper.getView<ImageView>(R.id.tor)
            GlideUtils.ImageLoader(
                mContext,
                item.headimgurl,
                helper.getView<View>(R.id.ivAvatar) as ImageView?,
                true
            )
            helper.setText(R.id.tv1, StrUtil.toStr(item.name))
                .setText(R.id.tv2, "应复诊时间:" + StrUtil.toStr(item.follow_time, "暂无"))
            // The flag sits on the data item rather than the view, so a recycled view shows the
            // right state for whichever item it is bound to.
            if (item.isShow) {
                tor.setImageResource(R.mipmap.setlor_pre)
            } else {
                tor.setImageResource(R.mipmap.setlor_nor)
            }

        }
    }
}
