/*
 * Shows measures grouped by category in tabs with a search box, lets the user select measures and
 * edit their prices, and sends the selection to GroupSendScaleSectorActivity. onCreate fetches
 * user info. ScaleLoader then fetches the categories, and ScaleDataCollector fills mScaleList and
 * calls setGaugeData for the current category. Tabs, the search box and SearchData all end in
 * setGaugeData, which rebuilds the adapter over beans taken from mScaleList. Selections and price
 * edits therefore land on those shared beans, and they are mirrored to every entry with the same
 * measure_id. The total and count behind the next-step button come from categories after index 0.
 */
package com.selvovel.healthlittle.ui.management.groupsend.groupscale

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import utils.ColorUtils
import utils.KeyboardUtils
import utils.StringUtils
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ScaleAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendScaleBinding
import com.selvovel.healthlittle.dialog.DGaugeInfoDialogFragment
import com.selvovel.healthlittle.dialog.EtScalePriceDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.entity.Defaultscale.DataBean.MeasureBean
import com.selvovel.healthlittle.entity.UserEntity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import api.ApiUrlConfig
import loading.LoadingDialogHelper
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.n_2
import rxhttp.wrapper.parse.Parser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Acts as the single click listener for the tabs and buttons registered in onCreate; onClick
 * dispatches on the view id.
 */
class GroupSendScaleActivity : BaseActivity(), View.OnClickListener {
    /**
     * A new instance replaces this on every setGaugeData call, so the listeners'
     * notifyDataSetChanged calls go through this field to the adapter currently shown.
     */
    internal var scaleAdapter: ScaleAdapter? = null
    /**
     * Holds one entry per category in server order, filled by ScaleDataCollector; tab01 shows
     * index 0, tab02 index 1, and so on. It stays empty until the scale request succeeds.
     */
    internal val mScaleList = ArrayList<Defaultscale.DataBean>()
    /**
     * Index of the category shown whenever the search box is empty; only the tab handlers change
     * it, and it starts at 0.
     */
    internal var currentIndex = 0
    /**
     * Toggled between 0 and 1 by tv_cakanbg and passed on as the "page" extra.
     */
    private var page = 0
    /**
     * select_all, appoint_id and from are read from the launching intent and passed unchanged to
     * GroupSendScaleSectorActivity.
     */
    private var select_all = 0
    private var appoint_id: String? = null
    private var from: String? = null
    /**
     * Falls back to 1 when the intent has no "agency" extra, and is forwarded the same way.
     */
    private var agency = 1

    /**
     * Assigned in onCreate before any listener or the load chain can touch it.
     */
    private lateinit var binding: ActivityGroupSendScaleBinding

    /**
     * The opt-in covers typeOf<UserEntity>().javaType, which is used below to build the parser.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendScaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar.bind(this)
            .setTitle("量表", TitleBarLayout.POSITION.MIDDLE)
            .setLeftClickListener { finish() }.build()

        // Missing extras give 0 for select_all and null for the two strings.
        select_all = intent.getIntExtra("select_all", 0)
        appoint_id = intent.getStringExtra("appoint_id")
        from = intent.getStringExtra("from")
        agency = intent.getIntExtra("agency", 1)

        binding.etSearch.hint = "请输入量表名字搜索"
        binding.tvTab01.setOnClickListener(this)
        binding.tvTab02.setOnClickListener(this)
        binding.tvTab03.setOnClickListener(this)
        binding.tvTab04.setOnClickListener(this)
        binding.tvTab05.setOnClickListener(this)
        binding.tvTab06.setOnClickListener(this)
        binding.tvTab07.setOnClickListener(this)
        binding.tvTab08.setOnClickListener(this)
        binding.tvTab09.setOnClickListener(this)
        binding.tvTab10.setOnClickListener(this)
        binding.tvTab11.setOnClickListener(this)
        binding.tvTab12.setOnClickListener(this)
        binding.tvNextStep.setOnClickListener(this)
        binding.imPresentationDg.setOnClickListener(this)
        binding.tvCakanbg.setOnClickListener(this)

        binding.recyclerview.layoutManager = LinearLayoutManager(this)

        // Runs the search when the keyboard action key is pressed, but only while the box has
        // focus.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (binding.etSearch.hasFocus()) {
                when (actionId) {
                    // Any of these action ids triggers the search; other ids do nothing here.
                    EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                        // Any exception is swallowed and the list stays as it was, for example
                        // indexing mScaleList before the categories have loaded.
                        try {
                            KeyboardUtils.hideKeyboard(binding.etSearch)
                            val search = binding.etSearch.text.toString().trim()
                            if (StringUtils.isEmpty(search)) {
                                binding.llTab.visibility = View.VISIBLE
                                KeyboardUtils.hideKeyboard(binding.etSearch)
                                // An empty query shows the tab row again and restores the list of
                                // the category at currentIndex.
                                setGaugeData(mScaleList[currentIndex].measure)
                            } else {
                                binding.llTab.visibility = View.GONE
                                // Gathers matches from every category, with each measure_id
                                // appearing once and the first occurrence in category order kept.
                                // Example: if "ABC" with id 7 is in categories 0 and 3, searching
                                // "B" lists it once, using the bean from category 0.
                                val mlist = ArrayList<MeasureBean>()
                                for (i in mScaleList.indices) {
                                    // Categories without measures are skipped, so the inner loop
                                    // never walks a null list.
                                    if (mScaleList[i].measure == null || mScaleList[i].measure.isEmpty()) {
                                        continue
                                    }
                                    for (j in mScaleList[i].measure.indices) {
                                        val g_id = mScaleList[i].measure[j].measure_id
                                        val g_name = mScaleList[i].measure[j].measure_name
                                        // Matching is a case-sensitive substring test on
                                        // measure_name against the trimmed query.
                                        if (g_name.contains(search) || mScaleList[i].measure[j].measure_name == search) {
                                            var is_had = false
                                            // Scans the entries already collected for the same
                                            // measure_id; any match sets is_had and blocks the
                                            // add.
                                            for (k in mlist.indices) {
                                                if (mlist[k].measure_id == g_id) {
                                                    is_had = true
                                                }
                                            }
                                            if (!is_had) {
                                                mlist.add(mScaleList[i].measure[j])
                                            }
                                        }
                                    }
                                }
                                // The results are the same bean objects held in mScaleList, so
                                // selecting or repricing a search hit updates its category too.
                                setGaugeData(mlist)
                            }
                        } catch (e: Exception) {
                        }

                    }
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // the key still runs.
            false
        }

        // Filters live on every edit, using the same steps as the editor-action listener.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // The focus check stops text set while the box is unfocused from starting a
                // search.
                if (binding.etSearch.hasFocus()) {
                    try {
                        val search = binding.etSearch.text.toString().trim()
                        if (StringUtils.isEmpty(search)) {
                            binding.llTab.visibility = View.VISIBLE
                            // Clearing the box also hides the keyboard.
                            KeyboardUtils.hideKeyboard(binding.etSearch)
                            setGaugeData(mScaleList[currentIndex].measure)
                        } else {
                            binding.llTab.visibility = View.GONE
                            val mlist = ArrayList<MeasureBean>()
                            for (i in mScaleList.indices) {
                                if (mScaleList[i].measure == null || mScaleList[i].measure.isEmpty()) {
                                    continue
                                }
                                for (j in mScaleList[i].measure.indices) {
                                    val g_id = mScaleList[i].measure[j].measure_id
                                    val g_name = mScaleList[i].measure[j].measure_name
                                    if (g_name.contains(search) || mScaleList[i].measure[j].measure_name == search) {
                                        var is_had = false
                                        for (k in mlist.indices) {
                                            if (mlist[k].measure_id == g_id) {
                                                is_had = true
                                            }
                                        }
                                        if (!is_had) {
                                            mlist.add(mScaleList[i].measure[j])
                                        }
                                    }
                                }
                            }
                            setGaugeData(mlist)
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        })

        // Runs in the activity's lifecycle scope, so the whole request chain is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            val request = n_2.j.c(ApiUrlConfig.userInfoUrl())
            // Builds a Parser for UserEntity from its Java type, as toFlow needs one.
            val parser: Parser<UserEntity> = rxhttp.wrapper.parse.SmartParser.wrap(typeOf<UserEntity>().javaType)
            // ScaleLoader's emit starts and collects the scale request inside this collect.
            // onCompletion, and with it the loading dialog's dismissal, therefore waits until the
            // scale list has been handled too. This catch only sees this request's upstream
            // errors; the second request has its own catch.
            request.toFlow(parser)
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { showThrowableHttpDialog(it) }
                .collect(ScaleLoader(this@GroupSendScaleActivity))
        }

    }

    /**
     * Resets all twelve tabs to the unselected background and text color, then highlights the
     * given tab. The reset must run first, or it would overwrite the highlight.
     */
    private fun pushState(view: TextView) {
        binding.tvTab01.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab02.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab03.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab04.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab05.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab06.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab07.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab08.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab09.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab10.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab11.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab12.setBackgroundResource(R.drawable.liangbiao_white)
        binding.tvTab01.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab02.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab03.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab04.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab05.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab06.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab07.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab08.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab09.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab10.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab11.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        binding.tvTab12.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.lianbiao_hide))
        view.setBackgroundResource(R.drawable.liangbiao_blue)
        view.setTextColor(ColorUtils.getColor(this@GroupSendScaleActivity, R.color.white))
    }

    /**
     * Rebuilds the adapter instead of swapping its data; the suppression covers the full refreshes
     * done in the listeners.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun setGaugeData(Data: List<MeasureBean>) {
        scaleAdapter = ScaleAdapter(R.layout.scaleadapter_item, Data)
        // Both listeners index into Data, so position has to refer to the list this adapter was
        // built with.
        scaleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // The price can only be edited while the measure is unselected, because isDialog
                // is set together with flag on selection.
                R.id.scale_ed -> if (!Data[position].isDialog) {
                    // The dialog receives the current price as text plus the measure_id, and its
                    // callback gets the new price.
                    EtScalePriceDialogFragment(Data[position].price.toString(), Data[position].measure_id
                    ) { price ->
                        for (i in mScaleList.indices) {
                            // The new price goes to Data[position] and to every entry in every
                            // category with the same measure_id. Only unselected measures reach
                            // this point, so the displayed total stays valid without being
                            // recomputed.
                            if (mScaleList[i].measure == null) {
                            } else {
                                for (j in mScaleList[i].measure.indices) {
                                    if (Data[position].measure_id == mScaleList[i].measure[j].measure_id) {
                                        Data[position].price = price
                                        mScaleList[i].measure[j].price = price
                                    }
                                }
                            }
                        }
                        scaleAdapter?.notifyDataSetChanged()
                    }.build(supportFragmentManager)
                } else {
                    MsgTips.showTips("选中后不能修改价格")
                }
                // Opens the detail dialog for the tapped measure.
                R.id.rl_info -> DGaugeInfoDialogFragment(Data[position]).build(supportFragmentManager)
            }
        }
        // A tap toggles the selection: flag and isDialog flip together on the tapped entry and on
        // every mScaleList entry with its measure_id, keeping copies in different categories in
        // sync.
        scaleAdapter?.setOnItemClickListener { adapter, view, position ->
            val g_id = Data[position].measure_id
            if (Data[position].flag) {
                Data[position].isDialog = false
                Data[position].flag = false
                for (i in mScaleList.indices) {
                    if (mScaleList[i].measure == null) {
                        continue
                    }
                    for (j in mScaleList[i].measure.indices) {
                        if (mScaleList[i].measure[j].measure_id == g_id) {
                            mScaleList[i].measure[j].isDialog = false
                            mScaleList[i].measure[j].flag = false
                        }
                    }
                }
            } else {
                Data[position].isDialog = true
                Data[position].flag = true
                for (i in mScaleList.indices) {
                    if (mScaleList[i].measure == null) {
                        continue
                    }
                    for (j in mScaleList[i].measure.indices) {
                        if (mScaleList[i].measure[j].measure_id == g_id) {
                            mScaleList[i].measure[j].isDialog = true
                            mScaleList[i].measure[j].flag = true
                        }
                    }
                }
            }
            scaleAdapter?.notifyDataSetChanged()
            // Recomputes the total price and the selected count from scratch over categories from
            // index 1; category 0 is left out of both.
            var money = 0
            var select_num = 0
            for (i in mScaleList.indices) {
                if (i == 0) {
                    continue
                }
                if (mScaleList[i].measure == null) {
                    continue
                }
                for (j in mScaleList[i].measure.indices) {
                    if (mScaleList[i].measure[j].flag) {
                        select_num++
                        money += mScaleList[i].measure[j].price
                    }
                }

            }
            // Example: measures priced 30 and 50 selected in categories 2 and 4 give money 80 and
            // select_num 2, so the button reads "下一步(2)".
            binding.lianbiaoMoney.text = "$money"
            // The bare label is set when the total is zero or less, and onClick checks for it to
            // ignore next-step taps. A selection whose prices add up to 0 therefore cannot go on.
            if (money <= 0) {
                binding.tvNextStep.setBackgroundColor(-0x666667)
                binding.tvNextStep.text = "下一步"
            } else {
                binding.tvNextStep.setBackgroundColor(-0xd97c02)
                binding.tvNextStep.text = "下一步($select_num)"
            }
        }
        binding.recyclerview.adapter = scaleAdapter
    }

    /**
     * Works like the search listeners, but the query is not trimmed and there is no try block.
     * With an empty query, mScaleList must already hold index currentIndex.
     */
    fun SearchData(search: String?) {
        if (StringUtils.isEmpty(search)) {
            binding.llTab.visibility = View.VISIBLE
            setGaugeData(mScaleList[currentIndex].measure)
        } else {
            val mlist = ArrayList<MeasureBean>()
            binding.llTab.visibility = View.GONE
            for (i in mScaleList.indices) {
                if (mScaleList[i].measure == null || mScaleList[i].measure.size == 0) {
                    continue
                }
                for (j in mScaleList[i].measure.indices) {
                    val g_id = mScaleList[i].measure[j].measure_id
                    val g_name = mScaleList[i].measure[j].measure_name
                    if (g_name.contains(search!!) || mScaleList[i].measure[j].measure_name == search) {
                        var is_had = false
                        for (k in mlist.indices) {
                            if (mlist[k].measure_id == g_id) {
                                is_had = true
                            }
                        }
                        if (!is_had) {
                            mlist.add(mScaleList[i].measure[j])
                        }
                    }
                }
            }
            setGaugeData(mlist)
        }
    }

    /**
     * These accessors read and write only the field; setPage leaves the icon that tv_cakanbg
     * updates as it is.
     */
    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Dispatches on the id of the clicked view.
     */
    override fun onClick(v: View) {
        var p: Int
        when (v.id) {
            R.id.rl_finish -> {
                KeyboardUtils.hideKeyboard(binding.etSearch)
                finish()
            }

            // Each tab sets its label first and switches only if mScaleList has that index. Before
            // the data loads, the label changes while the highlight and the list stay put.
            R.id.tv_tab01 -> {
                binding.tvTabName.text = "常用量表"
                if (mScaleList.size >= 1) {
                    pushState(binding.tvTab01)
                    // currentIndex must follow the tab so that clearing the search restores this
                    // category.
                    currentIndex = 0
                    setGaugeData(mScaleList[0].measure)
                }
            }

            R.id.tv_tab02 -> {
                binding.tvTabName.text = "成人心理"
                if (mScaleList.size >= 2) {
                    pushState(binding.tvTab02)
                    currentIndex = 1
                    setGaugeData(mScaleList[1].measure)
                }
            }

            R.id.tv_tab03 -> {
                binding.tvTabName.text = "少儿心理"
                if (mScaleList.size >= 3) {
                    pushState(binding.tvTab03)
                    currentIndex = 2
                    setGaugeData(mScaleList[2].measure)

                }
            }

            R.id.tv_tab04 -> {
                binding.tvTabName.text = "老年心理"
                if (mScaleList.size >= 4) {
                    pushState(binding.tvTab04)
                    currentIndex = 3
                    setGaugeData(mScaleList[3].measure)
                }
            }

            R.id.tv_tab05 -> {
                binding.tvTabName.text = "精神科"
                if (mScaleList.size >= 5) {
                    pushState(binding.tvTab05)
                    currentIndex = 4
                    setGaugeData(mScaleList[4].measure)
                }
            }

            R.id.tv_tab06 -> {
                binding.tvTabName.text = "个性人格"
                if (mScaleList.size >= 6) {
                    pushState(binding.tvTab06)
                    currentIndex = 5
                    setGaugeData(mScaleList[5].measure)
                }
            }

            R.id.tv_tab07 -> {
                binding.tvTabName.text = "智力认知"
                if (mScaleList.size >= 7) {
                    pushState(binding.tvTab07)
                    currentIndex = 6
                    setGaugeData(mScaleList[6].measure)
                }
            }

            R.id.tv_tab08 -> {
                binding.tvTabName.text = "社会功能"
                if (mScaleList.size >= 8) {
                    pushState(binding.tvTab08)
                    currentIndex = 7
                    setGaugeData(mScaleList[7].measure)
                }
            }

            R.id.tv_tab09 -> {
                binding.tvTabName.text = "人际家庭"
                if (mScaleList.size >= 9) {
                    pushState(binding.tvTab09)
                    currentIndex = 8
                    setGaugeData(mScaleList[8].measure)

                }
            }

            R.id.tv_tab10 -> {
                binding.tvTabName.text = "应激应对"
                if (mScaleList.size >= 10) {
                    pushState(binding.tvTab10)
                    currentIndex = 9
                    setGaugeData(mScaleList[9].measure)
                }
            }

            R.id.tv_tab11 -> {
                binding.tvTabName.text = "其他"
                if (mScaleList.size >= 11) {
                    pushState(binding.tvTab11)
                    currentIndex = 10
                    setGaugeData(mScaleList[10].measure)
                }
            }

            // Ignores the tap while the button shows the bare label, meaning the total is not
            // positive.
            R.id.tv_next_step -> {
                val price = binding.tvNextStep.text.toString()
                if (price == "下一步") {
                    return
                }
                // Collects the selected measures from categories after index 0, the same set the
                // total was counted over.
                val _list = ArrayList<MeasureBean>()
                for (i in mScaleList.indices) {
                    if (i == 0) {
                        continue
                    }
                    if (mScaleList[i].measure == null) {
                        continue
                    }
                    for (j in mScaleList[i].measure.indices) {
                        if (mScaleList[i].measure[j].flag) {
                            _list.add(mScaleList[i].measure[j])
                        }
                    }
                }
                // If nothing outside category 0 is selected, nothing is sent.
                if (_list.size == 0) {
                    return
                }
                // The total is taken from the displayed text and sent as a string; the selection
                // goes as a Gson JSON array of MeasureBean.
                val money = binding.lianbiaoMoney.text.toString()
                val json = Gson().toJson(_list)
                // This local intent shadows the activity's own intent property within this branch.
                val intent = Intent(this@GroupSendScaleActivity, GroupSendScaleSectorActivity::class.java)
                intent.putExtra("price", money)
                intent.putExtra("page", page)
                intent.putExtra("json", json)
                intent.putExtra("from", from)
                intent.putExtra("select_all", select_all)
                intent.putExtra("appoint_id", appoint_id)
                intent.putExtra("agency", agency)
                startActivity(intent)
            }

            // Flips page between 0 and 1 and sets the matching icon on imPresentationDg.
            R.id.tv_cakanbg -> {
                if (page == 0) {
                    binding.imPresentationDg.setImageResource(R.mipmap.xuan)
                    p = 1
                } else {
                    binding.imPresentationDg.setImageResource(R.mipmap.off)
                    p = 0
                }
                page = p
            }
        }
    }
}
