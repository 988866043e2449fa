/*
 * Lists income records for one month as a paged list grouped under date header rows, with a date
 * label pinned above the list that moves as the rows scroll. Every load goes through getIncomes or
 * getincomedetails: each posts time, type and page to the server, turns the records into header
 * and detail rows, and hands them to BillAdapter, replacing the rows on page 1 and adding to them
 * on later pages. The shared fields type, page and yearMonth decide each request. Refresh, tab
 * clicks and the month picker set page to 1 first, load-more raises it by one, and a failed
 * request moves it back through restorePage. A full-screen popup with sixteen tabs changes type,
 * and a picker changes yearMonth.
 */
package com.selvovel.healthlittle.ui.my.zhangdan

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.Api
import api.ResultCode
import bill.BillAdapter
import bill.BillItem
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.IncomeDtEntity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import dialog.LoadingDialog
import handler.ErrorHandler
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import utils.CodeUtils
import utils.StringUtils
import java.util.Calendar

/**
 * Registers itself as the click listener for the header buttons, the popup backdrop and all
 * sixteen popup tabs, so a single onClick dispatches on the view id.
 */
class ZhangDanActivity : BaseActivity(), View.OnClickListener {

    /**
     * Month sent as the time parameter, joined from the picker values with a dash. It stays empty
     * until a month is picked, so the load in onCreate and any refresh or tab change before that
     * send an empty string.
     */
    var yearMonth:String="";
    /**
     * Page counter for the current filter and month. It is written before the request is sent, so
     * a request that fails or returns a non-success code must undo it through restorePage.
     */
    var page:Int = 1
    /**
     * No tab sets -1, but it can arrive through the intent extra read in onCreate. Refresh,
     * load-more and the picker then route to getincomedetails, and the popup highlights no tab.
     */
    var type:Int = 1  // 筛选类型，1-16 对应 tab01-tab16
    /**
     * Month label text, built as year, 年, month, 月 in onCreate and from the picked values in the
     * picker callback.
     */
    private var timeLabel:String ?= null
    /**
     * Measured height of the pinned rl_top label, read on each scroll state change. It is 0 until
     * the first such change, so before that the label is only pushed by a row whose top is at or
     * above 0.
     */
    private var topHeight = 0
    /**
     * Adapter position that was first visible at the last scroll event. The row just after it is
     * the one that pushes the pinned label.
     */
    private var currentPosition = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * All sixteen tab fields are rebound to the views of the newest popup each time
     * showFilterPopup runs, so resetTabs and selectTab style the popup that is currently open.
     */
    private var tab01: TextView? = null
    private var tab02: TextView? = null
    private var tab03: TextView? = null
    private var tab04: TextView? = null
    private var tab05: TextView? = null
    private var tab06: TextView? = null
    private var tab07: TextView? = null
    private var tab08: TextView? = null
    private var tab09: TextView? = null
    private var tab10: TextView? = null
    private var tab11: TextView? = null
    private var tab12: TextView? = null
    private var tab13: TextView? = null
    private var tab14: TextView? = null
    private var tab15: TextView? = null
    private var tab16: TextView? = null
    private var adapter: BillAdapter? = null
    /**
     * Backing list handed to BillAdapter in onCreate. The scroll listener indexes it by adapter
     * position to decide whether the first visible row is a header.
     */
    private val items = mutableListOf<BillItem>()
    /**
     * Replaced by a new window on every showFilterPopup call. The click handler dismisses
     * whichever window is current.
     */
    private var popupWindow: PopupWindow? = null
    // 当前选中的年月
    private var year:Int = 0
    /**
     * Both year and month are set only in onCreate from the device calendar, with month running 1
     * to 12. The picker callback writes yearMonth and timeLabel but not these two, so they keep
     * their start-up values.
     */
    private var month:Int=0;

    /**
     * Undoes a page increment after a failed request. It acts only when the request was for a
     * later page and this.page still holds that number. For example, load-more moves page from 2
     * to 3 and the request fails, so page goes back to 2. If a refresh has already reset page to
     * 1, the late failure leaves it alone. Page 1 is never lowered.
     */
    private fun restorePage(page: Int) {
        if (page > 1 && this.page == page) this.page = page - 1
    }

    /**
     * Fetches one page of income records and rebuilds the rows. The request runs in rxLifeScope,
     * with a loading dialog shown at the start and dismissed at the end. A thrown error restores
     * the page and is passed to ErrorHandler. On success each record becomes a detail row,
     * preceded by a date header row when no header for its time exists yet.
     */
    fun getIncomes(time: String,type: Int,page: Int) {
        rxLifeScope.launch(
                {
                    // Posts time, type and page as an encrypted form to APP_INCOMES and waits for
                    // the reply parsed into IncomeDtEntity.
                    val finishobj = RxHttp.postEncryptForm(Api.APP_INCOMES)
                        .add("time", time)
                        .add("type", type.toString())
                        .add("page", page.toString())
                        .toClass<IncomeDtEntity>()
                        .await()

                    // When the result code is not success, nothing on screen changes: the list
                    // and the empty view stay as they were, and a raised page counter is moved back.
                    if (CodeUtils.getCode(finishobj) != ResultCode.success()) restorePage(page)
                    if (CodeUtils.getCode(finishobj) == ResultCode.success()) {
                        // Null or empty data changes the screen only on page 1, where the empty
                        // view replaces the list. An empty later page keeps the rows already
                        // shown.
                        if (finishobj.data == null || finishobj.data.size == 0) {
                            if (page == 1) {
                                findViewById<RelativeLayout>(R.id.isempty).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.bill).visibility = View.GONE
                            }
                        } else {
                            // Holds only the rows built from this response. They are handed to the
                            // adapter in a single call after the loop.
                            val newItems = mutableListOf<BillItem>()
                            for (i in 0 until finishobj.data.size) {
                                val taday = finishobj.data[i].time
                                var ishave: Boolean = false;
                                // Looks for an earlier row of this response with the same
                                // non-empty time. Rows whose time is empty never match.
                                for (existing in newItems) {
                                    if (!StringUtils.isEmpty(existing.time) && taday == existing.time) {
                                        ishave = true;
                                    }
                                }
                                // On later pages the rows already in the adapter are searched as
                                // well, so a day that continues across a page break does not get a
                                // second header. For example, page 1 ends with records of time T,
                                // and page 2 brings T then U. Here T finds the shown header and
                                // gets only a detail row, while U gets a new header.
                                if (page != 1) {
                                    if (adapter?.data != null && !(adapter?.data?.size == 0)) {
                                        for (j in 0 until adapter!!.data.size) {
                                            val shownTime = adapter!!.data[j].time
                                            if (!StringUtils.isEmpty(shownTime) && taday == shownTime) {
                                                ishave = true;
                                            }
                                        }
                                    }
                                }
                                // A time that already has a header gets only its detail row.
                                if (ishave) {
                                    var item: BillItem = BillItem()
                                    item.setCreateTime(finishobj.data[i].createtime)
                                    // Records of type 5 get a minus sign before the amount and all
                                    // others get a plus sign. The amount is joined as text and is
                                    // not reformatted.
                                    if (finishobj.data[i].type == 5) {
                                        item.setMoney("-" + finishobj.data[i].money)
                                    } else {
                                        item.setMoney("+" + finishobj.data[i].money)
                                    }
                                    item.setIsInquiry(finishobj.data[i].isInquiry)
                                    item.setId(finishobj.data[i].id + "")
                                    item.setDescribe(finishobj.data[i].descrilbe + "")
                                    item.setRefundMoney(finishobj.data[i].refund_money + "")
                                    item.setRefundStatus(finishobj.data[i].refund_status)
                                    item.agencyName = finishobj.data[i].agency_name
                                    // Detail rows use item type 2 and header rows are built with
                                    // 1. The scroll listener copies a time into the pinned label
                                    // only from rows of type 1.
                                    item.setItemType(2)
                                    newItems.add(item)

                                } else {
                                    // For a new time, a header row built with BillItem(1, taday)
                                    // goes first, then the detail row. For example, times A, A, B
                                    // in one response give header A, detail, detail, header B,
                                    // detail.
                                    newItems.add(BillItem(1, taday))
                                    var item = BillItem()
                                    item.setCreateTime(finishobj.data[i].createtime)
                                    if (finishobj.data[i].type == 5) {
                                        item.setMoney("-" + finishobj.data[i].money)
                                    } else {
                                        item.setMoney("+" + finishobj.data[i].money)
                                    }
                                    item.setId(finishobj.data[i].id + "")
                                    item.setIsInquiry(finishobj.data[i].isInquiry)
                                    item.setRefundMoney(finishobj.data[i].refund_money + "")
                                    item.setRefundStatus(finishobj.data[i].refund_status)
                                    item.setItemType(2)
                                    item.setDescribe(finishobj.data[i].descrilbe + "")
                                    item.agencyName = finishobj.data[i].agency_name
                                    newItems.add(item)
                                }
                            }
                            // Page 1 replaces what is shown and makes the list visible. Later
                            // pages go to the else branch.
                            if (page == 1) {
                                if (newItems.size != 0) {
                                    findViewById<RelativeLayout>(R.id.isempty).visibility = View.GONE
                                    findViewById<RecyclerView>(R.id.bill).visibility = View.VISIBLE
                                    // Passes 0 to updateData for page 1. The later-page branch
                                    // below passes 1 with the same row list.
                                    adapter?.updateData(newItems, 0)
                                } else {
                                    findViewById<RelativeLayout>(R.id.isempty).visibility = View.VISIBLE
                                    findViewById<RecyclerView>(R.id.bill).visibility = View.GONE
                                }
                            } else {
                                // A later page with data forces the list visible, even if page 1
                                // had shown the empty view.
                                findViewById<RelativeLayout>(R.id.isempty).visibility = View.GONE
                                findViewById<RecyclerView>(R.id.bill).visibility = View.VISIBLE

                                adapter?.updateData(newItems, 1)
                            }
                        }
                    }
                },
                { error -> restorePage(page); ErrorHandler.handle(this, error) },
                { LoadingDialog.show(this, "请求中...") },
                { LoadingDialog.dismiss() }
        )
    }

    /**
     * Does the same as getIncomes but calls the income-details endpoint. It is used once a month is
     * picked while type is -1. Visibility is written only when it differs from the current
     * state.
     */
    fun getincomedetails(time: String,type: Int,page: Int) {
        // Follows the same flow as getIncomes: the loading dialog wraps the call, and restorePage
        // runs on an error or a non-success code. Grouping compares each time against this
        // response and, past page 1, against the adapter's rows.
        rxLifeScope.launch(
                {
                    // Sends the same three form fields to APP_INCOME_DETAILS. Every caller in this
                    // class passes 7 as type here, whatever the type field holds.
                    val finishobj = RxHttp.postEncryptForm(Api.APP_INCOME_DETAILS)
                        .add("time", time)
                        .add("type", type.toString())
                        .add("page", page.toString())
                        .toClass<IncomeDtEntity>()
                        .await()

                    // As in getIncomes, a non-success code leaves the screen unchanged and rolls
                    // back a raised page.
                    if (CodeUtils.getCode(finishobj) != ResultCode.success()) restorePage(page)
                    if (CodeUtils.getCode(finishobj) == ResultCode.success()) {
                        if (finishobj.data == null || finishobj.data.size == 0) {
                            if (page == 1) {
                                if (findViewById<RelativeLayout>(R.id.isempty)
                                        .getVisibility() != View.VISIBLE
                                ) {
                                    findViewById<RelativeLayout>(R.id.isempty)
                                        .setVisibility(View.VISIBLE)
                                }
                                if (findViewById<RecyclerView>(R.id.bill)
                                        .getVisibility() != View.GONE
                                ) {
                                    findViewById<RecyclerView>(R.id.bill).setVisibility(View.GONE)
                                }
                            }
                        } else {
                            val newItems = mutableListOf<BillItem>()
                            for (i in 0 until finishobj.data.size) {
                                val taday = finishobj.data[i].time
                                var ishave: Boolean = false;
                                for (existing in newItems) {
                                    if (!StringUtils.isEmpty(existing.time) && taday == existing.time) {
                                        ishave = true;
                                    }
                                }
                                // Matches times against rows already shown on later pages, using
                                // the same rule as getIncomes.
                                if (page != 1) {
                                    if (adapter?.data != null && !(adapter?.data?.size == 0)) {
                                        for (j in adapter?.data?.indices!!) {
                                            val shownTime = adapter!!.data[j].time
                                            if (!StringUtils.isEmpty(shownTime) && taday == shownTime) {
                                                ishave = true;
                                            }
                                        }
                                    }
                                }
                                // Detail rows built here never set agencyName, unlike getIncomes,
                                // so those rows keep whatever BillItem holds by default.
                                if (ishave) {
                                    var item: BillItem = BillItem()
                                    item.setCreateTime(finishobj.data[i].createtime)
                                    if (finishobj.data[i].type == 5) {
                                        item.setMoney("-" + finishobj.data[i].money)
                                    } else {
                                        item.setMoney("+" + finishobj.data[i].money)
                                    }
                                    item.setIsInquiry(finishobj.data[i].isInquiry)
                                    item.setId(finishobj.data[i].id + "")
                                    item.setDescribe(finishobj.data[i].descrilbe + "")
                                    item.setRefundMoney(finishobj.data[i].refund_money + "")
                                    item.setRefundStatus(finishobj.data[i].refund_status)
                                    item.setItemType(2)
                                    newItems.add(item)

                                } else {
                                    // A new time again gets a header row of type 1 ahead of its
                                    // detail row, just as in getIncomes.
                                    newItems.add(BillItem(1, taday))
                                    var item = BillItem()
                                    item.setCreateTime(finishobj.data[i].createtime)
                                    if (finishobj.data[i].type == 5) {
                                        item.setMoney("-" + finishobj.data[i].money)
                                    } else {
                                        item.setMoney("+" + finishobj.data[i].money)
                                    }
                                    item.setIsInquiry(finishobj.data[i].isInquiry)
                                    item.setId(finishobj.data[i].id + "")
                                    item.setRefundMoney(finishobj.data[i].refund_money + "")
                                    item.setRefundStatus(finishobj.data[i].refund_status)
                                    item.setItemType(2)
                                    item.setDescribe(finishobj.data[i].descrilbe + "")
                                    newItems.add(item)
                                }
                            }
                            // Page 1 replaces the shown rows with updateData(newItems, 0),
                            // matching getIncomes.
                            if (page == 1) {
                                if (newItems.size != 0) {
                                    if (findViewById<RelativeLayout>(R.id.isempty)
                                            .getVisibility() != View.GONE
                                    ) {
                                        findViewById<RelativeLayout>(R.id.isempty)
                                            .setVisibility(View.GONE)
                                    }
                                    if (findViewById<RecyclerView>(R.id.bill)
                                            .getVisibility() != View.VISIBLE
                                    ) {
                                        findViewById<RecyclerView>(R.id.bill)
                                            .setVisibility(View.VISIBLE)
                                    }
                                    adapter?.updateData(newItems, 0)
                                } else {
                                    if (findViewById<RelativeLayout>(R.id.isempty)
                                            .getVisibility() != View.VISIBLE
                                    ) {
                                        findViewById<RelativeLayout>(R.id.isempty)
                                            .setVisibility(View.VISIBLE)
                                    }
                                    if (findViewById<RecyclerView>(R.id.bill)
                                            .getVisibility() != View.GONE
                                    ) {
                                        findViewById<RecyclerView>(R.id.bill)
                                            .setVisibility(View.GONE)
                                    }

                                }
                            } else {
                                if (findViewById<RelativeLayout>(R.id.isempty)
                                        .getVisibility() != View.GONE
                                ) {
                                    findViewById<RelativeLayout>(R.id.isempty)
                                        .setVisibility(View.GONE)
                                }
                                if (findViewById<RecyclerView>(R.id.bill)
                                        .getVisibility() != View.VISIBLE
                                ) {
                                    findViewById<RecyclerView>(R.id.bill)
                                        .setVisibility(View.VISIBLE)
                                }
                                // Later pages pass 1 to updateData, matching getIncomes.
                                adapter?.updateData(newItems, 1)
                            }
                        }
                    }
                },
                { error -> restorePage(page); ErrorHandler.handle(this, error) },
                { LoadingDialog.show(this, "请求中...") },
                { LoadingDialog.dismiss() }
        )
    }

    /**
     * Builds a new full-screen popup on each call, binds the sixteen tab fields to its views,
     * highlights the tab matching type and shows it at the top of the vid view. The tab fields
     * must be assigned before selectTab runs, because selectTab first calls resetTabs, which
     * restyles those fields. A type outside 1 to 16, such as -1, leaves every tab unhighlighted.
     */
    fun showFilterPopup() {
        val popupView = LayoutInflater.from(this).inflate(2131558768, null)

        // The popup matches its parent in width and height, and the last argument makes it
        // focusable.
        popupWindow = PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true)
        tab01 =  popupView.findViewById(R.id.tab01)
        tab02 =  popupView.findViewById(R.id.tab02)
        tab03 =  popupView.findViewById(R.id.tab03)
        tab04 =  popupView.findViewById(R.id.tab04)
        tab05 =  popupView.findViewById(R.id.tab05)
        tab06 =  popupView.findViewById(R.id.tab06)
        tab07 =  popupView.findViewById(R.id.tab07)
        tab08 =  popupView.findViewById(R.id.tab08)
        tab09 =  popupView.findViewById(R.id.tab09)
        tab10 =  popupView.findViewById(R.id.tab10)
        tab11 =  popupView.findViewById(R.id.tab11)
        tab12 =  popupView.findViewById(R.id.tab12)
        tab13 =  popupView.findViewById(R.id.tab13)
        tab14 =  popupView.findViewById(R.id.tab14)
        tab15 =  popupView.findViewById(R.id.tab15)
        tab16 =  popupView.findViewById(R.id.tab16)
        // Each branch looks the tab up again by id in the same popup view, so it reaches the view
        // just stored in the matching field.
        when (this.type) {
            1 -> selectTab(popupView.findViewById(R.id.tab01))
            2 -> selectTab(popupView.findViewById(R.id.tab02))
            3 -> selectTab(popupView.findViewById(R.id.tab03))
            4 -> selectTab(popupView.findViewById(R.id.tab04))
            5 -> selectTab(popupView.findViewById(R.id.tab05))
            6 -> selectTab(popupView.findViewById(R.id.tab06))
            7 -> selectTab(popupView.findViewById(R.id.tab07))
            8 -> selectTab(popupView.findViewById(R.id.tab08))
            9 -> selectTab(popupView.findViewById(R.id.tab09))
            10 -> selectTab(popupView.findViewById(R.id.tab10))
            11 -> selectTab(popupView.findViewById(R.id.tab11))
            12 -> selectTab(popupView.findViewById(R.id.tab12))
            13 -> selectTab(popupView.findViewById(R.id.tab13))
            14 -> selectTab(popupView.findViewById(R.id.tab14))
            15 -> selectTab(popupView.findViewById(R.id.tab15))
            16 -> selectTab(popupView.findViewById(R.id.tab16))
        }
        // rl_up shares this listener, and onClick dismisses the popup when it is tapped.
        val rlUp: RelativeLayout = popupView.findViewById(R.id.rl_up)
        tab01?.setOnClickListener(this)
        tab02?.setOnClickListener(this)
        tab03?.setOnClickListener(this)
        tab04?.setOnClickListener(this)
        tab05?.setOnClickListener(this)
        tab06?.setOnClickListener(this)
        tab07?.setOnClickListener(this)
        tab08?.setOnClickListener(this)
        tab09?.setOnClickListener(this)
        tab10?.setOnClickListener(this)
        tab11?.setOnClickListener(this)
        tab12?.setOnClickListener(this)
        tab13?.setOnClickListener(this)
        tab14?.setOnClickListener(this)
        tab15?.setOnClickListener(this)
        tab16?.setOnClickListener(this)
        // All sixteen tabs and the backdrop report to onClick, which compares the tapped tab with
        // type before doing anything.
        rlUp.setOnClickListener(this)
        popupWindow?.isTouchable = true
        popupWindow?.isOutsideTouchable = true
        popupWindow?.showAtLocation(findViewById(R.id.vid), Gravity.TOP, 0, 0)
    }
    /**
     * Highlights one tab: it resets all sixteen first, then gives this one the selected background
     * and white text. A null view leaves every tab reset.
     */
    fun selectTab(sview: TextView?) {
        resetTabs()
        sview?.setBackgroundResource(2131231050)
        sview?.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Puts every bound tab back to its unselected background and text colour. Fields still null
     * before the first popup are skipped by the safe calls.
     */
    fun resetTabs() {
        tab01?.setBackgroundResource(2131231032)
        tab01?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab02?.setBackgroundResource(2131231032)
        tab02?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab03?.setBackgroundResource(2131231032)
        tab03?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab04?.setBackgroundResource(2131231032)
        tab04?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab05?.setBackgroundResource(2131231032)
        tab05?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab06?.setBackgroundResource(2131231032)
        tab06?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab07?.setBackgroundResource(2131231032)
        tab07?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab08?.setBackgroundResource(2131231032)
        tab08?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab09?.setBackgroundResource(2131231032)
        tab09?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab10?.setBackgroundResource(2131231032)
        tab10?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab11?.setBackgroundResource(2131231032)
        tab11?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab12?.setBackgroundResource(2131231032)
        tab12?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab13?.setBackgroundResource(2131231032)
        tab13?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab14?.setBackgroundResource(2131231032)
        tab14?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab15?.setBackgroundResource(2131231032)
        tab15?.setTextColor(ContextCompat.getColor(this, 2131099684))
        tab16?.setBackgroundResource(2131231032)
        tab16?.setTextColor(ContextCompat.getColor(this, 2131099684))
    }



    /**
     * Sets up the screen and starts the first load. It reads type from the intent (1 when absent)
     * and shows the current month in the label. It then attaches BillAdapter over items, wires the
     * pinned-label scrolling and refresh/load-more, and finally calls getIncomes with the
     * still-empty yearMonth and page 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558440)
        ImmersionBar.with(this)
            .statusBarDarkFont(true,0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        // Read before any load or popup, so the first request and the first tab highlight both use
        // the type passed in.
        this.type = intent.getIntExtra("type",1)
        this.findViewById<RelativeLayout>(R.id.rl_left).setOnClickListener(this)
        this.findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        this.findViewById<RelativeLayout>(R.id.rghit).setOnClickListener(this)
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1 //因为Calendar.MONTH从0开始，将0-11的数据转换成1-12月。
        this.timeLabel = year.toString()+"年"+month+"月";
        this.findViewById<TextView>(R.id.item_time).text = this.timeLabel;
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.findViewById<RecyclerView >(R.id.bill).layoutManager = layoutManager
        adapter = BillAdapter(this.items)
        // Shares items with the adapter, so the scroll listener below reads rows from that list by
        // adapter position.
        this.findViewById<RecyclerView>(R.id.bill).adapter = adapter
        //通过RecyclerView 实现列表的悬浮
        this.findViewById<RecyclerView>(R.id.bill).addOnScrollListener(object: RecyclerView.OnScrollListener(){
            // Refreshes topHeight whenever the scroll state changes, so the push-up math uses the
            // label's laid-out height.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                topHeight = findViewById<RelativeLayout>(R.id.rl_top).height
            }

            // Pushes the pinned label up as the next row reaches it. When the row after
            // currentPosition has its top at or above topHeight, the label moves up by the
            // overlap. For example, with topHeight 60 and that row's top at 40, y becomes -20.
            // When the row is lower, y returns to 0.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val view: View? = layoutManager?.findViewByPosition(currentPosition + 1)
                if (view != null) {
                    if (view.top <= topHeight) {
                        findViewById<RelativeLayout>(R.id.rl_top).y =
                            -(topHeight - view.top).toFloat()
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_top).y = 0f
                    }

                }

                // When the first visible position changes, the label goes back to y 0 and
                // currentPosition is updated. If the new first row is a header (item type 1), its
                // time becomes the label text. A detail row at the top leaves the text as it was.
                val index = layoutManager?.findFirstVisibleItemPosition()
                val indexnow = currentPosition
                if (index != null && indexnow != index) {
                    currentPosition = index
                    findViewById<RelativeLayout>(R.id.rl_top).y = 0f
                    if (items[index].getItemType() == 1) {
                        findViewById<TextView>(R.id.item_time).text =
                            items[currentPosition].time + ""
                    }
                }



            }

        })

        // Uses the library's classic header and footer views; the next four calls set more of the
        // layout's options.
        val refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout = findViewById(R.id.refreshLayout)
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this).t(20f))

        refreshLayout.d(true)
        refreshLayout.a(false)
        refreshLayout.b(true)
        refreshLayout.r(true)

        // Pull-to-refresh starts over at page 1. It calls getincomedetails with type 7 only when
        // type is -1 and a month has been picked. Otherwise getIncomes receives the type field as
        // it is, including -1.
        refreshLayout.setOnRefreshListener { refreshlayout ->
            refreshlayout.e(2000)
            this.page = 1
            if (this.type == -1 && this.yearMonth.isNotEmpty()) {
                this.getincomedetails(this.yearMonth, 7, this.page)
            } else {
                this.getIncomes(this.yearMonth, this.type, this.page)
            }
        }
        // Load-more raises page before the request. If that request fails or returns a non-success
        // code, restorePage lowers it again.
        refreshLayout.setOnLoadMoreListener { refreshlayout ->
            refreshlayout.i(2000)
            this.page += 1
            if (this.type == -1 && this.yearMonth.isNotEmpty()) {
                this.getincomedetails(this.yearMonth, 7, this.page)
            } else {
                this.getIncomes(this.yearMonth, this.type, this.page)
            }
        }
        this.getIncomes(this.yearMonth,this.type, this.page)
    }



    /**
     * Handles every registered view: the picker button, close button, popup backdrop, popup opener
     * and the sixteen tabs.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rghit -> {
                // 年月选择器
                val picker: r1.b_2 = r1.b_2(this,1)
                picker.f(true)
                picker.F(resources.getColor(2131099681))
                picker.B(resources.getColor(2131099772))
                picker.u(resources.getColor(2131099693))
                picker.s(resources.getColor(2131099772))
                picker.w(resources.getColor(2131099772))
                picker.F(Color.BLACK)
                picker.C(3f)
                picker.D(3)
                picker.v0("","","")
                picker.x0(2050,1,1)
                picker.y0(2015,1,1)
                picker.z0(year,month)
                picker.s0(false)
                // When a month is picked, yearMonth becomes annualTime, a dash and pickedTime, and
                // the label becomes annualTime年pickedTime月. Page is reset and page 1 of the same
                // filter is loaded, with type -1 going to getincomedetails with 7.
                picker.w0(r1.b_2.g_2 { annualTime, pickedTime ->
                    this.yearMonth = annualTime + "-" + pickedTime
                    this.timeLabel = annualTime + "年" + pickedTime + "月"
                    this.findViewById<TextView>(R.id.item_time).text = this.timeLabel
                    this.page = 1
                    if (this.type == -1) {
                        this.getincomedetails(this.yearMonth, 7, 1)
                    } else {
                        this.getIncomes(this.yearMonth, this.type, 1)
                    }
                })
                picker.k()
            }

            // Closes this screen.
            R.id.rl_finish -> {
                finish()
            }
            // Tapping the popup backdrop closes the filter popup without changing type.
            R.id.rl_up -> {
                popupWindow?.dismiss()
            }
            // Opens a freshly built filter popup with the current type highlighted.
            R.id.rl_left -> {
                showFilterPopup()
            }
            // Each tab branch acts only when the tab differs from the current type, so tapping the
            // selected tab does nothing and the popup stays open. A change highlights the tab,
            // closes the popup, stores the new type, resets page and loads page 1 through
            // getIncomes, keeping the picked month. Because tabs always call getIncomes, choosing
            // any tab leaves the -1 mode.
            R.id.tab01 -> {
                if(this.type !=1) {
                    selectTab(tab01)
                    this.popupWindow?.dismiss();
                    this.type = 1
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }

            }
            R.id.tab02 -> {
                if(this.type !=2) {
                    selectTab(tab02)
                    this.popupWindow?.dismiss();
                    this.type = 2
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab03 -> {
                if(this.type !=3) {
                    selectTab(tab03)
                    this.popupWindow?.dismiss();
                    this.type = 3
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab04 -> {
                if(this.type !=4) {
                    selectTab(tab04)
                    this.popupWindow?.dismiss();
                    this.type = 4
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab05 -> {
                if(this.type !=5) {
                    selectTab(tab05)
                    this.popupWindow?.dismiss();
                    this.type = 5
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab06 -> {
                if(this.type !=6) {
                    selectTab(tab06)
                    this.popupWindow?.dismiss();
                    this.type = 6
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            // Same steps as the other tabs, with type 7 for this tab.
            R.id.tab07 -> {
                if(this.type !=7) {
                    selectTab(tab07)
                    this.popupWindow!!.dismiss();
                    this.type = 7
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab08 -> {
                if(this.type !=8) {
                    selectTab(tab08)
                    this.popupWindow?.dismiss();
                    this.type = 8
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab09 -> {
                if(this.type !=9) {
                    selectTab(tab09)
                    this.popupWindow?.dismiss();
                    this.type = 9
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab10 -> {
                if(this.type !=10) {
                    selectTab(tab10)
                    this.popupWindow?.dismiss();
                    this.type = 10
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab11 -> {
                if(this.type !=11) {
                    selectTab(tab11)
                    this.popupWindow?.dismiss();
                    this.type = 11
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab12 -> {
                if(this.type !=12) {
                    selectTab(tab12)
                    this.popupWindow?.dismiss();
                    this.type = 12
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab13 -> {
                if(this.type !=13) {
                    selectTab(tab13)
                    this.popupWindow?.dismiss();
                    this.type = 13
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab14 -> {
                if(this.type !=14) {
                    selectTab(tab14)
                    this.popupWindow?.dismiss();
                    this.type = 14
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            R.id.tab15 -> {
                if(this.type !=15) {
                    selectTab(tab15)
                    this.popupWindow?.dismiss();
                    this.type = 15
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
            // Last tab. It sets type 16, the top of the 1 to 16 range that showFilterPopup can
            // highlight.
            R.id.tab16 -> {
                if(this.type !=16) {
                    selectTab(tab16)
                    this.popupWindow?.dismiss();
                    this.type = 16
                    this.page = 1
                    this.getIncomes(this.yearMonth,this.type, this.page)
                }
            }
        }
    }
}
