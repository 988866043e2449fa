/*
 * Loads a reward bill list from the server for the "type" passed in the launching intent and shows
 * it, or an empty view when there are no entries. onCreate sets up the view binding, title bar,
 * list layout and pull-to-refresh, then requests the first load. Each refresh calls getBillData
 * again. getBillData posts an encrypted form request, shows a loading dialog while it runs, and on
 * a success code either builds a new adapter over the returned entries or swaps the list for the
 * empty view.
 */
package com.selvovel.healthlittle.ui.my.bill.waitbill

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.RewardBillAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityRewardBillBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.WaitBillChildEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

//奖励明细
class RewardBillActivity : BaseActivity() {

    /**
     * Assigned in onCreate before getBillData first runs; the collector reads it to toggle the
     * views.
     */
    lateinit var binding: ActivityRewardBillBinding

    private lateinit var linearLayoutManager: LinearLayoutManager
    var mAdapter: RewardBillAdapter? = null
    /**
     * Holds the intent's "type" extra, which defaults to 0 when absent, and is sent as the
     * request's "type" field on every load.
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardBillBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar
            .builder(this)
            .setTitle("奖励明细", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }
            .show()

        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.bill.layoutManager = linearLayoutManager

        //关闭加载更多
        binding.refreshLayout.setEnableLoadMore(false)
        //设置刷新监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(object:
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Ends the refresh animation after 1000 ms whatever the request's outcome, since
                // the request runs separately.
                refreshLayout.finishRefresh(1000)
                getBillData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })


        // Must be read before the first getBillData call, because the request reads type when it
        // is built.
        type = intent.getIntExtra("type", 0)
        getBillData()
    }

    private fun getBillData() {

        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.settleList)
                .add("type", type)
                .toFlow<WaitBillChildEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    // onCompletion runs on success, error and cancellation, so the loading dialog
                    // is hidden in every case.
                    Loading.hideLoad()
                }
                .catch {
                    //请求失败，例如网络访问失败，json转换失败等等会导致请求失败的异常
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Only code 1 updates the screen; any other code leaves the current list or
                    // empty view as it was, with no message.
                    if (it.isSuccess() == 1) {

                        // A null data field and an empty list are treated alike and both show the
                        // empty view.
                        if (it.data != null && it.data.size != 0) {

                            //设置隐藏空界面
                            binding.empty.visibility = View.GONE
                            //显示列表
                            binding.bill.visibility = View.VISIBLE

                            // Each successful load replaces the adapter with a new one over the
                            // fresh entries.
                            mAdapter = RewardBillAdapter(R.layout.item_reward_bill, it.data)
                            binding.bill.adapter = mAdapter
                        } else {
                            //显示空界面
                            binding.empty.visibility = View.VISIBLE
                            //隐藏列表
                            binding.bill.visibility = View.GONE
                        }
                    }
                }
        }
    }
}
