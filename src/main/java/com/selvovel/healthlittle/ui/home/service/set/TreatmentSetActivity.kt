/*
 * Shows a seven-day schedule picker that starts today, loads the morning and afternoon slots for
 * the chosen day from the server, and opens dialogs to add slots or to change the one selected
 * slot. onCreate builds the day entries in mTab, wires the seven tab rows and two buttons, then
 * loads today. Each tab tap calls initViewTab to move the highlight and getList to fetch that day.
 * getList records the day in currentYearMmDd, splits the response into mAmList and mPmList, and
 * binds each list to its grid adapter. Selection is kept in the items' isSelect flags, which the
 * check button reads, and both dialogs reload currentYearMmDd when they finish.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.AmTreatmentAdapter
import com.selvovel.healthlittle.adapter.PmTreatmentAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityTreatmentSetBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CheckTreatmentDialog
import com.selvovel.healthlittle.dialog.dialogcustom.SendTreatmentDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.TeatmentTimeEntity
import com.selvovel.healthlittle.entity.TreatmentItemEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class TreatmentSetActivity:BaseActivity() {

    /**
     * Seven day entries: index i is the day i days after today, and index 0 is marked selected
     * when built.
     */
    private val mTab: ArrayList<TeatmentTimeEntity> = ArrayList()
    var amTreatmentAdapter:AmTreatmentAdapter?=null
    var pmTreatmentAdapter:PmTreatmentAdapter?=null
    /**
     * Morning slots of the loaded day (time_am_pm 1). The same list object is handed to the AM
     * adapter, so isSelect changes made here show up after a notify.
     */
    var mAmList:ArrayList<TreatmentItemEntity.DataBean> = ArrayList()
    /**
     * Afternoon slots of the loaded day (time_am_pm 2), shared in the same way with the PM
     * adapter.
     */
    var mPmList:ArrayList<TreatmentItemEntity.DataBean> = ArrayList()
    /**
     * The day last requested, in yyyy-MM-dd form. The send and check dialogs reload this day when
     * they finish.
     */
    private var currentYearMmDd = ""
    private lateinit var binding: ActivityTreatmentSetBinding
    /**
     * Passed through unchanged to every schedule request and to both dialogs.
     */
    var fsjg=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityTreatmentSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this@TreatmentSetActivity)
            .setTitle("档期设置", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener{
                finish()
            }.show()
        // getStringExtra gives null when the extra is absent, and Kotlin's toString on null yields
        // the text "null", so fsjg is never null here.
        fsjg=intent.getStringExtra("fsjg").toString()
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        for (i in 0..6) {
            // The calendar is reset to now on each pass, so add moves i days from today rather
            // than piling up. For i = 3 the entry is three days after today.
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.DAY_OF_YEAR, i)
            val entity = TeatmentTimeEntity()
            val date = Date(calendar.timeInMillis)
            // year holds the full yyyy-MM-dd date that getList sends as dayTime, while mmDd is the
            // short label and ee is the Chinese weekday name.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val yyyyMmDd = simpleDateFormat.format(date)
            entity.year=yyyyMmDd
            val simpleMmDdFormat = SimpleDateFormat("MM/dd")
            val mmDd = simpleMmDdFormat.format(date)
            entity.mmDd = mmDd
            val simplePW = SimpleDateFormat("E", Locale.CHINESE)
            val ee = simplePW.format(date)
            entity.ee = ee
            if (i == 0) {
                entity.isSelected = true
            }
            mTab.add(entity)
        }
        // The first tab shows a fixed label instead of its weekday name.
        binding.tvWeek1.text ="今天"
        binding.tvTime1.text=mTab[0].mmDd
        binding.tvWeek2.text=mTab[1].ee
        binding.tvTime2.text=mTab[1].mmDd
        binding.tvWeek3.text=mTab[2].ee
        binding.tvTime3.text=mTab[2].mmDd
        binding.tvWeek4.text=mTab[3].ee
        binding.tvTime4.text=mTab[3].mmDd
        binding.tvWeek5.text=mTab[4].ee
        binding.tvTime5.text=mTab[4].mmDd
        binding.tvWeek6.text=mTab[5].ee
        binding.tvTime6.text=mTab[5].mmDd
        binding.tvWeek7.text=mTab[6].ee
        binding.tvTime7.text=mTab[6].mmDd
        // Today's tab starts highlighted, to match the first load at the end of onCreate.
        initViewTab(binding.tvWeek1,binding.tvTime1,binding.ll1)
        // Each tab moves the highlight and loads its own day: tab n uses mTab[n-1].
        binding.ll1.setOnClickListener {
            initViewTab(binding.tvWeek1,binding.tvTime1,binding.ll1)
            val year =mTab[0].year
            getList(year)
        }
        binding.ll2.setOnClickListener {
            initViewTab(binding.tvWeek2,binding.tvTime2,binding.ll2)
            val year =mTab[1].year
            getList(year)
        }
        binding.ll3.setOnClickListener {
            initViewTab(binding.tvWeek3,binding.tvTime3,binding.ll3)
            val year =mTab[2].year
            getList(year)
        }
        binding.ll4.setOnClickListener {
            initViewTab(binding.tvWeek4,binding.tvTime4,binding.ll4)
            val year =mTab[3].year
            getList(year)
        }
        binding.ll5.setOnClickListener {
            initViewTab(binding.tvWeek5,binding.tvTime5,binding.ll5)
            val year =mTab[4].year
            getList(year)
        }
        binding.ll6.setOnClickListener {
            initViewTab(binding.tvWeek6,binding.tvTime6,binding.ll6)
            val year =mTab[5].year
            getList(year)
        }
        binding.ll7.setOnClickListener {
            initViewTab(binding.tvWeek7,binding.tvTime7,binding.ll7)
            val year =mTab[6].year
            getList(year)
        }
        binding.send.setOnClickListener {
            // Opens the send dialog for the day in view. Its callback reloads that day so new
            // slots appear.
            SendTreatmentDialog().builder(this,currentYearMmDd,fsjg){
                getList(currentYearMmDd)
            }.show()
        }
        binding.check.setOnClickListener {
            // Both lists empty means no slots are loaded, so there is nothing to change.
            if (mAmList.size == 0 && mPmList.size == 0){
                MsgTips.showNormalTip("请选择需要修改的档期")
            }else{
                var id =""
                var status =-1
                // Scans both lists for the selected item. The PM pass runs last and would win, but
                // item taps and the preselect in getList keep at most one flag set across both
                // lists.
                for (i in mAmList.indices){
                    if(mAmList[i].isSelect){
                        id = mAmList[i].cos_id.toString()
                        status = mAmList[i].schedulesStatus
                    }
                }
                for (i in mPmList.indices){
                    if(mPmList[i].isSelect){
                        id = mPmList[i].cos_id.toString()
                        status = mPmList[i].schedulesStatus
                    }
                }
                // An empty id or the -1 default status means no item had isSelect set.
                if(StrUtil.isEmpty(id)){
                    MsgTips.showNormalTip("请选择需要修改的档期")
                }else{
                    if(status == -1){
                        MsgTips.showNormalTip("请选择需要修改的档期")
                    }else{
                        // Opens the change dialog for the selected slot's cos_id and
                        // schedulesStatus, and reloads the day when it finishes. For example, a
                        // selected PM item at index 1 supplies its own cos_id as text and its own
                        // status.
                        CheckTreatmentDialog().builder(this,id,status,fsjg){
                            getList(currentYearMmDd)
                        }.show()
                    }
                }
            }
        }
        // Both grids show three slots per row: rc1 holds morning slots and rc2 holds afternoon
        // slots.
        binding.rc1.layoutManager =GridLayoutManager(this, 3)
        binding.rc2.layoutManager =GridLayoutManager(this, 3)
        // Loads today's slots and records today as the current day before any tab is tapped.
        val year = mTab[0].year
        currentYearMmDd = year
        getList(year)
    }

    /**
     * Resets all seven tabs to dark text on the dp_teatment_nor background, then gives the passed
     * tab white text on dp_teatment. The reset must come first, or the chosen tab, which is one of
     * the seven, would be set back to normal.
     */
    private fun initViewTab(week: TextView, time: TextView, ll: LinearLayout) {
        binding.tvWeek1.setTextColor(patColor(R.color.c_333333))
        binding.tvTime1.setTextColor(patColor(R.color.c_333333))
        binding.ll1.background = ContextCompat.getDrawable(this@TreatmentSetActivity,
            R.drawable.dp_teatment_nor)
        binding.tvWeek2.setTextColor(patColor(R.color.c_333333))
        binding.tvTime2.setTextColor(patColor(R.color.c_333333))
        binding.ll2.background = ContextCompat.getDrawable(this@TreatmentSetActivity,
            R.drawable.dp_teatment_nor)
        binding.tvWeek3.setTextColor(patColor(R.color.c_333333))
        binding.tvTime3.setTextColor(patColor(R.color.c_333333))
        binding.ll3.background = ContextCompat.getDrawable(this@TreatmentSetActivity,
            R.drawable.dp_teatment_nor)
        binding.tvWeek4.setTextColor(patColor(R.color.c_333333))
        binding.tvTime4.setTextColor(patColor(R.color.c_333333))
        binding.ll4.background = ContextCompat.getDrawable(this@TreatmentSetActivity,
            R.drawable.dp_teatment_nor)
        binding.tvWeek5.setTextColor(patColor(R.color.c_333333))
        binding.tvTime5.setTextColor(patColor(R.color.c_333333))
        binding.ll5.background = ContextCompat.getDrawable(this@TreatmentSetActivity,
            R.drawable.dp_teatment_nor)
        binding.tvWeek6.setTextColor(patColor(R.color.c_333333))
        binding.tvTime6.setTextColor(patColor(R.color.c_333333))
        binding.ll6.background = ContextCompat.getDrawable(this@TreatmentSetActivity,
            R.drawable.dp_teatment_nor)
        binding.tvWeek7.setTextColor(patColor(R.color.c_333333))
        binding.tvTime7.setTextColor(patColor(R.color.c_333333))
        binding.ll7.background = ContextCompat.getDrawable(this@TreatmentSetActivity,
            R.drawable.dp_teatment_nor)

        week.setTextColor(patColor(R.color.white))
        time.setTextColor(patColor(R.color.white))
        ll.background = ContextCompat.getDrawable(this@TreatmentSetActivity,
            R.drawable.dp_teatment)
    }
    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    private fun getList(year:String) {
        // Stored before the request starts, so the dialogs use the tapped day even while the
        // response is pending.
        currentYearMmDd = year
        // Adapters exist only after a load that had slots of that period, hence the safe calls.
        amTreatmentAdapter?.clearList()
        pmTreatmentAdapter?.clearList()
        lifecycleScope.launch {
            // Posts an encrypted form with the day and fsjg. The loading dialog shows while the
            // flow runs, and any thrown error goes to showThrowableHttpDialog instead of reaching
            // collect.
            RxHttp.postEncryptForm(Api.coScheduleList)
                .add("dayTime", year)
                .add("fsjg",fsjg)
                .toFlow<TreatmentItemEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch { e ->
                    //异常捕捉
                    showThrowableHttpDialog(e)
                }.collect {
                    // Only a response that isSuccess reports as 1, with a non-empty data list,
                    // updates the screen.
                    if (isSuccess(it) == 1) {
                        if (it.data != null && it.data.size !=0) {
                            // Splits by time_am_pm: 1 goes to morning, 2 to afternoon, and any
                            // other value is dropped. Data with values 1, 2, 2 gives one morning
                            // slot and two afternoon slots.
                            for (i in  it.data.indices){
                                if(it.data[i].time_am_pm == 1){
                                    mAmList.add(it.data[i])
                                }else if(it.data[i].time_am_pm == 2){
                                    mPmList.add(it.data[i])
                                }
                            }
                            // Preselects one slot so the check button has a target: the first
                            // morning slot, or the first afternoon slot if there are no morning
                            // ones.
                            if(mAmList.size != 0){
                                mAmList[0].isSelect=true
                            }else{
                                if(mPmList.size != 0){
                                    mPmList[0].isSelect=true
                                }
                            }
                            if (mAmList.size != 0){
                                // A new adapter is built and attached on each load that has
                                // morning slots.
                                amTreatmentAdapter = AmTreatmentAdapter(R.layout.item_layout_treatment, mAmList)
                                binding.rc1.adapter = amTreatmentAdapter
                                // Tapping a morning slot clears every flag in both lists, so the
                                // toggle then always sets true and the tapped slot becomes the
                                // only selection across both grids. Both adapters are notified
                                // because the previous selection may be in either one.
                                amTreatmentAdapter?.setOnItemClickListener { adapter, view, position ->
                                    for (i in mAmList.indices){
                                        mAmList[i].isSelect=false
                                    }
                                    for (i in mPmList.indices){
                                        mPmList[i].isSelect=false
                                    }
                                    mAmList[position].isSelect = !mAmList[position].isSelect
                                    amTreatmentAdapter?.notifyDataSetChanged()
                                    pmTreatmentAdapter?.notifyDataSetChanged()
                                }
                            }

                            if (mPmList.size != 0){
                                // Same as the morning branch, but for afternoon slots bound to
                                // rc2.
                                pmTreatmentAdapter = PmTreatmentAdapter(R.layout.item_layout_treatment, mPmList)
                                binding.rc2.adapter = pmTreatmentAdapter
                                // Same single-selection rule as morning taps: clear both lists,
                                // select the tapped afternoon slot, then refresh both grids.
                                pmTreatmentAdapter?.setOnItemClickListener { adapter, view, position ->
                                    for (i in mAmList.indices){
                                        mAmList[i].isSelect=false
                                    }
                                    for (i in mPmList.indices){
                                        mPmList[i].isSelect=false
                                    }
                                    mPmList[position].isSelect = !mPmList[position].isSelect
                                    amTreatmentAdapter?.notifyDataSetChanged()
                                    pmTreatmentAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
        }
    }
}
