/*
 * Shows the list of pending orders fetched from Api.treatDealOrder, with pull-to-refresh and no
 * paging. onCreate builds the title bar, a vertical list and the refresh layout. Data is fetched
 * each time onResumeAgain runs and on every pull. getOrderData runs an encrypted form POST as a
 * flow in lifecycleScope and shows a loading overlay while it runs. It passes errors to
 * showThrowableHttpDialog, then binds a new adapter holding either the result or an empty list.
 */
package com.selvovel.healthlittle.ui.home.order

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.UnreadOrderAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityUnreadOrderBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.UnreadOrderEntity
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

class UnreadOrderActivity : BaseActivity() {
    lateinit var binding: ActivityUnreadOrderBinding
    private val listData = ArrayList<UnreadOrderEntity.Bean>()
    private var drugRecordAdapter: UnreadOrderAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnreadOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("待处理", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }.show()

        binding.recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Load-more is turned off, which is why onLoadMore below can stay empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {}
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation is told to finish after 1000 ms regardless of when the
                // request ends. The request itself shows the separate Loading overlay.
                refreshLayout.finishRefresh(1000)
                getOrderData()
            }
        })
    }

    /**
     * This reloads the list whenever BaseActivity calls this hook, so the data is fetched again
     * each time the hook fires.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getOrderData()
    }

    private fun getOrderData() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.treatDealOrder)
                .toFlow<UnreadOrderEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect {
                    // A result where isSuccess is not 1 leaves the current rows and the empty view
                    // as they were.
                    if (isSuccess(it) == 1) {
                        if (it.data != null && it.data != null && it.data.size != 0) {
                            binding.empty.visibility = View.GONE
                            listData.clear()
                            listData.addAll(it.data)
                            // Each load replaces the adapter instead of updating the existing one.
                            drugRecordAdapter = UnreadOrderAdapter(R.layout.item_unred_order, it.data)
                            binding.recyclerview.adapter = drugRecordAdapter
                        } else {
                            // Clearing listData and binding an adapter over it removes rows from
                            // an earlier load before the empty view is shown.
                            listData.clear()
                            drugRecordAdapter = UnreadOrderAdapter(R.layout.item_unred_order, listData)
                            binding.recyclerview.adapter = drugRecordAdapter
                            binding.empty.visibility = View.VISIBLE
                        }
                    }
                }
        }
    }
}
