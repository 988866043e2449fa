/*
 * Handles the order list's pull gestures: a refresh reloads the current tab from page 1, and a
 * load-more asks for the next page, but only on tabs 4 and 5.
 */
package com.selvovel.healthlittle.ui.home.order

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OrderRefreshListener(private val orderActivity: OrderActivity) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(1000)
        orderActivity.selectTab(orderActivity.index, 1, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore(1000)
        // Example: on tab 5 with page 2, selectTab(5, 3, true) runs; on any other tab only the
        // indicator is finished.
        when (orderActivity.index) {
            4 -> {
                orderActivity.selectTab(4, orderActivity.page + 1, true)
            }
            5 -> {
                orderActivity.selectTab(5, orderActivity.page + 1, true)
            }
        }
    }
}
