/*
 * Lets the user search for users by name, page through the results and block one of them after a
 * confirmation dialog. onResume, pull-to-refresh and a keyboard search each set page to 1 before
 * calling getBlackList, and load-more increments page first. Each response reaches
 * onBlackListLoaded, which replaces or extends mdata depending on page. A tap sets the item's
 * isBlack flag before the dialog appears. Cancelling or a failed request clears the flag again,
 * and a successful request closes the screen.
 */
package com.selvovel.healthlittle.ui.management.blacklist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import util.ClickGuard
import util.KeyboardUtils
import util.ResponseUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.BlackListAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityBlacklistBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CustomDialogBuilder
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.BlackListEntity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import api.ApiUrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import loading.LoadingDialogHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class AddBlacklistActivity : BaseActivity() {
    private lateinit var binding: ActivityBlacklistBinding

    /**
     * One-based page number sent with each request. It must be set before getBlackList runs,
     * because onBlackListLoaded reads it to decide whether to replace or append.
     */
    private var page = 1
    private var mAdapter: BlackListAdapter? = null
    /**
     * The same list instance is handed to BlackListAdapter, so appending to it and calling
     * notifyDataSetChanged updates the visible rows. Each entry's isBlack flag marks a block that
     * is pending or confirmed.
     */
    private val mdata: MutableList<BlackListEntity.DataBean> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun getBlackList(name: String) {
        // Load-more is turned back on for every request, because an empty page turns it off in
        // onBlackListLoaded.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            // Sends type "0", the trimmed search text and the current page. The loading dialog
            // wraps the request, errors go to showThrowableHttpDialog, and a parsed response goes
            // to onBlackListLoaded.
            RxHttp.c(ApiUrlConfig.blackListUrl())
                .add("type", "0")
                .add("name", name)
                .add("page", page.toString())
                .toFlow<BlackListEntity>()
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.hide() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect { entity -> onBlackListLoaded(entity) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlacklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.attach(this)
            .setTitle("添加屏蔽用户", TitleBarLayout.POSITION.MIDDLE)
            .setLeftClickListener { finish() }
            .build()
        binding.rc.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // This restarts from page 1. onLoadMore advances page before requesting the next page.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Ends the refresh animation after a fixed one-second delay, whatever the request
                // returns.
                refreshLayout.finishRefresh(1000)
                page = 1
                getBlackList(binding.etSearch.text.toString().trim())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                page++
                getBlackList(binding.etSearch.text.toString().trim())
            }
        })

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (binding.etSearch.hasFocus()) {
                // Any keyboard action key starts a new search from the first page
                when (actionId) {
                    EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE
                         -> try {
                        KeyboardUtils.hideKeyboard(binding.etSearch)
                        page = 1
                        getBlackList(binding.etSearch.text.toString().trim())
                    } catch (_: Exception) {
                    }
                }

            }
            // Returning false leaves the editor action unconsumed, so default handling still runs.
            false
        }

    }

    override fun onResume() {
        super.onResume()
        // Since onResume also follows onCreate, this loads the first page on first display and
        // reloads it on every return to the screen.
        page = 1
        getBlackList(binding.etSearch.text.toString().trim())
    }

    private fun onBlackListLoaded(entity: BlackListEntity) {
        // Responses whose result code is not 1 are ignored and leave the list unchanged.
        if (ResponseUtils.resultCode(entity) == 1) {
            val date = entity.data
            if (date != null && date.size != 0) {
                binding.rc.visibility = View.VISIBLE
                binding.isempty.visibility = View.GONE
                // For example, page 1 with 3 rows replaces the list, page 2 with 2 rows appends to
                // give 5, and an empty page 3 only disables load-more.
                if (page == 1) {
                    mdata.clear()
                    mdata.addAll(date)
                    // A new adapter is built on each first-page load, so the child-click listener
                    // is attached again here.
                    mAdapter = BlackListAdapter(R.layout.item_blacklist, mdata)
                    binding.rc.adapter = mAdapter
                    mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                        onBlackItemClick(adapter, view, position)
                    }
                } else {
                    mdata.addAll(date)
                    mAdapter?.notifyDataSetChanged()
                }
            } else {
                // An empty later page keeps the rows already shown, while an empty first page
                // shows the empty view instead.
                if (page == 1) {
                    binding.rc.visibility = View.GONE
                    binding.isempty.visibility = View.VISIBLE
                }
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    private fun onBlackItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // ClickGuard throttles repeated taps before anything else runs.
        if (!ClickGuard.isClickAllowed()) return
        try {
            // A set isBlack means a block is already pending or done, so another tap on that row
            // does nothing.
            if (mdata[i].isBlack) {
                return
            }
            // The flag is set before the dialog shows, so the row reflects the choice at once.
            // Cancel or a failed request clears it.
            mdata[i].isBlack = true
            mAdapter?.notifyDataSetChanged()
            CustomDialogBuilder(this).setup()
                .setMessage("屏蔽后该用户无法购买你的任何服务,你也无法收到该用户的任何信息")
                .setPositiveButton("确认屏蔽") { v -> confirmBlacklist(i, v) }
                .setNegativeButton("取消") { v -> cancelBlacklist(i, v) }
                .show()
        } catch (_: Exception) {
        }
    }

    private fun confirmBlacklist(position: Int, v: View?) {
        try {
            lifecycleScope.launch {
                // Posts the id and unionid of the entry at position with type "0". On a network
                // error the flag is cleared and the error dialog is shown.
                RxHttp.c(ApiUrlConfig.addBlackUrl())
                    .add("inquiry_user_id", mdata[position].id)
                    .add("patient_unionid", mdata[position].unionid)
                    .add("type", "0")
                    .toFlow<BaseEntity>()
                    .onStart { LoadingDialogHelper.show() }
                    .onCompletion { LoadingDialogHelper.hide() }
                    .catch { e ->
                        mdata[position].isBlack = false
                        mAdapter?.notifyDataSetChanged()
                        showThrowableHttpDialog(e)
                    }
                    .collect { entity -> handleBlackResult(entity, position) }

            }

        } catch (_: Exception) {
        }
    }

    private fun cancelBlacklist(position: Int, v: View?) {
        mdata[position].isBlack = false
        mAdapter?.notifyDataSetChanged()
    }

    private fun handleBlackResult(entity: BaseEntity, position: Int) {

        if (ResponseUtils.resultCode(entity) == 1) {
            // On success the message is shown with finish as its callback.
            MsgTips.showMsg(entity.msg) { finish() }
        } else {
            // Any other result code reverts the flag so the row can be tapped again.
            mdata[position].isBlack = false
            mAdapter?.notifyDataSetChanged()
        }
    }
}
