/*
 * Searches service orders by the name typed into the search bar, lists the results page by page,
 * and sends taps on an order to its detail, refund or completion flow. Every reload goes through
 * getOrderData: the initial create, resume, text changes, the search button, pull-to-refresh and
 * load-more all call it with a page number. Each call cancels the previous list request, posts the
 * name, type and page, and then rebuilds the adapter for page 1 or appends rows for later pages.
 * The page field and the adapter are the shared state between these calls. The refund check and
 * the completion request run in their own coroutines.
 */
package com.selvovel.healthlittle.ui.home.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.OrderListAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivitySearchOrderBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.OrderListEntity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class SearchOrderActivity : BaseActivity() {

    private lateinit var binding:ActivitySearchOrderBinding
    /**
     * Null until the first non-empty page 1 arrives. It is replaced with a new instance, with new
     * listeners, on every such page, and load-more appends to whichever instance is current.
     */
    var drugRecordAdapter: OrderListAdapter? = null

    /**
     * Last page that got a successful response. It is assigned only inside collect, so failed or
     * cancelled requests leave it unchanged. For example, after page 3 succeeds, load-more asks
     * for page 4.
     */
    var page = 1

    /**
     * Latest list request, kept so the next call can cancel it before its results reach the list.
     */
    private var job: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.run {
            titleBar.builder(this@SearchOrderActivity).setTitle("搜索订单", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener {
                    // Closes the keyboard before leaving, since the search field was given focus
                    // when the screen was built.
                    SoftHideKeyBoardUtil.hideInputMethod(this@SearchOrderActivity);
                    finish()
                }
                .show()
            recyclerview.layoutManager = LinearLayoutManager(this@SearchOrderActivity, LinearLayoutManager.VERTICAL, false)
            sl.builder(this@SearchOrderActivity, object : SearchLayout.SearchBack {
                override fun onSearchTestChange(txt: String) {
                    // Typing reloads page 1 without the loading overlay, so the overlay does not
                    // appear on every keystroke.
                    getOrderData(1,false)
                }

                override fun onSearchClick(txt: String) {
                    getOrderData(1)
                }

            })
                .setSearchHint("请输入姓名搜索")
                .setSearchFocus()
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The refresh animation ends after a fixed 1000 ms and does not wait for the
                    // request to finish.
                    refreshLayout.finishRefresh(1000)
                    getOrderData(1)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore(1000)
                    // Asks for the page after the last successful one. page itself advances only
                    // when that response succeeds.
                    getOrderData(page+1)
                }
            })
        }
        // First load, which runs before any resume reload can happen.
        getOrderData(1)

    }

    /**
     * Reloads page 1 only when the base class passes true. When it passes false, nothing is
     * fetched here.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        if(isInitialized){
            getOrderData(1)
        }

    }


    /**
     * p is the page to request. showDialog decides whether the loading overlay wraps the request,
     * and it is false only for text-change reloads.
     */
    private fun getOrderData(p: Int, showDialog: Boolean= true){
        binding.run {
            // Load-more is turned back on at the start of every call. It is turned off only when a
            // successful response has no rows.
            refreshLayout.setEnableLoadMore(true)
            // The text is read once, so the request uses whatever is typed at call time.
            var sText = sl.getSearchText()
            // Cancels the previous request so that an older, slower response cannot overwrite
            // newer results. Any exception thrown while cancelling is ignored.
            job?.run {
                try {
                    if (isActive) cancel()
                } catch (e: Exception) {

                }
            }
            // lifecycleScope also cancels this request when the activity is destroyed.
            job = lifecycleScope.launch{
                RxHttp.postEncryptForm(Api.serviceOrder)
                    .add("name",sText)//关键字
                    .add("type","1")
                    .add("page",p)
                    .toFlow<OrderListEntity>()
                    .onStart {
                        if(showDialog) Loading.showLoad()
                    }
                    .onCompletion {
                        if(showDialog) Loading.hideLoad()
                    }
                    .catch {
                        // On an error, a dialog is shown and the list, page and load-more state
                        // are left as they were.
                        showThrowableHttpDialog(it)
                    }.collect {
                        // Only a result of 1 is handled. Any other value leaves the screen
                        // unchanged without a message.
                        if(it.isSuccess() == 1){
                            // page is set even when the data is empty. For example, an empty
                            // successful page 4 makes page 4, and load-more is then disabled.
                            page = p
                            if(!it.data.isNullOrEmpty()){
                                recyclerview.visibility = View.VISIBLE
                                empty.visibility = View.GONE
                                //加载成功后
                                if(page == 1){
                                    // Page 1 replaces the whole list with a new adapter instead of
                                    // clearing the old one.
                                    drugRecordAdapter = OrderListAdapter(R.layout.item_order_list_search, it.data)
                                    recyclerview.adapter = drugRecordAdapter
                                    drugRecordAdapter?.setOnItemClickListener { adapter, view, position ->
                                        val bean = drugRecordAdapter?.getItem(position)
                                        bean?.let {
                                            // Navigation happens only when ClickUtil.fast()
                                            // returns true.
                                            if(ClickUtil.fast()){
                                                val intent = Intent(this@SearchOrderActivity, ServiceDetailsActivity::class.java)
                                                intent.putExtra("id", bean.id)
                                                // The same stateSource value, 24, is used by every
                                                // detail launch in this activity.
                                                intent.putExtra("stateSource", 24)
                                                startActivity(intent)
                                            }
                                        }
                                    }
                                    drugRecordAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                        val bean = drugRecordAdapter?.getItem(position)
                                        bean?.let {
                                            if(ClickUtil.fast()){
                                                when(view.id){
                                                    R.id.fund -> {
                                                        // When is_refund is 0, the detail screen opens. Any
                                                        // other value first asks the server through
                                                        // serviceIsRefund, and the refund screen opens only
                                                        // if that check succeeds.
                                                        if(bean.is_refund == 0){
                                                            val intent = Intent(
                                                                this@SearchOrderActivity,
                                                                ServiceDetailsActivity::class.java
                                                            )
                                                            intent.putExtra("id", bean.id)
                                                            intent.putExtra(
                                                                "stateSource",
                                                                24
                                                            )
                                                            startActivity(intent)
                                                        }else {
                                                            // This is a separate coroutine that is not stored in
                                                            // job, so a new search does not cancel it.
                                                            lifecycleScope.launch{
                                                                RxHttp.postEncryptForm(Api.serviceIsRefund)
                                                                    .add("inquiry_id",bean.id)
                                                                    .toFlow<BaseEntity>()
                                                                    .onStart {
                                                                        Loading.showLoad()
                                                                    }
                                                                    .onCompletion {
                                                                        Loading.hideLoad()
                                                                    }
                                                                    .catch {
                                                                        showThrowableHttpDialog(it)
                                                                    }.collect {
                                                                        if(it.isSuccess() == 1){
                                                                            val intent = Intent(this@SearchOrderActivity, OrderFundActivity::class.java)
                                                                            intent.putExtra("inquiry_id", bean.id)
                                                                            intent.putExtra("from", 2) //2：从订单列表进入退款
                                                                            startActivity(intent)
                                                                        }
                                                                    }
                                                            }
                                                        }
                                                    }
                                                    else -> {
                                                        // Taps on any child view other than the refund
                                                        // button act only on orders whose type is 4. For
                                                        // other types they do nothing.
                                                        if(bean.type==4){
                                                            CommonDialog(this@SearchOrderActivity)
                                                                .builder()
                                                                .setTitle("提示")
                                                                .setContent("确认该订单已完成？")
                                                                .setPositiveButton("完成") {
                                                                    // Confirming ends the order using both its id and
                                                                    // its chat_id.
                                                                    appEndInquiry(bean.id, bean.chat_id)
                                                                }
                                                                .setNegativeButton("取消"){}.show()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }else {
                                    // The !! relies on the isNullOrEmpty check above. If no page-1
                                    // adapter exists yet, the ?. call skips the append.
                                    drugRecordAdapter?.addData(it.data!!)
                                }
                            }else {
                                // An empty successful response stops load-more until the next call
                                // turns it back on.
                                refreshLayout.setEnableLoadMore(false)
                                // Only an empty page 1 shows the empty view. An empty later page
                                // keeps the rows already shown.
                                if(page == 1){
                                    recyclerview.visibility = View.GONE
                                    empty.visibility = View.VISIBLE
                                }
                                refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }
            }
        }
    }

    //结束咨询
    fun appEndInquiry(id: String,chat_id: String){
        // Posts id and chat_id through its own coroutine, with the loading overlay shown. On
        // failure, only the error dialog appears and the list is not reloaded here.
        lifecycleScope.launch{
            RxHttp.postEncryptForm(Api.CHAT_SERVICE_ITEM_END)
                .add("id",id)
                .add("chat_id",chat_id)
                .toFlow<DoctorVisitEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    if(it.isSuccess() == 1){
                        // The detail screen is started from the tip's callback, so it opens after
                        // the server message has been shown.
                        MsgTips.showNormalTip(it.msg){
                            val intent = Intent(this@SearchOrderActivity, ServiceDetailsActivity::class.java)
                            intent.putExtra("id", id)
                            intent.putExtra("stateSource", 24)
                            startActivity(intent)
                        }
                    }
                }
        }
    }


}
