/*
 * Shows the user's booked live streams in a paged list filtered by three status tabs. Tab clicks,
 * pull-to-refresh and load-more all go through intView, which posts the page number and the shared
 * facetype to the list endpoint and collects the response on lifecycleScope. A tab switch sets
 * facetype and resets page to 1 before requesting, and load-more asks for page + 1. A first-page
 * response rebuilds the adapter or shows the empty view. Later pages are appended, and an empty
 * later page disables load-more until the next request turns it back on.
 */
package com.selvovel.healthlittle.ui.my

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.MyLiveAdapter
import com.selvovel.healthlittle.adapter.MyLiveTabAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMyLiveBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.HealthRecordTabEntity
import com.selvovel.healthlittle.entity.LiveEntity
import com.selvovel.healthlittle.ui.center.LiveWebActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil.toStr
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

class MyLiveActivity : BaseActivity() {
    lateinit var binding: ActivityMyLiveBinding
    var liveAdapter: MyLiveAdapter? = null
    private var tabAdapter //tab
            : MyLiveTabAdapter? = null
    /**
     * Tab models in display order. The click listener maps their positions to facetype values, and
     * their isSelect flags drive the highlight.
     */
    private val mOrigTab: MutableList<HealthRecordTabEntity> = java.util.ArrayList()
    /**
     * Last page that loaded successfully. It only changes in the success branch, so a failed
     * load-more asks for the same next page again.
     */
    var page = 1
    /**
     * Filter sent with every request. It starts at 1 to match the first tab being preselected.
     */
    var facetype = 1

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("我预约的直播", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        //设置标签
        binding.tablayout.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        mOrigTab.add(HealthRecordTabEntity(true, "直播中"))
        mOrigTab.add(HealthRecordTabEntity(false,"未开始"))
        mOrigTab.add(HealthRecordTabEntity(false, "已结束"))
        tabAdapter = MyLiveTabAdapter(R.layout.item_live_my, mOrigTab)
        binding.tablayout.setAdapter(tabAdapter)
        // The click is handled only when ClickUtil.fast() returns true.
        tabAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            if (ClickUtil.fast()) {
                // Tapping the tab that is already selected does nothing, which avoids reloading
                // the same list.
                if (mOrigTab[position].isSelect) return@OnItemClickListener
                val size = mOrigTab.size
                for (i in 0 until size) {
                    val shareCaringTaskEntity = mOrigTab[i]
                    // Leaves exactly one tab selected.
                    shareCaringTaskEntity.isSelect = (position == i)
                }
                // Position is not facetype minus one: the second tab sends 3 and the third sends
                // 2. For example, tapping 已结束 at position 2 requests facetype 2.
                when (position) {
                    0 -> {
                        facetype = 1
                    }

                    1 -> {
                        facetype = 3
                    }

                    2 -> {
                        facetype = 2
                    }
                }
                // Reset before the request so the new filter starts from its first page.
                page = 1
                tabAdapter?.notifyDataSetChanged()
                intView(1)
            }
        })

        //绑定列表
        binding.recycler.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The indicator closes after a fixed 1000 ms delay, not when the request finishes.
                refreshLayout.finishRefresh(1000)
                intView(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // For example, with page 3 loaded this requests page 4, and page becomes 4 only if
                // that response succeeds.
                intView(page + 1)
            }
        })

        //网络请求
        intView(1)
    }

    private fun intView(p: Int) {
        //启用加载
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            // The loading overlay is shown when collection starts and hidden on completion,
            // including failure. Errors go to showThrowableHttpDialog and nothing is collected.
            // Result codes other than 1 are ignored.
            RxHttp.postEncryptForm(Api.MY_LIVE_LIST)
                .add("page", p.toString())
                .add("facetype", facetype.toString())
                .toFlow<LiveEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    when (it.isSuccess()) {
                        1 -> {  //成功
                            page = p

                            //首页
                            if (p == 1) {
                                if (!it.data.isNullOrEmpty()) {
                                    binding.isempty.visibility = View.GONE
                                    binding.recycler.visibility = View.VISIBLE

                                    //适配器
                                    liveAdapter = MyLiveAdapter(R.layout.item_live, it.data)
                                    liveAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
                                        val dataBean = liveAdapter?.getItem(position)
                                        if (dataBean != null) when (view.id) {
                                            R.id.live_unred -> {
                                            }
                                            R.id.item -> {
                                                //跳转直播
                                                val intent = Intent(
                                                    this@MyLiveActivity,
                                                    LiveWebActivity::class.java
                                                )
                                                // Each field is passed through toStr() to
                                                // LiveWebActivity under these keys, with theme sent
                                                // as title.
                                                intent.putExtra(
                                                    "picture_url",
                                                    dataBean.picture_url.toStr()
                                                )
                                                intent.putExtra(
                                                    "streaming",
                                                    dataBean.streaming.toStr()
                                                )
                                                intent.putExtra("title", dataBean.theme.toStr())
                                                intent.putExtra(
                                                    "introduction",
                                                    dataBean.introduction.toStr()
                                                )
                                                startActivity(intent)
                                            }
                                        }
                                    })

                                    //界面适配器
                                    binding.recycler.setAdapter(liveAdapter)
                                } else {
                                    binding.isempty.visibility = View.VISIBLE
                                    binding.recycler.visibility = View.GONE
                                }
                            } else {
                                if (!it.data.isNullOrEmpty()) {
                                    liveAdapter?.addData(it.data)
                                } else {
                                    // An empty later page is treated as the end of the list.
                                    binding.refreshLayout.setEnableLoadMore(false)
                                }
                            }
                        }
                    }
                }

        }
    }
}
