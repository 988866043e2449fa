/*
 * Shows a searchable, paged list of reports and lets the user open or delete each one. Every load
 * goes through getList: first launch, search, pull-to-refresh and load-more all call it. getList
 * cancels the previous request, posts the page number and the search text, and then either
 * rebuilds the adapter for page 1 or appends rows for later pages. The fields page, job and
 * checkReportAdapter are shared across these calls. Deleting a row and tapping a row are wired up
 * on the adapter each time page 1 is rebuilt.
 */
package com.selvovel.healthlittle.ui.home.scalereport

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CheckReportAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityReportBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.MeportEntity
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ReportActivity : BaseActivity() {
    /**
     * Stays null until a non-empty first page arrives, and is replaced by a new instance on every
     * later non-empty page-1 load.
     */
    var checkReportAdapter: CheckReportAdapter? = null
    lateinit var binding: ActivityReportBinding
    /**
     * Holds the most recent list request so the next getList call can cancel it before launching a
     * new one.
     */
    private var job: Job? = null
    /**
     * The last page number that came back successfully; it changes only inside the success branch,
     * so a failed load-more leaves it as it was.
     */
    var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("检测报告", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                // Hides the soft keyboard before closing, since the search field may still have
                // focus.
                SoftHideKeyBoardUtil.hideInputMethod(this)
                finish()
            }
            .show()

        binding.sl.builder(this, object : SearchLayout.SearchBack {
            override fun onSearchTestChange(txt: String) {
                // Reloads page 1 on every text change with isShow set to false, so typing does not
                // bring up the loading overlay.
                getList(1,false)
            }

            override fun onSearchClick(txt: String) {
                getList(1)
            }

        }).setSearchHint("请输入姓名搜索")

        binding.recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)



        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator is closed after a fixed delay, whether or not the request
                // has finished.
                refreshLayout.finishRefresh(1000)
                getList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // Asks for the page after the last successful one; for example, with page 2 loaded
                // this requests page 3.
                getList(page + 1)
            }
        })

        getList(1)

    }

    /**
     * Fetches one page filtered by the current search text; isShow decides whether the loading
     * overlay is shown while the request runs.
     */
    private fun getList(pageNo: Int,isShow:Boolean=true) {
        // Load-more is switched back on for every request and turned off again only when a page
        // comes back empty.
        binding.refreshLayout.setEnableLoadMore(true)
        // The search text is read once here, and that value is what the request sends.
        var name = binding.sl.getSearchText()
        // cancel a still running request before starting a new one
        job?.let {
            try {
                // Any exception raised while cancelling is swallowed, so the new request still
                // starts.
                if (it.job.isActive) {
                    it.cancel()
                }
            } catch (e: Exception) {
            }
        }
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_SERVICE_RPORT)
                .add("page", pageNo.toString())
                .add("name", name)
                .toFlow<MeportEntity>()
                .onStart { if(isShow)Loading.showLoad() }
                .onCompletion { if(isShow)Loading.hideLoad()  }
                .catch { e ->
                   showThrowableHttpDialog(e)
                }
                .collect {
                    if(isSuccess(it)==1){
                        // The page number is recorded even when the result is empty; for example,
                        // an empty page 3 still sets page to 3.
                        page = pageNo
                      // When the result is empty, the empty view replaces the list only for page
                      // 1; on later pages the rows already shown are kept and only load-more is
                      // disabled.
                      if(it?.data==null||it?.data?.size==0){
                          if(page==1){
                              binding.recyclerview.visibility=View.GONE
                              binding.empty.visibility = View.VISIBLE
                          }
                          binding.refreshLayout.setEnableLoadMore(false)
                      }else{
                          binding.recyclerview.visibility=View.VISIBLE
                          binding.empty.visibility = View.GONE
                          // Page 1 creates a new adapter and attaches the click handlers; later
                          // pages go to the else branch and append rows.
                          if (page == 1) {
                              checkReportAdapter = CheckReportAdapter(R.layout.item_reports, it.data)
                              checkReportAdapter?.run {
                                  binding.recyclerview.adapter = this
                                  // A long press on an item's child view opens a confirmation
                                  // dialog that deletes that report.
                                  setOnItemChildLongClickListener { adapter, view, position ->

                                        checkReportAdapter?.run {
                                            getItem(position)?.run {
                                                DialogIns().setTitle("是否删除报告?").setRightListener("删除"){
                                                    lifecycleScope.launch{
                                                        // Sends the id of the long-pressed item to the
                                                        // delete endpoint.
                                                        RxHttp.postEncryptForm(Api.REPORT_DEL)
                                                            .add("id", id)
                                                            .toFlow<MeportEntity>()
                                                            .onStart { Loading.showLoad() }
                                                            .onCompletion { Loading.hideLoad() }
                                                            .catch { e ->
                                                               showThrowableHttpDialog(e)
                                                            }
                                                            .collect {
                                                                if(isSuccess(it)==1){
                                                                    // The list is updated only from the callback of the
                                                                    // success tip.
                                                                    MsgTips.showNormalTip(it.msg){
                                                                        try {
                                                                            // If this was the only row, page 1 is reloaded so
                                                                            // the empty view appears; otherwise only that row is
                                                                            // removed from the adapter.
                                                                            if(checkReportAdapter!!.data.size==1){
                                                                                getList(1)
                                                                            }else{
                                                                                checkReportAdapter?.let {
                                                                                    it.remove(position)
                                                                                }
                                                                            }
                                                                        } catch (e: Exception) {
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                    }
                                                }.show(supportFragmentManager)
                                            }
                                        }
                                      false
                                  }
                                  // A tap on an item's child view opens the share screen for that
                                  // report.
                                  setOnItemChildClickListener { adapter, view, position ->
                                      checkReportAdapter?.run {
                                          getItem(position)?.run {
                                              // Passes the report link, the share link and the
                                              // measure name as the extras "url", "shareUrl" and
                                              // "msgName".
                                              startActivity(Intent(this@ReportActivity, ShareSacleActivity::class.java).apply {
                                                  putExtra("url",report_link)
                                                  putExtra("shareUrl",report_share_link)
                                                  putExtra("msgName",measure_name)

                                              })
                                          }
                                      }



                                  }
                              }
                          } else {
                              // Pages after the first are appended to the existing adapter.
                              checkReportAdapter?.addData(it.data)
                          }
                      }
                    }
                }
        }
    }
}
