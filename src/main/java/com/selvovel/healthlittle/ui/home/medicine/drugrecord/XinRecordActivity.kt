/*
 * Shows a two-tab paged list screen. Tab index 0 lists sales records filtered by the search box,
 * and tab index 1 lists code records; both tabs share one RecyclerView, one refresh layout and the
 * page counter. Switching tabs clears the search text, gives the list a new adapter over the
 * emptied backing list, and fetches page 1. Each fetch posts an encrypted form and shows the
 * loading dialog while it runs. On success, page 1 replaces the items and later pages append them;
 * an empty page turns off load-more. Deleting a record reloads page 1 of the records tab.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityXinliRecordBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ProduceTabEntiy
import com.selvovel.healthlittle.entity.RecordHealthEntity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.HealthCodeAdapter
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.HealthRecordAdapter
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.WuLinActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.info.HealthRecordInfoActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow

class XinRecordActivity : BaseActivity() {
    lateinit var binding: ActivityXinliRecordBinding
    var healthCodeAdapter: HealthCodeAdapter? = null
    var healthRecordAdapter: HealthRecordAdapter? = null
    /**
     * The active tab is 0 for records and 1 for codes. Refresh, load-more and both tab listeners
     * branch on it, and no other value is ever assigned.
     */
    private var index = 0
    /**
     * This is the last page a successful response was received for. Load-more asks for page + 1,
     * so a failed request leaves it unchanged and the same page is asked for again. Both tabs
     * share it, and each tab switch fetches page 1, which resets it.
     */
    var page = 1
    /**
     * The adapters are built over these lists. The fetch code changes them in place and then calls
     * notifyDataSetChanged, so the same instances must stay in use.
     */
    val recordItems: MutableList<ProduceTabEntiy.DataBean> = ArrayList()
    val codeItems: MutableList<RecordHealthEntity.DataBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityXinliRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("销售记录", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        binding.recyclerview.setLayoutManager(
            LinearLayoutManager(
                this@XinRecordActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        // Both callbacks close their spinner after a fixed 1000 ms, whether or not the request has
        // finished. They then fetch page 1 or the next page for whichever tab is active.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(1000)
                if (index == 0) {
                    getHealthRecord(1)
                } else if (index == 1) {
                    getHealthCode(1)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                if (index == 0) {
                    getHealthRecord(page + 1)
                } else if (index == 1) {
                    getHealthCode(page + 1)
                }
            }
        })
        // Any of the listed IME actions hides the keyboard and runs a record search from page 1,
        // whatever the active tab. Returning false leaves the editor's default handling in place.
        binding.etSearch.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                    getHealthRecord(1)
                }
            }
            false
        }
        binding.tab1.setOnClickListener {
            // The body runs only when the tapped tab is not already active and ClickUtil.fast()
            // returns true.
            if (index != 0 && ClickUtil.fast()) {
                // The search box is cleared before initHealthRecordAdapter runs, so its fetch
                // sends an empty name.
                binding.etSearch.setText("")
                index = 0
                binding.title1.setTextColor(patColor(R.color.blue))
                binding.title2.setTextColor(patColor(R.color.c_333333))
                binding.line1.setVisibility(View.VISIBLE)
                binding.line2.setVisibility(View.GONE)
                // The llTop row is visible only on the records tab; tab2 hides it.
                binding.llTop.setVisibility(View.VISIBLE)
                initHealthRecordAdapter()
            }
        }
        binding.tab2.setOnClickListener {
            if (index != 1 && ClickUtil.fast()) {
                binding.etSearch.setText("")
                index = 1
                binding.title1.setTextColor(patColor(R.color.c_333333))
                binding.title2.setTextColor(patColor(R.color.blue))
                binding.line1.setVisibility(View.GONE)
                binding.line2.setVisibility(View.VISIBLE)
                binding.llTop.setVisibility(View.GONE)
                initHealthCodeAdapter()

            }
        }
        // The screen opens on the records tab, which matches index's starting value of 0.
        initHealthRecordAdapter()
    }

    private fun initHealthRecordAdapter() {
        // Emptying the list before attaching the new adapter keeps stale rows from the other tab
        // off screen until page 1 arrives.
        recordItems.clear()
        binding.recyclerview.visibility = View.VISIBLE
        binding.isempty.visibility = View.GONE
        healthRecordAdapter = HealthRecordAdapter(R.layout.item_health_record, recordItems)
        binding.recyclerview.setAdapter(healthRecordAdapter)
        // Child clicks use the adapter position to index recordItems directly, so the list must
        // stay in step with what the adapter shows.
        healthRecordAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.wulin -> {
                    val intent = Intent(this@XinRecordActivity, WuLinActivity::class.java)
                    intent.putExtra("express_html", recordItems[position].express_html.toString())
                    startActivity(intent)
                }
                R.id.info -> {
                    val intent =
                        Intent(this@XinRecordActivity, HealthRecordInfoActivity::class.java)
                    intent.putExtra("id", recordItems[position].id.toString())
                    startActivity(intent)
                }
                R.id.del -> {
                    CommonDialog(this@XinRecordActivity).builder()
                        .setTitle("您确认删除该条记录吗")
                        .setPositiveButton("确定") {
                            // The delete request is sent only from the confirm button; the cancel
                            // button does nothing.
                            del(recordItems[position].id)
                        }
                        .setNegativeButton("取消") {

                        }
                        .show()
                }
            }
        }
        getHealthRecord(1)
    }

    fun initHealthCodeAdapter() {
        codeItems.clear()
        binding.recyclerview.visibility = View.VISIBLE
        binding.isempty.visibility = View.GONE
        healthCodeAdapter = HealthCodeAdapter(R.layout.item_health_code, codeItems)
        binding.recyclerview.setAdapter(healthCodeAdapter)
        getHealthCode(1)
    }

    fun getHealthRecord(p: Int) {
        // Load-more is turned back on at every call, so an earlier empty page does not block the
        // next refresh or search.
        binding.refreshLayout.setEnableLoadMore(true)
        // The search text is read when the call is made, before the coroutine starts, so later
        // typing does not change this request.
        var name = binding.etSearch.text.toString().trim()
        lifecycleScope.launch {
            rxhttp.RxHttp.postEncryptForm(Api.SEND_Home_PRODUCTPRESCRIBE)
                .add("name", name)
                .add("page", p.toString())
                .toFlow<ProduceTabEntiy>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    if (it.isSuccess() == 1) {
                        // page is set on any successful response, even an empty one. For example,
                        // if load-more from page 3 gets no items, page becomes 4 and load-more is
                        // turned off; the next refresh starts again at 1.
                        page = p
                        if (it.data != null && it.data.size != 0) {
                            // Page 1 replaces the list. A refresh after loading three pages of ten
                            // leaves only the first ten items.
                            if (page == 1) {
                                recordItems.clear()
                                recordItems.addAll(it.data)
                                binding.recyclerview.visibility = View.VISIBLE
                                binding.isempty.visibility = View.GONE
                            } else {
                                recordItems.addAll(it.data)
                            }
                            healthRecordAdapter?.notifyDataSetChanged()
                        } else {
                            // An empty later page keeps the loaded items on screen. Only an empty
                            // page 1 swaps the list for the empty view.
                            if (page == 1) {
                                binding.recyclerview.visibility = View.GONE
                                binding.isempty.visibility = View.VISIBLE
                            }

                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
        }
    }

    /**
     * This follows the same flow as getHealthRecord, but it sends no name filter and fills
     * codeItems.
     */
    private fun getHealthCode(p: Int) {
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            rxhttp.RxHttp.postEncryptForm(Api.SEND_CODE_PRODUCTPRESCRIBE)
                .add("page", p.toString())
                .toFlow<RecordHealthEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    if (it.isSuccess() == 1) {
                        page = p
                        if (it.data != null && it.data.size != 0) {
                            if (page == 1) {
                                codeItems.clear()
                                codeItems.addAll(it.data)
                                binding.isempty.visibility = View.GONE
                                binding.recyclerview.visibility = View.VISIBLE
                            } else {
                                codeItems.addAll(it.data)
                            }
                            healthCodeAdapter?.notifyDataSetChanged()
                        } else {
                            if (page == 1) {
                                binding.recyclerview.visibility = View.GONE
                                binding.isempty.visibility = View.VISIBLE
                            }
                            // Turning off load-more stops further load-more calls for this tab
                            // until the next fetch turns it back on.
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
        }
    }

    /**
     * The id is sent as given. On success, page 1 of the records tab is reloaded, which replaces
     * recordItems and resets page. A failure shows the error dialog through catch, and the list is
     * left as it was.
     */
    fun del(id: String?) {
        lifecycleScope.launch {
            rxhttp.RxHttp.postEncryptForm(Api.APP_delDrugRecord)
                .add("id", id)
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    if (it.isSuccess()==1){
                        getHealthRecord(1)
                    }
                }
        }
    }
}
