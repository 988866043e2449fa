/*
 * Shows a paged list of consultation rooms fetched from the server, lets the user delete a room
 * after a confirmation, and reacts to a NewRemoteBack event by starting a phone or video
 * consultation. The page counter and the list are shared state: pull-to-refresh resets the page to
 * 1, load-more increments it, and getDataValue decides from the page number whether to clear the
 * list before adding results. Each request shows the loading dialog when it starts and hides it
 * when the flow ends, and failures go to showThrowableHttpDialog. EventBus is registered in
 * onCreate and unregistered in onDestroy, so events are only handled in between.
 */
package com.selvovel.healthlittle.ui.home.remote

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.RemoteAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityRemoteBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ChatTelEntity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.RemoteListEntity
import com.selvovel.healthlittle.entity.event.NewRemoteBack
import com.selvovel.healthlittle.ui.conversation.trtc.model.TrtcModel
import com.selvovel.healthlittle.ui.conversation.trtc.page.TRTCActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow

class RemoteListActivity : BaseActivity() {

    lateinit var binding : ActivityRemoteBinding
    var remoteAdapter: RemoteAdapter? = null
    /**
     * Backing list handed to remoteAdapter; refresh, delete and page-1 loads change it directly
     * and then notify the adapter.
     */
    var list = ArrayList<RemoteListEntity.DataBean.ListBean>()
    /**
     * Last page requested, starting at 1; with a page size of 10, refresh then two load-mores
     * request pages 1, 2 and 3.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerEventBus()
        binding = ActivityRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.rlFinish.setOnClickListener { finish() }
        // finishRefresh and finishLoadMore with 1000 close the spinner after one second, whether
        // or not the request has returned.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clears the list and notifies before resetting page, so old rows disappear at
                // once rather than when page 1 arrives.
                refreshLayout.finishRefresh(1000)
                list.clear()
                remoteAdapter?.notifyDataSetChanged()
                page = 1
                getDataValue(page)
            }
            // The page is incremented before the request and is not rolled back if the request
            // fails or returns nothing.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                page++
                getDataValue(page)
            }
        })


        binding.newRemote1.setOnClickListener {
            ArmsUtils.startActivity(
                NewRemoteActivity::class.java
            )
        }
        binding.newRemote2.setOnClickListener {
            ArmsUtils.startActivity(
                NewRemoteActivity::class.java
            )
        }


        binding.rc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        remoteAdapter = RemoteAdapter(R.layout.item_remote, list)
        binding.rc.adapter = remoteAdapter
        // Any child click on a row opens the delete confirmation; i is the row index captured at
        // click time and is used both for the room_id sent and for the row removed afterwards.
        remoteAdapter?.setOnItemChildClickListener { adapter, view, i ->

            CommonDialog(this).builder().setTitle("出诊记录删除后不可恢复，确认删除？")
                .setPositiveButton(
                    "删除"
                ) {
                    lifecycleScope.launch {

                        RxHttp.postEncryptForm(Api.APP_consultationRoomDel)
                            .add("room_id", list[i].room_id)
                            .toFlow<BaseEntity>()
                            .onStart {
                                Loading.showLoad();
                            }
                            .onCompletion { Loading.hideLoad();}
                            .catch { throwable ->
                                showThrowableHttpDialog(throwable)
                            }
                            .collect {
                                // The row is removed only when isSuccess returns 1; otherwise the
                                // list is left unchanged.
                                if (it.isSuccess() == 1) {

                                    try {
                                        list.removeAt(i)
                                        remoteAdapter?.notifyDataSetChanged()
                                        // Deleting the last row switches to the same empty layout
                                        // that an empty first page shows.
                                        if(list.size ==0){
                                            binding.newRemote1.visibility = View.GONE
                                            binding.empty.visibility = View.VISIBLE
                                            binding.layout_2.visibility = View.GONE
                                        }
                                    }catch (e: Exception){

                                    }
                                }
                            }
                    }

                }
                .setNegativeButton(
                    "取消"
                ) {}.show()
        }

    }

    /**
     * Runs on the main thread because its branches touch views, start activities and show tips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NewRemoteBack) {
        // A counsel of 37 goes to the phone request; every other value goes to the video path.
        if (event.data.counsel == 37) {
            telValue(event.data.inquiry_id)
        } else {
            // A TRTCActivity already in AppManager's stack blocks a second video call, and only a
            // tip is shown.
            if (AppManager.sAppManager.findActivity(TRTCActivity::class.java) != null) {
                MsgTips.showNormalTip("正在视频通话,无法再次发起")
            } else {
                // The video request is sent only from the callback passed to audioOrCamera.
                PermissionUtil.audioOrCamera(this){
                    viedoValue(event.data.inquiry_id)
                }
            }
        }
    }

    /**
     * Posts the inquiry_id for a phone call; the response is parsed as ChatTelEntity, but the
     * collect block does nothing with it.
     */
    private fun telValue(inquiry_id: String)  {

        lifecycleScope.launch {
// 链接网络 加载动画
            RxHttp.postEncryptForm(Api.APP_callPatientRoom)
                .add("inquiry_id", inquiry_id)
// 解析json 格式
                .toFlow<ChatTelEntity>()
// 加载动画
                .onStart {
                    Loading.showLoad();
                }
// 结束加载动画
                .onCompletion { Loading.hideLoad(); }
// 错误提示
                .catch { throwable ->
                    showThrowableHttpDialog(throwable)
                }
// 处理数据
                .collect {}

        }

    }

    /**
     * Posts the inquiry_id for a video call and, on success, opens TRTCActivity with the returned
     * room data.
     */
    private fun viedoValue(inquiry_id: String)  {

        lifecycleScope.launch {
// 链接网络 加载动画
            RxHttp.postEncryptForm(Api.APP_videoPatientRoom)
                .add("inquiry_id", inquiry_id)
// 解析json 格式
                .toFlow<TrtcModel>()
// 加载动画
                .onStart {
                    Loading.showLoad();
                }
// 结束加载动画
                .onCompletion { Loading.hideLoad(); }
// 错误提示
                .catch { throwable ->
                    showThrowableHttpDialog(throwable)
                }
// 处理
                .collect {
                    if(it.isSuccess() == 1){
                        // The room data is passed to TRTCActivity as a JSON string in the content
                        // extra, with type LaunchVideoNew.
                        val content = Gson().toJson(it.data)
                        val intent = Intent(this@RemoteListActivity, TRTCActivity::class.java)
                        intent.putExtra("type", "LaunchVideoNew")
                        intent.putExtra("content", content)
                        startActivity(intent)
                    }
                }

        }

    }

    /**
     * Each time the screen resumes, it requests whatever page is currently stored rather than
     * always page 1.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getDataValue(page)
    }

    /**
     * The parameter shadows the page field, so callers decide which page is sent.
     */
    private fun getDataValue(page: Int){

        lifecycleScope.launch {

            // page and pagesize are sent as strings in an encrypted form post.
            RxHttp.postEncryptForm(Api.APP_REMOTE_LIST)
                .add("page", page.toString() + "")
                .add("pagesize", "10")
                .toFlow<RemoteListEntity>()
                .onStart {
                    Loading.showLoad();
                }
                .onCompletion { Loading.hideLoad();}
                .catch { throwable ->
                    showThrowableHttpDialog(throwable)
                }
                .collect {
                    if (it.isSuccess() == 1) {

                        // An empty or null list only changes the layout for page 1; for a later
                        // page, such as page 3 returning nothing, the rows already loaded stay and
                        // the views are not changed.
                        if(it.data.list == null || it.data.list.size == 0){
                            // 此处数据为空
                            if(page==1){
                                // 第一页 显示 emptyview
                                binding.newRemote1.visibility = View.GONE
                                binding.empty.visibility = View.VISIBLE
                                binding.layout_2.visibility = View.GONE
                            }
                        }else {
                            binding.newRemote1.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                            binding.layout_2.visibility = View.VISIBLE
                            // Page 1 replaces the current rows, while later pages are handed to
                            // pushData without clearing the list.
                            if(page == 1){
                                list .clear()
                            }
                            remoteAdapter?.pushData(it.data.list) }

                    }
                }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerEventBus in onCreate, so no NewRemoteBack events reach the finished
        // activity.
        unregisterEventBus()
    }
}
