/*
 * Lists users matching a name search, page by page, and lets the user block one after a
 * confirmation dialog. The search box, pull-to-refresh, load-more and onResumeAgain all call
 * getBlackList with a page number. Each call cancels the request still held in job, then posts the
 * search text and page. The reply either replaces the list (page 1) or appends to it, and page,
 * job and mAdapter carry that state between calls. Confirming a block posts a save request, and on
 * success the tip's callback reloads page 1.
 */
package com.selvovel.healthlittle.ui.manage.blacklist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.BlackListAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityBlacklistBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.BlackListEntity
import com.selvovel.healthlittle.utils.ClickUtil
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

class AddBlacklistActivity : BaseActivity() {

    lateinit var binding: ActivityBlacklistBinding
    var mAdapter: BlackListAdapter? = null

    /**
     * Last page whose request succeeded. It is set only inside collect, so after page 2 loads,
     * load-more asks for 3; if that fails, page stays 2 and the next load-more retries 3.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlacklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("添加屏蔽用户", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        binding.sl.builder(this, object : SearchLayout.SearchBack {
            // A search click shows the loading dialog and restarts at page 1.
            override fun onSearchClick(txt: String) {
                getBlackList(1)
            }

            override fun onSearchTestChange(txt: String) {
                // Each text change reloads page 1 without the loading dialog.
                getBlackList(1,false)
            }

        }).setSearchHint("请输入姓名搜索")

        //设置布局管理器
        binding.rc.layoutManager = LinearLayoutManager(this)


        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The indicator is closed after a fixed 1000 ms delay, whatever the request's
                // outcome.
                refreshLayout.finishRefresh(1000)
                getBlackList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // Asks for the page after the last one that succeeded.
                getBlackList( page + 1)
            }
        })

    }


    override fun onResumeAgain(isInitialized: Boolean) {
        // Reloads the first page each time this callback runs.
        getBlackList(1)
    }

    /**
     * Holds the latest list request, so a newer search or refresh can cancel an older one and
     * stale results cannot overwrite newer ones.
     */
    private var job: Job? = null

    fun getBlackList(p: Int, isShow: Boolean = true) {
        // Load-more is re-enabled on every call, because an empty page disables it and a new query
        // may have more pages.
        binding.refreshLayout.setEnableLoadMore(true)
        job?.run {
            try {
                if (isActive) {
                    cancel()
                }
            } catch (_: Exception) {
            }
        }

        // The search text is read before launching, so the request uses the text as it was at call
        // time.
        val txt = binding.sl.getSearchText()
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_blackList)
                .add("type", "0")
                .add("name", txt)
                .add("page", p)
                .toFlow<BlackListEntity>()
                .onStart {
                    if (isShow) {
                        Loading.showLoad()
                    }
                }
                .onCompletion {
                    if (isShow) {
                        Loading.hideLoad()
                    }
                }
                .catch { throwable -> showThrowableHttpDialog(throwable) }
                .collect {
                    // Only replies for which isSuccess returns 1 are applied; any other reply
                    // leaves the list and page unchanged.
                    if (it.isSuccess() == 1) {
                        page = p
                        // An empty page 1 swaps the list for the empty view. An empty later page
                        // keeps the rows already shown and only stops further load-more.
                        if (it.data == null || it.data.size == 0) {
                            if (page == 1) {
                                binding.rc.visibility = View.GONE
                                binding.isempty.visibility = View.VISIBLE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.rc.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            // Page 1 builds a new adapter, discarding earlier rows; later pages
                            // append to the existing adapter.
                            if (page == 1) {
                                mAdapter =
                                    BlackListAdapter(R.layout.item_blacklist, it.data)

                                binding.rc.adapter = mAdapter
                                // The child-click listener is attached only when the adapter is
                                // built here, and appended pages reuse it.
                                mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                    if (!ClickUtil.fast()) return@setOnItemChildClickListener
                                    mAdapter?.run {
                                        val item = mAdapter?.getItem(position)
                                        item?.run {
                                            // Only users whose isBlack is false open the block
                                            // dialog; taps on other users do nothing.
                                            if (!item.isBlack) {
                                                CommonDialog(this@AddBlacklistActivity).builder()
                                                    .setTitle("屏蔽后该用户无法购买你的任何服务,你也无法收到该用户的任何信息")
                                                    .setPositiveButton("确认屏蔽") {
                                                        // The save request runs outside job, so a list
                                                        // reload started meanwhile does not cancel it.
                                                        lifecycleScope.launch {
                                                            RxHttp.postEncryptForm(Api.APP_blackSave)
                                                                .add("inquiry_user_id", item.id)
                                                                .add("patient_unionid", item.unionid)
                                                                .add("type", "0")
                                                                .toFlow<BaseEntity>()
                                                                .onStart { Loading.showLoad() }
                                                                .onCompletion {
                                                                    Loading.hideLoad()
                                                                }
                                                                .catch { throwable -> showThrowableHttpDialog(throwable) }
                                                                .collect { entity ->
                                                                    if (entity.isSuccess() == 1) {
                                                                        // On success the server message is shown and page 1
                                                                        // is reloaded from the tip's callback.
                                                                        MsgTips.showNormalTip(
                                                                            entity.msg
                                                                        ) { getBlackList(1) }
                                                                    }
                                                                }
                                                        }
                                                    }
                                                    .setNegativeButton("取消") {}
                                                    .show()
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Appended rows are followed by a full notifyDataSetChanged rather
                                // than a ranged update.
                                mAdapter?.addData(it.data)
                                mAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
        }
    }

}
