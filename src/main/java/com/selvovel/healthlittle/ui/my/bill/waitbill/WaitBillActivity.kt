/*
 * Shows the pending-settlement bill list fetched from the server. onCreate sets up the title bar,
 * a vertical list and pull-to-refresh with load-more turned off. getBillData runs when
 * onResumeAgain fires and on each pull-to-refresh. It posts an encrypted form request, shows a
 * loading dialog while it runs, reports failures in a dialog, and swaps in a new adapter when rows
 * come back.
 */
package com.selvovel.healthlittle.ui.my.bill.waitbill

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.WaitBillAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityWaitBillBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.WaitBillEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 待结算明细
 */
class WaitBillActivity : BaseActivity() {
    lateinit var binding: ActivityWaitBillBinding
    /**
     * A new adapter is built on each successful, non-empty response; an empty or failed response
     * leaves the previous list on screen.
     */
    var mAdapter: WaitBillAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaitBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("待结算明细", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.bill.layoutManager = linearLayoutManager
        // Paging is off, so the empty onLoadMore body is not expected to run and only a refresh
        // reloads the list.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator closes after 1000 ms whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000)
                getBillData()
            }

        })
    }

    /**
     * Reloads every time this hook runs and ignores isInitialized.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getBillData()
    }

    private fun getBillData() {
        // Tied to lifecycleScope, so the request's collection is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.settleClass)
                .toFlow<WaitBillEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Rows are shown only when isSuccess() returns 1 and data holds at least one
                    // entry.
                    if(it.isSuccess()==1 && it.data!=null && it.data!!.isNotEmpty()){
                        mAdapter= WaitBillAdapter(R.layout.item_wait_bill,it.data!!)
                        binding.bill.adapter=mAdapter
                    }
                }

        }
    }
}
