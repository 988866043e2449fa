/*
 * Shows a paged server list filtered by one of three zones, picked with the tabs, and by a content
 * type, picked with two toggles. The first load, every tab or type switch, pull-to-refresh and
 * load-more all call listData. listData reads the shared fields index and type to build an
 * encrypted form request and collects the reply as a flow on lifecycleScope. Page 1 installs a new
 * video or text adapter on the recycler, and later pages append to the current one. So index and
 * type must be set before listData is called.
 */
package com.selvovel.healthlittle.ui.center.linbei

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.YueLaiTextAdapter
import com.selvovel.healthlittle.adapter.YueLaiVideoAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityYueLaiBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.YueLaiVideoTxtEntity
import com.selvovel.healthlittle.utils.StrUtil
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

class YueLaiActivity() : BaseActivity(){
    lateinit var binding: ActivityYueLaiBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    var yueLaiTextAdapter:YueLaiTextAdapter?=null
    var yueLaiVideoAdapter:YueLaiVideoAdapter?=null
    /**
     * The last page that loaded successfully. Load-more asks for page+1, and page is written only
     * after a successful reply, so a failed load-more retries the same page number.
     */
    var page=1
    /**
     * Selects which of id1, id2 or id3 is sent as the zones parameter. It starts at 1, so the
     * first load uses id1.
     */
    private var index=1
    var type=2 //1为图文 2为视频
    /**
     * Zone ids for tab1, tab2 and tab3, read from the launching intent.
     */
    var id1=""
    var id2=""
    var id3=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =ActivityYueLaiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()
        var titleStr =intent.getStringExtra("titile")
        id1=StrUtil.toStr(intent.getStringExtra("id1"))
        id2=StrUtil.toStr(intent.getStringExtra("id2"))
        id3=StrUtil.toStr(intent.getStringExtra("id3"))
        var name1=StrUtil.toStr(intent.getStringExtra("name1"))
        var name2=StrUtil.toStr(intent.getStringExtra("name2"))
        var name3=StrUtil.toStr(intent.getStringExtra("name3"))
        binding.titleBar.builder(this).setTitle(titleStr ,TitleBarLayout.POSITION.MIDDLE).setOnLeftClickListener(View.OnClickListener {
            finish()
        }).show()
        binding.tab1.setText(name1)
        binding.tab2.setText(name2)
        binding.tab3.setText(name3)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recycler.setLayoutManager(linearLayoutManager)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The header closes after a fixed delay, whether or not the request has finished.
                // The reload itself is listData(1).
                refreshLayout.finishRefresh(1000)
                listData(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // If page 3 was the last loaded, this requests page 4.
                listData(page+1)
            }
        })

        binding.tab1.setOnClickListener {

            // Tapping the tab that is already selected does nothing. Otherwise the three tabs are
            // restyled so only tab1 is highlighted, and the list reloads from page 1 for the new
            // zone.
            if (index!=1){
                index=1
                binding.tab1.setBackgroundResource(R.drawable.soec7f08_t_r_4)
                binding.tab1.setTextColor(patColor(R.color.white))
                binding.tab2.setBackgroundColor(patColor(R.color.white))
                binding.tab3.setBackgroundResource(R.drawable.soffffff_t_r_4)
                binding.tab2.setTextColor(patColor(R.color.EC7F08))
                binding.tab3.setTextColor(patColor(R.color.EC7F08))
                listData(1)
            }
        }
        binding.tab2.setOnClickListener {
            // Same pattern for tab2, whose background is a plain color rather than a drawable.
            if (index!=2) {
                index = 2
                binding.tab2.setBackgroundColor(patColor(R.color.EC7F08))
                binding.tab2.setTextColor(patColor(R.color.white))
                binding.tab1.setBackgroundResource(R.drawable.soffffff_t_l_4)
                binding.tab3.setBackgroundResource(R.drawable.soffffff_t_r_4)
                binding.tab1.setTextColor(patColor(R.color.EC7F08))
                binding.tab3.setTextColor(patColor(R.color.EC7F08))
                listData(1)
            }
        }
        binding.tab3.setOnClickListener {
            if (index!=3) {
                index = 3
                binding.tab3.setBackgroundResource(R.drawable.soec7f08_t_r_4)
                binding.tab3.setTextColor(patColor(R.color.white))
                binding.tab2.setBackgroundColor(patColor(R.color.white))
                binding.tab1.setBackgroundResource(R.drawable.soffffff_t_l_4)
                binding.tab1.setTextColor(patColor(R.color.EC7F08))
                binding.tab2.setTextColor(patColor(R.color.EC7F08))
                listData(1)
            }
        }
        binding.rl1.setOnClickListener {
            // rl1 selects videos (type 2) and shows the line1 underline. rl2 below selects text
            // (type 1). Each reloads page 1 only when the type actually changes.
            if (type!=2) {
                type=2
                binding.line1.setVisibility(View.VISIBLE)
                binding.line2.setVisibility(View.INVISIBLE)
                listData(1)
            }
        }
        binding.rl2.setOnClickListener {
            if (type!=1) {
                type = 1
                binding.line1.setVisibility(View.INVISIBLE)
                binding.line2.setVisibility(View.VISIBLE)
                listData(1)
            }
        }
        // The first load runs with index 1 and type 2.
        listData(1)
    }
    private fun listData(p:Int){


        // Any index other than 1 or 2 falls through to id3.
        var zones=when(index){
            1->id1
            2->id2
            else->id3
        }
        // Load-more is re-enabled on every request, because an empty reply turns it off. Without
        // this, paging would stay disabled after switching tab or type.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.CENTER_TEXT)
                .add("type",type.toString())
                .add("page",p.toString())
                .add("zones",zones)
                .add("pagesize",20)
                .toFlow<YueLaiVideoTxtEntity>()
                .onStart {
                    // The loading indicator shows when collection starts, and onCompletion hides
                    // it after success or error alike.
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    // Errors from the request flow are shown in a dialog, and the list and page
                    // stay as they were.
                    showThrowableHttpDialog(it)
                }
                .collect{ it->
                    var codeInt=isSuccess(it)
                    // Only a result of 1 from isSuccess updates the page and the list.
                    if (codeInt==1){
                        // page is recorded here, after success, and the branches below test this
                        // stored value.
                        this@YueLaiActivity.page=p
                        // With no data on page 1, the empty view replaces the list. With no data
                        // on any page, load-more is disabled because no further pages are
                        // expected.
                        if (it.data==null||it.data.size==0){
                            if (page==1){
                                binding.isempty.visibility=View.VISIBLE
                                binding.recycler.visibility=View.GONE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        }else{
                        // Page 1 builds a fresh adapter for the current type, dropping the old
                        // rows, so switching tab or type never mixes items.
                        if (page==1){
                            binding.isempty.visibility=View.GONE
                            binding.recycler.visibility=View.VISIBLE
                            if (type==2){
                                yueLaiVideoAdapter= YueLaiVideoAdapter(R.layout.item_yue_lai_video,it.data)
                                binding.recycler.adapter=yueLaiVideoAdapter
                            }else{
                                yueLaiTextAdapter= YueLaiTextAdapter(R.layout.item_yue_lai_text,it.data)
                                binding.recycler.adapter=yueLaiTextAdapter
                            }
                        }else{
                            // Later pages append to the adapter for the current type.
                            if (type==2){
                                yueLaiVideoAdapter?.addData(it.data)
                            }else{
                                yueLaiTextAdapter?.addData(it.data)
                            }
                        }
                    }
                }
            }

        }


    }
}
