/*
 * Shows a screen with a banner image, two tab entries and a paged list of live items, all loaded
 * over encrypted form posts. onCreate sets up the title bar, the list layout and the
 * pull-to-refresh listener, then starts the banner request and the first list request; each runs
 * in lifecycleScope and shows the Loading dialog until its flow completes. listData is the single
 * path for list pages: page 1 builds a fresh adapter with its click handlers, later pages are
 * appended, and the page field moves only on a successful response. A child tap on an item can
 * post a follow-up request that clears that item's is_appointment flag locally.
 */
package com.selvovel.healthlittle.ui.center.linbei

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.LingBeiAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityLingBeiBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.LingBeiEntity
import com.selvovel.healthlittle.entity.LiveEntity
import com.selvovel.healthlittle.ui.center.LiveWebActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil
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

class LingBeiActivity : BaseActivity(){
    lateinit var binding: ActivityLingBeiBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    var lingBeiAdapter:LingBeiAdapter?=null
    /**
     * Last page number that got a successful response; onLoadMore asks for page+1, so a failed
     * request leaves it unchanged and the same page is retried. For example, with page=3 a failed
     * load keeps page at 3 and the next pull asks for 4 again.
     */
    var page=1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityLingBeiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("灵北", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recycler.setLayoutManager(linearLayoutManager)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator is closed after a fixed 1000 ms delay, whether or not the
                // request below has finished.
                refreshLayout.finishRefresh(1000)
                // A refresh always restarts from page 1, which makes listData replace the adapter
                // rather than append to it.
                listData(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // The next page number is derived from the last page that succeeded, not from the
                // number of load-more attempts.
                listData(page+1)

            }
        })


        // Loaded at the same time as the first list page started at the end of onCreate; the
        // coroutine is tied to the activity lifecycle through lifecycleScope.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.GetZoneBanner)
                .toFlow<LingBeiEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Any response whose isSuccess() is not 1 is dropped without a message; only
                    // thrown errors reach showThrowableHttpDialog.
                    if (it.isSuccess()==1){
                        if (it.data!=null){
                            GlideUtils.ImageLoader(
                                this@LingBeiActivity,
                                it.data!!.banner,
                                binding.bg,
                                false
                            )

                            // Tab titles and click listeners are set only when both broad and
                            // stage are present, so if either is missing neither tab reacts to
                            // taps.
                            if (it.data!!.broad!=null&&it.data!!.stage!=null){
                                binding.tab1Tv.setText(StrUtil.toStr(it.data!!.broad!!.titile))
                                binding.tab2Tv.setText(StrUtil.toStr(it.data!!.stage!!.titile))

                                // The listener keeps the banner response and reads it again on
                                // each tap; at least three categories are required because indices
                                // 0, 1 and 2 are always read, and with fewer the tap does nothing.
                                binding.tab1.setOnClickListener {view->
                                    if (it.data!!.broad!=null&&it.data!!.broad!!.category.size>=3){
                                        val intent = Intent(
                                            this@LingBeiActivity,
                                            LiveCloudActivity::class.java
                                        )
                                        intent.putExtra("titile",it.data!!.broad!!.titile)
                                        intent.putExtra("id1",it.data!!.broad!!.category.get(0).id)
                                        intent.putExtra("id2",it.data!!.broad!!.category.get(1).id)
                                        intent.putExtra("id3",it.data!!.broad!!.category.get(2).id)
                                        intent.putExtra("name1",it.data!!.broad!!.category.get(0).name)
                                        intent.putExtra("name2",it.data!!.broad!!.category.get(1).name)
                                        intent.putExtra("name3",it.data!!.broad!!.category.get(2).name)
                                        startActivity(intent)
                                    }

                                }

                                // Same pattern as the first tab, but for stage and YueLaiActivity,
                                // with the same extra keys and the same three-category
                                // requirement.
                                binding.tab2.setOnClickListener {view->
                                    if (it.data!!.stage!=null&&it.data!!.stage!!.category.size>=3){
                                        val intent = Intent(
                                            this@LingBeiActivity,
                                            YueLaiActivity::class.java
                                        )
                                        intent.putExtra("titile",it.data!!.stage!!.titile)
                                        intent.putExtra("id1",it.data!!.stage!!.category.get(0).id)
                                        intent.putExtra("id2",it.data!!.stage!!.category.get(1).id)
                                        intent.putExtra("id3",it.data!!.stage!!.category.get(2).id)
                                        intent.putExtra("name1",it.data!!.stage!!.category.get(0).name)
                                        intent.putExtra("name2",it.data!!.stage!!.category.get(1).name)
                                        intent.putExtra("name3",it.data!!.stage!!.category.get(2).name)
                                        startActivity(intent)
                                    }

                                }
                            }

                        }

                    }
                }
        }

        // The first list page is requested right away, without waiting for the banner request.
        listData(1)
    }
    private fun listData(page1:Int) {
        // Load-more is switched back on before every request because an empty page turns it off;
        // this lets a refresh restore paging.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.WX_LIVE_LIST)
                .add("page",page1.toString())
                .add("zones","2,3")
                .add("limit",20)
                .toFlow<LiveEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (it.isSuccess()==1){
                        // page is updated before the empty check, so an empty page still counts as
                        // loaded. For example, after page 2, an empty page 3 sets page=3 and turns
                        // off load-more until a refresh resets it to 1.
                        page=page1
                        if (it.data==null || it.data.size==0){
                            // The empty view replaces the list only when page 1 is empty; an empty
                            // later page keeps the rows already shown.
                            if (page ==1){
                                binding.empty.visibility=View.VISIBLE
                                binding.recycler.visibility=View.GONE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                            return@collect
                        }

                        if (page ==1){
                            binding.empty.visibility=View.GONE
                            binding.recycler.visibility=View.VISIBLE
                            // Page 1 builds a new adapter from the response data, dropping earlier
                            // rows along with the click listeners of the old adapter.
                            lingBeiAdapter=LingBeiAdapter(R.layout.item_ling_bei,it.data)
                            binding.recycler.setAdapter(lingBeiAdapter)
                            // The tapped row is looked up by position in the current adapter; its
                            // picture, stream, theme and introduction are passed on as text
                            // extras.
                            lingBeiAdapter?.setOnItemClickListener { _adapter, _view, position ->

                                val data =lingBeiAdapter?.getItem(position)
                                data?.let {
                                    val intent = Intent(this@LingBeiActivity,LiveWebActivity::class.java)
                                    intent.putExtra("picture_url",StrUtil.toStr(it.picture_url))
                                    intent.putExtra("streaming",StrUtil.toStr(it.streaming))
                                    intent.putExtra("title",StrUtil.toStr(it.theme))
                                    intent.putExtra("introduction",StrUtil.toStr(it.introduction))
                                    startActivity(intent)
                                }


                            }
                            // Child taps are handled per view id; only live_unred is handled, and
                            // a tap on any other child view does nothing.
                            lingBeiAdapter?.setOnItemChildClickListener { _adapter, _view, position ->

                                val data =lingBeiAdapter?.getItem(position)

                                if (data!=null) {

                                    when (_view!!.id) {
                                        R.id.live_unred -> {
                                            // A request is sent only for items whose
                                            // is_appointment is 1; a tap when it is already 0 does
                                            // nothing.
                                            if (data.is_appointment == 1) {

                                                lifecycleScope.launch {
                                                    RxHttp.postEncryptForm(Api.MY_LIVE_SET)
                                                        .add("id", data.id)
                                                        .toFlow<BaseEntity>()
                                                        .onStart {
                                                            Loading.showLoad()
                                                        }
                                                        .onCompletion {
                                                            Loading.hideLoad()
                                                        }
                                                        .catch {
                                                            showThrowableHttpDialog(it)
                                                        }
                                                        .collect {
                                                            if (it.isSuccess() == 1) {
                                                                // The server's message is shown before the local
                                                                // flag is changed.
                                                                MsgTips.showNormalTip(it.msg)

                                                                // Only the local copy at the tapped position is
                                                                // changed to 0 and the whole list is redrawn; the
                                                                // list is not fetched again, so the change holds
                                                                // until the next refresh.
                                                                lingBeiAdapter?.getItem(position)?.is_appointment= 0

                                                                lingBeiAdapter?.notifyDataSetChanged()

                                                            }
                                                        }
                                                }
                                            }
                                        }
                                }

                            }
                            }
                        }else {
                            // Later pages are appended to the existing adapter; data was already
                            // checked for null and emptiness above, so a non-empty list reaches
                            // this line.
                            lingBeiAdapter?.addData(it.data!!)

                        }

                    }
                }
        }

    }

}
