/*
 * Lets the user tick patients from a paged server list and then opens one of four sending screens
 * with that selection. mfriend launches a coroutine that GETs one page and feeds the parsed result
 * to ResponseCollector, which fills mdata, builds the adapter and updates the public fields
 * declared here. Pull-to-refresh, load-more, the search box's editor action and every focused text
 * change each set page and call mfriend. A page-1 call cancels the job still running. select_all
 * decides how appoint_unionid is read: as picked ids, or as left-out ids once the select-all
 * button is pressed. total1 holds the count shown on the confirm button.
 */
package com.selvovel.healthlittle.ui.management.groupsend

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import util.KeyboardUtils
import util.StringUtils

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.SectorAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivitySectorUserBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.SctorUserEntitiy
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.management.groupsend.groupscale.GroupSendScaleActivity
import com.selvovel.healthlittle.ui.management.groupsend.health.GroupSendHealthActivity
import com.selvovel.healthlittle.ui.management.groupsend.text.Text1SendActivity

import config.ApiUrlConfig
import refresh.RefreshLayout
import loading.LoadingDialogHelper
import listener.OnRefreshLoadMoreListener

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SmartParser

class SectorSendUserActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned at the start of onCreate, before any listener or request can use it.
     * ResponseCollector reads it as well.
     */
    lateinit var binding: ActivitySectorUserBinding

    var mAdapter: SectorAdapter? = null
    /**
     * Either 0 or 1. When it is 1, appoint_unionid holds excluded ids, not chosen ones.
     */
    var select_all = 0
    /**
     * total is the server count from the latest successful response. total1 is the number
     * currently counted as selected.
     */
    var total = 0
    var total1 = 0
    private var type = 0//1图文2量表3处方4健康
    /**
     * Rows loaded so far across pages. Each row's isShow field is its tick state.
     */
    val mdata: MutableList<SctorUserEntitiy.DataBean.Bean> = ArrayList()
    private var page = 1
    /**
     * Holds only the most recently launched load. Because of this, a page-1 call can cancel only
     * that one job.
     */
    private var searchJob: Job? = null
    var appoint_unionid: ArrayList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySectorUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // Defaults to 0 when the extra is missing, in which case submit passes validation but
        // opens no screen.
        type = intent.getIntExtra("type", 0)
        binding.rlFinish.setOnClickListener(this)
        binding.tvRight.setOnClickListener(this)
        binding.sumit.setOnClickListener(this)
        binding.initRc.layoutManager = LinearLayoutManager(this)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新数据
                refreshLayout.finishRefresh(1000)
                page = 1
                // Unlike the editor-action search, this text is not trimmed before being sent.
                val patient_name: String = binding.etSearch.text.toString()

                mfriend(patient_name, page, 0)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // The counter moves before the request, so the next load-more asks for the
                // following page whatever this one returns.
                page++
                //加载更多
                val patient_name: String = binding.etSearch.text.toString()

                mfriend(patient_name, page, 0)
            }

        })

        //搜索事件
        binding.etSearch.setOnEditorActionListener { view, i, event ->
            if (binding.etSearch.hasFocus()) {
                // Each listed IME action runs a search with trimmed text. The lambda returns
                // false, so the event is not reported as consumed.
                when (i) {
                    EditorInfo.IME_ACTION_NONE,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_SEARCH
                    , EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                        // Any exception from hiding the keyboard or starting the load is
                        // swallowed.
                        try {
                            KeyboardUtils.hideSoftInput(binding.etSearch)
                            val search = binding.etSearch.text.toString().trim { it <= ' ' }
                            page = 1
                            mfriend(search, page, 0)
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            false
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Searching only while the field has focus keeps text set without focus from
                // firing a load. Passing 1 suppresses the loading dialog while typing.
                if (binding.etSearch.hasFocus()) {
                    try {
                        val search = binding.etSearch.text.toString().trim()
                        page = 1
                        mfriend(search, page, 1)
                    } catch (ignored: Exception) {
                    }
                }
            }

        })


        // The first load asks for page 1 with no name filter.
        mfriend("", page, 0)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun mfriend(name: String, page: Int, isShow: Int) {
        // Cancelling on page 1 keeps a slower response from an older search from replacing the new
        // list. Load-more calls do not cancel.
        if (page == 1) {
            searchJob?.cancel()
        }
        searchJob = lifecycleScope.launch {

            // The parser is built from the reified type's Java type, which is why the function
            // opts in to ExperimentalStdlibApi.
            val parser = SmartParser.wrap<SctorUserEntitiy>(typeOf<SctorUserEntitiy>().javaType)

            // Each request asks for 50 rows of the given page, filtered by patient_name.
            RxHttp.get(ApiUrlConfig.getBaseUrl())
                .add("pagesize", "50")
                .add("patient_name", name)
                .add("page", page.toString())
                .toFlow(parser)
                .onStart {
                    // A search triggered by typing passes 1 and shows no dialog, but the dialog is
                    // still dismissed on completion.
                    if (isShow != 1) {
                        LoadingDialogHelper.show()
                    }
                }
                .onCompletion {
                    // onCompletion runs on success, failure and cancellation alike, so the dialog
                    // is dismissed in every case.
                    LoadingDialogHelper.dismiss()
                }.catch {
                    // catch sits after onCompletion, so errors reach showThrowableHttpDialog only
                    // after the dialog is dismissed.
                    showThrowableHttpDialog(it)
                }
                .collect(ResponseCollector(name, this@SectorSendUserActivity, page))
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                KeyboardUtils.hideSoftInput(binding.etSearch)
                finish()
            }
            R.id.sumit -> {
                // In select-all mode the check uses the server total, not total1. In normal mode
                // it needs at least one picked id.
                if (select_all == 1) {
                    if (total == 0) {
                        MsgTips.show("未选择患者")
                        return
                    }
                } else {
                    if (appoint_unionid.size == 0) {
                        MsgTips.show("未选择患者")
                        return
                    }
                }
                // Every branch passes select_all and the joined ids. Type 3 carries them inside a
                // CreateInfo with agency 1 and stateSource 22, while the others use separate
                // extras with agency "1".
                if (type == 1) {
                    val intent = Intent(this, Text1SendActivity::class.java)
                    intent.putExtra("select_all", select_all)
                    intent.putExtra(
                        "appoint_id",
                        StringUtils.join(appoint_unionid)
                    )
                    intent.putExtra("agency", "1")
                    startActivity(intent)
                } else if (type == 2) {
                    val intent = Intent(this, GroupSendScaleActivity::class.java)
                    intent.putExtra("from", "groupSendIm")
                    intent.putExtra("select_all", select_all)
                    intent.putExtra(
                        "appoint_id",
                        StringUtils.join(appoint_unionid)
                    )
                    intent.putExtra("agency", "1")

                    startActivity(intent)
                } else if (type == 3) {
                    val createInfo = CreateInfo()
                    createInfo.agency = 1
                    createInfo.stateSource = 22
                    createInfo.select_all = select_all
                    createInfo.appoint_id = StringUtils.join(appoint_unionid)
                    val intent = Intent(this, CreatePrescriptionActivity::class.java)
                    intent.putExtra("createInfo", createInfo)
                    startActivity(intent)
                } else if (type == 4) {
                    val intent = Intent(this, GroupSendHealthActivity::class.java)
                    intent.putExtra("from", "groupSendIm")
                    intent.putExtra("select_all", select_all)
                    intent.putExtra(
                        "appoint_id",
                        StringUtils.join(appoint_unionid)
                    )
                    intent.putExtra("agency", "1")
                    startActivity(intent)
                }
            }
            R.id.tv_right -> {
                // Both directions of the toggle start from an empty id list, so earlier picks or
                // exclusions are dropped.
                appoint_unionid.clear()
                if (select_all == 0) {
                    // The count starts at the server total, which includes rows not yet loaded.
                    // For example, with a total of 120 and 50 rows loaded, the button shows 120. A
                    // total of 0 returns before select_all is set.
                    total1 = total
                    if (total1 == 0) {
                        MsgTips.show("暂无患者可选")
                        return
                    }
                    if (mdata.size != 0) {
                        for (i in mdata.indices) {
                            mdata[i].isShow = true
                        }
                        binding.sumit.text = "确认($total1)"
                        mAdapter?.notifyDataSetChanged()
                    }
                    binding.tvRight.text = "取消全选"
                    select_all = 1
                } else {
                    // Leaving select-all mode clears the count and unticks every loaded row.
                    total1 = 0
                    if (mdata.size != 0) {
                        for (i in mdata.indices) {
                            mdata[i].isShow = false
                        }
                        binding.sumit.text = "确认"
                        mAdapter?.notifyDataSetChanged()
                    }
                    binding.tvRight.text = "全选"
                    select_all = 0
                }
            }
        }
    }


}
