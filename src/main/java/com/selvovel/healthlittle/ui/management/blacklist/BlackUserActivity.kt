/*
 * Shows a paged, searchable list of blocked users and lets the user remove entries or open a
 * user's details. Each list request sends the current `page` and search text. BlackListCollector
 * reads `activity.page` when the response arrives to decide whether to replace the rows or append
 * to them. So callers must set `page` before calling `getBlackList`. A long press confirms and
 * sends a removal, and success reloads page 1 through ReloadAction. A tap fetches that user's
 * records and shows them in a dialog fragment.
 */
package com.selvovel.healthlittle.ui.management.blacklist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrlConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.BlackUserAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityBlacklistBinding
import com.selvovel.healthlittle.dialog.BlackUserDialogFragment
import com.selvovel.healthlittle.dialog.dialogcustom.CustomDialogBuilder
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.BlackEntity
import com.selvovel.healthlittle.entity.BlackListEntity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import loading.LoadingDialogHelper
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import util.ActivityLauncher
import util.KeyboardUtils
import util.ResponseUtils

class BlackUserActivity : BaseActivity() {

    private lateinit var binding: ActivityBlacklistBinding
    private var mAdapter: BlackUserAdapter? = null
    /**
     * One-based page index shared with the collectors. It is reset to 1 on resume, refresh, search
     * and after a removal, and it is raised by load-more.
     */
    private var page = 1
    /**
     * Backing list handed to the adapter. Appends go into this same list, so
     * `notifyDataSetChanged` shows them. Removal and detail look up rows here by adapter position.
     */
    private var mdata: MutableList<BlackListEntity.DataBean> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun getBlackList(name: String) {
        // Load-more is switched back on for every request because an empty response switches it
        // off.
        binding.refreshLayout.setEnableLoadMore(true)

        // The request runs in `lifecycleScope`, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            RxHttp.c(ApiUrlConfig.blackListUrl())
                .add("type", "1")
                .add("name", name)
                .add("page", page.toString())
                .toFlow<BlackListEntity>()
                .onStart {
                    // The loading dialog opens when the flow starts. `onCompletion` closes it
                    // after success, failure or cancellation alike.
                    LoadingDialogHelper.show()
                }
                .onCompletion {
                    LoadingDialogHelper.dismiss()
                }
                .catch {
                    // A failed load-more rolls the page back so the next load-more asks for the
                    // same page again. For example, page 3 fails, `page` becomes 2, and the next
                    // load-more requests 3 again.
                    if (page > 1) page--
                    showThrowableHttpDialog(it)
                }
                .collect(BlackListCollector(this@BlackUserActivity))
        }
    }

    private fun getUserList(unionid: String) {
        lifecycleScope.launch {
            RxHttp.c(ApiUrlConfig.userListUrl())
                .add("patient_unionid", unionid)
                .toFlow<BlackEntity>()
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { showThrowableHttpDialog(it) }
                .collect(BlackUserListCollector(this@BlackUserActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlacklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // 标题栏
        binding.titleBar.setup(this)
            .addTitle("已屏蔽用户", TitleBarLayout.POSITION.MIDDLE)
            .addTitle("添加", TitleBarLayout.POSITION.RIGHT)
            .setLeftClickListener { finish() }
            .setRightClickListener {
                ActivityLauncher.start(AddBlacklistActivity::class.java)
            }
            .build()

        binding.rc.layoutManager = LinearLayoutManager(this)

        // 刷新 & 加载
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator ends after a fixed one-second delay, whatever the request
                // does.
                refreshLayout.finishRefresh(1000)
                page = 1
                // A pull-to-refresh restarts from the first page with the current trimmed search
                // text.
                getBlackList(binding.etSearch.text.toString().trim())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // `page` is raised before the request, and the `catch` in `getBlackList` lowers it
                // again if the request fails.
                refreshLayout.finishLoadMore(1000)
                page++
                getBlackList(binding.etSearch.text.toString().trim())
            }
        })

        // 搜索
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (!binding.etSearch.hasFocus()) return@setOnEditorActionListener false

            when (actionId) {
                // Any of these IME actions starts a search, so the search runs whichever enter key
                // the keyboard shows.
                EditorInfo.IME_ACTION_NONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE -> {
                    try {
                        KeyboardUtils.hideSoftInput(binding.etSearch)
                        page = 1
                        getBlackList(binding.etSearch.text.toString().trim())
                    } catch (_: Exception) {
                    }
                    // Returning false leaves the editor action unconsumed, so the default handling
                    // still runs.
                    false
                }

                else -> false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen reloads page 1, so the list shows changes made on screens
        // opened from here.
        page = 1
        getBlackList(binding.etSearch.text.toString().trim())
    }

    private class BlackListCollector(
        private val activity: BlackUserActivity
    ) : kotlinx.coroutines.flow.FlowCollector<BlackListEntity> {

        override suspend fun emit(value: BlackListEntity) {
            handleBlackList(value)
        }

        private suspend fun handleBlackList(entity: BlackListEntity) {
            // A response whose code is not 1 is ignored, and the list on screen stays as it was.
            if (ResponseUtils.getCode(entity) != 1) return

            val data = entity.data
            if (data != null && data.isNotEmpty()) {
                activity.binding.rc.visibility = View.VISIBLE
                activity.binding.isempty.visibility = View.GONE

                // On page 1 the rows are replaced and a fresh adapter is built with its click
                // listeners. Later pages append to `mdata` and only notify the existing adapter.
                if (activity.page == 1) {
                    activity.mdata.clear()
                    activity.mdata.addAll(data)
                    activity.mAdapter =
                        BlackUserAdapter(R.layout.item_blackuser, activity.mdata)
                    activity.binding.rc.adapter = activity.mAdapter

                    activity.mAdapter?.setOnItemLongClickListener { adp, view, pos ->
                        showRemoveDialog(activity, adp, view, pos)
                    }
                    activity.mAdapter?.setOnItemClickListener { adp, view, pos ->
                        openUserDetail(activity, adp, view, pos)
                    }
                } else {
                    activity.mdata.addAll(data)
                    activity.mAdapter?.notifyDataSetChanged()
                }
            } else {
                // An empty first page shows the empty view. An empty later page keeps the rows
                // already loaded and only turns off load-more, so no further page is requested.
                if (activity.page == 1) {
                    activity.binding.rc.visibility = View.GONE
                    activity.binding.isempty.visibility = View.VISIBLE
                }
                activity.binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        companion object {
            private fun showRemoveDialog(
                activity: BlackUserActivity,
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                // The confirm dialog keeps the long-pressed position, and the positive button
                // removes the row at that position.
                CustomDialogBuilder(activity)
                    .create()
                    .setMessage("该患者是否移出黑名单列表")
                    .setPositiveButton("移出") { removeUser(activity, position, it) }
                    .setNegativeButton("取消") { onCancelClick(it) }
                    .show()
                // The long press is reported as consumed.
                return true
            }

            private fun onCancelClick(view: View) {
                // do nothing
            }

            private fun removeUser(activity: BlackUserActivity, position: Int, view: View) {
                try {
                    activity.lifecycleScope.launch {
                        // The request sends the id and unionid of the row at `position`, with type
                        // 1 as in the list request.
                        RxHttp.c(ApiUrlConfig.removeBlackUrl())
                            .add("inquiry_user_id", activity.mdata[position].id)
                            .add("patient_unionid", activity.mdata[position].unionid)
                            .add("type", "1")
                            .toFlow<BaseEntity>()
                            .onStart { LoadingDialogHelper.show() }
                            .onCompletion { LoadingDialogHelper.dismiss() }
                            .catch { ex -> activity.showThrowableHttpDialog(ex) }
                            .collect(BlackEntityCollector(activity))
                    }
                } catch (_: Exception) {
                }
            }

            private fun openUserDetail(
                activity: BlackUserActivity,
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // A tap requests that row's user list by its unionid. BlackUserListCollector shows
                // the result in a dialog fragment.
                val unionid = activity.mdata[position].unionid
                activity.getUserList(unionid)
            }
        }
    }

    private class BlackEntityCollector(
        private val activity: BlackUserActivity
    ) : kotlinx.coroutines.flow.FlowCollector<BaseEntity> {

        override suspend fun emit(value: BaseEntity) {
            handleResult(value)
        }

        private fun handleResult(entity: BaseEntity) {
            // Only success code 1 shows the message. The message gets a ReloadAction, so the list
            // can be reloaded and the removed row disappears.
            if (ResponseUtils.getCode(entity) == 1) {
                MsgTips.show(entity.msg, ReloadAction(activity))
            }
        }
    }

    // Dialog 回调
    private class ReloadAction(
        private val activity: BlackUserActivity
    ) : () -> Unit {
        /**
         * Sets `page` back to 1 before the reload, so the response replaces the rows instead of
         * appending.
         */
        override fun invoke() {
            activity.apply {
                page = 1
                getBlackList(binding.etSearch.text.toString().trim())
            }
        }
    }

    private class BlackUserListCollector(
        private val activity: BlackUserActivity
    ) : kotlinx.coroutines.flow.FlowCollector<BlackEntity> {

        override suspend fun emit(value: BlackEntity) {
            handleUserList(value)
        }

        private fun handleUserList(entity: BlackEntity) {
            if (ResponseUtils.getCode(entity) != 1) return
            val data = entity.data
            // A null or empty result opens no dialog.
            if (!data.isNullOrEmpty()) {
                BlackUserDialogFragment(data).build(activity.supportFragmentManager)
            }
        }
    }
}
