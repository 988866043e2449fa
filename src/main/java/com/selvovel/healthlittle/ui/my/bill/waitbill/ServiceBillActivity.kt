/*
 * Fetches a settlement list for a type given by the launching intent and shows it in a vertical
 * list, or an empty view when there is nothing to show. onCreate sets up the title bar, the list
 * layout and pull-to-refresh, reads the type and then calls getBillData, and each pull-to-refresh
 * calls it again. getBillData posts the type in an encrypted form, shows a loading indicator from
 * start to completion and reports failures in a dialog.
 */
package com.selvovel.healthlittle.ui.my.bill.waitbill

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ServiceBillAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServiceBillBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.WaitBillChildEntity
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

class ServiceBillActivity : BaseActivity() {

    lateinit var binding: ActivityServiceBillBinding

    lateinit var mAdapter: ServiceBillAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Sent as the "type" form field. It stays 0 when the intent has no "type" extra.
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        val activity = this@ServiceBillActivity
        binding.titleBar.also {
            it.builder(activity)
                .setTitle("服务明细", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { activity.finish() }
                .show()
        }

        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.bill.layoutManager = linearLayoutManager

        // Load-more is off and its callback is empty, so pull-to-refresh is the only way to
        // reload.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation stops after 1000 ms whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000)
                getBillData()
            }

        })

        // This is read before the first getBillData call so that the first request carries the
        // right type.
        type = intent.getIntExtra("type", 0)
        getBillData()
    }

    /**
     * The request runs in lifecycleScope, so it is cancelled when the activity is destroyed. The
     * list only changes when isSuccess() returns 1. Any other value leaves the views as they were.
     */
    private fun getBillData() {
        lifecycleScope.launch {
            // 设置网络请求
            RxHttp.postEncryptForm(Api.settleList)
                .add("type",type)
                .toFlow<WaitBillChildEntity>()
                .onStart {
                    // 此处是主线程，可制作加载动画
                    Loading.showLoad()
                }
                .onCompletion {
                    // 此处是主线程，可结束加载动画
                    Loading.hideLoad()
                }
                .catch {
                    // 捕获异常，请求失败会执行这里的代码
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // 请求失败会抛出异常，在catch方法中捕获
                    // 此处是主线程，可处理请求结果
                    if (it.isSuccess() == 1) {
                        // For a null or empty list, the list is hidden but keeps its previous
                        // adapter.
                        if (it.data == null || it.data.size == 0){
                            binding.empty.visibility = View.VISIBLE
                            binding.bill.visibility = View.GONE
                        }else{
                            binding.empty.visibility = View.GONE
                            binding.bill.visibility = View.VISIBLE

                            // Each successful load builds a new adapter from the returned data
                            // instead of updating the old one.
                            mAdapter = ServiceBillAdapter(R.layout.item_service_bill, it.data)
                            binding.bill.adapter = mAdapter
                        }

                    }
                }
        }
    }
}
