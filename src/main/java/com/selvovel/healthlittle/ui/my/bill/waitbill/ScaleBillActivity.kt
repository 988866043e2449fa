/*
 * Loads a list of settlement or bill entries from the server for the "type" extra passed in the
 * launching intent, and shows either that list or an empty view. onCreate sets up the title bar,
 * list layout and pull-to-refresh, reads "type", then calls getBillData; each pull-to-refresh
 * calls getBillData again. getBillData sends an encrypted form request, shows a loading indicator
 * while it runs, and shows an error dialog if it fails. On success it replaces the list adapter
 * with a new one.
 */
package com.selvovel.healthlittle.ui.my.bill.waitbill

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ScaleBillAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityScaleBillBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.WaitBillChildEntity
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

class ScaleBillActivity : BaseActivity() {
    lateinit var binding: ActivityScaleBillBinding

    private lateinit var linearLayoutManager: LinearLayoutManager

    private var type = 0

    var  mAdapter : ScaleBillAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScaleBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("检测明细", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        linearLayoutManager = LinearLayoutManager(this)
        binding.bill.layoutManager = linearLayoutManager
        // Load-more is turned off, so the empty onLoadMore below is never triggered and only the
        // first page is shown.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation is closed after a fixed 1000 ms delay, whether or not the
                // request has finished.
                refreshLayout.finishRefresh(1000)
                getBillData()
            }
        })
        // This is read before the first getBillData call because the request sends it; a missing
        // extra gives 0.
        type = intent.getIntExtra("type", 0)
        getBillData()

    }

    private fun getBillData() {
        // Collecting inside lifecycleScope cancels the request when the activity is destroyed, so
        // views are not touched after that.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.Companion.settleList)
                .add("type", type)
                .toFlow<WaitBillChildEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    // When isSuccess() is not 1, both the list and the empty view keep their
                    // current visibility.
                    if (it.isSuccess() == 1) {
                        if (it.data != null
                            && it.data.size != 0
                        ) {
                            binding.empty.visibility = View.GONE
                            binding.bill.visibility = View.VISIBLE
                            // Each successful load builds a fresh adapter from the returned data
                            // instead of updating the old one, so mAdapter always holds the latest
                            // list.
                            mAdapter = ScaleBillAdapter(R.layout.item_scale_bill, it.data)
                            binding.bill.adapter = mAdapter
                        } else {
                            binding.empty.visibility = View.VISIBLE
                            binding.bill.visibility = View.GONE
                        }
                    }
                }
        }
    }

}
