/*
 * Lists the home activity entries fetched from the server and lets the user open or claim them.
 * initHttp loads the list in onCreate and again from the refresh callback, building a fresh
 * ActionAdapter each time. Tapping a row opens ActivitiesDetailsAcitivity with the entry's link
 * and token. A child-view tap either opens that same page or shows a tip dialog whose button calls
 * initdraw, and a successful claim reloads the list.
 */
package com.selvovel.healthlittle.ui.home.action

import adapter.ActionAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.Api
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.ActionEntity
import com.selvovel.healthlittle.entity.BaseEntity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import dialog.LoadingDialog
import http.ErrorHandler
import kotlinx.android.synthetic.main.activity_activities.*
import network.HttpClient
import parser.TypeParser
import request.toParser
import util.ResponseUtils
import widget.TipDialog

class ActivitiesAcitivity : BaseActivity() {
    private var adapter : ActionAdapter? = null
    /**
     * Holds only the latest tip dialog, so a new child click can dismiss the previous one before
     * building another.
     */
    private var dialog : TipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        rl_finish.setOnClickListener {
            finish()
        }


        recyclerview.layoutManager=LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        refreshLayout.b(true)
        refreshLayout.r(true)
        refreshLayout.a(false)
        refreshLayout.K(false)
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this).t(20f))

        // The callback reruns initHttp, so a refresh replaces the adapter with a new one rather
        // than adding entries to the current list.
        refreshLayout.g {
            it.e(2000)
            initHttp()
        }

        initHttp()
    }

    private  fun initHttp(){
        // The four lambdas are the request body, the error handler, a start step that shows the
        // loading dialog and an end step that dismisses it; initdraw uses the same pattern.
        rxLifeScope.launch({
            val post = HttpClient.postEncryptForm(Api.HOME_ACTION_DATA_URL)
            val data = post.toParser(object : TypeParser<ActionEntity>(){}).await()

            // Only the success code is handled; any other code leaves the list and the empty view
            // as they were.
            when(ResponseUtils.getCode(data)){
                ResultCode.success() -> {
                    // A null or empty list hides the refresh layout and shows the isempty view;
                    // the else branch reverses this once entries arrive.
                    if(data.data == null || data.data.isEmpty()){
                        isempty.visibility = View.VISIBLE
                        refreshLayout.visibility = View.GONE
                    } else {
                        // A new adapter is built for each response, and the listeners below
                        // capture this response, so position indexes the list that was just
                        // loaded.
                        adapter = ActionAdapter(R.layout.item_action,data.data)
                        recyclerview.adapter = adapter
                        adapter?.setOnItemChildClickListener { adapter, view, position ->
                            val data = data.data[position]
                            // When receive_btn is 1, the claim request is sent only after the
                            // dialog's positive button is pressed, not on the tap itself; 5 opens
                            // the detail page; any other value does nothing.
                            if(data.receive_btn == 1){
                                dialog?.dismiss()
                                dialog = TipDialog(this@ActivitiesAcitivity).builder()
                                    .setTitle("提示")
                                    .setMsg("领取成功，请关注可提现金额")
                                    .setPositiveButton("我知道了") {
                                        val active_id = data.active_id
                                        initdraw(active_id)
                                    }
                                dialog?.getPositiveButton()?.setTextColor(ContextCompat.getColor(this@ActivitiesAcitivity, R.color.green50))
                                dialog?.show()
                            } else if(data.receive_btn == 5){
                                val intent = Intent(this@ActivitiesAcitivity, ActivitiesDetailsAcitivity::class.java)
                                // The login token and a version parameter are joined to h5_link
                                // with & rather than ?, so the link is assumed to already carry a
                                // query string.
                                intent.putExtra("url", data.h5_link + "&token=" + BaseApplication.getToken() + "&Version=2.4")
                                intent.putExtra("title", data.title)
                                startActivity(intent)
                            }
                        }
                        // Tapping the row itself opens the detail page whatever receive_btn holds.
                        adapter?.setOnItemClickListener { adapter, view, position ->
                            val bean = data.data[position]
                            val url = bean.h5_link + "&token=" + BaseApplication.getToken() + "&Version=2.4"
                            val intent = Intent(this@ActivitiesAcitivity, ActivitiesDetailsAcitivity::class.java)
                            intent.putExtra("url", url)
                            intent.putExtra("title", bean.title)
                            startActivity(intent)
                        }
                        isempty.visibility = View.GONE
                        refreshLayout.visibility = View.VISIBLE
                    }
                }
            }
        }, {
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    /**
     * 领取奖励
     */
    private fun initdraw(id : String){
        rxLifeScope.launch({
            val post = HttpClient.postEncryptForm(Api.HOME_ACTION_DRAW_URL)
                .add("active_id", id)
            val data = post.toParser(object : TypeParser<BaseEntity>(){}).await()
            when(ResponseUtils.getCode(data)){
                ResultCode.success() -> {
                    // A successful claim reloads the whole list, so each entry's receive_btn
                    // reflects the server's new state.
                    initHttp()
                }
            }
        }, {
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }
}
