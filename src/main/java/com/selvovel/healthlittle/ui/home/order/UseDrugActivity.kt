/*
 * Lists medication applications page by page. onCreate only wires the title bar, the three tab
 * headers, the adapter over listData and the refresh layout, and loads nothing itself. Each load
 * goes through getData, which is called by onResumeAgain, a tab change, pull-to-refresh (page 1)
 * or load-more (page + 1). getData hands a request flow to BaseActivity's post. The block passed
 * with it rewrites listData in place, and the adapter holds that same list, so
 * notifyDataSetChanged is enough. type and page are the shared state: type picks the tab sent to
 * the server, and page is the last page handled.
 */
package com.selvovel.healthlittle.ui.home.order

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.UseDrugAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityUseDrugBinding
import com.selvovel.healthlittle.entity.UseDrugEntity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 用药申请: the patients' medication applications, by tab (1 待审核, 2 已审核, 3 全部). A pending
 * row opens CreatePrescriptionActivity (stateSource 25) through UseDrugAdapter; the list reloads
 * on every return to this screen.
 */
class UseDrugActivity : BaseActivity() {
    lateinit var binding: ActivityUseDrugBinding
    private val listData = ArrayList<UseDrugEntity.Bean>()
    private var useDrugAdapter: UseDrugAdapter? = null
    /**
     * The tab sent as the request's "type"; 1 to 3 match t1 to t3 and r1 to r3.
     */
    private var type = 1
    /**
     * Moves only inside getData's result block, so a request that never reaches that block leaves
     * it unchanged and the next load-more asks for the same page again.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUseDrugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("用药申请", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }.show()

        binding.t1.text = "待审核"
        binding.t2.text = "已审核"
        binding.t3.text = "全部"
        binding.r1.setOnClickListener { tab(1) }
        binding.r2.setOnClickListener { tab(2) }
        binding.r3.setOnClickListener { tab(3) }

        binding.recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        useDrugAdapter = UseDrugAdapter(R.layout.item_use_drug, listData)
        binding.recyclerview.adapter = useDrugAdapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The indicator closes after one second whether or not the answer has arrived; the
                // list itself changes only in getData's block.
                refreshLayout.finishLoadMore(1000)
                getData(page + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(1000)
                getData(1)
            }
        })
        showTab()
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        getData(1)
    }

    private fun tab(index: Int) {
        // A tap on the tab already shown neither restyles nor reloads.
        if (type == index) return
        type = index
        showTab()
        getData(1)
    }

    private fun showTab() {
        binding.t1.setTextColor(patColor(if (type == 1) R.color.blue else R.color.c_666666))
        binding.t2.setTextColor(patColor(if (type == 2) R.color.blue else R.color.c_666666))
        binding.t3.setTextColor(patColor(if (type == 3) R.color.blue else R.color.c_666666))
        // INVISIBLE keeps each underline's space in the layout, which GONE would not.
        binding.l1.visibility = if (type == 1) View.VISIBLE else View.INVISIBLE
        binding.l2.visibility = if (type == 2) View.VISIBLE else View.INVISIBLE
        binding.l3.visibility = if (type == 3) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Page 1 replaces the list, a later page is appended. On the 待审核 tab the badge unread1
     * shows how many pending rows are loaded.
     */
    private fun getData(p: Int) {
        post(
            RxHttp.postEncryptForm(Api.quickList)
                .add("type", type)
                .add("page", p)
                .toFlow<UseDrugEntity>()
        ) {
            val data = it.data ?: emptyList()
            // Example: page 2 is shown and load-more asks for 3. The rows of page 3 are appended
            // and page becomes 3. An empty page 3 adds nothing, still sets page to 3 and turns
            // load-more off.
            if (p <= 1) listData.clear()
            listData.addAll(data)
            page = p
            useDrugAdapter?.notifyDataSetChanged()
            binding.refreshLayout.setEnableLoadMore(data.isNotEmpty())
            binding.empty.visibility = if (listData.isEmpty()) View.VISIBLE else View.GONE
            // The badge is updated only on tab 1, so after switching tabs it keeps the count last
            // set there.
            if (type == 1) {
                binding.unread1.visibility = if (listData.isEmpty()) View.GONE else View.VISIBLE
                binding.unread1.text = listData.size.toString()
            }
        }
    }
}
