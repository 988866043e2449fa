/*
 * Shows a searchable, paged list of users fetched from the friend-list endpoint, lets the user
 * choose some or all of them, and submits that choice with the appointment details passed in
 * through the intent. Search, pull-to-refresh and load-more all go through mfriend, and
 * SectorPageCollector either replaces the list (page 1) or appends to it. Selection is held as
 * select_all plus appoint_unionid: in select-all mode the list holds excluded ids, otherwise it
 * holds chosen ids. Each item's isShow flag mirrors that state, and total1 counts the chosen rows
 * for the submit button. postHH sends both values, and on success both this screen and
 * NewRemoteActivity are closed.
 */
package com.selvovel.healthlittle.ui.home.remote

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import util.AppStringUtils
import util.KeyboardUtils
import util.ResponseUtils
import util.TimeUtils
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.SectorAdapter
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivitySectorUserBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.NewRemotePageData
import com.selvovel.healthlittle.entity.SctorUserEntitiy
import api.ApiUrlConfig
import refresh.RefreshLayout
import listener.OnRefreshLoadMoreListener
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SmartParser
import loading.LoadingDialogHelper
import kotlinx.coroutines.flow.FlowCollector

class SectorUserActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivitySectorUserBinding
    var mAdapter: SectorAdapter? = null

    /**
     * Every loaded row across all fetched pages, shared by the adapter; page 1 replaces it and
     * later pages append to it.
     */
    val mdata = mutableListOf<SctorUserEntitiy.DataBean.Bean>()
    /**
     * Next page to request; reset to 1 by refresh and search, raised by load-more.
     */
    private var page = 1
    /**
     * Selection mode: 1 means everything is selected except ids in appoint_unionid, 0 means only
     * ids in appoint_unionid are selected.
     */
    var select_all = 0
    /**
     * Server-side row count from the latest response; it seeds the selected count when select-all
     * is turned on.
     */
    var total = 0
    /**
     * Number of selected rows shown on the submit button, kept in step with each item tap.
     */
    var total1 = 0
    private var mPageData: NewRemotePageData = NewRemotePageData()
    private var service_time: ArrayList<String> = arrayListOf()
    /**
     * Ids that differ from the current select_all default; sent as appoint_id on submit.
     */
    var appoint_unionid = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySectorUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // Appointment details arrive as JSON under "PageData"; postHH reads t1, t2, l, type and
        // price from them.
        mPageData =
            Gson().fromJson(intent.getStringExtra("PageData"), NewRemotePageData::class.java)
        service_time = intent.getStringArrayListExtra("service_time") as ArrayList<String>


        binding.rlFinish.setOnClickListener(this)
        binding.tvRight.setOnClickListener(this)
        binding.sumit.setOnClickListener(this)

        binding.initRc.layoutManager = LinearLayoutManager(this)

        //设置刷新相关参数
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator is finished before the request is sent, so its timing does
                // not depend on the response.
                refreshLayout.finishRefresh(1000);
                page = 1;
                // Refresh keeps the current search text, so a filtered list is reloaded with the
                // same filter.
                val name = binding.etSearch.getText().toString();
                mfriend(name, page);
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000);
                page++;
                val name = binding.etSearch.getText().toString();
                mfriend(name, page);
            }
        })

        //点击搜索键点击事件
        binding.etSearch.setOnEditorActionListener(object:TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (binding.etSearch.hasFocus()) {
                    when (actionId) {
                        // Almost every IME action, NONE included, counts as a search, so keyboards
                        // that report different actions all trigger it.
                        EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> try {
                            KeyboardUtils.hideKeyboard(binding.etSearch)

                            // Characters at or below space are trimmed, so whitespace-only input
                            // searches with an empty name, the same as the initial load.
                            val name = binding.etSearch.text.toString().trim{ it <= ' ' }
                            page = 1

                            mfriend(name, page);
                        } catch (e: Exception) {
                        }
                    }
                }
                // Returning false leaves the event to the default editor handling as well.
                return false
            }
        })

        // First load: unfiltered, page 1.
        mfriend("", page)
    }

    /**
     * The page parameter shadows the field; the value passed here is what the collector uses to
     * decide between replacing and appending.
     */
    fun mfriend(name: String, page: Int) {
        lifecycleScope.launch{

            RxHttp.c(ApiUrlConfig.friendListUrl())
                .add("pagesize", "50")
                .add("patient_name", name)
                .add("page", page.toString())
                .toFlow(SmartParser.wrap<SctorUserEntitiy>(typeOf<SctorUserEntitiy>().javaType))
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect(SectorPageCollector(name, this@SectorUserActivity, page))
        }
    }

    /**
     * Captures the name and page of its own request, so a response is handled by what was asked,
     * not by the field values when it arrives.
     */
    private inner class SectorPageCollector(
        val name: String,
        val activity: SectorUserActivity,
        val page: Int
    ) :
        FlowCollector<SctorUserEntitiy> {
        override suspend fun emit(value: SctorUserEntitiy) {
            handleResult(value)
        }

        suspend fun handleResult(entitiy: SctorUserEntitiy) {
            if (ResponseUtils.check(entitiy) == 1) {

                // The select-all toggle is hidden while a non-empty search is shown, so select-all
                // is only started from the unfiltered list.
                if (!AppStringUtils.isEmpty(name))
                    binding.tvRight.visibility = View.GONE
                else
                    binding.tvRight.visibility = View.VISIBLE
                total = entitiy.data.total
                if (entitiy.data.list != null && entitiy.data.list.size != 0) {
                    binding.initRc.visibility = View.VISIBLE
                    binding.isempty.visibility = View.GONE

                    // Page 1 rebuilds isShow from the selection state, so rows already chosen stay
                    // marked after a refresh or a new search.
                    if (page == 1) {
                        mdata.clear()
                        mdata.addAll(entitiy.data.list)
                        // In select-all mode a row is marked unless its id is excluded, e.g. ids
                        // A,B,C with appoint_unionid [B] give true,false,true.
                        if (select_all == 1) {
                            for (i in mdata.indices) {
                                var sign = false
                                val p = mdata[i].id
                                for (m in appoint_unionid.indices) {
                                    val s = appoint_unionid[m]
                                    if (p == s) {
                                        sign = true
                                    }
                                }
                                mdata[i].isShow = !sign
                            }
                        } else {
                            // In normal mode only ids present in appoint_unionid are marked.
                            for (j in mdata.indices) {
                                var sign = false
                                val p = mdata[j].id
                                for (n in appoint_unionid.indices) {
                                    val s = appoint_unionid[n]
                                    if (p == s) {
                                        sign = true
                                    }
                                }
                                mdata[j].isShow = sign
                            }
                        }

                        // A new adapter is made and its click listener attached on each page-1
                        // result; later pages reuse it through notifyDataSetChanged.
                        mAdapter = SectorAdapter(R.layout.sector_item, mdata)
                        binding.initRc.adapter = mAdapter
                        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                            if (view.id == R.id.setor) {
                                // A tap always flips the row and changes the list on the opposite
                                // side: in select-all mode deselecting adds an exclusion. For
                                // example, with total1 120, one tap gives 119.
                                if (select_all == 1) {
                                    if (mdata[position].isShow) {
                                        appoint_unionid.add(mdata[position].id)
                                        total1--
                                    } else {
                                        appoint_unionid.remove(mdata[position].id)
                                        total1++
                                    }
                                } else {
                                    // In normal mode selecting adds the id and raises the count,
                                    // and deselecting removes it.
                                    if (!mdata[position].isShow) {
                                        appoint_unionid.add(mdata[position].id)
                                        total1++
                                    } else {
                                        appoint_unionid.remove(mdata[position].id)
                                        total1--
                                    }
                                }
                                mdata[position].isShow = !mdata[position].isShow
                                // The button shows the count only when something is selected, e.g.
                                // "确认(3)".
                                if (total1 == 0) {
                                    binding.sumit.text = "确认"
                                } else {
                                    binding.sumit.text= "确认(" + total1 + ")"
                                }
                                mAdapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        mdata.addAll(entitiy.data.list)
                        for (i in mdata.indices) {
                            // Same rule as page 1 in one expression: marked when select-all mode
                            // and membership in appoint_unionid differ.
                            mdata[i].isShow = (select_all == 1) != appoint_unionid.contains(mdata[i].id)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }

                } else {
                    // An empty later page leaves the loaded rows on screen; only an empty first
                    // page shows the empty view.
                    if (page == 1) {
                        binding.initRc.visibility = View.GONE
                        binding.isempty.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                KeyboardUtils.hideKeyboard(binding.etSearch)
                finish()
            }
            R.id.sumit -> {
                // Submit needs select-all mode or at least one chosen id; otherwise the tap does
                // nothing.
                if (select_all == 1 || appoint_unionid.size != 0) {
                    postHH()
                }
            }
            R.id.tv_right -> {
                // The id list is cleared on every toggle because its meaning flips with
                // select_all.
                appoint_unionid.clear()
                if (select_all == 0) {
                    // Selecting all counts the server total, not just the loaded rows, since
                    // unloaded pages are included too.
                    total1 = total
                    // Row flags and button text are only reset when rows are loaded; select_all
                    // and the toggle label change either way.
                    if (mdata.size != 0) {
                        for (i in mdata.indices) {
                            mdata[i].isShow = true
                        }
                        binding.sumit.text = "确认" + "(" + total1 + ")"
                        mAdapter?.notifyDataSetChanged()
                    }

                    binding.tvRight.text = "取消全选"
                    select_all = 1
                } else {
                    total1 = 0

                    if (mdata.size != 0) {
                        for (i in mdata.indices) {
                            mdata[i].isShow = false
                        }
                        binding.sumit.text="确认"
                        mAdapter?.notifyDataSetChanged()
                    }

                    binding.tvRight.text = "全选"
                    select_all = 0
                }
            }
        }
    }

    //  http提交预约
    fun postHH() {

        lifecycleScope.launch{

            // Sends the time range, service number, type and price from PageData with
            // service_time; select_all and appoint_id together describe the chosen users.
            RxHttp.c(ApiUrlConfig.submitUrl())
                .add(
                    "start_time",
                    TimeUtils.format(mPageData.t1)
                )
                .add(
                    "end_time",
                    TimeUtils.format(mPageData.t2)
                )
                .add(
                    "service_num",
                    mPageData.l
                )
                .add(
                    "counsel",
                    mPageData.type
                )
                .add(
                    "service_price",
                    mPageData.price
                )
                .add("service_time", service_time)
                .add("select_all", select_all)
                .add("appoint_id", appoint_unionid)
                .toFlow(SmartParser.wrap<BaseEntity>(typeOf<BaseEntity>().javaType))
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect(SubmitResultCollector(this@SectorUserActivity))
        }
    }

    /**
     * On a successful response it shows the server message, and in the MsgTips callback closes
     * NewRemoteActivity and then this activity.
     */
    private inner class SubmitResultCollector(val activity :  SectorUserActivity) :
        FlowCollector<BaseEntity> {
        override suspend fun emit(value: BaseEntity) {
            handleEntity(value)
        }

        suspend fun handleEntity(entity: BaseEntity) {
            if (ResponseUtils.check(entity) == 1) {
                MsgTips.show(entity.msg) {
                    AppManager.getInstance().finishActivity(NewRemoteActivity::class.java)
                    activity.finish()
                }
            }
        }
    }

}
