/*
 * Searches conversations by name and shows the results in a paged list with pull-to-refresh and
 * load-more. Text changes, the search button, refresh and load-more all go through getSearchData,
 * which cancels any request still running, posts the page number and current search text, and
 * applies the reply. The page field keeps the last page that came back successfully. Page 1
 * replaces the adapter, while later pages append to it. An empty reply shows the empty view only
 * on page 1 and turns load-more off until the next request turns it back on.
 */
package com.selvovel.healthlittle.ui.conversation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityConversationSearchBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.ConversationSearchEntity
import com.selvovel.healthlittle.im.session.adapter.ConversationSearchAdapter
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class ConversationSearchActivity : BaseActivity() {
    lateinit var binding: ActivityConversationSearchBinding
    /**
     * Holds the latest request so that a new search can cancel it before its reply overwrites the
     * results.
     */
    private var job: Job? = null

    //分页页码
    var page: Int = 1
    var adapter: ConversationSearchAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("消息搜索", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                // Closes the soft keyboard before leaving, since the search field takes focus when
                // the screen opens.
                SoftHideKeyBoardUtil.hideInputMethod(this)
                finish()
            }.show()
        binding.sl.builder(this, object : SearchLayout.SearchBack {
            override fun onSearchTestChange(txt: String) {
                // Each text change fetches page 1 without the loading dialog, so typing does not
                // flash it on every keystroke.
                getSearchData(1, false)
            }

            override fun onSearchClick(txt: String) {
                getSearchData(1)
            }
        })
            .setSearchHint("请输入姓名搜索")
            .setSearchFocus()
        binding.recyclerview.setLayoutManager(LinearLayoutManager(this,RecyclerView.VERTICAL,false))
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator closes after a fixed 1000 ms delay, not when the request
                // actually returns.
                refreshLayout.finishRefresh(1000)
                getSearchData(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // Asks for the page after the last one that succeeded. Because page only advances
                // in the collector, a failed load-more retries the same page next time.
                getSearchData(page + 1)
            }
        })
        getSearchData(1)

    }

    private fun getSearchData(startIndex: Int, isShow: Boolean = true) {
        // Re-enabled on every request because an earlier empty reply may have switched it off.
        binding.refreshLayout.setEnableLoadMore(true)
        val searchText = binding.sl.getSearchText()
        // Cancelling the earlier job stops a slow reply for older search text from replacing newer
        // results.
        job?.apply {
            try {
                if (isActive) {
                    cancel()
                }
            } catch (e: Exception) {
            }
        }
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.doctorRoomList)
                .add("page", startIndex.toString())
                .add("name", searchText)
                .toFlow<ConversationSearchEntity>()
                .onStart { if (isShow) Loading.showLoad() }
                .onCompletion { if (isShow) Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Only replies that isSuccess rates as 1 are applied. Any other reply leaves
                    // the list and page unchanged.
                    if (isSuccess(it) == 1) {
                        // For example, a load-more from page 2 requests 3, and page becomes 3 only
                        // here, after success.
                        page = startIndex
                        if (it.data != null && it.data.list != null && it.data.list.size != 0) {
                            binding.recyclerview.setVisibility(View.VISIBLE)
                            binding.empty.setVisibility(View.GONE)
                            // Page 1 builds a fresh adapter, so a new search replaces the old rows
                            // instead of appending to them.
                            if (page == 1) {
                                adapter = ConversationSearchAdapter(
                                    R.layout.conversation_search_adapter,
                                    it.data.list
                                )
                                binding.recyclerview.setAdapter(adapter)
                            } else {
                                adapter?.addData(it.data.list)
                            }
                        } else {
                            // An empty later page keeps the rows already shown and only stops
                            // further load-more.
                            if (page == 1) {
                                binding.recyclerview.setVisibility(View.GONE)
                                binding.empty.setVisibility(View.VISIBLE)
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        }

                    }
                }
        }
    }

}
