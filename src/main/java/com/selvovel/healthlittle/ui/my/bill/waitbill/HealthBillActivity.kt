/*
 * Shows a list of settlement records fetched from the server, filtered by an integer type passed
 * in the launching intent. onCreate sets up the title bar, a vertical list and pull-to-refresh,
 * then reads the type and calls getBillData, which each refresh calls again. getBillData posts the
 * type to the settlement-list endpoint and shows a loading indicator while the request runs. It
 * then either binds a new adapter or shows the empty view.
 */
package com.selvovel.healthlittle.ui.my.bill.waitbill

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.HealthBillAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityHealthBillBinding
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

class HealthBillActivity : BaseActivity() {
    lateinit var binding : ActivityHealthBillBinding
    var mAdapter : HealthBillAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Read from the "type" intent extra, defaulting to 0 when absent, and sent as the "type" form
     * field.
     */
    private var type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHealthBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("推荐明细",TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                this.finish()
            }.show()

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.bill.layoutManager = linearLayoutManager
        // Paging is turned off here, so each pull-to-refresh reloads the list through getBillData.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation closes after a fixed 1000 ms delay, not when the request
                // finishes.
                refreshLayout.finishRefresh(1000)
                getBillData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        // Must run before the first getBillData call, or that request would send 0.
        type = intent.getIntExtra("type",0)
        getBillData()
    }

    private fun getBillData(){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.settleList)
                .add("type",type)
                .toFlow<WaitBillChildEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // Only a success response changes the views; otherwise the previous list or
                    // empty view stays as it was.
                    if (it.isSuccess() == 1) {
                        if (it.data != null && it.data.isNotEmpty()){
                            binding.empty.setVisibility(View.GONE)
                            binding.bill.setVisibility(View.VISIBLE)
                            // A new adapter replaces the old one on every successful load instead
                            // of updating its items.
                            mAdapter = HealthBillAdapter(R.layout.item_health_bill,it.data)
                            binding.bill.adapter = mAdapter
                        }else{
                            binding.empty.setVisibility(View.VISIBLE)
                            binding.bill.setVisibility(View.GONE)
                        }
                    }
                }

        }
    }
}
