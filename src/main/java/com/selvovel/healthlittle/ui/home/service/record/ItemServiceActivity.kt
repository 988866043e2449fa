/*
 * Shows a paged list of service items that belong to the id passed in the launching intent,
 * loading each page through an encrypted form POST. The page field carries paging state between
 * the pull-to-refresh listener, the load-more listener and onResumeAgain, and each of them calls
 * getData with it. getData treats page 1 as a fresh list and builds a new adapter for it, while
 * later pages are appended to the current adapter. Network errors go to the base class's HTTP
 * error dialog, and a loading indicator is shown for the length of each request.
 */
package com.selvovel.healthlittle.ui.home.service.record

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ServiceItemAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityItemServiceBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.Singklist
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ItemServiceActivity : BaseActivity() {
    lateinit var binding: ActivityItemServiceBinding
    var serviceItemAdapter: ServiceItemAdapter? = null
    var inquiry_id:String? = null
    private var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // Held in a field so every page request and the adapter reuse the same id.
        inquiry_id = intent.getStringExtra("id")
        binding.titleBar.builder(this).setTitle(intent.getStringExtra("title").toString(), TitleBarLayout.POSITION.MIDDLE).setOnLeftClickListener{
            finish()
        }.show()
        binding.rv.layoutManager =  LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator closes after a 1000 ms delay, whether or not the request
                // has finished.
                refreshLayout.finishRefresh(1000)
                page=1
                getData(inquiry_id,page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // For example, after pages 1 and 2 are shown, this asks for page 3.
                page+=1
                getData(inquiry_id,page)

            }
        })

    }

    /**
     * Each time this is called, the list restarts at page 1, so the adapter is replaced rather
     * than appended to.
     */
    override fun onResumeAgain(isInitialized: Boolean) {

        page=1
        getData(inquiry_id,page)

    }

    /**
     * The page parameter shadows the field, so the branches below test the page that was
     * requested.
     */
    fun getData(id:String?,page:Int) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_GET_ITEM)
                .add("id", id)
                .add("page", "$page")
                .toFlow<Singklist>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    if (it.isSuccess() == 1) {
                        // An empty later page leaves the list and the empty view as they are.
                        if (it.data.isNullOrEmpty()){
                            if(page==1){
                                binding.isempty.visibility = View.VISIBLE
                            }
                        }else{
                            binding.isempty.visibility = View.GONE
                            // A new adapter on page 1 drops any rows from earlier loads.
                            if(page ==1){
                                serviceItemAdapter = ServiceItemAdapter(R.layout.item_service_new, it.data,inquiry_id)
                                binding.rv.adapter = serviceItemAdapter
                            }else{
                                serviceItemAdapter?.addData(it.data)
                            }
                        }
                    }
                }
        }
    }
}
