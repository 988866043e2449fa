/*
 * Loads one page of service orders for an OrderActivity and writes the result into that activity's
 * list, adapter, load-more switch and empty view. The form is posted with a loading indicator
 * shown on start and hidden on completion, and a failed request goes to the activity's HTTP error
 * dialog. A first-page result replaces the list and builds a new OrderListAdapter with fresh click
 * listeners, while a later page is appended to the list already shown. Row clicks open service
 * details, the fund button either opens details or runs a refund check, and other row buttons ask
 * to confirm completion of an order.
 */
package com.selvovel.healthlittle.ui.home.order

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.OrderListAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.OrderListEntity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * serviceType is sent only when StrUtil.isEmpty(serviceType) is false, and p is sent as the page
 * parameter only when isMore is true; isMore and p together also choose between append and replace
 * below.
 */
internal class OrderListFetch(
    private val serviceType: String,
    private val type: Int,
    private val p: Int,
    private val isMore: Boolean,
    private val orderActivity: OrderActivity
) {
    /**
     * run suspends until the request flow finishes; request errors stop at the catch stage, so
     * they are shown in the dialog instead of being thrown out of run.
     */
    suspend fun run() {
        val call = RxHttp.postEncryptForm(Api.serviceOrder)
            .add("service_type", serviceType, !StrUtil.isEmpty(serviceType))
            .add("type", type.toString())
            .add("page", p.toString(), isMore)
        call.toFlow<OrderListEntity>()
            .onStart { Loading.showLoad() }
            .onCompletion { cause: Throwable? -> Loading.hideLoad() }
            .catch { e: Throwable ->
                orderActivity.showThrowableHttpDialog(e)
            }
            .collect { entity: OrderListEntity ->
                if (isSuccess(entity) == 1) {
                    // A response for which isSuccess does not return 1 changes nothing; a null or
                    // empty data list goes to the empty branch further down.
                    if (null != entity.data && entity.data.size != 0) {
                        orderActivity.binding.empty.visibility = View.GONE
                        // Without isMore no page is sent, so load-more is turned off; with isMore,
                        // p is stored as the activity's page so the next load-more asks for p + 1.
                        if (!isMore) {
                            orderActivity.binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            orderActivity.binding.refreshLayout.setEnableLoadMore(true)
                            orderActivity.page = p
                        }
                        // Only a later page is appended. Example: isMore true and p = 3 adds rows
                        // to those on screen, while isMore true with p = 1 takes the replace
                        // branch, just like a load without isMore.
                        if (isMore && p > 1) {
                            orderActivity.listData.addAll(entity.data)
                            orderActivity.drugRecordAdapter?.notifyDataSetChanged()
                        } else {
                            orderActivity.listData.clear()
                            orderActivity.listData.addAll(entity.data)
                            // A new adapter is created on each first-page load, so the row and
                            // child click listeners below are attached again every time.
                            orderActivity.drugRecordAdapter = OrderListAdapter(
                                R.layout.item_order_list,
                                orderActivity.listData
                            )
                            orderActivity.binding.recyclerview.adapter = orderActivity.drugRecordAdapter
                            // The row click does anything only when ClickUtil.fast() returns true,
                            // and then opens ServiceDetailsActivity with the row's id and
                            // stateSource 24.
                            orderActivity.drugRecordAdapter?.setOnItemClickListener { adapter, view, position ->
                                if (ClickUtil.fast()!!) {
                                    if (orderActivity.drugRecordAdapter?.data != null) {
                                        // The entity is looked up by position in the adapter's
                                        // data when the click happens, not when the listener is
                                        // set.
                                        val entity =
                                            orderActivity.drugRecordAdapter?.data!![position]
                                        val intent = Intent(
                                            orderActivity,
                                            ServiceDetailsActivity::class.java
                                        )
                                        intent.putExtra(
                                            "id",
                                            entity.id
                                        )
                                        intent.putExtra(
                                            "stateSource",
                                            24
                                        )
                                        orderActivity.startActivity(intent)
                                    }
                                }
                            }
                            // For child clicks, the fund view either opens details (when is_refund
                            // is 0) or checks the refund and opens the refund form. Any other child
                            // view acts only on rows whose type is 4.
                            orderActivity.drugRecordAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                if (ClickUtil.fast()!!) {
                                    if (orderActivity.drugRecordAdapter?.data != null) {
                                        val entity =
                                            orderActivity.drugRecordAdapter?.data!![position]
                                        if (view.id == R.id.fund) {
                                            // An is_refund of 0 opens details exactly as a row
                                            // click does.
                                            if (entity.is_refund == 0) {
                                                val intent = Intent(
                                                    orderActivity,
                                                    ServiceDetailsActivity::class.java
                                                )
                                                intent.putExtra(
                                                    "id",
                                                    entity.id
                                                )
                                                intent.putExtra(
                                                    "stateSource",
                                                    24
                                                )
                                                orderActivity.startActivity(intent)
                                            } else {
                                                // The refund query runs in the activity's lifecycle
                                                // scope and is cancelled when the activity is
                                                // destroyed. The refund form opens only on a
                                                // successful response.
                                                orderActivity.lifecycleScope.launch {
                                                    val call =
                                                        RxHttp.postEncryptForm(Api.serviceIsRefund)
                                                            .add(
                                                                "inquiry_id",
                                                                entity.id
                                                            )
                                                    // The refund check response is handed to
                                                    // OrderFundNavigator together with the clicked row's
                                                    // entity.
                                                    call.toFlow<BaseEntity>()
                                                        .onStart { Loading.showLoad() }
                                                        .onCompletion { cause: Throwable? -> Loading.hideLoad() }
                                                        .catch { e: Throwable ->
                                                            orderActivity.showThrowableHttpDialog(e)
                                                        }
                                                        .collect(OrderFundNavigator(orderActivity, entity))
                                                }
                                            }
                                        } else {
                                            // 完成
                                            if (orderActivity.listData.get(position).type == 4) {
                                                // The type check reads listData rather than the
                                                // adapter's data. Pressing 完成 in this dialog ends
                                                // the inquiry, while 取消 only closes it.
                                                CommonDialog(orderActivity).builder()
                                                    .setTitle("提示")
                                                    .setContent("确认该订单已完成？")
                                                    .setPositiveButton("完成") { v: View? ->
                                                        val orderId =
                                                            orderActivity.listData.get(position).id
                                                        val chatId =
                                                            orderActivity.listData.get(position).chat_id
                                                        // appEndInquiry is launched in the activity's
                                                        // lifecycle scope with the order id and chat id read
                                                        // at the moment the confirm button is pressed.
                                                        orderActivity.lifecycleScope.launch {
                                                            orderActivity.appEndInquiry(
                                                                orderId,
                                                                chatId
                                                            )
                                                        }
                                                    }.setNegativeButton("取消") { v: View? -> }
                                                    .show()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With null or empty data, load-more is switched off whatever page was
                        // asked for.
                        orderActivity.binding.refreshLayout.setEnableLoadMore(false)
                        // Only a first-page result clears the list and shows the empty view.
                        // Example: isMore true with p = 4 returning no rows keeps the three pages
                        // already loaded on screen and only stops load-more.
                        if (!isMore || p <= 1) {
                            orderActivity.listData.clear()
                            // A new adapter over the cleared list is set, so the recycler view no
                            // longer shows earlier rows.
                            orderActivity.drugRecordAdapter = OrderListAdapter(
                                R.layout.item_order_list,
                                orderActivity.listData
                            )
                            orderActivity.binding.recyclerview.adapter = orderActivity.drugRecordAdapter
                            orderActivity.binding.empty.visibility = View.VISIBLE
                        }
                    }
                }
            }
    }

}
