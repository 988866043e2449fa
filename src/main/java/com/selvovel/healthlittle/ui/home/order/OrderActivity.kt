package com.selvovel.healthlittle.ui.home.order

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.OrderAdapter
import com.selvovel.healthlittle.adapter.OrderListAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityOrderAllBinding
import com.selvovel.healthlittle.entity.OrderListEntity
import com.selvovel.healthlittle.entity.ServiceSetEntity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 订单列表: tabs 1 接诊中, 2 待结束, 3 已结束, 4 已退款, 5 全部 (the "type" extra picks the first
 * tab), a service-category grid that filters tabs 4 and 5, and 搜索 opening SearchOrderActivity.
 */
class OrderActivity : BaseActivity() {
    lateinit var binding: ActivityOrderAllBinding
    val list = ArrayList<ServiceSetEntity.DataBean>()
    var mAdapter: OrderAdapter? = null
    val listData = ArrayList<OrderListEntity.Bean>()
    var drugRecordAdapter: OrderListAdapter? = null
    var index = 1
    var page = 1
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        index = intent.getIntExtra("type", 5)
        binding.titleBar.builder(this)
            .setTitle("订单列表", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("搜索", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener(View.OnClickListener {
                if (ClickUtil.fast()) ArmsUtils.startActivity(SearchOrderActivity::class.java)
            })
            .show()
        // The category grid is built first; OrderServiceCollector then wires the tabs and loads
        // the first page of the current tab.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.serviceClass)
                .toFlow<ServiceSetEntity>()
                .onStart { LoadingStart().run(this) }
                .onCompletion { NoOpCompletion().run(this, it) }
                .catch { ThrowableDialogHandler(this@OrderActivity).run(this, it) }
                .collect(OrderServiceCollector(this@OrderActivity))
        }
    }

    /**
     * Marks the tab and loads page p of it. Tabs 4 and 5 page and filter by the selected category.
     */
    fun selectTab(index: Int, p: Int, isMore: Boolean) {
        this.index = index
        val tabs = arrayOf(binding.r1, binding.r2, binding.r3, binding.r4, binding.r5)
        for (i in tabs.indices) {
            tabs[i].setTextColor(ContextCompat.getColor(this, if (i + 1 == index) R.color.blue else R.color.c_333333))
        }
        val orderType = list.firstOrNull { it.selected }?.id ?: ""
        when (index) {
            1 -> getOrderData("", 2, p, isMore, index)
            2 -> getOrderData("", 3, p, isMore, index)
            3 -> getOrderData("", 4, p, isMore, index)
            4 -> getOrderData(orderType, 5, p, true, index)
            5 -> getOrderData(orderType, 1, p, true, index)
        }
    }

    /**
     * serviceType filters by category id, type is the server's order state. A newer request
     * cancels the one still running, so a slow answer cannot overwrite a newer tab.
     */
    fun getOrderData(serviceType: String, type: Int, p: Int, isMore: Boolean, index: Int) {
        this.index = index
        job?.cancel()
        job = lifecycleScope.launch {
            OrderListFetch(serviceType, type, p, isMore, this@OrderActivity).run()
        }
    }

    /**
     * Coming back from the details screen reloads the first page of the current tab.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        if (isInitialized && list.isNotEmpty()) {
            selectTab(index, 1, false)
        }
    }
}
