/*
 * Shows a list of settlement items for the "type" passed in the launching intent, fetched from the
 * settle-list endpoint. onCreate sets up the title bar, the vertical list and pull-to-refresh,
 * reads the type, then calls getBillData. Each pull-to-refresh calls getBillData again. Each
 * successful fetch either shows the empty view or installs a fresh adapter over the returned
 * items.
 */
package com.selvovel.healthlittle.ui.my.bill.waitbill

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.DrugBillAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityDrugBillBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.WaitBillChildEntity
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

class DrugBillActivity:BaseActivity(){
    private lateinit var binding:ActivityDrugBillBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var mAdapter:DrugBillAdapter? = null
    /**
     * Request filter read from the "type" intent extra, 0 when the extra is absent; it must be set
     * before the first getBillData call.
     */
    private  var type=0

    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        binding=ActivityDrugBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle(
            "服务明细", TitleBarLayout.POSITION.MIDDLE
        ).setOnLeftClickListener {
            finish()
        }.show()
        linearLayoutManager= LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.bill.layoutManager=linearLayoutManager
        // Load-more is switched off, so only pull-to-refresh drives reloads and onLoadMore stays
        // empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout:RefreshLayout){
                // The refresh header closes after a fixed 1000 ms delay, whatever the request's
                // outcome.
                refreshLayout.finishRefresh(1000)
                getBillData()
            }

            override fun onLoadMore(refreshLayout:RefreshLayout){
            }

        })
        type=intent.getIntExtra("type",0)
        getBillData()
    }

    /**
     * Posts the type as an encrypted form and collects the response on the activity's lifecycle
     * scope, so collection stops when the activity is destroyed.
     */
    private fun getBillData(){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.settleList)
                .add("type",type)
                .toFlow<WaitBillChildEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch { e->
                    showThrowableHttpDialog(e)

                }.collect {
                    // The views are changed only when isSuccess() returns 1; any other result
                    // leaves the previous list or empty view on screen.
                    if(it.isSuccess() == 1){
                        if(it.data == null || it.data.size==0){
                            binding.empty.visibility= View.VISIBLE
                            binding.bill.visibility= View.GONE
                        }else{
                            binding.empty.visibility= View.GONE
                            binding.bill.visibility= View.VISIBLE
                            // A new adapter is built on every fetch, replacing the old one and its
                            // items.
                            mAdapter= DrugBillAdapter(R.layout.item_drug_bill,it.data!!)
                            binding.bill.adapter=mAdapter
                        }
                    }
                }
        }

    }

}
