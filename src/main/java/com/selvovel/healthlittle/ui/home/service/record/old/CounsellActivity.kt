/*
 * Shows a paged list of service records for one record id: the first page is reloaded on every
 * resume and on pull-to-refresh, and load-more fetches the next page. loadRecords posts the id and
 * page number, passes the rows to CounsellAdapter and switches between the list and the empty
 * view. Tapping a row branches on the row's status string. Status "0" asks whether to start a
 * consultation and then opens a group chat with the id the server returns; statuses "1" and "2"
 * open JiluActivity. The header's right button opens the drug record screen, and the rl_finish
 * button closes this screen.
 */
package com.selvovel.healthlittle.ui.home.service.record.old

import adapter.CounsellAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiPaths
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.Singklist
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.base.ChatInfo
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.DrugRecordActivity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import dialog.CommonDialog
import handler.ErrorHandler
import io.reactivex.rxjava3.disposables.Disposable
import com.rxjava.rxlife.RxLife
import com.scwang.smart.refresh.layout.api.RefreshLayout
import loading.LoadingDialog
import rxhttp.toParser
import util.ActivityUtils
import util.ResponseUtils
import util.StringUtils
import rxhttp.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import java.util.ArrayList

/**
 * 问诊记录
 */
class CounsellActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created once in onCreate over dataList; the item click handler reads rows back through
     * adapter.list, not through dataList.
     */
    private var adapter: CounsellAdapter? = null
    /**
     * Remembers the tapped row's id when the start-consultation dialog opens, so that the dialog's
     * positive button sends that id.
     */
    private var selectedId: String? = null

    /**
     * Overwritten on every row tap, before the row's status is checked.
     */
    private var patientUnionId: String? = null
    /**
     * Read from the "status" intent extra, with a default of 0; only the value 4 makes the
     * right-hand header button visible.
     */
    private var status = 0
    /**
     * Kept so that a dialog left from an earlier tap is dismissed before a new one is built.
     */
    private var dialog: CommonDialog? = null
    /**
     * Handed to the adapter as its backing list; this class never writes to it directly.
     */
    private val dataList: MutableList<Singklist.DataBean> = ArrayList()
    /**
     * One-based page counter; refresh and onResume reset it to 1, and load-more raises it by one.
     */
    private var page = 1
    /**
     * Taken from the "id" extra; every loadRecords call unwraps it with !!, so the activity needs
     * that extra before its first resume.
     */
    private var recordId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counsell)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(com.just.agentweb.R.color.white)
            .init()

        (findViewById<View>(R.id.head) as TextView).text = "服务记录"
        (findViewById<View>(R.id.rl_finish) as RelativeLayout).visibility =
            View.VISIBLE
        (findViewById<View>(R.id.rl_finish) as RelativeLayout).setOnClickListener(this)
        // The label depends on whether the user's title is blank, but onClick sends both labels to
        // the same DrugRecordActivity.
        if (StringUtils.isBlank(User.getInstance().title)) {
            (findViewById<View>(R.id.tv_right) as TextView).text = "用药记录"
        } else {
            (findViewById<View>(R.id.tv_right) as TextView).text = "推荐记录"
        }
        (findViewById<View>(R.id.tv_right) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.tv_right) as TextView).setTextColor(resources.getColor(R.color.color_d9a037))
        recordId = intent.getStringExtra("id")
        status = intent.getIntExtra("status", 0)
        // The title extra replaces the "服务记录" heading set above.
        val title = intent.getStringExtra("title")
        (findViewById<View>(R.id.head) as TextView).setText(title + "")
        // Only status 4 changes the button's visibility here; for any other status it keeps
        // whatever visibility the layout gives it.
        if (status == 4) {
            (findViewById<View>(R.id.tv_right) as TextView).visibility = View.VISIBLE
        }
        (findViewById<View>(R.id.tv_right) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.inquisiton_recycler) as RecyclerView).setLayoutManager(
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
        )
        (findViewById<View>(R.id.inquisiton_recycler) as RecyclerView).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        adapter = CounsellAdapter(dataList, this)
        (findViewById<View>(R.id.inquisiton_recycler) as RecyclerView).setAdapter(adapter)
        if (adapter != null) {
            // The local status in this handler is the tapped row's string status and shadows the
            // field of the same name.
            adapter!!.setOnItemClickListener { view, position ->
                val status = adapter!!.list.get(position).status
                patientUnionId = adapter!!.list.get(position).patient_unionid
                if (!StringUtils.isEmpty(status) && status != null) {
                    // Status values other than "0", "1" and "2" fall through with no action.
                    when (status) {
                        "0" -> {
                            selectedId = adapter!!.list.get(position).id
                            if (StringUtils.isEmpty(selectedId)) {
                                return@setOnItemClickListener
                            }

                            // Dismisses any earlier dialog so that only one confirmation is on
                            // screen at a time.
                            dialog?.dismiss()
                            // The positive button starts the consultation for selectedId; the
                            // negative button only closes the dialog.
                            dialog = CommonDialog(this)
                                .builder()
                                .setTitle("是否开始问诊？")
                                .setPositiveButton("开始问诊", { view2: View? ->
                                    requestConsultation(selectedId + "")
                                })
                                .setNegativeButton("稍后",  { view2: View? -> })
                            dialog?.show()
                        }
                        "1" -> {
                            run {
                                // Opens the record screen with the row id and the patient union
                                // id.
                                val intent = Intent(this, JiluActivity::class.java)
                                intent.putExtra(
                                    "id",
                                    adapter!!.list.get(position).id + ""
                                )
                                intent.putExtra(
                                    "patient_unionid",
                                    patientUnionId + ""
                                )
                                startActivity(intent)
                            }
                        }
                        "2" -> {
                            run {
                                // Same as status "1", but also passes the row's head image URL as
                                // "url".
                                val intent = Intent(this, JiluActivity::class.java)
                                intent.putExtra(
                                    "id",
                                    adapter!!.list.get(position).id + ""
                                )
                                intent.putExtra(
                                    "patient_unionid",
                                    patientUnionId + ""
                                )
                                intent.putExtra(
                                    "url",
                                    adapter!!.list.get(position).headimgurl + ""
                                )
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
        val refreshLayout = findViewById<View>(R.id.refreshLayout) as RefreshLayout
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this).t(20f))
        refreshLayout.d(true)
        refreshLayout.a(false)
        refreshLayout.b(true)
        refreshLayout.r(true)
        // Pull-to-refresh sets page back to 1 and reloads the first page.
        refreshLayout.setOnRefreshListener { refreshlayout: RefreshLayout ->
            refreshlayout.e(2000)
            page = 1
            loadRecords(recordId!!, page)
        }
        // Load-more raises page before loading, so the request asks for the page after the last
        // one fetched.
        refreshLayout.setOnLoadMoreListener { refreshlayout: RefreshLayout ->
            refreshlayout.i(2000)
            page++
            loadRecords(recordId!!, page)
        }
    }

    /**
     * Also performs the first load, because onCreate starts none; each return to the screen
     * restarts from page 1.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        loadRecords(recordId!!, 1)
    }

    private fun loadRecords(
        id: String,
        page: Int
    ) {
        // rxLifeScope.launch takes the request block, an error handler, a start callback and a
        // finally callback. The loading dialog therefore appears before the request and closes
        // after either success or failure, and the coroutine is bound to this activity's
        // lifecycle.
        rxLifeScope.launch({
            val entity = RxHttp.postEncryptForm(ApiPaths.APP_SERVICE_RECORDS)
                .add("id", id)
                .add("page", page.toString())
                .toParser(object : SimpleParser<Singklist>() {})
                .await()
            if (ResponseUtils.getCode(entity) == ResultCode.success()) {
                // On page 1, an empty result replaces the list with the empty view. On a later
                // page it returns and leaves the rows already shown. A non-success code skips this
                // whole block, so nothing on screen changes.
                if (entity.data == null || entity.data.size == 0) {
                    if (page == 1) {
                        (findViewById<View>(R.id.inquisiton_recycler) as RecyclerView).visibility =
                            View.GONE
                        (findViewById<View>(R.id.isempty) as RelativeLayout).visibility =
                            View.VISIBLE
                    }
                    return@launch
                }
                (findViewById<View>(R.id.inquisiton_recycler) as RecyclerView).visibility =
                    View.VISIBLE
                (findViewById<View>(R.id.isempty) as RelativeLayout).visibility = View.GONE
                // The page number goes to the adapter together with the rows.
                adapter!!.setData(entity.data, page)
            }
        }, { throwable: Throwable ->
            ErrorHandler.handle(
                this,
                throwable
            )
        }, {
            LoadingDialog.show(this, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    private fun requestConsultation(
        id: String
    ) {
        // Posts the row id to start the consultation; RxLife.toMain delivers the result on the
        // main thread and ties the subscription to this activity's lifecycle.
        RxHttp.postEncryptForm(ApiPaths.START_CONSULTATION)
            .add("id", id)
            .toObservable(DoctorVisitEntity::class.java)
            .doOnSubscribe { disposable: Disposable? ->
                LoadingDialog.show(
                    this
                )
            }
            .doFinally { LoadingDialog.dismiss() }
            .to(RxLife.toMain(this))
            .subscribe({ entity: DoctorVisitEntity? ->
                entity?.let {
                    // The chat opens only when the code is success and data is non-empty;
                    // otherwise the response is ignored.
                    if (!StringUtils.isEmpty(it.data) && it.code == ResultCode.success()) {
                        val info = ChatInfo()
                        // The returned data string becomes the chat's sender id, and the doctor
                        // name is left empty.
                        info.setSenderId(it.data)
                        info.setDoctorName("")
                        val intent = Intent(this, GroupChatActivity::class.java)
                        intent.putExtra("chatInfo", info)
                        startActivity(intent)
                    }
                }
            }, { throwable: Throwable ->
                ErrorHandler.handle(
                    this,
                    throwable
                )
            })
    }

    /**
     * Handles only the back button, which finishes the activity, and the right-hand header button,
     * which opens DrugRecordActivity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_finish -> {
                finish()
            }

            R.id.tv_right -> {
                run {
                    ActivityUtils.startActivity(DrugRecordActivity::class.java)
                }
            }
        }
    }
}
