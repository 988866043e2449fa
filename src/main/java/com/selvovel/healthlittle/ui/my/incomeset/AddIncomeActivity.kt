/*
 * Lets the user build a schedule of clinic visits, either fixed weekdays or specific dates over
 * the next five weeks, and sends it as a new or changed visit record. onCreate loads the allowed
 * visit range and the already-set times from clinic/date_visits, then wires the listeners in
 * initViewData. If an existing visit was passed in, incomeInfo loads it afterwards. getWeekList
 * and getDateList build the grid rows into list1 and list2, which the adapters show and the submit
 * handler reads back. The submit handler packs each cell's three period flags into one time_slot
 * number, serialises them with Gson and calls addIncomeData or modifyIncome.
 */
package com.selvovel.healthlittle.ui.my.incomeset

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.selvovel.healthlittle.adapter.AddIncome1Adapter
import com.selvovel.healthlittle.adapter.AddIncome2Adapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAddIncomeBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.dialogcustom.IncomeSetDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AddIncome
import com.selvovel.healthlittle.entity.IncomeDataEntity
import com.selvovel.healthlittle.entity.IncomeDataEntity.Bean1
import com.selvovel.healthlittle.entity.IncomeEntity
import com.selvovel.healthlittle.entity.IncomeSetEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Each grid row is one header item (itemType 0) followed by seven day cells (itemType 1). The
 * eight-column grid set in onCreate therefore puts one row per line.
 */
class AddIncomeActivity : BaseActivity() {
    lateinit var binding: ActivityAddIncomeBinding
    var mAddIncome1Adapter: AddIncome1Adapter? = null
    var mAddIncome2Adapter: AddIncome2Adapter? = null
    /**
     * Set from the clinic/date_visits reply. It supplies min_visits and max_visits for the
     * visit-count check, and fixed_time and temporary_time for the Select flags in the grid
     * builders.
     */
    var mIncomeData: IncomeDataEntity.DataBean? = null
    lateinit var name: String
    var adress: String = ""
    /**
     * type 0 blocks submission. It becomes 1 or 2 either from the type dialog's tabs or from
     * incomeInfo when an existing visit is loaded.
     */
    var type = 0 //0:默认  1：每周固定(1~n)    2：不固定
    val list1: ArrayList<AddIncome> = ArrayList()
    val list2: ArrayList<AddIncome> = ArrayList()
    /**
     * Both lists are cleared and refilled on every submit, so only the cells ticked at that moment
     * are sent.
     */
    private var fixedTime: ArrayList<Bean1> = ArrayList()
    private var temporaryTime: ArrayList<Bean1> = ArrayList()
    /**
     * Decoded periods of the visit being edited. It stays null when adding, so the grid builders
     * then set no own flags.
     */
    var mOr: List<Bean1>? = null
    /**
     * Read from the launching intent. It is null when a new visit is being added; a non-empty
     * visit_id switches the screen to edit mode.
     */
    var visitUpdate: IncomeSetEntity.DataBean? = null//修改

    //-------------------------------------Create
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        registerEventBus()
        binding = ActivityAddIncomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        //初始化view
        binding.titleBar.builder(this)
            .setTitle("添加出诊", TitleBarLayout.POSITION.MIDDLE).show()
        visitUpdate = intent.getSerializableExtra("visitUpdate") as IncomeSetEntity.DataBean?
        binding.rc.layoutManager = GridLayoutManager(this, 8)
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed before
        // it answers.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.middPython)
                .add("method", "clinic/date_visits")
                .toFlow<IncomeDataEntity>()
                .onStart { }
                .onCompletion { }
                .catch {
                    // Without the visit range and existing times the screen cannot validate
                    // anything, so a failed load closes it.
                    MsgTips.showNormalTip("网络错误")
                    finish()
                }
                .collect {
                    // initViewData runs only when data arrived, so every click listener that reads
                    // mIncomeData through !! sees it set.
                    if (it.data != null) {
                        mIncomeData = it.data
                        initViewData()
                    }
                    // incomeInfo is started only after mIncomeData is stored. This lets
                    // getWeekList and getDateList mark Select flags from fixed_time or
                    // temporary_time while rebuilding the edited visit.
                    if (!StrUtil.isEmpty(visitUpdate?.visit_id)) {
                        incomeInfo()
                    }
                }
        }
    }

    /**
     * Loads the stored visit and fills the form from it. Its !! uses of visitUpdate depend on the
     * caller having checked that visit_id is present.
     */
    fun incomeInfo() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.middPython)
                .add("method", "clinic/visits_detail")
                .add("visit_id", visitUpdate?.visit_id)
                .toFlow<IncomeEntity>()
                .onStart { }
                .onCompletion { }
                .catch {
                    // Unlike the first load, a failure here keeps the screen open, so the form
                    // stays usable with whatever visitUpdate already held.
                    MsgTips.showNormalTip("网络错误")
                }
                .collect {
                    // Detail fields overwrite visitUpdate only when the reply has them, so values
                    // passed in the intent survive gaps in the reply.
                    if (it.data != null) {
                        if (it.data!!.clinic_name != null) {
                            visitUpdate!!.clinic_name = it.data!!.clinic_name
                        }
                        if (it.data!!.clinic_location != null) {
                            visitUpdate!!.clinic_location = it.data!!.clinic_location
                        }
                        if (it.data!!.form_cont != null) {
                            visitUpdate!!.form_cont = it.data!!.form_cont
                        }
                        if (it.data!!.change_cont != null) {
                            visitUpdate!!.change_cont = it.data!!.change_cont
                        }
                        if (visitUpdate!!.clinic_name != null) {
                            binding.name.setText(visitUpdate!!.clinic_name)
                        }
                        if (visitUpdate!!.clinic_location != null) {
                            binding.adress.setText(visitUpdate!!.clinic_location)
                        }
                        // form_cont is checked first, so a record carrying both kinds is shown as
                        // a fixed weekly schedule.
                        if (visitUpdate!!.form_cont != null) {//固定
                            mOr = visitUpdate!!.form_cont
                            // Fills list1 with the header and seven weekday cells decoded from
                            // mOr. The adapter created just below is built on that same list.
                            getWeekList()
                            type = 1
                            binding.llShow.visibility = View.VISIBLE
                            // The fixed schedule takes its count from the reply's visit_amount,
                            // and the count row is hidden. The date schedule takes its count from
                            // change_cont and leaves the row visible.
                            binding.unm.text = it.data!!.visit_amount
                            binding.rlUnm.visibility = View.GONE
                            binding.rc.visibility = View.VISIBLE
                            binding.type.text = "每周固定出诊"
                            mAddIncome1Adapter = AddIncome1Adapter(list1)
                            binding.rc.adapter = mAddIncome1Adapter
                        } else if (visitUpdate!!.change_cont != null) {//非固定
                            mOr = visitUpdate!!.change_cont!!.list_item
                            getDateList()
                            type = 2
                            binding.llShow.visibility = View.VISIBLE
                            binding.unm.text = visitUpdate!!.change_cont!!.visit_amount.toString()
                            binding.rlUnm.visibility = View.VISIBLE
                            binding.title.visibility = View.VISIBLE
                            binding.type.text = "不固定日期出诊"
                            mAddIncome2Adapter = AddIncome2Adapter(list2)
                            binding.rc.adapter = mAddIncome2Adapter
                        }
                    } else {
                        MsgTips.showNormalTip("获取出诊数据失败")
                    }
                }
        }
    }


    /**
     * Wires the type picker, the visit-count dialog and the submit button. It is called once,
     * after mIncomeData is known.
     */
    fun initViewData() {
        //出诊类型
        binding.rlType.setOnClickListener {
            IncomeSetDialog()
                .builder(this)
                .setTab1 {
                    // When ClickUtil.fast() returns false the tap is ignored.
                    if (!ClickUtil.fast()) {
                        return@setTab1
                    }
                    // The type check keeps a repeated tap on the current tab from rebuilding the
                    // grid.
                    if (type != 1) {
                        type = 1
                        binding.type.text = "每周固定出诊"
                        binding.title.visibility = View.GONE
                        mAddIncome2Adapter?.clearData()
                        binding.llShow.visibility = View.VISIBLE
                        // getWeekList appends a header and seven weekday cells to list1 and
                        // returns list1 itself, so the adapter and the submit handler share the
                        // same objects.
                        mAddIncome1Adapter = AddIncome1Adapter(getWeekList())
                        binding.rc.adapter = mAddIncome1Adapter
                    }
                }
                .setTab2 {
                    if (!ClickUtil.fast()) {
                        return@setTab2
                    }
                    if (type != 2) {
                        type = 2
                        binding.type.text = "不固定日期出诊"
                        binding.title.visibility = View.VISIBLE
                        binding.llShow.visibility = View.VISIBLE
                        mAddIncome1Adapter?.clearData()
                        // getDateList appends five week rows to list2 and returns it. It also sets
                        // the month title made visible above.
                        mAddIncome2Adapter = AddIncome2Adapter(getDateList())
                        binding.rc.adapter = mAddIncome2Adapter
                    }
                }.show()
        }
        //单次门诊量
        binding.rlUnm.setOnClickListener {
            if (mIncomeData != null) {
                // The dialog gets the min and max, the current text and a title such as
                // "设置门诊量(10~50)" when min is 10 and max is 50. Its result is written back into
                // binding.unm.
                EtServiceNumDialogFragment(
                    mIncomeData!!.min_visits,
                    mIncomeData!!.max_visits,
                    binding.unm.text.toString(),
                    "设置门诊量(" + mIncomeData!!.min_visits + "~" + mIncomeData!!.max_visits + ")"
                ) {
                    binding.unm.text = it
                }.build(supportFragmentManager)
            }
        }
        //提交
        binding.submit.setOnClickListener {
            if (!ClickUtil.fast()) {
                return@setOnClickListener
            }
            // The hospital name is required; the address is read but not validated, so it may be
            // sent empty.
            name = binding.name.text.toString()
            if (StrUtil.isEmpty(name)) {
                MsgTips.showNormalTip("请选择出诊医院")
                return@setOnClickListener

            }
            adress = binding.adress.text.toString()
            if (type == 0) {
                MsgTips.showNormalTip("请选择门诊频率")
                return@setOnClickListener

            }
            val unm = binding.unm.text.toString()
            if (StrUtil.isEmpty(unm)) {
                MsgTips.showNormalTip("请输入单次出诊门诊量")
                return@setOnClickListener

            }
            // The count must lie within the inclusive range. With min 10 and max 50, "60" and "9"
            // are rejected while "10" and "50" pass.
            if (unm.toInt() > mIncomeData?.max_visits!! || unm.toInt() < mIncomeData?.min_visits!!) {
                MsgTips.showNormalTip("请输入" + mIncomeData?.min_visits + "-" + mIncomeData?.max_visits + "之间的门诊量")
                return@setOnClickListener

            }
            if (type == 1) {
                fixedTime.clear()
                for (bean in list1) {
                    // Only day cells (itemType 1) with at least one period ticked are sent. The
                    // three flags pack into time_slot: AM=0, PM=1, AM+PM=2, LM=3, AM+LM=4,
                    // PM+LM=5, all three=6. getWeekList and getDateList decode with the same table,
                    // so any change must be made in all four places.
                    if (bean.itemType == 1 && (bean.isAM || bean.isPM || bean.isLM)) {
                        // A cell reaching this point has at least one flag set. The seven branches
                        // cover every non-empty combination, so exactly one sets time_slot.
                        val bean1 = Bean1()
                        if (bean.isAM && !bean.isPM && !bean.isLM) {
                            bean1.time_slot = 0
                        } else if (!bean.isAM && bean.isPM && !bean.isLM) {
                            bean1.time_slot = 1
                        } else if (bean.isAM && bean.isPM && !bean.isLM) {
                            bean1.time_slot = 2
                        } else if (!bean.isAM && !bean.isPM && bean.isLM) {
                            bean1.time_slot = 3
                        } else if (bean.isAM && !bean.isPM && bean.isLM) {
                            bean1.time_slot = 4
                        } else if (!bean.isAM && bean.isPM && bean.isLM) {
                            bean1.time_slot = 5
                        } else if (bean.isAM && bean.isPM && bean.isLM) {
                            bean1.time_slot = 6
                        }
                        // Fixed schedules send the weekday label as the time, which getWeekList
                        // later matches against its own labels.
                        bean1.time = bean.week
                        fixedTime.add(bean1)
                    }
                }
                // A fixed schedule with no ticked cell is not sent.
                if (fixedTime.size > 0) {
                    val visitTime = Gson().toJson(fixedTime)
                    // A present visit_id means the record is modified rather than created.
                    // Frequency "0" marks the fixed weekly form.
                    if (!StrUtil.isEmpty(visitUpdate?.visit_id)) {
                        modifyIncome(name, "0", unm, visitTime, adress)
                    } else {
                        addIncomeData(name, "0", unm, visitTime, adress)
                    }
                } else {
                    MsgTips.showNormalTip("请设置出诊时间")

                }
            } else {
                temporaryTime.clear()
                for (bean in list2) {
                    // The dated form uses the same encoding as the fixed one, but sends timeYear
                    // (yyyy-MM-dd) as the time and frequency "1".
                    if (bean.itemType == 1 && (bean.isAM || bean.isPM || bean.isLM)) {
                        val bean1 = Bean1()
                        if (bean.isAM && !bean.isPM && !bean.isLM) {
                            bean1.time_slot = 0
                        } else if (!bean.isAM && bean.isPM && !bean.isLM) {
                            bean1.time_slot = 1
                        } else if (bean.isAM && bean.isPM && !bean.isLM) {
                            bean1.time_slot = 2
                        } else if (!bean.isAM && !bean.isPM && bean.isLM) {
                            bean1.time_slot = 3
                        } else if (bean.isAM && !bean.isPM && bean.isLM) {
                            bean1.time_slot = 4
                        } else if (!bean.isAM && bean.isPM && bean.isLM) {
                            bean1.time_slot = 5
                        } else if (bean.isAM && bean.isPM && bean.isLM) {
                            bean1.time_slot = 6
                        }
                        bean1.time = bean.timeYear
                        temporaryTime.add(bean1)
                    }
                }
                if (temporaryTime.size > 0) {
                    val visitTime = Gson().toJson(temporaryTime)
                    if (!StrUtil.isEmpty(visitUpdate?.visit_id)) {
                        modifyIncome(name, "1", unm, visitTime, adress)
                    } else {
                        addIncomeData(name, "1", unm, visitTime, adress)
                    }
                } else {
                    MsgTips.showNormalTip("请设置出诊时间")

                }
            }
        }

    }

    /**
     * Launches the coroutine block built by addIncomeDataBlock in lifecycleScope, passing this
     * activity last.
     */
    private fun addIncomeData(
        hospital: String,
        visit_frequency: String,//0=每周固定时间段可选(1~n)、1=不固定时间可选
        visit_amount: String,//单次出诊门诊量
        visit_time: String,
        clinic_location: String,
    ) {
        lifecycleScope.launch(block = addIncomeDataBlock(
            hospital,
            visit_frequency,//0=每周固定时间段可选(1~n)、1=不固定时间可选
            visit_amount,
            visit_time,
            clinic_location,
            this@AddIncomeActivity))
    }

    /**
     * Like addIncomeData, but it uses modifyIncomeBlock, whose arguments put the activity before
     * clinic_location.
     */
    private fun modifyIncome(
        hospital: String,
        visit_frequency: String,//0=每周固定时间段可选(1~n)、1=不固定时间可选
        visit_amount: String,//单次出诊门诊量
        visit_time: String,
        clinic_location: String,
    ) {
        lifecycleScope.launch(block = modifyIncomeBlock(
            hospital,
            visit_frequency,//0=每周固定时间段可选(1~n)、1=不固定时间可选
            visit_amount,
            visit_time,
            this@AddIncomeActivity, clinic_location))
    }

    /**
     * Appends one header and seven weekday cells to list1 and returns list1. Own flags (isAM,
     * isPM, isLM) come from mOr, and Select flags come from mIncomeData.fixed_time, both decoded
     * with the time_slot table.
     */
    fun getWeekList(): List<AddIncome> {
        val list = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        var entity = AddIncome()
        entity.itemType = 0
        list1.add(entity)
        for (i in list.indices) {
            entity = AddIncome()
            entity.itemType = 1
            entity.week = list[i]
            if (mOr != null) {
                for (j in mOr!!.indices) {
                    // Matching is by exact label text, so a stored time must equal one of these
                    // seven weekday strings to tick anything.
                    if (list[i] == mOr!![j].time) {
                        when (mOr!![j].time_slot) {
                            0 -> {
                                entity.isAM = true
                            }
                            1 -> {
                                entity.isPM = true
                            }
                            2 -> {
                                entity.isAM = true
                                entity.isPM = true
                            }
                            3 -> {
                                entity.isLM = true
                            }
                            4 -> {
                                entity.isAM = true
                                entity.isLM = true
                            }
                            5 -> {
                                entity.isPM = true
                                entity.isLM = true
                            }
                            6 -> {
                                entity.isAM = true
                                entity.isPM = true
                                entity.isLM = true
                            }
                        }
                    }
                }
            }
            // Several entries for the same weekday add their flags together, since each match only
            // sets flags to true.
            if (mIncomeData != null && mIncomeData!!.fixed_time != null) {
                for (j in mIncomeData!!.fixed_time!!.indices) {
                    if (entity.week == mIncomeData!!.fixed_time!![j].time) {
                        when (mIncomeData!!.fixed_time!![j].time_slot) {
                            0 -> {
                                entity.isAMSelect = true
                            }
                            1 -> {
                                entity.isPMSelect = true
                            }
                            2 -> {
                                entity.isAMSelect = true
                                entity.isPMSelect = true
                            }
                            3 -> {
                                entity.isLmSelect = true
                            }
                            4 -> {
                                entity.isAMSelect = true
                                entity.isLmSelect = true
                            }
                            5 -> {
                                entity.isPMSelect = true
                                entity.isLmSelect = true
                            }
                            6 -> {
                                entity.isAMSelect = true
                                entity.isPMSelect = true
                                entity.isLmSelect = true
                            }
                        }
                    }
                }
            }
            // When the edited visit already owns a period, that period shows as its own tick
            // rather than as a Select mark.
            if (entity.isAMSelect && entity.isAM) {
                entity.isAMSelect = false
            }
            if (entity.isPMSelect && entity.isPM) {
                entity.isPMSelect = false
            }
            if (entity.isLmSelect && entity.isLM) {
                entity.isLmSelect = false
            }
            list1.add(entity)
        }
        return list1
    }

    /**
     * Builds five week rows covering the 35 days after today. Each row is a header followed by
     * seven cells carrying a yyyy-MM-dd timeYear and a short month.day label.
     */
    fun getDateList(): List<AddIncome> {
        val list = ArrayList<String>()
        val c = Calendar.getInstance()
        for (i in 1..7) {
            // The calendar is reset to now before each add, so offset i is counted from today and
            // does not accumulate.
            c.timeInMillis = System.currentTimeMillis()
            c.add(Calendar.DAY_OF_YEAR, i)
            val date = Date(c.timeInMillis)
            // "E" gives the short weekday name in the default locale for days 1 to 7. Column k
            // therefore always carries the weekday of tomorrow plus k.
            list.add(SimpleDateFormat("E").format(date))
            // The title shows only the year and month of tomorrow; later months inside the 35 days
            // do not change it.
            if (i == 1) {
                val format = SimpleDateFormat("yyyy年MM月")
                binding.title.text = format.format(date)
            }
        }
        // mm runs from 1 to 35 across all rows. Row p, column i gets offset 7p+i+1, for example
        // row 2, column 3 is 18 days ahead. That keeps each column on the weekday named by its
        // label.
        var mm = 0
        for (p in 0..4) {
            var entity = AddIncome()
            entity.itemType = 0
            list2.add(entity)
            for (i in list.indices) {
                entity = AddIncome()
                entity.itemType = 1
                entity.week = list[i]
                mm++
                c.timeInMillis = System.currentTimeMillis()
                c.add(Calendar.DAY_OF_YEAR, mm)
                val date = Date(c.timeInMillis)
                val format = SimpleDateFormat("yyyy-MM-dd")
                entity.timeYear = format.format(date)
                // Parsing month and day to Int drops leading zeros, so 08-05 becomes the label
                // "8.5".
                val mon = SimpleDateFormat("MM").format(date).toInt()
                val day = SimpleDateFormat("dd").format(date).toInt()
                entity.time = "$mon.$day" //月日(8.15)
                if (mOr!= null) {
                    for (j in mOr!!.indices) {
                        // Stored times must use the same yyyy-MM-dd text as timeYear, or no flag
                        // is set.
                        if (entity.timeYear == mOr!![j].time) {
                            when (mOr!![j].time_slot) {
                                0 -> {
                                    entity.isAM = true
                                }
                                1 -> {
                                    entity.isPM = true
                                }
                                2 -> {
                                    entity.isAM = true
                                    entity.isPM = true
                                }
                                3 -> {
                                    entity.isLM = true
                                }
                                4 -> {
                                    entity.isAM = true
                                    entity.isLM = true
                                }
                                5 -> {
                                    entity.isPM = true
                                    entity.isLM = true
                                }
                                6 -> {
                                    entity.isAM = true
                                    entity.isPM = true
                                    entity.isLM = true
                                }
                            }
                        }
                    }
                }
                // temporary_time is decoded into Select flags only for dates inside the 35-day
                // window; entries outside it are not shown.
                if (mIncomeData != null && mIncomeData!!.temporary_time != null) {
                    for (j in mIncomeData!!.temporary_time!!.indices) {
                        if (entity.timeYear == mIncomeData!!.temporary_time!![j].time) {
                            when (mIncomeData!!.temporary_time!![j].time_slot) {
                                0 -> {
                                    entity.isAMSelect = true
                                }
                                1 -> {
                                    entity.isPMSelect = true
                                }
                                2 -> {
                                    entity.isAMSelect = true
                                    entity.isPMSelect = true
                                }
                                3 -> {
                                    entity.isLmSelect = true
                                }
                                4 -> {
                                    entity.isAMSelect = true
                                    entity.isLmSelect = true
                                }
                                5 -> {
                                    entity.isPMSelect = true
                                    entity.isLmSelect = true
                                }
                                6 -> {
                                    entity.isAMSelect = true
                                    entity.isPMSelect = true
                                    entity.isLmSelect = true
                                }
                            }
                        }
                    }
                }
                // Same rule as getWeekList: a period set from mOr drops the Select flag that
                // temporary_time gave it.
                if (entity.isAMSelect && entity.isAM) {
                    entity.isAMSelect = false
                }
                if (entity.isPMSelect && entity.isPM) {
                    entity.isPMSelect = false
                }
                if (entity.isLmSelect && entity.isLM) {
                    entity.isLmSelect = false
                }
                // Each row adds eight items, so list2 grows by 40 on every call.
                list2.add(entity)
            }
        }
        return list2
    }


    //-------------------------------------Destroy
    override fun onDestroy() {
        // unregisterEventBus balances the registration made in onCreate.
        super.onDestroy()
        unregisterEventBus()
    }
}
