/*
 * Shows a paged contact list loaded by a form POST and filtered by the name typed into the search
 * box. Resume, pull-to-refresh, load-more, the keyboard action and focused typing all go through
 * mfriend. mfriend cancels any running request, so only the latest query delivers results. It
 * hands the response to ContactCollector, which reads and writes binding, mdata and mAdapter on
 * this activity. The page field is shared by the refresh callbacks and by mfriend's error handler,
 * which rolls it back when a later page fails.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import utils.KeyboardUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.AgencyAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAgencyBinding
import com.selvovel.healthlittle.entity.ContactEntity
import api.ApiUrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import loading.LoadingDialogHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class AgencyActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityAgencyBinding
    var mAdapter: AgencyAdapter? = null
    /**
     * Backing list for the adapter: ContactCollector replaces it on page 1 and appends to it on
     * later pages, and the delete and click handlers index into it by adapter position.
     */
    val mdata: MutableList<ContactEntity.DataBean> = ArrayList()
    /**
     * One-based page number, reset to 1 before every fresh query and incremented before a
     * load-more request.
     */
    private var page = 1

    private var listJob: Job? = null


    // 封装的网络请求
    fun mfriend(name: String, page: Int, isShow: Int) {
        // Cancelling first keeps a slower, older response from overwriting the results of a newer
        // query.
        listJob?.cancel()
        // On failure the page is stepped back only while it still equals the failed page: if
        // load-more to page 3 fails, page returns to 2 and the next load-more asks for 3 again.
        // Page 1 is never decremented.
        listJob = lifecycleScope.launch {
            // An isShow of 1, passed by the text watcher, skips the loading dialog so typing is
            // not interrupted; any other value shows it.
            RxHttp.postForm(ApiUrlConfig.friendListUrl())
                .add("manage", "11")
                .add("name", name)
                .add("page", page.toString())
                .toFlow<ContactEntity>()
                .onStart { if (isShow != 1) LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { e ->
                    if (page > 1 && this@AgencyActivity.page == page) this@AgencyActivity.page--
                    showThrowableHttpDialog(e)
                }
                .collect(ContactCollector(this@AgencyActivity, page))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgencyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.rlFinish.setOnClickListener(this)
        binding.etSearch.hint = "请输入姓名搜索"
        binding.initRc.layoutManager = LinearLayoutManager(this)


        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // The refresh animation ends after a fixed one-second delay, whether or not the
                // request has finished.
                refreshlayout.finishRefresh(1000)
                page = 1
                val filter3: String = binding.etSearch.getText().toString()

                //filter 输入框搜索好友
                mfriend(filter3, page, 0)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                refreshlayout.finishLoadMore(1000)
                // The page advances before the request is sent; mfriend's catch undoes this if the
                // request fails.
                page++
                val filter2: String = binding.etSearch.getText().toString()

                //filter 输入框搜索好友
                mfriend(filter2, page, 0)
            }
        })

        //点击输入法键盘上的搜索
        binding.etSearch.setOnEditorActionListener { textView, i, keyEvent ->
            //是否按下搜索键
            when (i) {
                // Common IME actions, including NEXT and DONE, are all treated as a search.
                EditorInfo.IME_ACTION_NONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    KeyboardUtils.hideKeyboard(binding.etSearch)
                    // The trim predicate drops leading and trailing spaces and control characters.
                    val filter = binding.etSearch.text.toString().trim { it <= ' ' }

                    page = 1
                    mfriend(filter, 1, 0)
                    // Returning false still lets the editor run its default handling for the
                    // action.
                    return@setOnEditorActionListener false
                }
                else -> {}
            }
            false
        }

        //输入内容变化时搜索
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(text: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Only edits made while the box has focus start a search, so text set
                // programmatically while it is unfocused does not fire an extra request.
                val isFocused: Boolean = binding.etSearch.hasFocus()
                if (isFocused) {
                    try {
                        val filter: String = binding.etSearch.getText().toString().trim()
                        page = 1
                        mfriend(filter, page, 1)
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen clears the filter and reloads page 1.
        binding.etSearch.setText("")
        page = 1
        mfriend("", 1, 0)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                KeyboardUtils.hideKeyboard(binding.etSearch)
                finish()
            }
        }
    }

}
