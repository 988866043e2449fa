/*
 * Shows a paged list of live-stream entries for one of three zones, picked with three tabs whose
 * labels, zone ids and page title come from intent extras. onCreate sets up the title bar, the
 * tabs and the refresh/load-more listener, then loads page 1 of the first zone. Every load goes
 * through listData. It posts page, zone and a limit of 20 to the live-list endpoint as a Flow
 * collected in lifecycleScope, with the loading dialog shown around it. A page 1 result replaces
 * the adapter and later pages are appended. index (the selected tab) and page (the last page that
 * loaded successfully) are shared by the listeners to choose the zone and the next page number.
 */
package com.selvovel.healthlittle.ui.center.linbei

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.LingBeiAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityLiveCloudBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.LiveEntity
import com.selvovel.healthlittle.ui.center.LiveWebActivity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 灵贝直播
 */
class LiveCloudActivity : BaseActivity() {
    lateinit var binding: ActivityLiveCloudBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    var lingBeiAdapter: LingBeiAdapter? = null
    /**
     * Changes only after a successful response, so a failed load-more leaves it as it was and the
     * next load-more asks for the same page again.
     */
    var page = 1
    /**
     * Selected tab, 1 to 3; it starts at 1 to match the first load of zone 1 at the end of
     * onCreate.
     */
    private var index = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveCloudBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // getStringExtra gives null for a missing extra; null zone ids are passed to listData
        // unchanged and null labels leave the tabs empty.
        val titleString = intent.getStringExtra("titile")
        val zoneId1 = intent.getStringExtra("id1")
        val zoneId2 = intent.getStringExtra("id2")
        val zoneId3 = intent.getStringExtra("id3")

        val label1 = intent.getStringExtra("name1")
        val label2 = intent.getStringExtra("name2")
        val label3 = intent.getStringExtra("name3")

        binding.titleBar.builder(this)
            .setTitle(
                titleString, TitleBarLayout.POSITION.MIDDLE
            )
            .setOnLeftClickListener { finish() }.show()

        binding.tab1.text = label1
        binding.tab2.text = label2
        binding.tab3.text = label3

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = linearLayoutManager
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation is closed after a fixed 1000 ms delay, whether or not the
                // request has finished by then.
                refreshLayout.finishRefresh(1000)
                // Tab clicks only ever set index to 1, 2 or 3, so the else branch means tab 3.
                val zoneId = when (index) {
                    1 -> {
                        zoneId1
                    }
                    2 -> {
                        zoneId2
                    }
                    else -> {
                        zoneId3
                    }
                }
                // A refresh always asks for page 1, which rebuilds the adapter and its listeners
                // in listData.
                listData(1, zoneId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                val zoneId = when (index) {
                    1 -> {
                        zoneId1
                    }
                    2 -> {
                        zoneId2
                    }
                    else -> {
                        zoneId3
                    }
                }
                // Example: with page 2 loaded this asks for page 3, and page becomes 3 only once
                // that response succeeds.
                listData(page + 1, zoneId)
            }
        })
        // Clicking the tab that is already selected does nothing; a switch restyles all three tabs
        // and reloads page 1 of that tab's zone.
        binding.tab1.setOnClickListener {
            if (index != 1) {
                index = 1
                binding.tab1.setBackgroundResource(R.drawable.soec7f08_t_r_4)
                binding.tab1.setTextColor(patColor(R.color.white))
                binding.tab2.setBackgroundColor(patColor(R.color.white))
                binding.tab3.setBackgroundResource(R.drawable.soffffff_t_r_4)
                binding.tab2.setTextColor(patColor(R.color.EC7F08))
                binding.tab3.setTextColor(patColor(R.color.EC7F08))
                listData(1, zoneId1)

            }
        }
        binding.tab2.setOnClickListener {
            if (index != 2) {
                index = 2
                binding.tab2.setBackgroundColor(patColor(R.color.EC7F08))
                binding.tab2.setTextColor(patColor(R.color.white))
                binding.tab1.setBackgroundResource(R.drawable.soffffff_t_l_4)
                binding.tab3.setBackgroundResource(R.drawable.soffffff_t_r_4)
                binding.tab1.setTextColor(patColor(R.color.EC7F08))
                binding.tab3.setTextColor(patColor(R.color.EC7F08))
                listData(1, zoneId2)

            }
        }
        binding.tab3.setOnClickListener {
            if (index != 3) {
                index = 3
                binding.tab3.setBackgroundResource(R.drawable.soec7f08_t_r_4)
                binding.tab3.setTextColor(patColor(R.color.white))
                binding.tab2.setBackgroundColor(patColor(R.color.white))
                binding.tab1.setBackgroundResource(R.drawable.soffffff_t_l_4)
                binding.tab1.setTextColor(patColor(R.color.EC7F08))
                binding.tab2.setTextColor(patColor(R.color.EC7F08))
                listData(1, zoneId3)
            }
        }

        // First load for tab 1, matching the initial index of 1.
        listData(1, zoneId1)

    }

    /**
     * Loads page p of the given zone. Page 1 replaces the list and any higher page is appended to
     * it.
     */
    private fun listData(p: Int, zones: String?) {
        // Load-more is turned back on before each request because an earlier empty page may have
        // turned it off.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.WX_LIVE_LIST)
                .add("page", p.toString())
                .add("zones", zones)
                .add("limit",20)
                .toFlow<LiveEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Responses for which isSuccess() is not 1 are dropped with no message and
                    // leave page unchanged.
                    if (it.isSuccess() == 1) {
                        // Set before the data check, so an empty successful page still moves page
                        // forward; for example an empty page 3 leaves page at 3 and disables
                        // load-more.
                        page = p
                        if (it.data.isNullOrEmpty().not()){
                            // Page 1 builds a new adapter and new listeners, throwing away the
                            // previous zone's or refresh's list.
                            if (page == 1){
                                binding.isempty.visibility = View.GONE
                                binding.recycler.visibility = View.VISIBLE
                                lingBeiAdapter = LingBeiAdapter(R.layout.item_ling_bei, it.data)
                                binding.recycler.adapter = lingBeiAdapter
                                // A row tap opens LiveWebActivity with the item's picture, stream,
                                // theme (sent as the title) and introduction.
                                lingBeiAdapter?.setOnItemClickListener(object :
                                    BaseQuickAdapter.OnItemClickListener {
                                    override fun onItemClick(
                                        adapter: BaseQuickAdapter<*, *>,
                                        view: View,
                                        position: Int
                                    ) {
                                        // Reads lingBeiAdapter at click time, which is the adapter
                                        // set at that moment.
                                        val data: LiveEntity.DataBean? = lingBeiAdapter?.getItem(position)
                                        if (data != null) {
                                            val intent = Intent(
                                                this@LiveCloudActivity,
                                                LiveWebActivity::class.java
                                            )
                                            intent.putExtra("picture_url",StrUtil.toStr(data.picture_url))
                                            intent.putExtra("streaming",StrUtil.toStr(data.streaming))
                                            intent.putExtra("title",StrUtil.toStr(data.theme))
                                            intent.putExtra("introduction",StrUtil.toStr(data.introduction))
                                            startActivity(intent)
                                        }
                                    }

                                })

                                lingBeiAdapter?.setOnItemChildClickListener(object :
                                    BaseQuickAdapter.OnItemChildClickListener {
                                    override fun onItemChildClick(
                                        adapter: BaseQuickAdapter<*, *>,
                                        view: View,
                                        position: Int
                                    ) {
                                        val data: LiveEntity.DataBean? = lingBeiAdapter?.getItem(position)
                                        if (data != null) {
                                            // Only the live_unred child view calls the endpoint,
                                            // and only when is_appointment is 1, sending the item
                                            // id to MY_LIVE_SET.
                                            if(view.id == R.id.live_unred){
                                                if (data.is_appointment == 1){
                                                    lifecycleScope.launch {
                                                        RxHttp.postEncryptForm(Api.MY_LIVE_SET)
                                                            .add("id", data.id)
                                                            .toFlow<BaseEntity>()
                                                            .onStart { Loading.showLoad() }
                                                            .onCompletion { Loading.hideLoad() }
                                                            .catch { showThrowableHttpDialog(it) }
                                                            .collect {
                                                                if (it.isSuccess() == 1) {
                                                                    MsgTips.showNormalTip(it.msg)
                                                                    // On success the item is set to 0 locally without
                                                                    // reloading the list, and the whole list is redrawn;
                                                                    // the position is the one captured at click time.
                                                                    lingBeiAdapter?.getItem(position)?.is_appointment = 0
                                                                    lingBeiAdapter?.notifyDataSetChanged()
                                                                }
                                                            }
                                                    }
                                                }
                                            }
                                        }

                                    }



                                })
                            }else{
                                // The !! cannot fail here because the outer branch has already
                                // checked that data is not null or empty.
                                lingBeiAdapter?.addData(it.data!!)
                            }
                        }else{
                            // An empty first page swaps the list for the empty view; on any empty
                            // page load-more stays off until the next listData call.
                            if(page == 1){
                                binding.isempty.visibility = View.VISIBLE
                                binding.recycler.visibility = View.GONE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                    }
                }
        }
    }
}
