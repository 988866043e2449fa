/*
 * Receives the service-category result from a flow and builds the order screen around it. If
 * isSuccess returns 1 and the data is non-empty, it copies the categories into the activity's
 * shared list and shows them in a four-column grid with the first one selected. It then wires
 * category clicks and the five tab views to reload orders through the activity, sets up the
 * vertical order list and its refresh listener, and calls selectTab for the current index. The
 * first order load therefore waits until categories arrive. All state read and written here lives
 * on the OrderActivity passed in.
 */
package com.selvovel.healthlittle.ui.home.order

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.OrderAdapter
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ServiceSetEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

class OrderServiceCollector(private val orderActivity: OrderActivity) : FlowCollector<ServiceSetEntity> {
    override suspend fun emit(value: ServiceSetEntity) {
        if (isSuccess(value) == 1) {
            if (value.data != null && value.data.size > 0) {
                orderActivity.list.clear()
                orderActivity.list.addAll(value.data)
                // The list is non-empty here because of the check above, so index 0 exists and
                // becomes the default selection.
                orderActivity.list[0].selected = true
                val gridLayoutManager = GridLayoutManager(orderActivity, 4)
                orderActivity.binding.rc.layoutManager = gridLayoutManager
                orderActivity.mAdapter = OrderAdapter(R.layout.item_order, orderActivity.list)
                orderActivity.binding.rc.adapter = orderActivity.mAdapter
                // The size check skips positions outside the list. A click on the already-selected
                // category does nothing, and a click that passes ClickUtil.fast() clears every
                // flag before setting one, so only one category stays selected.
                orderActivity.mAdapter?.setOnItemClickListener { adapter, view, position ->
                    if (orderActivity.list.size >= position + 1) {
                        if (!orderActivity.list[position].selected) {
                            if (ClickUtil.fast()) {
                                for (i in orderActivity.list.indices) {
                                    orderActivity.list[i].selected = false
                                }
                                orderActivity.list[position].selected = true
                                adapter.notifyDataSetChanged()
                                // The tab index picks getOrderData's second argument: 1→2, 2→3,
                                // 3→4, 4→5 and 5→1. Only tabs 4 and 5 pass the clicked category's
                                // id and true, and the others pass "" and false. For example, on
                                // tab 4 a click on a category with id X calls getOrderData(X, 5,
                                // 1, true, 4).
                                if (orderActivity.index == 1) {
                                    orderActivity.getOrderData("", 2, 1, false, orderActivity.index)
                                } else if (orderActivity.index == 2) {
                                    orderActivity.getOrderData("", 3, 1, false, orderActivity.index)
                                } else if (orderActivity.index == 3) {
                                    orderActivity.getOrderData("", 4, 1, false, orderActivity.index)
                                } else if (orderActivity.index == 4) {
                                    val orderType = orderActivity.list[position].id
                                    orderActivity.getOrderData(orderType, 5, 1, true, orderActivity.index)
                                } else if (orderActivity.index == 5) {
                                    val orderType = orderActivity.list[position].id
                                    orderActivity.getOrderData(orderType, 1, 1, true, orderActivity.index)
                                }


                            }
                        }
                    }
                }
                // Each tab listener ignores a click on the tab that is already active. Otherwise,
                // if ClickUtil.fast() allows it, the listener calls selectTab with the tab number,
                // 1 and false.
                orderActivity.binding.r1.setOnClickListener {
                    if (orderActivity.index != 1) {
                        if (ClickUtil.fast()) {
                            orderActivity.selectTab(1, 1, false)
                        }
                    }
                }
                orderActivity.binding.r2.setOnClickListener {
                    if (orderActivity.index != 2) {
                        if (ClickUtil.fast()) {
                            orderActivity.selectTab(2, 1, false)
                        }
                    }
                }
                orderActivity.binding.r3.setOnClickListener {
                    if (orderActivity.index != 3) {
                        if (ClickUtil.fast()) {
                            orderActivity.selectTab(3, 1, false)
                        }
                    }
                }
                orderActivity.binding.r4.setOnClickListener {
                    if (orderActivity.index != 4) {
                        if (ClickUtil.fast()) {
                            orderActivity.selectTab(4, 1, false)
                        }
                    }
                }
                orderActivity.binding.r5.setOnClickListener {
                    if (orderActivity.index != 5) {
                        if (ClickUtil.fast()) {
                            orderActivity.selectTab(5, 1, false)
                        }
                    }
                }
                // The order list and its refresh listener are only set up after categories load,
                // so a failed category fetch leaves them unset.
                val linearLayoutManager = LinearLayoutManager(orderActivity, RecyclerView.VERTICAL, false)
                orderActivity.binding.recyclerview.layoutManager = linearLayoutManager
                orderActivity.binding.refreshLayout.setOnRefreshLoadMoreListener(OrderRefreshListener(orderActivity))
                // This runs once setup is done and loads orders for whichever tab index the
                // activity already holds.
                orderActivity.selectTab(orderActivity.index, 1, false)
            } else {
                // This tip appears only when the call succeeded but returned null or empty data. A
                // result where isSuccess is not 1 changes nothing and shows nothing.
                MsgTips.showNormalTip("获取服务分类数据失败")
            }
        }
    }
}
