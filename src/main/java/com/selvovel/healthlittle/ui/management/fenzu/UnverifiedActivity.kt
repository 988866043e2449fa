/*
 * Shows a paged list of contacts fetched from the contact-list endpoint in a RecyclerView, with
 * pull-to-refresh and load-more driving which page is requested. The current page number is kept
 * in page, and getData sends it and decides how the result changes the list. Page 1 builds a new
 * UnverifiedAdapter, or shows the empty view if there is no data. Later pages go to the existing
 * adapter. Tapping a child view of a row calls the patient-detail endpoint for that row, and a
 * success reloads the list from page 1.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import c3.code
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.UnverifiedAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityUnverifiedBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ContactEntity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import i2.ApiUrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import j2.LoadingDialogHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class UnverifiedActivity : BaseActivity() {

    /**
     * Set in onCreate before anything reads it, so every later method can use it.
     */
    private lateinit var binding: ActivityUnverifiedBinding

    /**
     * Null until a first page arrives with data, and set back to null when page 1 comes back
     * empty.
     */
    private  var  unverifiedAdapter:UnverifiedAdapter?=null
     /**
      * Page number sent in the request. Load more raises it by one; refresh, onResume and a
      * successful detail call reset it to 1.
      */
     var  page=1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityUnverifiedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
         binding.titleBar.attach(this)
            .setTitle("未实名患者", TitleBarLayout.POSITION.MIDDLE)
            .setLeftOnClickListener{ finish() }
            .build()
        binding.rv.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The indicator closes after a fixed 1000 ms, not when the request finishes.
                refreshlayout.finishLoadMore(1000)
                // For example, if pages 1 and 2 are loaded, page becomes 3 and getData(3) is
                // called.
                page+=1
                getData(page)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshlayout.finishRefresh(1000)
                page= 1
                getData(page)
            }
        })
    }

    /**
     * onResume also runs after onCreate, so this is the screen's first load as well as the reload
     * whenever the user comes back.
     */
    override fun onResume() {
        super.onResume()
        page= 1
        getData(page)
    }
    /**
     * Each call starts its own coroutine, so overlapping calls can finish in any order.
     */
    fun  getData(pages:Int){
        lifecycleScope.launch {
            RxHttp.get(ApiUrlConfig.contactListUrl())
                .add("manage", "10")
                .add("page", pages.toString())
                .toFlow<ContactEntity>()
                .onStart {
                    LoadingDialogHelper.show()
                }.onCompletion {
                    LoadingDialogHelper.dismiss()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // Only a response with code 1 changes the screen; any other code leaves the
                    // list as it is.
                    if (it.code()==1) {
                        if (it.data.isNullOrEmpty()){
                            // only the first page shows the empty view
                            if (pages==1){
                                binding.isempty.visibility= View.VISIBLE
                                binding.rv.adapter = null
                                unverifiedAdapter = null
                            }
                        }else{
                            binding.isempty.visibility= View.GONE
                            // A page-1 result replaces the whole adapter, which also drops the old
                            // item listener.
                            if (pages==1){
                                unverifiedAdapter = UnverifiedAdapter(R.layout.item_unverified, it.data)
                                binding.rv.adapter = unverifiedAdapter
                                unverifiedAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                    if (unverifiedAdapter?.ListData()?.size!!>position){
                                        lifecycleScope.launch {
                                            // Sends the clicked row's unionid and agency as
                                            // patient_unionid and agency.
                                            RxHttp.get(ApiUrlConfig.patientDetailUrl())
                                                .add("patient_unionid", unverifiedAdapter?.ListData()?.get(position)?.unionid)
                                                .add("agency", unverifiedAdapter?.ListData()?.get(position)?.agency.toString())
                                                .toFlow<ContactEntity>()
                                                .onStart {
                                                    LoadingDialogHelper.show()
                                                }.onCompletion {
                                                    LoadingDialogHelper.dismiss()
                                                }.catch {  showThrowableHttpDialog(it) }
                                                .collect {
                                                    if (it.code()==1){
                                                        // On code 1 the list is reloaded from the first
                                                        // page.
                                                        page=1
                                                        getData(page)
                                                    }
                                                }
                                        }
                                    }else{
                                        // A position outside the list shows a tip instead of
                                        // making the request.
                                        MsgTips.show("数组大小错误")
                                    }
                                }
                            }else{
                                // Later pages go to setData on the current adapter. If page 1 was
                                // empty and the adapter is null, nothing happens.
                                unverifiedAdapter?.setData(it.data)
                            }
                        }
                    }
                }
        }
    }
}
