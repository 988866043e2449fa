/*
 * Shows a paged list of patients from the contact list endpoint, filtered by the name in the
 * search box, and lets the user delete a patient or open a group chat with one. Every list load
 * goes through mfriend. It is started by onResume, pull-to-refresh, load-more, the keyboard action
 * and each text change. The shared page counter and mdata decide whether a response replaces the
 * rows (page 1) or is appended to them. Row clicks and long clicks read mdata by adapter position,
 * so mdata must keep the same order as the rows shown.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrlConfig
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.MedicarePatientsAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMedicarePatientsBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CustomDialogBuilder
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.entity.ContactEntity
import com.selvovel.healthlittle.entity.event.patientMoveEvent
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import loading.LoadingDialogHelper
import org.greenrobot.eventbus.EventBus
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import utils.KeyboardUtils
import utils.ResponseUtils
import utils.StringUtils

class MedicarePatientsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityMedicarePatientsBinding
    /**
     * Page last requested. Every fresh search, refresh or resume resets it to 1, and load-more
     * increments it before the request, so the first load-more asks for page 2.
     */
    private var page: Int = 1
    /**
     * Rows for the adapter. Page 1 clears and refills them, later pages append to them, and a
     * successful delete removes one.
     */
    private val mdata: MutableList<ContactEntity.DataBean> = ArrayList()
    /**
     * Handle of the running list request. mfriend cancels it before starting a new one, so a
     * slower older response cannot overwrite the result of a newer search.
     */
    private var listJob: Job? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                // Hides the keyboard before closing so it does not stay up over the previous
                // screen.
                KeyboardUtils.hideKeyboard(binding.etSearch)
                finish()
            }

            // Both views open ContactActivity with a title and a type extra of 6.
            R.id.tv_right, R.id.enter_users -> {
                startActivity(Intent(this, ContactActivity::class.java).also {
                    it.putExtra("title", "搜索患者")
                    it.putExtra("type", 6)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMedicarePatientsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initImmersionBar()

        binding.titleBar.attach(this)
            .setTitle("医保患者", TitleBarLayout.POSITION.MIDDLE)
            .setLeftListener { finish() }
            .build()
        binding.etSearch.hint="请输入姓名搜索"
        binding.initRc.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Closes the load-more indicator after 1000 ms, however long the request takes.
                refreshLayout.finishLoadMore(1000)
                // The counter is raised before the call and is not lowered if that page comes back
                // empty.
                page++
                val name=binding.etSearch.text.toString()
                mfriend(name, page,0)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(1000)
                page = 1
                val name=binding.etSearch.text.toString()
                mfriend(name, page,0)
            }
        })

        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (binding.etSearch.hasFocus()) {
                when (actionId) {
                    // Any of these actions starts a search, so keyboards that report a different
                    // action for the enter key still search.
                    EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
                        try {
                            //点击搜索的时候隐藏软键盘
                            KeyboardUtils.hideKeyboard(binding.etSearch)
                            // Strips every leading and trailing character whose code is at or
                            // below a space.
                            val name: String = binding.etSearch.text.toString().trim { it<=' ' }
                            page = 1
                            mfriend(name, page,0)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            false
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Fires on every edit, including the setText in onResume, and the focus check limits
            // it to edits made while the box is focused. isShow 1 skips the loading dialog so it
            // does not flash on each keystroke.
            override fun afterTextChanged(s: Editable) {
                if (binding.etSearch.hasFocus()) {
                    val name: String = binding.etSearch.text.toString().trim()
                    page = 1
                   mfriend(name, page,1)
                }
            }
        })
    }


    var adapter: MedicarePatientsAdapter? = null
    /**
     * Requests one page of patients for the given name. With isShow 1 no dialog is shown on start,
     * but onCompletion still calls dismiss.
     */
    private fun mfriend(
        name:String,
        page:Int,
        isShow:Int) {
        //网络请求
        listJob?.cancel()
        // Assigned straight away, so a call made right after this one can cancel this request.
        listJob = lifecycleScope.launch {
            RxHttp.get(ApiUrlConfig.contactListUrl())
                .add("manage", "14")
                .add("name", name)
                .add("page", page.toString())
                .toFlow<ContactEntity>()
                .onStart { if (isShow!=1)LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { throwable -> showThrowableHttpDialog(throwable) }
                .collect {
                    // The page checks below use the page argument captured for this call, not the
                    // field, so a later load-more cannot change how this response is merged.
                    if (ResponseUtils.checkResult(it) == 1) {
                        val research = it.data
                        // A null or empty data list is handled in the else branch below.
                        if (research != null && research.size != 0) {
                            binding.initRc.visibility = View.VISIBLE
                            binding.rlSearch.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            if (page == 1) {
                                mdata.clear()
                                mdata.addAll(research)
                                // A new adapter is built for every first page, so the click
                                // listeners below are attached again each time.
                                adapter = MedicarePatientsAdapter(R.layout.item_medicare_patients,mdata)
                                binding.initRc.adapter = adapter
                                // The row position is used to look up both the id sent to the
                                // server and, after success, the index passed to removeAt.
                                adapter?.setOnItemChildLongClickListener { _, view, position ->
                                    CustomDialogBuilder(this@MedicarePatientsActivity).create()
                                        .setMessage("是否删除患者？")
                                        .setPositiveButton("确定") {
                                            lifecycleScope.launch {
                                                RxHttp.get(ApiUrlConfig.deletePatientUrl())
                                                    .add("id",mdata.get(position).id)
                                                    .toFlow<BaseEntity>()
                                                    .onStart { LoadingDialogHelper.show() }
                                                    .onCompletion { LoadingDialogHelper.dismiss() }
                                                    .catch { throwable -> showThrowableHttpDialog(throwable) }
                                                    .collect {
                                                        if (ResponseUtils.checkResult(it) == 1) {
                                                            // The row is removed only after the server reports
                                                            // success, and then the whole list is redrawn.
                                                            mdata.removeAt(position)
                                                            adapter?.notifyDataSetChanged()
                                                            // Deleting the last row hides the list and the
                                                            // search bar and shows the empty view, as an empty
                                                            // first page does.
                                                            if (mdata.size==0){
                                                                if (binding.initRc.visibility!=View.GONE){
                                                                    binding.initRc.visibility=View.GONE
                                                                    binding.rlSearch.visibility=View.GONE
                                                                }
                                                                binding.isempty.visibility = View.VISIBLE
                                                            }
                                                            // Posts patientMoveEvent(1) after every successful
                                                            // delete.
                                                            EventBus.getDefault().post(patientMoveEvent(1))
                                                        }
                                                    }
                                            }
                                        }.setNegativeButton("取消") {}
                                        .show()
                                    // Returning false leaves the long click unconsumed.
                                    false
                                }
                                adapter?.setOnItemChildClickListener { adapter, view, position ->
                                    when(view.id){
                                        R.id.content -> {
                                            lifecycleScope.launch {
                                                // Sends the row's unionid, id and agency to get chat
                                                // server info for this patient.
                                                RxHttp.get(ApiUrlConfig.chatServerUrl())
                                                    .add("unionid", mdata.get(position).unionid)
                                                    .add("id", mdata.get(position).id)
                                                    .add("agency", mdata.get(position).agency.toString())
                                                    .toFlow<ChatServerInfoEntity>()
                                                    .onStart { LoadingDialogHelper.show() }
                                                    .onCompletion { LoadingDialogHelper.dismiss() }
                                                    .catch { throwable -> showThrowableHttpDialog(throwable) }
                                                    .collect { entity ->
                                                        if (ResponseUtils.checkResult(entity) == 1) {
                                                            // Opens the group chat only when the response passes
                                                            // checkResult, passing the chat_id it returns.
                                                            startActivity(Intent(this@MedicarePatientsActivity, GroupChatActivity::class.java).also {
                                                                it.putExtra("chat_id", entity.data.chat_id)
                                                            })
                                                        }
                                                    }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Later pages are appended to the rows already shown.
                                mdata.addAll(research)
                                adapter?.notifyDataSetChanged()
                            }
                        } else if (page == 1) {
                            // Reached only for an empty first page. An empty later page leaves the
                            // current rows as they are.
                            binding.initRc.visibility = View.GONE
                            // The search bar stays visible when a typed name matched nothing, so
                            // the user can still change the query.
                            if (StringUtils.isEmpty(binding.etSearch.text.toString())){
                                binding.rlSearch.visibility=View.GONE
                            }
                            binding.isempty.visibility = View.VISIBLE
                        }
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the box fires afterTextChanged. If the box has focus, that starts a silent
        // search, which the call below cancels through listJob.
        binding.etSearch.setText("")
        page=1
        // Reloads from page 1 on every return to this screen, so deletions made elsewhere are
        // picked up.
        mfriend("", page,0)
    }
}
