/*
 * Shows a user's prescription and recommendation records as tabbed, paged lists, with a four-tab
 * prescriber mode when User.getInstance().title is non-empty and a two-tab sales mode otherwise.
 * onCreate builds the tabs and wires the tab strip, pull-to-refresh, load-more and the search box.
 * Each of these resets or advances the shared page counter and calls the loader that matches the
 * selected tab index in type. Every loader posts an encrypted form request inside rxLifeScope and
 * shows a loading dialog while it runs. On page 1 a loader replaces its backing list and installs
 * a new adapter; later pages append to that list. Row clicks open detail, logistics, chat or
 * prescription screens using ids from the clicked row.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import adapter.MyPrescriptionAdapter
import adapter.ProduceTabAdapter
import adapter.QuickQrcodeAdapter
import adapter.RecordHealthAdapter
import adapter.RecordTabAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.Api
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.ChatServerList
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.HealthRecordTabEntity
import com.selvovel.healthlittle.entity.MyPrescriptionEntity
import com.selvovel.healthlittle.entity.ProduceTabEntiy
import com.selvovel.healthlittle.entity.QuickQrcodeEntity
import com.selvovel.healthlittle.entity.RecordHealthEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.ui.conversation.chat.historyinfo.ChatRecordActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.PrescriptionDetialsActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.ProduceWulinActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import dialog.LoadingDialog
import net.ErrorHandler
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import util.ClickUtils
import util.KeyboardUtils
import util.ResponseUtils
import util.StringUtils
import java.util.ArrayList

/**
 * 开药记录和销售记录共用页面
 *
 *
 * 1：显示处方记录、推荐记录、处方二维码、推荐二维码
 * 2：销售记录显示：推荐记录、推荐二维码
 *
 */
class DrugRecordActivity : BaseActivity(), View.OnClickListener {

    //分类adapter
    private var tabAdapter: RecordTabAdapter? = null
    /**
     * Adapters are rebuilt on every page-1 load, so each field holds whichever adapter is
     * currently on recyclerview for its tab, or null before that tab has loaded.
     */
    private var myPrescriptionAdapter: MyPrescriptionAdapter? = null
    private var produceAdapter: ProduceTabAdapter? = null
    private var quickQrcodeAdapter: QuickQrcodeAdapter? = null
    private var recordHealthAdapter: RecordHealthAdapter? = null
    /**
     * Meaning depends on the mode. For a prescriber, 0 is prescriptions, 1 is recommended
     * products, 2 is prescription QR codes and 3 is recommendation QR codes. In sales mode, 0 is
     * recommended products and 1 is recommendation QR codes.
     */
    private var type = 0 // 当前选中的tab下标
    private val tabs: MutableList<HealthRecordTabEntity> = ArrayList()
    /**
     * One counter is shared by all tabs. It is reset to 1 on tab switch, refresh, search and
     * resume, and incremented only by load-more.
     */
    private var page = 1
    /**
     * Each adapter is given one of these lists by reference, so appending to the list and calling
     * notifyDataSetChanged is enough to show a new page.
     */
    private val myPrescriptions: MutableList<MyPrescriptionEntity.DataBean> = ArrayList()
    private val produceList: MutableList<ProduceTabEntiy.DataBean> = ArrayList()
    private val quickQrcodes: MutableList<QuickQrcodeEntity.DataBean> = ArrayList()
    private val recordHealthList: MutableList<RecordHealthEntity.DataBean> = ArrayList()

    /**
     * 开药记录获取，已开处方记录
     *
     * @param page 页码
     */
    private fun loadMyPrescription(page: Int, name: String) {
        // This K(true) call before the request is paired with K(false), which each loader makes
        // once the server returns no rows.
        refreshLayout!!.K(true)
        rxLifeScope.launch({
            val entity: MyPrescriptionEntity = RxHttp.postEncryptForm(Api.APP_MY_PRESCRIPTION)
                .add("page", page.toString())
                .add("name", name)
                .toClass<MyPrescriptionEntity>().await()
            // A response whose code is not the success code leaves the list, the empty view and
            // the loading flags exactly as they were.
            if (ResponseUtils.getCode(entity) == ResultCode.successCode()) {
                findViewById<LinearLayout>(R.id.ll_top).visibility = View.VISIBLE
                // An empty first page swaps the list for the isempty view. An empty later page
                // keeps the rows already shown, and page is not stepped back.
                if (entity.data == null || entity.data.size == 0) {
                    if (page == 1) {
                        recyclerview!!.visibility = View.GONE
                        isempty!!.visibility = View.VISIBLE
                    }
                    refreshLayout!!.K(false)
                } else {
                    // Page 1 builds a fresh adapter and registers the row-click lambda again. For
                    // example, a search that returns 3 rows replaces a 20-row list with those 3.
                    if (page == 1) {
                        myPrescriptions.clear()
                        myPrescriptions.addAll(entity.data)
                        recyclerview!!.visibility = View.VISIBLE
                        isempty!!.visibility = View.GONE
                        myPrescriptionAdapter = MyPrescriptionAdapter(
                            R.layout.item_my_prescription_record_list_layout,
                            myPrescriptions
                        )
                        recyclerview!!.adapter = myPrescriptionAdapter
                        // The lambda passes the clicked child view and its row position to
                        // onMyPrescriptionItemClick, which dispatches on the view id.
                        myPrescriptionAdapter?.M { adapter, view, position -> onMyPrescriptionItemClick(view, position) }
                    } else {
                        myPrescriptions.addAll(entity.data)
                        myPrescriptionAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }, {
            // Network or parse failures go to ErrorHandler. The dialog shown by the start hook is
            // dismissed by the final hook in either case.
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this,"请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    /**
     * g is the row position within myPrescriptions, which is the list the current adapter was
     * built on.
     */
    private fun onMyPrescriptionItemClick(view: View, g: Int) {
        when (view.id) {
            R.id.info -> {
                val intent = Intent(this, PrescriptionDetialsActivity::class.java)
                intent.putExtra("id", myPrescriptions[g].id)
                startActivity(intent)
            }

            // The logistics entry opens the detail screen with the row's express_html as k_url,
            // but only when express_status is 1; any other status ignores the tap.
            R.id.express -> if (myPrescriptions[g].express_status == 1) {
                val intent = Intent(this, PrescriptionDetialsActivity::class.java)
                intent.putExtra("id", myPrescriptions[g].id)
                intent.putExtra("k_url", myPrescriptions[g].express_html)
                startActivity(intent)
            }

            // Opening a chat or prescription screen needs a server lookup first, so it is handled
            // in a separate method.
            R.id.tv_service -> onTvServiceClick(g)
        }
    }

    /**
     * Looks up chat sessions for the row's patient (unionid, lastid, agency) and picks a screen
     * from the response. Type 1 with several sessions opens the session list, and type 1 with
     * exactly one session opens prescription creation. Type 2 opens XuFangActivity. Any other
     * type, or a type-1 reply with no sessions, does nothing.
     */
    private fun onTvServiceClick(g: Int) {
        rxLifeScope.launch({
            val chatServerList: ChatServerList = RxHttp.postEncryptForm(Api.CHAT_SERVER_LIST)
                .add("unionid", myPrescriptions[g].patient_unionid)
                .add("id", myPrescriptions[g].lastid)
                .add("agency", myPrescriptions[g].agency.toString())
                .toClass<ChatServerList>().await()
            if (ResponseUtils.getCode(chatServerList) == ResultCode.successCode()) {
                val data = chatServerList.data
                val serverType = data?.type
                if (serverType == 1) {
                    // More than one chat session opens the record list. The else branch reads
                    // list[0], so it runs only when there is at least one entry.
                    if (data != null && data.list.size > 1) {
                        // ChatRecordActivity reads its sessions from this static field rather than
                        // from the intent, so the field must be set before startActivity.
                        ChatRecordActivity.chatServerList = chatServerList.data.list
                        val intent = Intent(this@DrugRecordActivity, ChatRecordActivity::class.java)
                        intent.putExtra("type", 5)
                        intent.putExtra("unionid", myPrescriptions[g].patient_unionid)
                        intent.putExtra("id", myPrescriptions[g].lastid.toString())
                        intent.putExtra("prescriptionId", myPrescriptions[g].prescription.toString())
                        intent.putExtra("ishealthcare", myPrescriptions[g].ishealthcare.toString())
                        startActivity(intent)
                    } else if (data?.list?.isNotEmpty() == true) {
                        // With exactly one session, the CreateInfo is built from the prescription
                        // row plus that session's chat_id.
                        val info = CreateInfo()
                        // inquiry_conduct is false only when the session status is "1" and
                        // psy_counsel_id is not "26". For example, status "1" with id "26" gives
                        // true.
                        info.setInquiry_conduct(
                            !(chatServerList.data.list[0].status == "1"
                                    && chatServerList.data.list[0].psy_counsel_id != "26")
                        )
                        info.setId(myPrescriptions[g].prescription)
                        info.setType(9)
                        info.setRelationid("")
                        info.setUnionid(myPrescriptions[g].patient_unionid)
                        info.setPatientId(myPrescriptions[g].lastid)
                        info.setChat_home(chatServerList.data.list[0].chat_id)
                        info.setIsPrescription(myPrescriptions[g].ishealthcare.toString())
                        val intent = Intent(this@DrugRecordActivity, CreatePrescriptionActivity::class.java)
                        intent.putExtra("xufangFrom", "开药记录来源")
                        intent.putExtra("createInfo", info)
                        startActivity(intent)
                    }
                } else if (serverType == 2) {
                    // The type-2 path takes chat_id from the response data itself rather than from
                    // a session list entry.
                    val intent = Intent(this@DrugRecordActivity, XuFangActivity::class.java)
                    intent.putExtra("UnionidId", myPrescriptions[g].patient_unionid)
                    intent.putExtra("type", 7)
                    intent.putExtra("relationid", "")
                    intent.putExtra("lastid", myPrescriptions[g].lastid.toString())
                    intent.putExtra("chat_home", chatServerList.data.chat_id.toString())
                    intent.putExtra("isMtr", true)
                    startActivity(intent)
                }
            }
        }, {
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this,"请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    /**
     * 处方二维码列表
     *
     * @param page 页码
     */
    private fun loadQuickQrcode(page: Int) {
        // The prescription QR-code list uses the same page-1 replace and later-page append flow as
        // the other loaders, but sends only the page and no name filter.
        refreshLayout!!.K(true)
        rxLifeScope.launch({
            val entity: QuickQrcodeEntity = RxHttp.postEncryptForm(Api.APP_QUICK_QRCODE)
                .add("page", page.toString())
                .toClass<QuickQrcodeEntity>().await()
            if (ResponseUtils.getCode(entity) == ResultCode.successCode()) {
                // The ll_top bar is hidden for QR-code lists and shown for the prescription and
                // product record lists.
                findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
                if (entity.data == null || entity.data.size == 0) {
                    if (page == 1) {
                        recyclerview!!.visibility = View.GONE
                        isempty!!.visibility = View.VISIBLE
                    }
                    refreshLayout!!.K(false)
                } else {
                    if (page == 1) {
                        quickQrcodes.clear()
                        quickQrcodes.addAll(entity.data)
                        recyclerview!!.visibility = View.VISIBLE
                        isempty!!.visibility = View.GONE
                        quickQrcodeAdapter = QuickQrcodeAdapter(
                            R.layout.item_quick_qrcode_record_list_layout,
                            quickQrcodes
                        )
                        recyclerview!!.adapter = quickQrcodeAdapter
                        // Tapping anywhere on a row opens its detail screen. The row's numeric id
                        // is sent as a string extra.
                        quickQrcodeAdapter?.O { adapter, view, position ->
                            val intent = Intent(
                                this@DrugRecordActivity,
                                PresciptionInfoDetialsActivity::class.java
                            )
                            intent.putExtra("id", quickQrcodes[position].id.toString())
                            startActivity(intent)
                        }
                    } else {
                        quickQrcodes.addAll(entity.data)
                        quickQrcodeAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }, {
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this,"请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    /**
     * Drops leading and trailing characters whose code is at most a space, which covers control
     * characters as well as blanks. For example, "  Tom\n" becomes "Tom".
     */
    private fun trimmed(sequence: CharSequence): String {
        return sequence.toString().trim { it <= ' ' }
    }

    /**
     * 推荐产品记录
     *
     * @param page 页码
     */
    private fun initTab2Http(page: Int) {
        // Unlike loadMyPrescription, the name filter is read straight from et_search at call time,
        // so whatever text the box holds when refresh or load-more fires is sent.
        refreshLayout!!.K(true)
        findViewById<LinearLayout>(R.id.ll_top).visibility = View.VISIBLE
        val name = trimmed(findViewById<EditText>(R.id.et_search).text.toString())
        rxLifeScope.launch({
            val entiy: ProduceTabEntiy = RxHttp.postEncryptForm(Api.SEND_PRODUCE_RECORD)
                .add("name", name)
                .add("page", page.toString())
                .toClass<ProduceTabEntiy>().await()
            if (ResponseUtils.getCode(entiy) == ResultCode.successCode()) {
                if (entiy.data == null || entiy.data.size == 0) {
                    if (page == 1) {
                        recyclerview!!.visibility = View.GONE
                        isempty!!.visibility = View.VISIBLE
                    }
                    refreshLayout!!.K(false)
                } else {
                    if (page == 1) {
                        produceList.clear()
                        produceList.addAll(entiy.data)
                        recyclerview!!.visibility = View.VISIBLE
                        isempty!!.visibility = View.GONE
                        // The adapter is built on produceList, which the refresh handler and the
                        // search handler empty before asking for page 1.
                        produceAdapter = ProduceTabAdapter(
                            R.layout.item_produce22_record_list_layout,
                            produceList
                        )
                        recyclerview!!.adapter = produceAdapter
                        produceAdapter?.M { adapter, view, position -> onProduceItemClick(view, position) }
                    } else {
                        produceList.addAll(entiy.data)
                        produceAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }, {
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this,"请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    /**
     * Product rows have two tap targets: the info view opens the detail page and the express view
     * opens the logistics page using the row's express_html.
     */
    private fun onProduceItemClick(view: View, position: Int) {
        when (view.id) {
            R.id.info -> {
                val intent = Intent(this, ProduceInfoDetialsActivity::class.java)
                intent.putExtra("id", produceList[position].id.toString())
                startActivity(intent)
            }
            R.id.express -> {
                val intent2 = Intent(this, ProduceWulinActivity::class.java)
                intent2.putExtra("express_html", produceList[position].express_html.toString())
                startActivity(intent2)
            }
        }
    }

    /**
     * 开药记录的推荐扫描二维码
     */
    private fun initTab4Http(page: Int) {
        // Loads recommendation QR-code records page by page. ll_top is hidden as soon as the
        // response succeeds.
        refreshLayout!!.K(true)
        rxLifeScope.launch({
            val entity: RecordHealthEntity = RxHttp.postEncryptForm(Api.SEND_RECORD_HEALTH)
                .add("page", page.toString())
                .toClass<RecordHealthEntity>().await()
            if (ResponseUtils.getCode(entity) == ResultCode.successCode()) {
                findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
                if (entity.data == null || entity.data.size == 0) {
                    if (page == 1) {
                        recyclerview!!.visibility = View.GONE
                        isempty!!.visibility = View.VISIBLE
                    }
                    refreshLayout!!.K(false)
                } else {
                    if (page == 1) {
                        recordHealthList.clear()
                        recordHealthList.addAll(entity.data)
                        isempty!!.visibility = View.GONE
                        recyclerview!!.visibility = View.VISIBLE
                        recordHealthAdapter = RecordHealthAdapter(R.layout.item_add_health_info_layout, recordHealthList)
                        recyclerview!!.adapter = recordHealthAdapter
                        // The row id is sent as-is. Here no toString conversion is applied, unlike
                        // the other detail intents.
                        recordHealthAdapter?.O { adapter, view, position ->
                            val intent = Intent(this@DrugRecordActivity, ProduceZxingInfoDetialsActivity::class.java)
                            intent.putExtra("id", recordHealthList[position].id)
                            startActivity(intent)
                        }
                    } else {
                        recordHealthList.addAll(entity.data)
                        recordHealthAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }, {
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this,"请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    /**
     * Only the rl_finish back button is registered with this listener, and it closes the screen.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.rl_finish) {
            finish()
        }
    }

    /**
     * These views are assigned in onCreate. The non-null assertions in the loaders rely on
     * onCreate having run before any load starts.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerview: RecyclerView? = null
    private var isempty: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drug_record)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerview = findViewById(R.id.recyclerview)
        // The back button is made visible here and routed to onClick.
        val rl_finish = findViewById<RelativeLayout>(R.id.rl_finish)
        rl_finish.visibility = View.VISIBLE
        rl_finish.setOnClickListener(this)
        isempty = findViewById<RelativeLayout>(R.id.isempty)
        val showSearch = findViewById<EditText>(R.id.et_search)
        showSearch.hint = "请输入昵称搜索"
        // The record list scrolls vertically and the tab strip horizontally. Both RecyclerViews
        // need a layout manager before their adapters are set.
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerview!!.layoutManager = manager
        val tabLayout = findViewById<RecyclerView>(R.id.tablayout)
        tabLayout!!.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )

        // A non-empty title selects prescriber mode with four tabs; otherwise sales mode has two.
        // The first tab starts selected, which matches type starting at 0.
        if (StringUtils.isNotEmpty(User.getInstance().title)) {
            val head = findViewById<TextView>(R.id.head)
            head.text = "开药记录"
            tabs.add(HealthRecordTabEntity(true, "处方记录"))
            tabs.add(HealthRecordTabEntity(false, "推荐记录"))
            tabs.add(HealthRecordTabEntity(false, "处方二维码"))
            tabs.add(HealthRecordTabEntity(false, "推荐二维码"))
        } else  {
            val head = findViewById<TextView>(R.id.head)
            head.text = "销售记录"
            tabs.add(HealthRecordTabEntity(true, "推荐记录"))
            tabs.add(HealthRecordTabEntity(false, "推荐二维码"))
        }
        refreshLayout!!.b(true)
        refreshLayout!!.a(false)
        refreshLayout!!.r(true)
        // The ClassicsHeader and ClassicsFooter objects are built on this activity.
        refreshLayout!!.q(ClassicsHeader(this))
        refreshLayout!!.c(
            ClassicsFooter(this).t(20f)
        )
        // Refresh clears the backing list of the selected tab, then asks for page 1 again. The
        // same title check as above decides which loader handles indices 0 and 1.
        refreshLayout!!.g { refreshlayout ->
            refreshlayout.e(1000)
            page = 1
            when (type) {
                0 ->
                    if (StringUtils.isNotEmpty(User.getInstance().title)) {
                        myPrescriptions.clear()
                        loadMyPrescription(page, trimmed(showSearch.text.toString()))
                    } else {
                        produceList.clear()
                        initTab2Http(page)
                    }
                1 ->
                    if (StringUtils.isNotEmpty(User.getInstance().title)) {
                        produceList.clear()
                        initTab2Http(page)
                    } else {
                        recordHealthList.clear()
                        initTab4Http(page)
                    }
                2 -> {
                    quickQrcodes.clear()
                    loadQuickQrcode(page)
                }
                3 -> {
                    recordHealthList.clear()
                    initTab4Http(page)
                }
            }
        }
        // Load-more increments page before calling the loader, so the first load-more after a
        // refresh asks for page 2.
        refreshLayout!!.h { refreshlayout ->
            refreshlayout.i(1000)
            try {
                page++
                when (type) {
                    0 ->
                        if (StringUtils.isNotEmpty(User.getInstance().title))
                            loadMyPrescription(page, trimmed(showSearch.text.toString()))
                        else
                            initTab2Http(page)
                    1 ->
                        if (StringUtils.isNotEmpty(User.getInstance().title))
                            initTab2Http(page)
                        else
                            initTab4Http(page)
                    2 -> loadQuickQrcode(page)
                    3 -> initTab4Http(page)
                }
            } catch (e: Exception) {
            }
        }

        // The search box only reloads tabs 0 and 1, the tabs that show ll_top. A search on tabs 2
        // and 3 just hides the keyboard. The listener returns false, so the editor action is not
        // consumed.
        showSearch.setOnEditorActionListener { v, action, event ->
            when (action) {
                EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE ->{
                    KeyboardUtils.hideKeyboard(findViewById<EditText>(R.id.et_search))
                    val name = trimmed(showSearch.text.toString())
                    // A new search always starts from page 1 so that the loader replaces the list
                    // rather than appending to it.
                    page = 1
                    //刷新
                    if (type == 0) {
                        if (StringUtils.isNotEmpty(User.getInstance().title)) {
                            myPrescriptions.clear()
                            loadMyPrescription(page, name)
                        } else {
                            produceList.clear()
                            initTab2Http(page)
                        }
                    } else if (type == 1) {
                        produceList.clear()
                        initTab2Http(page)
                    }
                }
            }
            false
        }
        tabAdapter = RecordTabAdapter(
            R.layout.item_simple_fragment_tab_layout,
            tabs
        )
        tabLayout.adapter = tabAdapter
        // Tab taps are debounced by ClickUtils and ignored when the tapped tab is already
        // selected. The loop below leaves exactly one tab selected and stores its index in type.
        tabAdapter?.O { adapter, view, position ->
            if (!ClickUtils.isValidClick()) return@O
            if (tabs[position].isSelect) return@O
            val j =  tabs.size - 1
            for (i in 0..j) {
                if (position == i) {
                    tabs[i].isSelect = true
                    type = i
                } else tabs[i].isSelect = false
            }
            tabAdapter?.notifyDataSetChanged()
            page = 1
            // The search text is cleared on every switch, so prescriptions load with an empty
            // name. The product loader reads the now-empty box as well.
            showSearch.setText("")
            // Lists are not cleared here. A non-empty page-1 result replaces them, and an empty
            // one hides the list behind the isempty view.
            when (position) {
                0 ->
                    if (StringUtils.isNotEmpty(User.getInstance().title)) {
                        findViewById<LinearLayout>(R.id.ll_top).visibility =
                            View.VISIBLE
                        loadMyPrescription(page, "")
                    } else
                        initTab2Http(page)
                1 ->
                    if (StringUtils.isNotEmpty(User.getInstance().title))
                        initTab2Http(page)
                    else {
                        findViewById<LinearLayout>(R.id.ll_top).visibility =
                            View.GONE
                        initTab4Http(page)
                    }
                2 -> {
                    findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
                    loadQuickQrcode(page)
                }
                3 -> {
                    findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
                    initTab4Http(page)
                }
            }
        }

        // The initial load uses the first tab of the chosen mode, with page still at its initial 1
        // and an empty name.
        if (StringUtils.isNotEmpty(User.getInstance().title))
            loadMyPrescription(page, "")
        else
            initTab2Http(page)
    }

    /**
     * Only the two QR-code tabs reload on resume. They clear the search text and their list and
     * start again from page 1. Tabs 0 and 1 keep their rows but still have page reset to 1, so the
     * next load-more asks for page 2.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        if (type == 2) {
            findViewById<EditText>(R.id.et_search).setText("")
            findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
            quickQrcodes.clear()
            loadQuickQrcode(page)
        } else if (type == 3) {
            findViewById<EditText>(R.id.et_search).setText("")
            findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
            recordHealthList.clear()

            initTab4Http(page)
        }
    }
}
