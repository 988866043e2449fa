/*
 * Shows a doctor's dispensing records in one RecyclerView under four tabs, with index choosing
 * which list is loaded. Tab taps, the status picker, the search box, pull-to-refresh and load-more
 * all go through postData, which switches on index and launches a coroutine in lifecycleScope for
 * that tab's loader. The prescription and health-record tabs keep their Job in jobdrug and
 * jobhealth, so a new request cancels the one still running; the two code tabs do not keep theirs.
 * Switching tabs resets status to 0 and clears the search text before loading page 1.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityDoctorRecordBinding
import com.selvovel.healthlittle.dialog.BottomSelectDialog
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.DrugCodeAdapter
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.DrugRecordAdapter
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.HealthCodeAdapter
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.adapter.HealthRecordAdapter
import com.selvovel.healthlittle.widget.SearchLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 医生开药记录页面
 */
class DoctorRecordActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener is set, and every other method reads it, so nothing
     * may touch it before onCreate.
     */
    lateinit var binding: ActivityDoctorRecordBinding

    var drugRecordAdapter: DrugRecordAdapter?=null // 我开的处方 适配器 已支付 未支付 过期 退款
    var drugCodeAdapter: DrugCodeAdapter?=null // 我收到的码 适配器
    var healthRecordAdapter: HealthRecordAdapter?=null // 健康记录 适配器
    var healthCodeAdapter: HealthCodeAdapter?=null // 健康记录 码适配器

    var status = 0 //0-全部 1-未支付 2-已支付 3-已过期 4-已退款

    /**
     * Current page number; onLoadMore asks for page + 1, so with page at 2 the next pull requests
     * page 3. The coroutines launched by postData receive p, not this field.
     */
    var page = 1

    /**
     * 0 is prescriptions, 1 health records, 2 received codes and 3 health-record codes; postData
     * and onResumeAgain branch on it, and each tab handler compares against it to ignore taps on
     * the tab already shown.
     */
    private var index=0 // tab

    //定义异步任务
    private var jobdrug: Job? = null // 我开的处方
    private var jobhealth: Job? = null // 健康记录


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDoctorRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.builder(this).
        setTitle("开药记录",TitleBarLayout.POSITION.MIDDLE).
        setOnLeftClickListener{
            this.finish()//返回
        }.show()

        //搜索设置
        binding.sl.builder(this,object : SearchLayout.SearchBack{
            // Each text change reloads page 1 with isShow false, while an explicit search click
            // below uses the default true.
            override fun onSearchTestChange(txt: String) {
                postData(1,false)
            }

            override fun onSearchClick(txt: String) {
                postData(1)
            }
        }).setSearchHint("姓名、药品名、拼音首字母")

        //筛选
        val list = mutableListOf<String>()
        // Entries are in status order, so a picked position doubles as the status code, e.g.
        // choosing "已过期" at position 3 sets status to 3.
        list.add("全部")
        list.add("未支付")
        list.add("已支付")
        list.add("已过期")
        list.add("已退款")
        binding.state.text=list[0]
        binding.select.setOnClickListener{
            // The dialog hands back the chosen position, which becomes status and selects the
            // label before page 1 reloads.
            BottomSelectDialog().builder(this,list){
                status=it
                binding.state.text=list[it]
                postData(1)
            }.show() }


        // All four tab handlers follow one pattern: skip if already on that tab, reset status and
        // its label to position 0, adjust the search bar, highlight that tab's title and
        // underline, then load page 1.
        binding.tab1.setOnClickListener {//我开的处方
            if (index!=0){
                index=0
                status=0
                binding.state.text=list[0]

                binding.llSl.visibility=View.VISIBLE
                binding.sl.setSearchHint("请输入姓名、药品名或拼音首字母搜索")
                // Cleared before postData(1) so the request made below reads an empty search
                // string instead of the previous tab's text.
                binding.sl.setSearchText("")

                binding.title1.setTextColor(patColor(R.color.blue))
                binding.title2.setTextColor(patColor(R.color.c_333333))
                binding.title3.setTextColor(patColor(R.color.c_333333))
                binding.title4.setTextColor(patColor(R.color.c_333333))
                binding.line1.visibility= View.VISIBLE
                binding.line2.visibility= View.GONE
                binding.line3.visibility= View.GONE
                binding.line4.visibility= View.GONE

                postData(1)
            }
        }
        binding.tab2.setOnClickListener {//健康记录
            if (index!=1){
                index=1
                status=0
                binding.state.text=list[0]

                binding.llSl.visibility=View.VISIBLE
                binding.sl.setSearchHint("请输入昵称搜索")
                binding.sl.setSearchText("")

                binding.title1.setTextColor(patColor(R.color.c_333333))
                binding.title2.setTextColor(patColor(R.color.blue))
                binding.title3.setTextColor(patColor(R.color.c_333333))
                binding.title4.setTextColor(patColor(R.color.c_333333))
                binding.line1.visibility= View.GONE
                binding.line2.visibility= View.VISIBLE
                binding.line3.visibility= View.GONE
                binding.line4.visibility= View.GONE

                postData(1)
            }
        }
        binding.tab3.setOnClickListener {//我收到的码
            if (index!=2){
                index=2
                status=0
                binding.state.text=list[0]

                // The code tabs hide the search bar, and their branch in postData does not read
                // the search text.
                binding.llSl.visibility=View.GONE
                binding.sl.setSearchText("")

                binding.title1.setTextColor(patColor(R.color.c_333333))
                binding.title2.setTextColor(patColor(R.color.c_333333))
                binding.title3.setTextColor(patColor(R.color.blue))
                binding.title4.setTextColor(patColor(R.color.c_333333))
                binding.line1.visibility= View.GONE
                binding.line2.visibility= View.GONE
                binding.line3.visibility= View.VISIBLE
                binding.line4.visibility= View.GONE

                postData(1)
            }
        }
        binding.tab4.setOnClickListener {//健康记录 码
            if (index!=3){
                index=3
                status=0
                binding.state.text=list[0]

                binding.llSl.visibility=View.GONE
                binding.sl.setSearchText("")

                binding.title1.setTextColor(patColor(R.color.c_333333))
                binding.title2.setTextColor(patColor(R.color.c_333333))
                binding.title3.setTextColor(patColor(R.color.c_333333))
                binding.title4.setTextColor(patColor(R.color.blue))
                binding.line1.visibility= View.GONE
                binding.line2.visibility= View.GONE
                binding.line3.visibility= View.GONE
                binding.line4.visibility= View.VISIBLE

                postData(1)
            }
        }

        //刷新
        binding.recyclerview.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        // One listener serves both gestures for whichever tab is current, because postData reads
        // index at call time.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Ends the refresh animation after 1000 ms, whether or not the request has
                // completed by then.
                refreshLayout.finishRefresh(1000)

                postData(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)

                // Asks for the page after the one held in page, e.g. 3 when page is 2.
                postData(page+1)
            }
        })

        //接口请求
        postData(1)
    }

    /**
     * Only the two code tabs reload on a renewed resume; the prescription and health-record lists
     * keep what they already show.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        if (index==2||index==3){//码页面刷新
            postData(1)
        }
    }

    /**
     * 网络
     */
    fun postData(p:Int,isShow:Boolean=true){

        // Every branch turns load-more back on before requesting data.
        when (index) {
            0 -> {//我开的处方
                binding.refreshLayout.setEnableLoadMore(true)
                val searchText = binding.sl.getSearchText()

                // 取消之前的异步任务
                jobdrug?.let { job ->
                    try {
                        // Only an active job is cancelled; cancelling the earlier search keeps an
                        // older, slower request from finishing after the newer one.
                        if (job.isActive) {
                            job.cancel()
                        }
                    } catch (_: Exception) {
                        // 忽略取消任务时可能出现的异常
                    }
                }

                // 设置新的异步任务
                jobdrug = lifecycleScope.launch {
                    // Argument order is page first, then search text. loadPrescribeList takes them
                    // the other way round.
                    PrescriptionPageRequest(p,searchText,this@DoctorRecordActivity,isShow).load()
                }
            }
            1 -> {//健康记录
                binding.refreshLayout.setEnableLoadMore(true)
                val searchText = binding.sl.getSearchText()
                // 取消之前的异步任务
                jobhealth?.let { job ->
                    try {
                        if (job.isActive) {
                            job.cancel()
                        }
                    } catch (_: Exception) {
                        // 忽略取消任务时可能出现的异常
                    }
                }

                // 设置新的异步任务
                jobhealth = lifecycleScope.launch {
                    // Search text comes first here and the page second, the reverse of
                    // PrescriptionPageRequest.
                    loadPrescribeList(searchText,p,isShow)
                }
            }
            2 -> { //我收到的码
                binding.refreshLayout.setEnableLoadMore(true)

                // No Job is kept here, so repeated refreshes can run several requests for this tab
                // at once.
                lifecycleScope.launch {
                    postDrugCodePage(p)
                }
            }
            3 -> { //健康记录 码
                binding.refreshLayout.setEnableLoadMore(true)

                lifecycleScope.launch {
                    postHealthCodePage(p)
                }
            }
        }
    }

}
