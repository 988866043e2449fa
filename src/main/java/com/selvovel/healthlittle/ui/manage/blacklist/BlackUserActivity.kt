/*
 * Shows a paged, searchable list of blocked users from the server and lets the user remove an
 * entry or view that user's records. onCreate wires the title bar, search box and pull-to-refresh
 * layout, and each of these, plus onResumeAgain, calls getBlackList with a page number.
 * getBlackList cancels any request still running, posts the search text and page, then either
 * builds a new adapter for page 1 or appends later pages, keeping the last loaded page in page.
 * Long-pressing a row confirms and posts a removal; tapping a row calls getUserList, which shows
 * the returned records in a dialog.
 */
package com.selvovel.healthlittle.ui.manage.blacklist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.BlackUserAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityBlacklistBinding
import com.selvovel.healthlittle.dialog.BlackUserDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.BlackEntity
import com.selvovel.healthlittle.entity.BlackListEntity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.SearchLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class BlackUserActivity : BaseActivity(){
    lateinit var binding: ActivityBlacklistBinding
    var mAdapter: BlackUserAdapter? = null
    /**
     * Last page number the server answered successfully; load-more asks for page+1, and because
     * this only changes on success, a failed load-more asks for the same page again next time.
     */
    var page=1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlacklistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("已屏蔽用户", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("添加", TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener { finish() }
            .setOnRightClickListener {
                ArmsUtils.startActivity(AddBlacklistActivity::class.java)
            }
            .show()

        binding.sl.builder(this,object : SearchLayout.SearchBack{
            override fun onSearchTestChange(txt: String) {
                // Typing reloads page 1 without the loading overlay so it doesn't interrupt input,
                // while the search click below shows it.
                getBlackList(1,false)
            }

            override fun onSearchClick(txt: String) {
                getBlackList(1)
            }
        }).setSearchHint("请输入姓名搜索")

        binding.rc.layoutManager=LinearLayoutManager(this@BlackUserActivity, LinearLayoutManager.VERTICAL, false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The spinner stops after a fixed 1000 ms whether or not the request has returned
                // yet.
                refreshLayout.finishRefresh(1000)
                getBlackList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // For example, after pages 1 and 2 have loaded, page is 2 and this requests page
                // 3.
                getBlackList(page+1)
            }
        })


    }

    override fun onResumeAgain(isInitialized: Boolean) {
        getBlackList(1)
    }

    private var job: Job? = null
    fun getBlackList(p:Int,isShow:Boolean=true){
        // Load-more is switched back on for every request and turned off again only when a
        // response comes back with no rows.
        binding.refreshLayout.setEnableLoadMore(true)
        val txt=binding.sl.getSearchText()
        // Cancelling the previous job lets only the newest request update the list, so a slow
        // answer for older search text cannot overwrite the rows for newer text.
        if (job != null) {
            try {
                if (job!!.job.isActive) job!!.cancel()
            } catch (e: Exception) {
            }
        }
        job = lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_blackList)
                .add("type","1")
                .add("name",txt)
                .add("page",p)
                .toFlow<BlackListEntity>()
                .onStart { if(isShow){ Loading.showLoad()} }
                .onCompletion { if(isShow){ Loading.hideLoad()} }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // A response that isn't a success is dropped without any UI change, and page
                    // keeps its old value.
                    if(it.isSuccess()==1){
                        page=p
                        // An empty page 1 swaps the list for the empty view, while an empty later
                        // page keeps the loaded rows and only stops further load-more; in both
                        // cases page still becomes p.
                        if(it.data==null|| it.data!!.isEmpty()){
                            if(page==1){
                                binding.rc.visibility=View.GONE
                                binding.isempty.visibility=View.VISIBLE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        }else{
                            binding.rc.visibility=View.VISIBLE
                            binding.isempty.visibility=View.GONE
                            if(page==1){
                                // Page 1 always builds a new adapter from the fresh rows, so both
                                // click listeners are attached again to that adapter.
                                mAdapter=BlackUserAdapter(R.layout.item_blackuser, it.data!!)
                                binding.rc.adapter=mAdapter
                                mAdapter?.setOnItemLongClickListener { adapter, view, position ->
                                    mAdapter?.getItem(position)?.let { data->
                                        DialogIns().setTitle("该患者是否移出黑名单列表")
                                            .setRightListener("移出"){
                                                // The removal runs in its own coroutine, separate
                                                // from job, so a later list reload does not cancel
                                                // it.
                                                lifecycleScope.launch {
                                                    RxHttp.postEncryptForm(Api.APP_blackSave)
                                                        .add("inquiry_user_id",data.id)
                                                        .add("patient_unionid",data.unionid)
                                                        .add("type","1")
                                                        .toFlow<BaseEntity>()
                                                        .onStart { Loading.showLoad() }
                                                        .onCompletion { Loading.hideLoad() }
                                                        .catch {
                                                            showThrowableHttpDialog(it)
                                                        }.collect {
                                                            if(it.isSuccess()==1){
                                                                MsgTips.showNormalTip(it.msg
                                                                ) {
                                                                    try {
                                                                        // If the removed row was the only one left, page 1
                                                                        // is reloaded so the empty view can appear;
                                                                        // otherwise only that row is removed locally, using
                                                                        // the position captured at the long-press.
                                                                        if(mAdapter!!.data.size==1){
                                                                            getBlackList(1)
                                                                        }else{
                                                                            mAdapter?.remove(position)
                                                                        }
                                                                    }catch (e:Exception){}
                                                                }
                                                            }
                                                        }
                                                }

                                            }.show(supportFragmentManager)
                                    }
                                    // Returning true consumes the long-press so it doesn't also
                                    // trigger the item click.
                                    return@setOnItemLongClickListener true
                                }
                                mAdapter?.setOnItemClickListener { adapter, view, position ->
                                    mAdapter?.getItem(position)?.let {
                                        // The row's unionid is passed as the patient_unionid of
                                        // the record request.
                                        getUserList(it.unionid)
                                    }
                                }
                            }else{
                                mAdapter?.addData(it.data!!)
                            }
                        }
                    }
                }

        }


    }

    /**
     * Posts the given id to the record list endpoint, showing the loading overlay for the whole
     * request, and opens BlackUserDialogFragment with the returned data; errors go to
     * showThrowableHttpDialog.
     */
    fun getUserList(uid:String){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_caseList)
                .add("patient_unionid",uid)
                .toFlow<BlackEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    if(it.isSuccess()==1){
                        // A successful but empty or null result opens no dialog, so the tap shows
                        // nothing to the user.
                        if(it.data!=null&& it.data!!.isNotEmpty()){
                            BlackUserDialogFragment(it.data!!).build(supportFragmentManager)
                        }
                    }
                }
        }
    }
}
