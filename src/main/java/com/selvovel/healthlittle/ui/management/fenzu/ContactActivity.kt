/*
 * Shows a paged, searchable list of contacts fetched from the friend-list endpoint, where the user
 * can tick several rows or tap one row. The Intent extra "type", read in onCreate, sets the
 * "manage" query value, which header buttons are visible and what the submit button and a row tap
 * do. Ticked rows can be returned to the caller, moved through the patient-move endpoint, or a
 * single tapped row can open a health, prescription or group-chat screen. mdata holds the rows on
 * screen, mSelected keeps ticked rows across pages and searches, and page records the last page
 * that loaded successfully. getFriend must load page 1 first, because that call builds the adapter
 * and attaches its click listeners.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import utils.ClickGuard
import utils.KeyboardUtils
import utils.ResponseUtils
import utils.StringUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ContactAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityContactBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CustomDialogBuilder
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.entity.ContactEntity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.event.patientMoveEvent
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import api.ApiUrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import loading.LoadingDialogHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.EventBus
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

/**
 * Activity that handles its own view clicks through onClick; the close button, the "全选" header
 * button and the submit button all register this instance as their listener.
 */
class ContactActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityContactBinding
    /**
     * Stays null until the first non-empty page 1 arrives, and a new adapter replaces it on every
     * later page-1 load.
     */
    private var mAdapter: ContactAdapter? = null
    /**
     * Comes from the "type" extra in onCreate; the code branches on 1 to 6 and on -1, -2 and -3.
     */
    var type = 0
    /**
     * Passed on unchanged to XuFangActivity and CreatePrescriptionActivity when a row is tapped.
     */
    var stateSource = 0
    /**
     * Sent as the "manage" query parameter of every list request; onCreate sets it to "5", "6" or
     * "7" for types 4, 5 and 6, and leaves "1" for every other type.
     */
    private var manage = "1"
    private var source = 0
    /**
     * This same list instance is handed to ContactAdapter, so edits made here show on screen after
     * notifyDataSetChanged.
     */
    private val mdata: MutableList<ContactEntity.DataBean> = ArrayList()
    /**
     * Ticked rows, matched by id. It lives through load-more and new searches so that earlier
     * ticks survive, and only a pull-to-refresh clears it.
     */
    private val mSelected: MutableList<ContactEntity.DataBean> = ArrayList()
    /**
     * Changed only after a successful response, so a failed load-more leaves it alone and the next
     * load-more asks for the same page again.
     */
    private var page = 1

    @SuppressLint("NotifyDataSetChanged")
    private fun getFriend(manage: String, name: String, pp: Int, isShow: Int) {
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.get(ApiUrlConfig.friendListUrl())
                .add("manage", manage)
                .add("name", name)
                .add("page", pp.toString())
                .toFlow<ContactEntity>()
                .onStart { if (isShow != 1) LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.hide() }
                .catch { throwable -> showThrowableHttpDialog(throwable) }
                .collect {
                    // Only a check result of 1 is treated as success; any other result leaves the
                    // list and page untouched.
                    if (ResponseUtils.check(it) == 1) {
                        // Example: page is 2 and load-more asks for 3; page becomes 3 only here,
                        // and if the request fails it stays 2.
                        page = pp
                        val data = it.data
                        if (data != null && data.isNotEmpty()) {
                            // keep the selection state of patients already picked
                            for (i in data.indices) {
                                // Nested match by id. If patient 7 was ticked during an earlier
                                // search, the new object for id 7 arrives ticked too, so the
                                // checkbox and the submit count stay consistent.
                                val id = data[i].id
                                if (mSelected.size > 0) {
                                    for (i1 in mSelected.indices) {
                                        if (id == mSelected[i1].id) {
                                            if (mSelected[i1].isShow) {
                                                data[i].isShow = true
                                            }
                                        }
                                    }
                                }
                            }
                            binding.initRc.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            // Page 1 replaces the list and rebuilds the adapter, which is why the
                            // listeners are attached inside this branch; later pages only append.
                            if (page == 1) {
                                mdata.clear()
                                mdata.addAll(data)
                                mAdapter = ContactAdapter(R.layout.item_contact, mdata, type)
                                binding.initRc.adapter = mAdapter
                                // Long-press deletion is offered only for types 1, 4, 5 and 6; the
                                // other types get plain tap handling.
                                if (type == 1 || type == 4 || type == 5 || type == 6) {
                                    mAdapter?.setOnItemChildLongClickListener { _, _, position ->
                                        CustomDialogBuilder(this@ContactActivity).create()
                                            .setMessage("是否删除患者？")
                                            .setPositiveButton("确定") {
                                                lifecycleScope.launch {
                                                    // The id is read when the dialog is confirmed, using
                                                    // the position captured at long-press time.
                                                    val id = mdata[position].id
                                                    RxHttp.get(ApiUrlConfig.deleteFriendUrl())
                                                        .add("id", id)
                                                        .toFlow<BaseEntity>()
                                                        .onStart {  LoadingDialogHelper.show() }
                                                        .onCompletion { LoadingDialogHelper.hide() }
                                                        .catch { throwable -> showThrowableHttpDialog(throwable) }
                                                        .collect { response ->
                                                            if (ResponseUtils.check(response) == 1)  {
                                                                // The size check keeps removeAt from running on an
                                                                // already empty list. When the last row goes, the
                                                                // empty view replaces the list.
                                                                if (mdata.size != 0) {
                                                                    mdata.removeAt(position)
                                                                    mAdapter?.notifyDataSetChanged()
                                                                }
                                                                if (mdata.size == 0) {
                                                                    binding.initRc.visibility = View.GONE
                                                                    binding.isempty.visibility = View.VISIBLE
                                                                }
                                                                // Broadcasts the change so that any screen
                                                                // subscribed to patientMoveEvent can reload.
                                                                EventBus.getDefault()
                                                                    .post(patientMoveEvent(1)) 
                                                            }
                                                        }
                                                }
                                            }
                                            .setNegativeButton("取消") { }
                                            .show()
                                        // Returns false, so the long click is reported as not
                                        // consumed.
                                        false
                                    }
                                }

                                mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                    when (view.id) {
                                        R.id.setor -> {
                                            // A false result from ClickGuard.check() drops the tap
                                            // before any selection state changes.
                                            if (!ClickGuard.check()) return@setOnItemChildClickListener
                                            var isRepeat = false
                                            // Unticking clears the flag on the row and removes
                                            // every mSelected entry with the same id. The
                                            // iterator's remove is used because removing from the
                                            // list inside a for loop would throw
                                            // ConcurrentModificationException.
                                            if (mdata[position].isShow) {
                                                mdata[position].isShow = false
                                                val iterator = mSelected.iterator()
                                                while (iterator.hasNext()) {
                                                    val next = iterator.next()
                                                    if (next.id == mdata[position].id) {
                                                        iterator.remove()
                                                    }
                                                }
                                            } else {
                                                // Ticking reuses an existing mSelected entry with
                                                // the same id, for example an object from an earlier
                                                // search, and appends the row only when no entry
                                                // matches, so each id is stored once.
                                                mdata[position].isShow = true
                                                for (i1 in mSelected.indices) {
                                                    if (mdata[position].id == mSelected[i1].id) {
                                                        mSelected[i1].isShow = true
                                                        isRepeat = true
                                                    }
                                                }
                                                if (!isRepeat) {
                                                    mSelected.add(mdata[position])
                                                }
                                            }
                                            // The button label carries the count, e.g. three
                                            // ticked rows give "确认(3)" and none give plain "确认".
                                            val size = mSelected.size
                                            if (size == 0) {
                                                binding.sumit.text = "确认"
                                            } else {
                                                binding.sumit.text = "确认($size)"
                                            }
                                            mAdapter?.notifyDataSetChanged()
                                        }

                                        // Tapping a row's content first asks the server for chat
                                        // info for that patient (unionid, id, agency). The
                                        // returned chat_id is then handed to the screen chosen by
                                        // type.
                                        R.id.content -> {
                                            lifecycleScope.launch {
                                                RxHttp.get(ApiUrlConfig.chatServerInfoUrl())
                                                    .add("unionid", mdata[position].unionid)
                                                    .add("id", mdata[position].id)
                                                    .add("agency", mdata[position].agency.toString())
                                                    .toFlow<ChatServerInfoEntity>()
                                                    .onStart { LoadingDialogHelper.show() }
                                                    .onCompletion { LoadingDialogHelper.hide() }
                                                    .catch {  throwable -> showThrowableHttpDialog(throwable) }
                                                    .collect {
                                                        if (ResponseUtils.check(it) == 1) {
                                                            // -3 opens HealthActivity, -2 opens XuFangActivity,
                                                            // -1 opens CreatePrescriptionActivity with a
                                                            // CreateInfo extra, and every other type opens the
                                                            // group chat.
                                                            when (type) {
                                                                -3 -> {
                                                                    val intent =
                                                                        Intent(this@ContactActivity, HealthActivity::class.java)
                                                                    intent.putExtra("from", "Quick")
                                                                    intent.putExtra("chat_home", it.data.chat_id)
                                                                    intent.putExtra("user", mdata[position].unionid)
                                                                    intent.putExtra(
                                                                        "agency",
                                                                        mdata[position].agency
                                                                    )
                                                                    intent.putExtra("source", 1)
                                                                    startActivity(intent)
                                                                }

                                                                -2 -> {
                                                                    val intent1 =
                                                                        Intent(this@ContactActivity, XuFangActivity::class.java)
                                                                    intent1.putExtra(
                                                                        "UnionidId",
                                                                        mdata[position].unionid
                                                                    )
                                                                    intent1.putExtra("type", 6)
                                                                    intent1.putExtra("relationid", "")
                                                                    intent1.putExtra(
                                                                        "lastid",
                                                                        mdata[position].id.toString()
                                                                    )
                                                                    intent1.putExtra(
                                                                        "chat_home",
                                                                        it.data.chat_id
                                                                    )
                                                                    intent1.putExtra(
                                                                        "stateSource",
                                                                        stateSource
                                                                    )
                                                                    intent1.putExtra(
                                                                        "agency",
                                                                        mdata[position].agency
                                                                    )
                                                                    startActivity(intent1)
                                                                }

                                                                -1 -> {
                                                                    val info = CreateInfo()
                                                                    // The same type 6 is used for the XuFangActivity
                                                                    // intent in the -2 branch.
                                                                    info.setType(6)
                                                                    info.setUnionid(mdata[position].unionid)
                                                                    info.setChat_home(it.data.chat_id)
                                                                    info.lastid = mdata[position].id
                                                                    info.agency = mdata[position].agency
                                                                    info.stateSource = stateSource
                                                                    val intent2 = Intent(
                                                                        this@ContactActivity,
                                                                        CreatePrescriptionActivity::class.java
                                                                    )
                                                                    intent2.putExtra("createInfo", info)
                                                                    startActivity(intent2)
                                                                }

                                                                else -> {
                                                                    val intent =
                                                                        Intent(this@ContactActivity, GroupChatActivity::class.java)
                                                                    intent.putExtra("chat_id", it.data.chat_id)
                                                                    startActivity(intent)
                                                                    // Only the chat branch closes this list; the other
                                                                    // three keep it on the back stack so the user can
                                                                    // return to pick again.
                                                                    finish()
                                                                }
                                                            }
                                                        }
                                                    }
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Pages after the first are appended to the existing adapter
                                // instead of rebuilding it.
                                mAdapter?.addData(data)
                            }
                            // Types above 1 show both the "全选" header button and the submit
                            // button; for type 1 and the negative types they keep the visibility
                            // set in onCreate.
                            if (type > 1) {
                                binding.tvRight.visibility = View.VISIBLE
                                binding.sumit.visibility = View.VISIBLE
                            }
                        } else {
                            // An empty first page clears the list and shows the empty view, while
                            // an empty later page means the end of the data, so load-more is
                            // switched off until the next getFriend call.
                            if (page == 1) {
                                mdata.clear()
                                mAdapter?.notifyDataSetChanged()
                                binding.initRc.visibility = View.GONE
                                binding.isempty.visibility = View.VISIBLE
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }
                }
        }
    }

    /**
     * id may hold several comma-joined ids built in onClick. On success it hides the keyboard,
     * broadcasts patientMoveEvent(1) and closes the screen.
     */
    private fun patientMove(id: String, manage: String) {
        lifecycleScope.launch {
            RxHttp.get(ApiUrlConfig.patientMoveUrl())
                .add("id", id)
                .add("manage", manage)
                .toFlow<BaseEntity>()
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.hide() }
                .catch { throwable -> showThrowableHttpDialog(throwable) }
                .collect {
                    if (ResponseUtils.check(it) == 1) {
                        KeyboardUtils.hide(binding.etSearch)
                        EventBus.getDefault().post(patientMoveEvent(1))
                        finish()
                    }
                }
        }
    }

    /**
     * Dispatches by view id: close, tick all loaded rows, or submit the selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                KeyboardUtils.hide(binding.etSearch)
                finish()
            }

            // "全选" ticks only the rows loaded so far, not the whole server list, and merges them
            // into mSelected by id the same way a single tick does. Example: two rows loaded, one
            // already ticked; the count becomes 2, not 3.
            R.id.tv_right -> {
                if (mdata.size != 0) {
                    if (!ClickGuard.check()) return
                    for (i in mdata.indices) {
                        mdata[i].isShow = true
                        val id = mdata[i].id
                        var isRepeat = false
                        for (i1 in mSelected.indices) {
                            if (id == mSelected[i1].id) {
                                mSelected[i1].isShow = true
                                isRepeat = true
                            }
                        }
                        if (!isRepeat) {
                            mSelected.add(mdata[i])
                        }
                    }
                }
                // The label is updated even when mdata is empty, in which case it shows the
                // current mSelected count unchanged.
                binding.sumit.text = "确认(" + mSelected.size + ")"
                mAdapter?.notifyDataSetChanged()
            }

            R.id.sumit -> {
                if (mSelected.size > 0) {
                    if (!ClickGuard.check()) return
                    // k counts the ticked entries, and id and unionid become comma-joined strings
                    // in mSelected order.
                    var id = ""
                    var unionid = ""
                    var k = 0
                    // join the ids of all selected patients
                    for (i in mSelected.indices) {
                        if (mSelected[i].isShow) {
                            k += 1
                            if (StringUtils.isEmpty(id)) {
                                id = "" + mSelected[i].id
                                unionid = "" + mSelected[i].unionid
                            } else {
                                id = "$id,${mSelected[i].id}"
                                unionid = "$unionid,${mSelected[i].unionid}"
                            }
                        }
                    }
                    // Nothing is sent when no entry still carries the tick flag.
                    if (StringUtils.isEmpty(id)) return
                    // Type 2 hands the joined values back to the caller with result code 1. Types
                    // 4, 5 and 6 move the patients with manage "2", "3" and "4". Any other type
                    // does nothing on submit.
                    when (type) {
                        2 -> {
                            val intent = Intent()
                            intent.putExtra("id", id)
                            intent.putExtra("unionid", unionid)
                            intent.putExtra("k", k)
                            setResult(1, intent)
                            finish()
                        }

                        4 -> patientMove(id, "2")
                        5 -> patientMove(id, "3")
                        6 -> patientMove(id, "4")
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout, wires the buttons, reads the extras, applies the per-type setup,
     * registers refresh, search and text listeners, and finally loads page 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.rlFinish.setOnClickListener(this)
        binding.tvRight.text = "全选"
        binding.tvRight.visibility = View.VISIBLE
        binding.tvRight.setOnClickListener(this)
        binding.etSearch.hint = "请输入昵称搜索"
        binding.sumit.setOnClickListener(this)
        // A missing extra gives 0. Type 0 matches no branch of the when, so manage stays "1" and
        // the "全选" button stays visible.
        type = intent.getIntExtra("type", 0)
        stateSource = intent.getIntExtra("stateSource", 0)
        source = intent.getIntExtra("source", 0)
        binding.head.text = intent.getStringExtra("title")
        // Types 1 and -1 to -3 hide "全选" because ticking does not apply to them, and types 4 to 6
        // and -1 to -3 replace the empty-list message.
        when (type) {
            1 -> {
                manage = "1"
                binding.tvRight.visibility = View.GONE
            }

            2 -> {
                manage = "1"
            }

            3 -> {
                manage = "1"
            }

            4 -> {
                manage = "5"
                binding.tvNull.text = "没有可移入的用户"
            }

            5 -> {
                manage = "6"
                binding.tvNull.text = "没有可移入的用户"
            }

            6 -> {
                manage = "7"
                binding.tvNull.text = "没有可移入的用户"
            }

            -1, -2, -3 -> {
                manage = "1"
                binding.tvRight.visibility = View.GONE
                binding.tvNull.text = "您当前没有可选择的患者，可在“患者管理”中邀请患者。"
            }
        }
        binding.initRc.layoutManager = LinearLayoutManager(this)
        // Pull-to-refresh goes back to page 1 with the current search text and drops every tick.
        // finishRefresh(1000) stops the spinner after a delay, whatever the request does.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(1000)
                page = 1
                mSelected.clear()
                val string = binding.etSearch.text.toString()
                getFriend(manage, string, 1, 0)
            }

            // Asks for the page after the last one that loaded, with the current search text; page
            // itself changes only when that response succeeds.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                val string = binding.etSearch.text.toString()
                getFriend(manage, string, page + 1, 0)
            }
        })
        // Any of the listed keyboard actions, while the field has focus, hides the keyboard and
        // searches again from page 1. Returning false leaves the editor's default handling in
        // place.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (binding.etSearch.hasFocus()) {
                when (actionId) {
                    EditorInfo.IME_ACTION_NONE,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_SEND,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_DONE -> {
                        try {
                            KeyboardUtils.hide(binding.etSearch)
                            val string = binding.etSearch.text.toString()
                            getFriend(manage, string, 1, 0)
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            false
        }
        // Every edit made while the field has focus reloads page 1 with isShow 1, so typing does
        // not flash the loading dialog; edits made while the field has no focus trigger no
        // request.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                if (binding.etSearch.hasFocus()) {
                    try {
                        val string = binding.etSearch.text.toString()
                        getFriend(manage, string, 1, 1)
                    } catch (ignored: Exception) {
                    }
                }
            }
        })
        // The first load uses an empty name, and this call creates the adapter and its listeners.
        getFriend(this.manage, "", 1, 0)
    }
}
