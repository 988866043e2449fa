/*
 * Shows a month's income bill as a list that loads page by page, with records grouped under date
 * headers and a date bar pinned to the top while scrolling. onCreate wires the views, the scroll
 * listener and the refresh layout, then starts the first load. The month picker, pull-to-refresh
 * and load-more all call getincomedetails through the shared page and selectedMonth fields.
 * getincomedetails posts an encrypted form, turns each returned record into a header item and a
 * record item, and either replaces or appends the adapter data while switching between the list
 * and the empty view. The scroll listener reads incomeList and currentPosition to push the pinned
 * bar up and retitle it.
 */
package com.selvovel.healthlittle.ui.my.zhangdan

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.IncomeDtEntity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import utils.ResponseUtils
import utils.StringUtils
import request.RequestFlows
import r1.b_2
import adapters.IncomeBillAdapter
import api.Api
import api.ResultCode
import http.HttpClient
import handler.ErrorHandler
import dialog.LoadingDialog
import model.IncomeItem
import java.util.Calendar

/**
 * Implements View.OnClickListener so that one onClick handles both the back button and the time
 * selector registered in onCreate.
 */
class DaiDaoZhangActivity : BaseActivity(),View.OnClickListener{
    private var adapter:IncomeBillAdapter?=null//适配器
    private var layoutManager: LinearLayoutManager? = null//布局管理器
    /**
     * Set in onCreate to the current calendar year and 1-based month, and handed to the picker
     * when it opens.
     */
    private var year = 0
    private var month = 0
    private var topHeight = 0//固定悬浮窗高度
    private var currentPosition = 0//当前位置
    /**
     * Holds the picked month as year-month and is reused by refresh and load-more, so paging stays
     * within the chosen month.
     */
    private var selectedMonth:String = ""
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.rl_finish//返回
            -> {
                finish()
            }
            R.id.rghit//选择时间
            -> {
                val picker = b_2(this, 1)
                picker.f(true)
                picker.F(resources.getColor(R.color.blue))
                picker.B(resources.getColor(R.color.white))
                picker.u(resources.getColor(R.color.gray))
                picker.s(resources.getColor(R.color.white))
                picker.w(resources.getColor(R.color.white))
                picker.F(Color.BLACK)
                picker.C(3f)
                picker.D(3)
                picker.v0("", "", "")
                picker.x0(2050, 1, 1)
                picker.y0(2015, 1, 1)
                picker.z0(year, month)
                picker.s0(false)
                // A picked month restarts paging: page is reset to 1 and page 1 is requested, so
                // the result replaces the list instead of appending to it; the month is not
                // zero-padded, so month 3 yields a string ending in -3.
                picker.w0 { year, month ->
                    selectedMonth = "$year-$month"
                    title = "${year}年${month}月"
                    findViewById<TextView>(R.id.item_time).setText(title)
                    page = 1
                    getincomedetails(selectedMonth, 7,1)
                }
                picker.k()
            }
        }
    }

    /**
     * A concrete subclass fixes IncomeDtEntity as the parser's type argument, which a subclass's
     * generic superclass records and a bare generic instance would not.
     */
    class IncomeDtTypeToken : rxhttp.wrapper.parse.SimpleParser<IncomeDtEntity>()

    /**
     * Builds the list for one page: time, type and page go out as form fields, and the
     * lifecycle-bound launch cancels the request if the activity is destroyed, showing the loading
     * dialog at the start and hiding it at the end.
     */
    fun getincomedetails(time: String, type: Int,page:Int) {
        rxLifeScope.launch({
            val request = HttpClient.postEncryptForm(Api.APP_INCOME_DETAILS)
                .add("time", time)
                .add("type", type.toString())
                .add("page", page.toString())
            val data = RequestFlows.create(request, IncomeDtTypeToken()).await()
            // Any other result code leaves the list and empty view untouched.
            if (ResponseUtils.getCode(data) == ResultCode.ResultStatus.successCode()) {
                val dingdans = data.data
                if (dingdans != null && dingdans.size != 0){
                    val allList = ArrayList<IncomeItem>()
                    // Each record is preceded by a header item the first time its time value
                    // appears, so records sharing a time sit under one header.
                    for (i in 0 until dingdans.size) {
                        val time1: String = dingdans[i].time
                        var addIdd = false //判断时间是否已经存在list中
                        // The scan covers the whole list built so far; items with an empty time,
                        // such as record items, are skipped.
                        for (item in allList!!) {
                            if (!StringUtils.isEmpty(item.time)) {
                                if (time1 == item.time) {
                                    addIdd = true
                                }
                            }
                        }

                        // On later pages the adapter's existing data is checked too, so a date
                        // that continues from the previous page does not get a second header.
                        if (page!=1){
                            if (adapter!!.getData() != null) {
                                if (adapter!!.getData().size != 0) {
                                    for (index in 0 until adapter!!.getData().size) {
                                        val time: String? = adapter!!.getData()[index].time
                                        if (!StringUtils.isEmpty(time)) {
                                            if (time1 == time) {
                                                addIdd = true
                                            }
                                        }
                                    }
                                }

                            }
                        }


                        // Example: records with times A, A, B give header A, record, record,
                        // header B, record, because only the first A and the first B find no
                        // match.
                        if (!addIdd) {
                            val itemViewBeans1 = IncomeItem(1, time1)
                            allList.add(itemViewBeans1)
                            val itemViewBeans = IncomeItem()
                            itemViewBeans.setCreateTime(dingdans.get(i).createtime)
                            // Type 5 records are shown with a leading minus sign; every other type
                            // gets a plus.
                            if (dingdans[i].type == 5) {
                                itemViewBeans.setMoney("-" + dingdans.get(i).money)
                            } else {
                                itemViewBeans.setMoney("+" + dingdans.get(i).money)
                            }
                            itemViewBeans.setIsInquiry(dingdans.get(i).isInquiry)
                            itemViewBeans.setId(dingdans.get(i).id.toString() + "")
                            itemViewBeans.setRefundMoney(dingdans.get(i).refund_money.toString() + "")
                            itemViewBeans.setRefundStatus(dingdans.get(i).refund_status)
                            itemViewBeans.agencyName = dingdans.get(i).agency_name
                            itemViewBeans.setItemType(2)
                            itemViewBeans.setDescribe(dingdans.get(i).descrilbe+"")
                            allList.add(itemViewBeans)
                        } else {
                            val itemViewBeans = IncomeItem()
                            itemViewBeans.setCreateTime(dingdans.get(i).createtime)
                            if (dingdans[i].type == 5) {
                                itemViewBeans.setMoney("-" + dingdans.get(i).money)
                            } else {
                                itemViewBeans.setMoney("+" + dingdans.get(i).money)
                            }
                            itemViewBeans.setIsInquiry(dingdans.get(i).isInquiry)
                            itemViewBeans.setId(dingdans.get(i).id.toString() + "")
                            itemViewBeans.setRefundMoney(dingdans.get(i).refund_money.toString() + "")
                            itemViewBeans.setRefundStatus(dingdans.get(i).refund_status)
                            itemViewBeans.agencyName = dingdans.get(i).agency_name
                            itemViewBeans.setItemType(2)
                            itemViewBeans.setDescribe(dingdans.get(i).descrilbe+"")
                            allList.add(itemViewBeans)
                        }
                    }
                    // Page 1 replaces the adapter data (mode 0) and later pages append to it (mode
                    // 1); the empty view is shown only when page 1 produces nothing.
                    if (page==1){
                        if (allList.size != 0) {
                            findViewById<RelativeLayout>(R.id.isempty).setVisibility(View.GONE)
                            findViewById<RecyclerView>(R.id.bill).setVisibility(View.VISIBLE)
                            adapter?.updateData(allList, 0)
                        }else{
                            findViewById<RelativeLayout>(R.id.isempty).setVisibility(View.VISIBLE)
                            findViewById<RecyclerView>(R.id.bill).setVisibility(View.GONE)
                        }

                    }else{
                        findViewById<RelativeLayout>(R.id.isempty).setVisibility(View.GONE)
                        findViewById<RecyclerView>(R.id.bill).setVisibility(View.VISIBLE)
                        adapter?.updateData(allList, 1)

                    }

                }else{
                    // An empty or missing data list on a later page changes nothing, so the rows
                    // already loaded stay visible.
                    if (page==1){
                        findViewById<RelativeLayout>(R.id.isempty).setVisibility(View.VISIBLE)
                        findViewById<RecyclerView>(R.id.bill).setVisibility(View.GONE)
                    }

                }
            }
        }, { throwable ->
            // 此处调用全局错误处理器
            ErrorHandler.handle(this@DaiDaoZhangActivity, throwable)
        }, {
            // 显示加载对话框
            LoadingDialog.show(this@DaiDaoZhangActivity, "请求中...")
        }, {
            // 隐藏加载对话框
            LoadingDialog.hide()
        })
    }

    /**
     * The same list instance is given to the adapter and later read by the scroll listener by
     * position.
     */
    private var incomeList:MutableList<IncomeItem> = mutableListOf<IncomeItem>()//当前列表
    /**
     * Shared paging counter: reset to 1 by refresh and by the picker, incremented before each
     * load-more request.
     */
    private var page:Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dindan_list)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(com.just.agentweb.R.color.white)
            .init()
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rghit).setOnClickListener(this)
        val c = Calendar.getInstance()
        year = c[Calendar.YEAR]
        // Calendar months start at 0, so adding 1 gives the month as shown, e.g. 0 becomes 1.
        month = c[Calendar.MONTH] + 1
        title = "$year"+"年"+"$month"+"月"
        findViewById<TextView>(R.id.item_time).setText(title)

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.bill).setLayoutManager(layoutManager)
        adapter = IncomeBillAdapter(incomeList)
        findViewById<RecyclerView>(R.id.bill).setAdapter(adapter)
        // Makes the top date bar behave like a sticky header that the next row pushes out of the
        // way.
        findViewById<RecyclerView>(R.id.bill).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The bar's height is read here instead of in onCreate, when layout may not have
                // measured it yet.
                topHeight = findViewById<RelativeLayout>(R.id.rl_top).getHeight()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Looks at the row after the first visible one; when its top reaches into the bar,
                // the bar moves up by the overlap, e.g. a height of 100 and a top of 40 give a Y
                // of -60.
                val child = layoutManager!!.findViewByPosition(currentPosition + 1)
                if (child != null) {
                    if (child.getTop() <= topHeight) {
                        findViewById<RelativeLayout>(R.id.rl_top).setY(-(topHeight - child.getTop()).toFloat())
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_top).setY(0F)
                    }
                }
                // Once a new row becomes first visible, the bar is reset, and if that row is a
                // header (type 1) its time becomes the bar's text.
                val newposition = layoutManager!!.findFirstVisibleItemPosition()
                if (currentPosition != newposition) {
                    currentPosition = newposition
                    findViewById<RelativeLayout>(R.id.rl_top).setY(0F)
                    if (incomeList.get(newposition).getItemType() == 1) {
                        findViewById<TextView>(R.id.item_time).setText(incomeList.get(currentPosition).time)
                    }
                }
            }
        })
        (findViewById<View>(R.id.refreshLayout) as com.scwang.smart.refresh.layout.api.RefreshLayout).apply {
            // 设置刷新样式
            setRefreshHeader(ClassicsHeader(this@DaiDaoZhangActivity))
            setRefreshFooter(ClassicsFooter(this@DaiDaoZhangActivity).t(20f))

            // 配置加载更多开关
            d(true)
            a(false)
            b(true)
            r(true)

            // 设置监听器（通过方法调用）
            setOnRefreshListener { refreshLayout ->
                refreshLayout.e(2000)
                // Refresh restarts from page 1, so the response replaces the list.
                page = 1
                getincomedetails(selectedMonth, 7,page)
            }

            setOnLoadMoreListener { refreshLayout ->
                refreshLayout.i(2000)

                // The prefix increment stores the next page number in the field before the
                // request, so repeated load-more calls walk through pages 2, 3 and so on.
                getincomedetails(selectedMonth, 7,++page)
            }
        }
        // 初始化加载数据
        getincomedetails(selectedMonth, 7,page)

    }
}
