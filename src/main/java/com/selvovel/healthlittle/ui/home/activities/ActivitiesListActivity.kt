/*
 * Shows a list of activity entries fetched from the server and lets the user claim a reward or
 * open an entry's web page. onCreate sets up the title bar, the list and pull-to-refresh, then
 * calls initHttp, which posts a request and rebuilds the adapter from the returned list. Claiming
 * an entry goes through initDraw, whose success dialog calls initHttp again so the list is
 * reloaded after a claim. Both requests show the loading dialog while they run and pass errors to
 * showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.home.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ActionAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityActionBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.ActionEntity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class ActivitiesListActivity : BaseActivity() {

    lateinit var binding: ActivityActionBinding
    /**
     * Null until the first successful non-empty load, and replaced by a new instance on every such
     * load after that.
     */
    var actionAdapter: ActionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar
            .builder(this)
            .setTitle(
                "奖励中心",
                TitleBarLayout.POSITION.MIDDLE
            )
            .setOnLeftClickListener { finish() }
            .show()
        binding.recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Only pull-to-refresh is used, so onLoadMore below is left empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Ends the refresh animation after 1000 ms whether or not the request has returned
                // by then.
                refreshLayout.finishRefresh(1000)
                initHttp()
            }
        })
        initHttp()
    }
    /**
     * Fetches the list. A response for which isSuccess does not return 1 leaves the screen
     * unchanged. A null or empty list shows the empty view and hides the refresh layout, and a
     * non-empty list does the reverse.
     */
    fun initHttp(){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.HOME_ACTION_DATA_URL)
                .toFlow<ActionEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    if (isSuccess(it) == 1) {
                        if (it.data == null || it.data.size==0){
                            binding.isempty.visibility = View.VISIBLE
                            binding.refreshLayout.visibility = View.GONE
                            // Returns before an adapter is built, so any adapter from an earlier
                            // load stays attached but hidden.
                            return@collect
                        }
                        // A new adapter is built from this response's list instead of updating the
                        // old one, so both click listeners below look up rows by position in this
                        // same list.
                        actionAdapter = ActionAdapter(R.layout.item_actiones,it.data)
                        binding.recyclerview.adapter = actionAdapter
                        // receive_btn 1 claims the reward, 5 opens the activity page
                        actionAdapter?.setOnItemChildClickListener { adapter, view, position ->
                            if(it.data[position].receive_btn==1){
                                initDraw(it.data[position].active_id)
                            }else if(it.data[position].receive_btn==5){
                                val intent = Intent(this@ActivitiesListActivity,ActivitiesInfoActivity::class.java)
                                intent.putExtra("url",it.data[position].h5_link)
                                intent.putExtra("title",it.data[position].title)
                                startActivity(intent)
                            }
                        }
                        // Tapping the row itself, rather than a child view, always opens the web
                        // page, whatever the value of receive_btn.
                        actionAdapter?.setOnItemClickListener { adapter, view, position ->
                            val intent = Intent(this@ActivitiesListActivity,ActivitiesInfoActivity::class.java)
                            intent.putExtra("url",it.data[position].h5_link)
                            intent.putExtra("title",it.data[position].title)
                            startActivity(intent)
                        }
                        binding.isempty.visibility = View.GONE
                        binding.refreshLayout.visibility = View.VISIBLE
                    }
                }
        }
    }
    /**
     * Sends a claim for one active_id. Only a result for which isSuccess returns 1 shows the
     * dialog, and any other result does nothing here.
     */
    fun initDraw(id:String){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.HOME_DRAW_DATA_URL)
                .add("active_id",id)
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    if (isSuccess(it) == 1){
                        val ins = DialogIns()
                            .setTitle("提示")
                            .setContent("领取成功，请关注可提现金额")
                        // Confirming the dialog reloads the list, so the claimed entry's new
                        // button state comes from the server.
                        ins.setOnlyListener {
                            initHttp()
                        }.show(supportFragmentManager)
                    }
                }
        }
    }
}
