/*
 * Shows a person's billing records grouped by month in a paged, scrollable list, with a month
 * label that follows scrolling and a year-month picker. onCreate wires up the picker, the
 * RecyclerView, a scroll listener and the refresh/load-more handlers, and each of these ends in
 * getTimeBill. getTimeBill posts a time cursor and a roll mode, then hands non-empty results to
 * dataToBill. dataToBill flattens the results into header and record rows and merges them into the
 * shared `list`. The adapter is built on that same `list` object, so rows change only by mutating
 * it in place and then calling notifyDataSetChanged.
 */
package com.selvovel.healthlittle.ui.my.bill

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.AllBillAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAllBillBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AllBillEntity
import com.selvovel.healthlittle.entity.IncomeDtEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.picker.picker.DatePicker
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Calendar
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class AllBillActivity : BaseActivity() {
    /**
     * Rows shown by the adapter: itemType 1 is a month header, itemType 2 is a record whose `item`
     * is set.
     */
    private val list: MutableList<AllBillEntity> = ArrayList()
    private var headHeight = 0
    /**
     * Last first-visible position seen, so the label is only reconsidered when that position
     * changes.
     */
    private var mCurrentPosition = 0
    private var mAdapter: AllBillAdapter? = null
    /**
     * Cursor sent as the "time" parameter; while it is empty the parameter is left out, as on the
     * first load.
     */
    private var time = ""
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Set to the current year and 1-based month before any click can open the picker, which
     * preselects them.
     */
    private var mYear = 0
    private var mMonth = 0
    private var title: String? = null

    lateinit var binding: ActivityAllBillBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
                .setTitle("交易明细", TitleBarLayout.POSITION.MIDDLE)
                .setOnLeftClickListener { finish() }
                .show()
        // A new picker dialog is built on every click.
        binding.rghit.setOnClickListener {
            val picker = DatePicker(this, 1)
            picker.setCanceledOnTouchOutside(true)

            // The dialog attributes are read, widened to the screen width and written back,
            // because changing the copy alone has no effect.
            val layoutParams: WindowManager.LayoutParams = picker.window.attributes

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            picker.window.attributes = layoutParams

            picker.setTextColor(patColor(R.color.black))
            picker.setDividerColor(patColor(R.color.c_cecece))
            picker.setSubmitTextColor(patColor(R.color.blue))
            picker.setCancelTextColor(patColor(R.color.c_cecece))
            picker.setTopLineColor(patColor(R.color.c_cecece))
            picker.setTextColor(Color.BLACK)

            picker.setLineSpaceMultiplier(3f)
            picker.setOffset(3)
            picker.setLabel("", "", "")
            //可以根据需要修改为前后几年
            picker.setRangeEnd(2050, 1, 1)
            picker.setRangeStart(2019, 1, 1)
            picker.setSelectedItem(mYear, mMonth)
            picker.setResetWhileWheel(false)
            // The old rows are cleared first so they vanish while the request runs. The month is
            // not zero-padded, so March gives "year-3", and roll 0 replaces the list.
            picker.setOnDatePickListener(DatePicker.OnYearMonthPickListener { year, month ->
                list.clear()
                mAdapter?.notifyDataSetChanged()
                time = "$year-$month"

                binding.itemTime.setText("${year}年${month}月")
                getTimeBill(time, 0,false)
            })
            picker.show()
        }

        val calendar: Calendar = Calendar.getInstance()
        mYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so January becomes 0 + 1 = 1.
        mMonth = calendar.get(Calendar.MONTH) + 1
        title = "${mYear}年${mMonth}月"
        binding.itemTime.setText(title)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.bill.setLayoutManager(linearLayoutManager)
        mAdapter = AllBillAdapter(list)
        binding.bill.setAdapter(mAdapter)

        binding.bill.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                headHeight = binding.rlTop.height

            }

            // Only header rows change the label, so the label shows the month of the topmost
            // header that scrolled into first place.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisiblePos = linearLayoutManager?.findFirstVisibleItemPosition()
                if (firstVisiblePos != null && mCurrentPosition != firstVisiblePos) {
                    mCurrentPosition = firstVisiblePos
                    // findFirstVisibleItemPosition gives -1 when nothing is laid out, and this
                    // bound check rejects that value.
                    if (mCurrentPosition>=0&& list.size>mCurrentPosition&& list[firstVisiblePos].itemType == 1) {
                        binding.itemTime.setText(list[mCurrentPosition].time.toString())
                    }

                }

            }
        })
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Newer records are fetched using the createtime of row 1, the first record under the
            // top header. This needs at least two rows, with row 1 being a record.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The indicator is closed after a fixed delay of 1000 ms, whatever the request
                // does.
                refreshLayout.finishRefresh(1000)
                if (list.size>1 && list[1].item!=null){
                    time=list[1].item!!.createtime
                    if (!StrUtil.isEmpty(time)){
                        getTimeBill(time,2,false)
                    }
                }
            }

            // Older records are fetched using the createtime of the last row. If that row is a
            // header, `time` keeps its previous value.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // Any exception thrown in this block is caught and dropped, so load-more then does
                // nothing.
                try {
                    if (list.size!=0){
                        if (list[list.size - 1].item!=null){
                            time=(list[list.size - 1].item!!.createtime)
                        }
                        if (!StrUtil.isEmpty(time)){
                            getTimeBill(time,1,false)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
        // The first load has an empty time and uses roll 1 with isFrist set, so dataToBill also
        // sets the label from the first header.
        getTimeBill(time, 1,true)
    }

    // roll: 0 replaces the list, 1 appends older records, 2 prepends newer records
    private fun getTimeBill(time: String, roll: Int,isFrist:Boolean) {
        // The coroutine is tied to the activity lifecycle and is cancelled along with it.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.profitRecordNew)
                    .add("time", time, !StrUtil.isEmpty(time))
                    .add("roll", roll.toString())
                    .toFlow<IncomeDtEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion {Loading.hideLoad() }
                    .catch { e ->
                        showThrowableHttpDialog(e)
                    }
                    .collect {
                        // Only a result of 1 is acted on; any other value from isSuccess leaves
                        // the list untouched.
                        when (isSuccess(it)) {
                            1 -> {
                                it.data.let {
                                    // An empty reply shows the empty view only when replacing
                                    // (roll 0). During paging it leaves the current rows as they
                                    // are.
                                    if (it== null || it.size==0) {
                                        if (roll==0){
                                            binding.isempty.setVisibility(View.VISIBLE)
                                            binding.bill.setVisibility(View.GONE)
                                        }
                                    } else {
                                        binding.isempty.setVisibility(View.GONE)
                                        binding.bill.setVisibility(View.VISIBLE)

                                        dataToBill(it!!, roll,isFrist)
                                    }
                                }
                            }
                        }
                    }
        }
    }

    // Flattens the monthly groups into header (type 1) and record (type 2) rows
    fun dataToBill(mData: List<IncomeDtEntity.DataBean>, roll: Int, isFrist: Boolean) {
        // This local `list` shadows the field; `this.list` refers to the adapter's rows.
        val list: MutableList<AllBillEntity> = ArrayList()
        for (i in mData.indices) {

            // A header is added for every group, even one with no records. So mData being
            // non-empty always makes the check below true.
            list.add(AllBillEntity(1, mData.get(i).time))
            if (mData.get(i).list == null || mData.get(i).list.size == 0) {
                continue
            }
            for (j in 0 until mData.get(i).list.size) {
                val entity = AllBillEntity(2, mData.get(i).time)
                entity.item = mData.get(i).list.get(j)
                list.add(entity)
            }
        }

        if (list.size != 0) {
            when (roll) {
                0 -> {
                    this.list.clear()
                    this.list.addAll(list)
                    if (mAdapter!=null){
                        mAdapter!!.notifyDataSetChanged()

                    }
                }
                // This removes headers in the new page whose month already has a header on screen.
                // For example, if the list ends in header M and the page starts with header M,
                // that header is dropped and its records continue under the existing one.
                1 -> {
                    for (i in  this.list.indices) {
                        if ( this.list[i].itemType== 1){
                            val time =   this.list[i].time
                            val it=  list.iterator()
                            while (it.hasNext()) {
                                val beanIt = it.next()
                                if (beanIt.itemType == 1 &&time==beanIt.time ) {
                                    it.remove()
                                }
                            }
                        }
                    }
                    this.list.addAll(list)
                    // On the first load the label is set from the top header, if it has text.
                    if (isFrist){
                        if (this.list.size != 0 && this.list[0].itemType== 1
                                &&!StrUtil.isEmpty(this.list[0].time)){

                            binding.itemTime.text = StrUtil.toStr(this.list[0].time)
                        }
                    }

                    if (mAdapter!=null) {
                        mAdapter!!.notifyDataSetChanged()

                    }
                }

                // This is the mirror of appending. Existing headers whose month appears in the new
                // page are removed, so the page's own header for month M ends up above both the
                // new and the old records of M.
                2 -> {
                    for (i in list.indices) {
                        if (list.get(i).itemType== 1){
                            val time = list.get(i).time
                            val it = this.list.iterator()
                            while (it.hasNext()) {
                                val beanIt = it.next()
                                if (beanIt.itemType == 1 &&time==beanIt.time ) {
                                    it.remove()
                                }
                            }
                        }
                    }
                    // Inserting at index 0 keeps the new page's order ahead of the current rows.
                    this.list.addAll(0, list)
                    if (mAdapter!=null) {
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
