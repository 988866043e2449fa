/*
 * Runs a screen where the user sets up visit time slots. It loads the visit settings from the
 * server, fills in the visit type, service duration and price, then uses the three-column
 * `AddressPicker` as a date/hour/minute picker for the start and end times. The server checks each
 * pick, and only accepted picks are written into the shared `mPageData`. The start must be chosen
 * before the end. Once both exist, the range is cut into slots of the chosen duration in a
 * RecyclerView. The user can toggle each slot or move its start, and the send button passes the
 * page data as JSON, with the selected slots, to the patient selection screen.
 */
package com.selvovel.healthlittle.ui.home.remote

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.NewRemoteAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityNewRemoteBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.RemoteServiceDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.NewRemoteItem
import com.selvovel.healthlittle.entity.NewRemotePageData
import com.selvovel.healthlittle.entity.RemoteSetEntity
import com.selvovel.healthlittle.ui.manage.patientlist.RemoteSelectPatientActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.picker.entity.Province
import com.selvovel.library.picker.picker.AddressPicker
import java.util.Calendar
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Keeps all UI selections in `mPageData` and the shown slot list. Every listener in `initView`
 * reads or rewrites that shared state, so changing one field's format affects the slot builder,
 * the server checks and the JSON sent onward.
 */
class NewRemoteActivity:BaseActivity() {

    /**
     * Assigned in `onCreate` before any listener can run; every other method reaches views through
     * it.
     */
    internal lateinit var binding: ActivityNewRemoteBinding
    /**
     * Refreshed each time the start picker opens, so the start options are built from the moment
     * of the tap, not from when the screen was created.
     */
    var currentMillis: Long = 0
    /**
     * Stays null until `listAdapterData` first builds slots. Each rebuild replaces it, and the
     * send button reads the selected slots from whichever instance is current.
     */
    internal var newRemoteAdapter: NewRemoteAdapter? = null //组件 - 适配器
    /**
     * Shared selection state. `t1` and `t2` hold start and end as "<date id> HH:mm" strings, which
     * `DateTimeUtil` parses. The hour/minute fields seed the first slot, and `yyyyMMdd*` and `Md*`
     * supply the date and label prefix of each slot. The whole object is serialized by Gson on
     * send.
     */
    internal var mPageData = NewRemotePageData()
    /**
     * Created once with the activity and handed to every `ArmsUtils` call that builds picker
     * options.
     */
    var C = Calendar.getInstance()

    /**
     * `initView` is not called here; it runs only after `getDataValue` gets a successful reply, so
     * no row listeners exist until the settings have loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //顶部安全区域
        initImmersionBar()
        // The left title action closes the screen, and the right one opens the service description
        // dialog.
        binding.titleBar.builder(this)
            .setTitle("出诊设置", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务说明", TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener{
                finish()
            }
            .setOnRightClickListener {
                RemoteServiceDialogFragment().build(supportFragmentManager)
            }.show()
        // The vertical layout manager is set up front, because the adapter is attached later and
        // may be replaced several times.
        binding.rc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        getDataValue()
    }


    /**
     * Fills the default values and binds all row listeners. The listeners capture `ban`, so the
     * type and duration pickers always offer the option lists from the loaded settings.
     */
    internal fun initView(ban: RemoteSetEntity.DataBean) {
        // 初始化 - 出诊方式
        for (i in ban.diagnosis_type.indices) {
            if (ban.diagnosis_type[i].show) {
                binding.tvType.text = ban.diagnosis_type[i].desc
                mPageData.type = ban.diagnosis_type[i].num.toString()
            }
        }

        // 初始化 - 服务时长
        for (i in ban.service_date.indices) {
            if (ban.service_date[i].show) {
                binding.tvTime.text = ban.service_date[i].num.toString()
            }
        }

        // 初始化 - 服务费
        binding.tvPrice.text = ban.service_price.show.toString()
        // Start time row. Its options come from `ArmsUtils.getRemoteStartTime` using the calendar
        // and the current time.
        binding.rlSetTime1.setOnClickListener {
            try {
                currentMillis = System.currentTimeMillis() // 当前毫秒数
                val resultArr= ArmsUtils.getRemoteStartTime(C,currentMillis)

                // The picker is reused for times. The first column's id is the date part and its
                // name the display date, the second column's id is the hour and the third's id is
                // the minute.
                val picker = AddressPicker(this@NewRemoteActivity, resultArr)
                picker.isHideCounty = false
                picker.setLineSpaceMultiplier(3.0f)
                picker.setOffset(3)
                // Widens the picker dialog window to full screen width.
                val lp = picker.window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                picker.window.attributes = lp
                picker.setTitleText("选择开始时间")
                picker.setTitleTextColor(patColor(R.color.black))
                picker.setDividerColor(patColor(R.color.c_cecece))
                picker.setSubmitTextColor(patColor(R.color.blue))

                picker.setSubmitTextSize(14)
                picker.setCancelTextSize(14)
                picker.setTitleTextSize(14)

                picker.setCancelTextColor(patColor(R.color.c_cecece))

                picker.setTopLineColor(patColor(R.color.c_cecece))
                picker.setTextColor(Color.BLACK)
                picker.setShadowColor(Color.WHITE, 60)
                // The three columns share the width 3:3:2 among date, hour and minute.
                picker.setColumnWeight(3f / 8, 3f / 8, 2f / 8)
                // `Md` is built in the same "<date id> HH:mm" form as `t1`, so picking the current
                // start again can be spotted and ignored before any network call.
                picker.setOnAddressPickListener { pro, city, county ->
                    val Md = pro.areaId + " " + city.areaId + ":" + county.areaId
                    if (!StrUtil.isEmpty(mPageData.t1) && mPageData.t1 == Md) {
                        return@setOnAddressPickListener
                    }
                    // An empty conversion result ends the pick silently, with no request and no
                    // state change.
                    val l = DateTimeUtil.get10TimeStamp(Md)
                    if (StrUtil.isEmpty(l)) {
                        return@setOnAddressPickListener
                    }
                    // The new start is stored only if the server accepts it. A failed request
                    // shows an error dialog and leaves the previous start, end and slots
                    // untouched.
                    lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.APP_subConsultationVerify)
                            .add("start_time", l)
                            .toFlow<BaseEntity>()
                            .onStart { Loading.showLoad() }
                            .onCompletion { Loading.hideLoad() }
                            .catch { showThrowableHttpDialog(it) }
                            .collect {
                                // A new start invalidates the end time, so every end field is
                                // reset and the slot list is hidden. The user must pick the end
                                // again before slots return.
                                if (it.isSuccess() == 1) {
                                    binding.endTime1.text = "请选择"
                                    binding.endTime2.text = ""
                                    mPageData.currentHh2 = 0
                                    mPageData.currentMm2 = 0
                                    mPageData.MMddE2 = ""
                                    mPageData.yyyyMMdd2 = ""
                                    mPageData.t2 = ""
                                    mPageData.Md1 = ""

                                    binding.show.visibility = View.GONE
                                    binding.startTime1.text = city.areaId + ":" + county.areaId

                                    binding.startTime2.text = pro.areaName
                                    mPageData.currentHh1 = city.areaId.toInt() // 用于建立出诊时段 ： 选定的开始时间-小时
                                    mPageData.currentMm1 = county.areaId.toInt() // 用于建立出诊时段 ： 选定的开始时间-分钟
                                    mPageData.MMddE1 = pro.areaName
                                    mPageData.yyyyMMdd1 = pro.areaId
                                    mPageData.t1 = pro.areaId+" "+city.areaId + ":" + county.areaId
                                    // Needs `areaName` to be at least 6 characters long; this
                                    // prefix is put in front of every first-day slot label.
                                    mPageData.Md1 = pro.areaName.substring(0,6)
                                    // 开始时间1变化了 - listView对应的字段要清空
                                    newRemoteAdapter?.DeleteData()
                                }
                            }
                    }
                }
                picker.show()
            }catch (e: java.lang.Exception){
                ToastUtil.toastLongMessage(e.toString())
            }
        }
        // The end picker depends on `t1`, because its options are computed from the start time in
        // milliseconds.
        binding.rlSetTime2.setOnClickListener {
            if (StrUtil.isEmpty(mPageData.t1)) {
                MsgTips.showNormalTip("请选择开始时间")
                return@setOnClickListener
            }
            try {
                val longStarTime = DateTimeUtil.get13TimeStamp(mPageData.t1)
                val resultArr= ArmsUtils.getRemoteEndTime(C,longStarTime)
                val picker = AddressPicker(this@NewRemoteActivity, resultArr)
                picker.isHideCounty = false
                picker.setLineSpaceMultiplier(3.0f)
                picker.setOffset(3)
                val lp = picker.window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                picker.window.attributes = lp
                picker.setTitleText("选择结束时间")
                picker.setTitleTextColor(patColor(R.color.black))
                picker.setDividerColor(patColor(R.color.c_cecece))
                picker.setSubmitTextColor(patColor(R.color.blue))
                picker.setSubmitTextSize(15)

                picker.setCancelTextSize(15)
                picker.setTitleTextSize(15)

                picker.setCancelTextColor(patColor(R.color.c_cecece))

                picker.setTopLineColor(patColor(R.color.c_cecece))
                picker.setTextColor(Color.BLACK)
                picker.setShadowColor(Color.WHITE, 60)
                picker.setColumnWeight(3f / 8, 3f / 8, 2f / 8)
                picker.setOnAddressPickListener { pro, city, county ->
                    val Md = pro.areaId + " " + city.areaId + ":" + county.areaId
                    // Choosing the same end again is ignored, so the slots the user has edited are
                    // not rebuilt.
                    if (!StrUtil.isEmpty(mPageData.t2) && Md == mPageData.t2) {
                        return@setOnAddressPickListener
                    }
                    val e = DateTimeUtil.get10TimeStamp(Md)
                    val s = DateTimeUtil.get10TimeStamp(mPageData.t1)
                    // Both the new end and the stored start must convert; otherwise nothing is
                    // sent and nothing changes.
                    if (StrUtil.isEmpty(e) || StrUtil.isEmpty(s)) {
                        return@setOnAddressPickListener
                    }
                    // The server checks the start and end pair together; only an accepted pair
                    // replaces `t2` and rebuilds the slots.
                    lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.APP_subConsultationVerify)
                            .add("start_time", s)
                            .add("end_time", e)
                            .toFlow<BaseEntity>()
                            .onStart { Loading.showLoad() }
                            .onCompletion { Loading.hideLoad() }
                            .catch { showThrowableHttpDialog(it) }
                            .collect {
                                if (it.isSuccess() == 1) {
                                    binding.endTime1.text = city.areaId + ":" + county.areaId
                                    binding.endTime2.text = pro.areaName
                                    mPageData.currentHh2 = city.areaId.toInt() // 用于建立出诊时段 ： 选定的结束时间-小时
                                    mPageData.currentMm2 = county.areaId.toInt() // 用于建立出诊时段 ： 选定的结束时间-分钟
                                    mPageData.MMddE2 = pro.areaName
                                    mPageData.yyyyMMdd2 = pro.areaId
                                    // `t2` uses the same "<date id> HH:mm" form as `t1`, so the
                                    // slot builder can subtract the two timestamps.
                                    mPageData.t2 = mPageData.yyyyMMdd2+" "+city.areaId + ":" + county.areaId
                                    mPageData.Md2 = pro.areaName.substring(0,6)

                                    // 结束时间变化了 - 重新生成时段列表
                                    listAdapterData()
                                }
                            }
                    }
                }
                picker.show()
            }catch (e: java.lang.Exception){
                ToastUtil.toastLongMessage(e.toString())
            }

        }
        // Visit type picker. Only the first column is used, because its weights give the other two
        // columns no width.
        binding.rlType.setOnClickListener {
            try {
                val resultArr=getType(ban.diagnosis_type)
                val picker = AddressPicker(this@NewRemoteActivity, resultArr)
                picker.isHideCounty = false
                picker.setLineSpaceMultiplier(3.0f)
                picker.setOffset(3)
                val lp = picker.window.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                picker.window.attributes = lp
                picker.setTitleText("选择出诊方式")
                picker.setTitleTextColor(patColor(R.color.black))
                picker.setDividerColor(patColor(R.color.c_cecece))
                picker.setSubmitTextColor(patColor(R.color.blue))
                picker.setSubmitTextSize(15)

                picker.setCancelTextSize(15)
                picker.setTitleTextSize(15)

                picker.setCancelTextColor(patColor(R.color.c_cecece))

                picker.setTopLineColor(patColor(R.color.c_cecece))
                picker.setTextColor(Color.BLACK)
                picker.setShadowColor(Color.WHITE, 60)
                picker.setColumnWeight(1f, 0f, 0f)
                // Stores the chosen entry's `num` as a string; the label shows its `desc`.
                picker.setOnAddressPickListener { pro, _, _ ->
                    binding.tvType.text = pro.areaName
                    mPageData.type = pro.areaId
                }
                picker.show()
            }catch (e: java.lang.Exception){
                ToastUtil.toastLongMessage(e.toString())
            }

        }
        // Duration picker. It writes the entry's `num` into `tvTime`, which the slot builders then
        // read as minutes.
        binding.rlTime.setOnClickListener {
           try{
               val resultArr=getTime(ban.service_date)
               val picker = AddressPicker(this@NewRemoteActivity, resultArr)
               picker.isHideCounty = false
               picker.setLineSpaceMultiplier(3.0f)
               picker.setOffset(3)
               val lp = picker.window.attributes
               lp.width = ViewGroup.LayoutParams.MATCH_PARENT
               picker.window.attributes = lp
               picker.setTitleText("选择服务时长")
               picker.setTitleTextColor(patColor(R.color.black))
               picker.setDividerColor(patColor(R.color.c_cecece))
               picker.setSubmitTextColor(patColor(R.color.blue))
               picker.setSubmitTextSize(15)

               picker.setCancelTextSize(15)
               picker.setTitleTextSize(15)

               picker.setCancelTextColor(patColor(R.color.c_cecece))

               picker.setTopLineColor(patColor(R.color.c_cecece))
               picker.setTextColor(Color.BLACK)
               picker.setShadowColor(Color.WHITE, 60)
               picker.setColumnWeight(1f, 0f, 0f)
               picker.setOnAddressPickListener { pro, _, _ ->
                   binding.tvTime.text = pro.areaId
                   // Slots are rebuilt only once both start and end exist. Before that, the new
                   // duration takes effect when the end is picked.
                   if (!StrUtil.isEmpty(mPageData.MMddE1) && !StrUtil.isEmpty(mPageData.MMddE2)) {
                       // 生成时间段
                       listAdapterData()
                   }
               }
               picker.show()
           }catch (e:java.lang.Exception){
               ToastUtil.toastLongMessage(e.toString())
           }


        }
        // Price is typed into a dialog bounded by the server's min and max; the callback copies
        // the entered value into `tvPrice`.
        binding.rlPrice.setOnClickListener {
            val setStr = "设置价格(" + ban.service_price.min +
                    "~" + ban.service_price.max + ")"
            EtServiceNumDialogFragment(ban.service_price.min,
                ban.service_price.max,
                binding.tvPrice.text.toString(),
                setStr,
                { ett ->
                    binding.tvPrice.text = ett+""
                }).build(supportFragmentManager)
        }
        // Send needs both times and at least one selected slot, as returned by `isSector()`. A
        // null adapter or an empty selection makes the tap do nothing.
        binding.send.setOnClickListener {
            if (StrUtil.isEmpty(mPageData.MMddE1) || StrUtil.isEmpty(mPageData.MMddE2)) {
                return@setOnClickListener
            }
            if (newRemoteAdapter?.isSector() == null) {
                return@setOnClickListener
            } else if (newRemoteAdapter?.isSector()!!.size == 0) {
                return@setOnClickListener
            }
            // Duration and price live only in their text views until this point, so they are
            // copied into `mPageData` right before serializing.
            mPageData.l = binding.tvTime.text.toString()
            mPageData.price = binding.tvPrice.text.toString()
            val intent = Intent(this@NewRemoteActivity, RemoteSelectPatientActivity::class.java)
            intent.putExtra("PageData", Gson().toJson(mPageData))
            // The selected slots travel as a separate string list next to the JSON page data.
            intent.putStringArrayListExtra("service_time", newRemoteAdapter?.isSector())
            startActivity(intent)
        }
    }

    /**
     * Fetches the visit settings, showing the loading dialog during the request. On a success
     * reply it calls `initView`, a failed reply does nothing and a thrown error shows the HTTP
     * error dialog.
     */
    private fun getDataValue() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_REMOTE_VALUE)
                .toFlow<RemoteSetEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        initView(it.data)
                    }
                }
        }
    }
    // 结束时间或服务时长变化时，重新生成时段列表
    fun listAdapterData() {
        // This same list instance is captured by the click listener below and handed to the
        // adapter. Toggles and `upteData` change it in place, so the adapter sees each change
        // after a notify.
        var list = ArrayList<NewRemoteItem>()
        // 服务时长（分钟）
        val remote_time = binding.tvTime.text.toString().toInt()

        // 拿到开始时间，结束时间，生成生成数据
        val stamp1 = DateTimeUtil.get13TimeStamp(mPageData.t1)
        // Both strings must parse; the gap between them sets how many slots are built.
        val stamp2 = DateTimeUtil.get13TimeStamp(mPageData.t2)

        // 相差分钟
        val count = ((stamp2 - stamp1) / 60000).toInt()
        // 已选时段
        val hour = if (count % remote_time != 0) count / remote_time + 1 else count / remote_time
        // Set to 1 once a slot has crossed midnight. From then on, every later slot takes the end
        // date.
        var isKeyBegin = 0
        for (i in 0 until hour) {
            val remiteItem = NewRemoteItem()
            // The first slot starts at the picked start hour and minute and carries the start
            // date.
            if (i == 0) {
                remiteItem.start_h = mPageData.currentHh1
                remiteItem.start_m = mPageData.currentMm1
                // The end hour is carried from the minutes and wrapped at 24. Example:
                // 09:40 plus 30 minutes gives 9 + 70/60 = 10 and (40 + 30) % 60 = 10, so 10:10.
                remiteItem.end_h = (remiteItem.start_h + (remiteItem.start_m + remote_time) / 60) % 24
                // Only the remainder of the duration past whole hours changes the minute. For
                // example, 09:40 with 90 minutes gives (40 + 30) % 60 = 10, and the hour becomes
                // (9 + 130 / 60) % 24 = 11, so 11:10.
                remiteItem.end_m = (remiteItem.start_m + remote_time % 60) % 60
                remiteItem.yyyy = mPageData.yyyyMMdd1
                // `t` has the same "<date id> HH:mm" form as `t1`, which the edit path parses to
                // find this slot's start.
                remiteItem.t = mPageData.yyyyMMdd1+ " "+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m)
                remiteItem.time =  mPageData.Md1+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m) + "-" +
                        intToStr(remiteItem.end_h) + ":" + intToStr(remiteItem.end_m)
                isKeyBegin = 0
            } else {
                // Each later slot starts exactly where the previous one ended, so slots are back
                // to back with no gaps.
                remiteItem.start_h = list[i - 1].end_h
                remiteItem.start_m = list[i - 1].end_m
                remiteItem.end_h = (remiteItem.start_h + (remiteItem.start_m + remote_time) / 60) % 24
                remiteItem.end_m = (remiteItem.start_m + remote_time % 60) % 60
                // A previous slot whose start hour is above its end hour wrapped past 24. For
                // example, 23:30 plus 60 minutes gives 00:30. The slot that crosses midnight keeps
                // the start date, and every slot after it uses the end date.
                if (list[i - 1].start_h > list[i - 1].end_h || isKeyBegin == 1) {
                    // 已跨过零点，之后的时段使用结束日期
                    isKeyBegin = 1
                    remiteItem.yyyy = mPageData.yyyyMMdd2
                    remiteItem.t = mPageData.yyyyMMdd2+ " "+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m)
                    remiteItem.time =  mPageData.Md2+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m) + "-" +
                            intToStr(remiteItem.end_h) + ":" + intToStr(remiteItem.end_m)
                } else {
                    remiteItem.yyyy = mPageData.yyyyMMdd1
                    remiteItem.t = mPageData.yyyyMMdd1+ " "+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m)
                    remiteItem.time =  mPageData.Md1+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m) + "-" +
                            intToStr(remiteItem.end_h) + ":" + intToStr(remiteItem.end_m)
                }

            }
            list.add(remiteItem)
        }
        // Recounted from scratch on every toggle, so it always matches the current `noSelect`
        // flags.
        var sizeInt = 0
        // The label starts with the generated slot count; it is not a recount of the `noSelect`
        // flags.
        binding.num.text = "已选：$hour" + "个时段"
        // 显示出listView布局
        binding.show.visibility = View.VISIBLE
        // A fresh adapter replaces the old one, which discards any earlier toggles and edits.
        newRemoteAdapter = NewRemoteAdapter(R.layout.item_new_remote,list)
        binding.rc.adapter = newRemoteAdapter
        // Tapping the slot's `sector` view toggles it, and tapping its `rl_editor` view lets the
        // user move that slot's start.
        newRemoteAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.sector) {
                // The item is changed in the shared list, and a full notify redraws the rows.
                list[position].noSelect = !list[position].noSelect
                newRemoteAdapter?.notifyDataSetChanged()
                sizeInt = 0
                for (i in list.indices) {
                    if (!list[i].noSelect) {
                        sizeInt++
                    }
                }
                binding.num.text = "已选：$sizeInt" + "个时段"
            } else if (view.id == R.id.rl_editor) {
                // A deselected slot cannot be edited.
                if (list[position].noSelect) {
                    return@setOnItemChildClickListener
                }
                try {
                    // `c` is the number of minutes from this slot's start to the end time. When it
                    // is zero there is no room to move the start, so no picker opens.
                    val s1Tang = DateTimeUtil.get13TimeStamp(mPageData.t2)
                    val s2Tang = DateTimeUtil.get13TimeStamp(list[position].t)
                    val c = ((s1Tang - s2Tang) / 60000).toInt()
                    if (c == 0) {
                        return@setOnItemChildClickListener
                    }
                    // Options are built from this slot's start and the minutes left. An empty
                    // result means there is nothing to offer.
                    val resultArr=ArmsUtils.getRemoteModifiesTime(C,s2Tang,c)
                    if (resultArr.size == 0) {
                        return@setOnItemChildClickListener
                    }
                    val picker = AddressPicker(this@NewRemoteActivity, resultArr)
                    picker.isHideCounty = false
                    picker.setLineSpaceMultiplier(3.0f)
                    picker.setOffset(3)
                    val lp = picker.window.attributes
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    picker.window.attributes = lp
                    picker.setDividerColor(patColor(R.color.c_cecece))
                    picker.setSubmitTextColor(patColor(R.color.blue))
                    picker.setSubmitTextSize(15)

                    picker.setCancelTextSize(15)
                    picker.setTitleTextSize(15)

                    picker.setCancelTextColor(patColor(R.color.c_cecece))

                    picker.setTopLineColor(patColor(R.color.c_cecece))
                    picker.setTextColor(Color.BLACK)
                    picker.setShadowColor(Color.WHITE, 60)
                    picker.setColumnWeight(3f / 8, 3f / 8, 2f / 8)
                    picker.setOnAddressPickListener { pro, city, county ->
                        if (city.areaId.toInt() == list[position].start_h && county.areaId.toInt() == list[position].start_m) {
                            return@setOnAddressPickListener
                        }
                        // The new start is parsed the same way as `t1`, and `upteData` rebuilds
                        // the slots from this point to the end time.
                        val startMillis = DateTimeUtil.get13TimeStamp(pro.areaId+ " "+
                            city.areaId + ":" + county.areaId)
                        upteData(city.areaId.toInt(),county.areaId.toInt(),list,position,pro,startMillis)

                    }
                    picker.show()
                } catch (e: java.lang.Exception) {
                    ToastUtil.toastLongMessage(e.toString())
                }

            }
        }
    }
    // 更新数据
    fun upteData(start_h:Int,start_m:Int,data:ArrayList<NewRemoteItem>,position:Int,pro:Province,startMillis:Long) {

        // Holds the replacement slots, which run from the edited start up to `t2`.
        var list1 = ArrayList<NewRemoteItem>()
        // 服务时长（分钟）
        val remote_time = binding.tvTime.text.toString().toInt()

        // 拿到开始时间，结束时间，生成生成数据
        val stamp1 = DateTimeUtil.get13TimeStamp(mPageData.t2)
        // The edited slot's new start in milliseconds replaces `t1` as the lower bound of the
        // range.
        val stamp2 = startMillis

        // 相差分钟
        val count = ((stamp1 - stamp2) / 60000).toInt()
        // 已选时段List
        val hour = if (count % remote_time != 0) count / remote_time + 1 else count / remote_time
        // Reset for this rebuild, so midnight crossing is tracked again from the edited slot
        // onward.
        var isKeyBegin = 0
        for (i in 0 until hour) {
            val remiteItem = NewRemoteItem()
            if (i == 0) {
                remiteItem.start_h = start_h
                remiteItem.start_m = start_m
                remiteItem.end_h = (remiteItem.start_h + (remiteItem.start_m + remote_time) / 60) % 24
                remiteItem.end_m = (remiteItem.start_m + remote_time % 60) % 60
                // The first replacement slot takes the date and its label prefix from the picked
                // first-column entry, not from the original start date.
                remiteItem.yyyy = pro.areaId
                remiteItem.t = pro.areaId +" "+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m)
                remiteItem.time = pro.areaName.substring(0,6)+ intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m) + "-" +
                        intToStr(remiteItem.end_h) + ":" + intToStr(remiteItem.end_m)
                isKeyBegin = 0
            } else {
                remiteItem.start_h = list1[i - 1].end_h
                remiteItem.start_m = list1[i - 1].end_m
                remiteItem.end_h = (remiteItem.start_h + (remiteItem.start_m + remote_time) / 60) % 24
                remiteItem.end_m = (remiteItem.start_m + remote_time % 60) % 60
                // Detects midnight crossing the same way as `listAdapterData`; after crossing,
                // slots use `t2`'s date fields.
                if (list1[i - 1].start_h > list1[i - 1].end_h || isKeyBegin == 1) {
                    // 已跨过零点，之后的时段使用结束日期
                    isKeyBegin = 1
                    remiteItem.yyyy = mPageData.yyyyMMdd2
                    remiteItem.t = mPageData.yyyyMMdd2+" "+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m)
                    remiteItem.time =  mPageData.Md2+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m) + "-" +
                            intToStr(remiteItem.end_h) + ":" + intToStr(remiteItem.end_m)
                } else {
                    // Before crossing, slots use the edited slot's picked date instead of
                    // `yyyyMMdd1`.
                    remiteItem.yyyy = pro.areaId
                    remiteItem.t = pro.areaId +" "+intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m)
                    remiteItem.time = pro.areaName.substring(0,6)+ intToStr(remiteItem.start_h) + ":" + intToStr(remiteItem.start_m) + "-" +
                            intToStr(remiteItem.end_h) + ":" + intToStr(remiteItem.end_m)
                }

            }
            list1.add(remiteItem)
        }

        // 标识删除
        for (j in data.indices){
           // Marks the edited slot and every slot after it. For example, with slots 0 to 5 and
           // position 2 edited, slots 0 and 1 stay and slots 2 to 5 are dropped.
           data[j].isDelete = position <= j
        }
        // Removes the marked slots through the iterator, so the list shared with the adapter and
        // the click listener is changed in place.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val msg = iterator.next()
            if (msg.isDelete) {
                iterator.remove()
            }
        }
        // The rebuilt slots are appended after the kept ones, so slots before the edited position
        // keep their selection state.
        data.addAll(list1)
        newRemoteAdapter?.notifyDataSetChanged()
        // Recounts the selected slots across the merged list for the label.
        var sizeInt = 0
        for (i in data.indices) {
            if (!data[i].noSelect) {
                sizeInt++
            }
        }
        binding.num.text = "已选：$sizeInt" + "个时段"
    }

    /**
     * Pads to two digits for time labels: 7 becomes "07", while 12 stays "12".
     */
    fun intToStr(v: Int): String {
        return if (v < 10) {
            "0$v"
        } else v.toString()
    }

    /**
     * Turns the visit types into single-column picker rows in their original order. `num` becomes
     * the row id and `desc` its label, and an empty list gives an empty picker.
     */
    fun getType(list: List<RemoteSetEntity.DataBean.DiagnosisBean>): ArrayList<Province> {
        val cities = ArrayList<Province>()
        for (i in list.indices) {
            val province = Province()
            province.areaId = "" + list[i].num
            province.areaName = list[i].desc
            cities.add(province)
        }
        return cities
    }

    /**
     * Builds the duration picker rows the same way. The id taken from `num` ends up in `tvTime`,
     * where the slot builders parse it as minutes.
     */
    fun getTime(list: List<RemoteSetEntity.DataBean.ServiceBean>): ArrayList<Province> {
        val cities = java.util.ArrayList<Province>()
        for (i in list.indices) {
            val province = Province()
            province.areaId = "" + list[i].num
            province.areaName = list[i].desc
            cities.add(province)
        }
        return cities
    }


}
