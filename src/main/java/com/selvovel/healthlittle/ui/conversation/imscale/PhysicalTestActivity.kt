/*
 * Shows a catalogue of assessment scales loaded from the server and grouped into categories, and
 * lets the user select several before moving on to PhysicalNextActivity. getRxData stores the
 * categories in mData and shows the first category's scales. Tab clicks in onClick copy another
 * category into list, and searchData builds a filtered list across all categories; both hand their
 * list to setAdapterData. Selection lives in the flag field of the MeasureBean objects, which all
 * lists share, and total recounts it after each change to relabel the next-step button. On next
 * step, Selectionlist passes the chosen beans to PhysicalNextActivity, and then that activity is
 * started.
 */
package com.selvovel.healthlittle.ui.conversation.imscale

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.PhysicalTestAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPhysicalTestBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ImScaleEntity
import com.selvovel.healthlittle.entity.ImScaleEntity.bean.DataBean
import com.selvovel.healthlittle.entity.ImScaleEntity.bean.DataBean.MeasureBean
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.ColorUtils
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Acts as the click listener for the eleven category tabs, the report toggle and the next-step
 * button, all of which are routed through onClick.
 */
class PhysicalTestActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPhysicalTestBinding
    /**
     * Comes from the server. When it equals 1, the next-step handler caps the total price of the
     * selection before going on, and the value is also forwarded to the next screen.
     */
    var show = 0
    /**
     * Comes from the server and is forwarded unchanged to PhysicalNextActivity; nothing else in
     * this class reads it.
     */
    var hide = false
    /**
     * Replaced by a fresh adapter on every setAdapterData call, and kept so the event handler and
     * the item click can refresh whichever adapter is current.
     */
    private var scaleAdapter: PhysicalTestAdapter? = null
    /**
     * Switched between 0 and 1 by the report option and passed to the next screen as the page
     * extra.
     */
    var page = 0
    /**
     * Read from the launching intent with a default of 1. It is sent both as a request parameter
     * and to the next screen.
     */
    private var agency = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while this screen exists.
        registerEventBus()
        binding = ActivityPhysicalTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("心理体检", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()
        binding.etSearch.hint = "请输入量表名字搜索"
        // Must be read before getRxData runs at the end of onCreate, because the request sends it.
        agency = intent.getIntExtra("agency", 1)
        // All eleven tabs share onClick, where each tab maps to one position in mData.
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
        binding.imPresentationDg.setOnClickListener(this)
        binding.tvCakanbg.setOnClickListener(this)
        binding.tvNextStep.setOnClickListener(this)
        binding.recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.etSearch.hint = "请输入量表名字搜索"
        // Each of these keyboard actions runs a search with the current text, but only while the
        // field has focus. Returning false afterwards leaves the default handling of the action in
        // place. Exceptions are swallowed.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (binding.etSearch.hasFocus()) {
                when (actionId) {
                    EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                        try {
                            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                            searchData(binding.etSearch.text.toString())
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            false
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Searches on every edit while the field has focus, so results follow typing. Clearing
            // the field hides the keyboard and calls searchData with an empty string, which
            // restores the tab row and the current tab's list.
            override fun afterTextChanged(s: Editable) {
                if (binding.etSearch.hasFocus()) {
                    try {
                        if (AbStrUtil.isEmpty(s.toString())) {
                            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                            searchData("")
                        } else {
                            val keyword = binding.etSearch.text.toString()
                            searchData(keyword)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
        // Started last so the binding, the listeners and agency are all ready when the response
        // arrives.
        getRxData()
    }

    /**
     * Posts an encrypted form with type 2 and the agency, and shows the loading dialog from the
     * start to the end of the flow; failures open the HTTP error dialog.
     */
    private fun getRxData() = lifecycleScope.launch {
        RxHttp.postEncryptForm(Api.getMeasureListIm)
            .add("type", "2")
            .add("agency", agency.toString())
            .toFlow<ImScaleEntity>()
            .onStart {
                Loading.showLoad()
            }.onCompletion {
                Loading.hideLoad()
            }.catch {
                showThrowableHttpDialog(it)
            }.collect { it ->
                when (isSuccess(it)) {
                    1 -> {
                        // A missing or empty category list is reported as a load failure instead
                        // of being shown as an empty screen.
                        if (it.data != null && it.data.list != null && it.data.list.size != 0) {
                            // mData keeps every category, while list is filled from the first
                            // category only, so the first tab is the initial view.
                            mData = it.data.list
                            show = it.data.show
                            hide = it.data.hide
                            list.clear()
                            if (it.data.list[0].measure != null) {
                                list.addAll(it.data.list[0].measure)
                            }
                            setAdapterData(list)
                        } else {
                            MsgTips.showNormalTip("获取数据失败")
                        }
                    }
                    else -> {}
                }
            }
    }

    /**
     * Builds a new adapter over mList on each call, so the click handler captures that exact list.
     * Tapping a row flips selection for every bean in mData with the same measure_id, not just the
     * tapped one. A scale listed in two categories therefore stays selected in both, and isDialog
     * follows the flag. total then relabels the button.
     */
    fun setAdapterData(mList: List<MeasureBean>) {
        scaleAdapter = PhysicalTestAdapter(R.layout.phts_scal_item, mList)
        binding.recyclerview.adapter = scaleAdapter
        // The tapped bean's current flag decides the direction: true clears the flag on all
        // matching beans, and false sets it on all of them.
        scaleAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mList[position].flag) {
                val measure_id = mList[position].measure_id
                for (i in mData.indices) {
                    if (mData[i].measure != null) {
                        for (j in 0 until mData[i].measure.size) {
                            if (mData[i].measure[j].measure_id == measure_id) {
                                mData[i].measure[j].isDialog = false
                                mData[i].measure[j].flag = false
                            }
                        }
                    }
                }
                // A full refresh is used because the same measure_id can appear at several rows of
                // the shown list.
                scaleAdapter?.notifyDataSetChanged()
            } else {
                val measure_id = mList[position].measure_id
                for (i in mData.indices) {
                    if (mData[i].measure != null) {
                        for (j in 0 until mData[i].measure.size) {
                            if (mData[i].measure[j].measure_id == measure_id) {
                                mData[i].measure[j].isDialog = true
                                mData[i].measure[j].flag = true
                            }
                        }
                    }
                }
                scaleAdapter?.notifyDataSetChanged()
            }
            total()
        }
        // Also runs once when the list is bound, so the button reflects selections carried over
        // from an earlier list.
        total()
    }

    /**
     * Holds the categories in server order. Index 0 is the first tab, and it is left out of
     * counting, pricing and the final selection.
     */
    var mData: List<DataBean> = ArrayList()
    /**
     * Holds the scales of the tab chosen last; this is the list restored when a search is cleared.
     */
    var list: ArrayList<MeasureBean> = ArrayList()
    /**
     * Counts selected scales in every category except index 0, so a scale listed in the first
     * category and in its own is counted once, through its own category. For example, one selected
     * scale that appears in categories 0 and 3 gives mNumber 1, and the button turns blue and
     * reads 下一步(1). A count of zero turns the button gray and drops the number.
     */
    fun total() {
        var mNumber = 0
        if (mData.isNotEmpty()) {
            for (i in mData.indices) {
                if (mData[i].measure != null) {
                    for (j in 0 until mData[i].measure.size) {
                        if (i != 0 && mData[i].measure[j].flag) {
                            mNumber += 1
                        }
                    }
                }
            }
        }
        // This plain label is also what onClick compares against to decide whether anything is
        // selected.
        if (mNumber <= 0) {
            binding.tvNextStep.setBackgroundColor(0xFF999999.toInt())
            binding.tvNextStep.text = "下一步"
        } else {
            binding.tvNextStep.setBackgroundColor(0xFF2683FE.toInt())
            binding.tvNextStep.text = "下一步" + "(" + mNumber + ")"
        }
    }

    /**
     * An empty query shows the tab row and the current tab's list again. Otherwise the tab row is
     * hidden and every category is scanned. A scale matches when its name contains the query as
     * typed, or its keyword contains the lower-cased query. Each measure_id is added only once,
     * keeping the first match. For example, the query ABC matches a keyword containing abc but not
     * one containing ABC.
     */
    private fun searchData(searchStr: String) {
        val mescalItems: MutableList<MeasureBean> = ArrayList()
        if (AbStrUtil.isEmpty(searchStr)) {
            binding.llTab.visibility = View.VISIBLE
            setAdapterData(list)
        } else {
            binding.llTab.visibility = View.GONE
            if (mData.isNotEmpty()) {
                for (finali in mData.indices) {
                    val measure = mData[finali].measure
                    if (mData[finali].measure != null && measure.size != 0) {
                        for (j in measure.indices) {
                            val measureId = measure[j].measure_id
                            val measureName = AbStrUtil.checkEmptyStr(measure[j].measure_name)
                            // Only the query is lower-cased; names and keywords are compared as
                            // they are stored.
                            val keyword_big = searchStr.lowercase(Locale.ROOT)
                            val keyword = AbStrUtil.checkEmptyStr(measure[j].keyword)
                            if (measureName.contains(searchStr) || measureName == searchStr) {
                                // A linear scan for an existing measure_id keeps a scale that
                                // appears in several categories from showing up more than once in
                                // the results.
                                if (mescalItems.size != 0) {
                                    var isExist = false
                                    for (k in mescalItems.indices) {
                                        if (measureId == mescalItems[k].measure_id) {
                                            isExist = true
                                        }
                                    }
                                    if (!isExist) {
                                        mescalItems.add(measure[j])
                                    }
                                } else {
                                    mescalItems.add(measure[j])
                                }
                            } else if (keyword.contains(keyword_big) || keyword == keyword_big) {
                                if (mescalItems.size != 0) {
                                    var isExist = false
                                    for (k in mescalItems.indices) {
                                        if (measureId == mescalItems[k].measure_id) {
                                            isExist = true
                                        }
                                    }
                                    if (!isExist) {
                                        mescalItems.add(measure[j])
                                    }
                                } else {
                                    mescalItems.add(measure[j])
                                }
                            }
                        }
                    }
                }
                // The results are the same bean objects held in mData, so selecting from a search
                // result changes the same flags that the tabs and total read.
                setAdapterData(mescalItems)
            } else {
                setAdapterData(mescalItems)
            }
        }
    }

    /**
     * Event code 4 redraws the current adapter on the main thread, so changes made to the shared
     * beans elsewhere become visible. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Event) {
        if (event.code == 4) {
            scaleAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Tabs one to eleven show mData positions 0 to 10. When the server returns fewer categories,
     * the index exception is swallowed and the tab shows an empty list.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.tv_tab01 -> {
                binding.tvTabName.text = "常用量表"
                pushState(binding.tvTab01)
                // list is reused across tabs: it is cleared, refilled from the chosen category,
                // and then handed to a new adapter.
                list.clear()
                try {
                    if (mData[0].measure != null) {
                        list.addAll(mData[0].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab02 -> {
                binding.tvTabName.text = "成人心理"
                pushState(binding.tvTab02)
                list.clear()
                try {
                    if (mData[1].measure != null) {
                        list.addAll(mData[1].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab03 -> {
                binding.tvTabName.text = "少儿心理"
                pushState(binding.tvTab03)
                list.clear()
                try {
                    if (mData[2].measure != null) {
                        list.addAll(mData[2].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab04 -> {
                binding.tvTabName.text = "老年心理"
                pushState(binding.tvTab04)
                list.clear()
                try {
                    if (mData[3].measure != null) {
                        list.addAll(mData[3].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab05 -> {
                binding.tvTabName.text = "精神科"
                pushState(binding.tvTab05)
                list.clear()
                try {
                    if (mData[4].measure != null) {
                        list.addAll(mData[4].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab06 -> {
                binding.tvTabName.text = "个性人格"
                pushState(binding.tvTab06)
                list.clear()
                try {
                    if (mData[5].measure != null) {
                        list.addAll(mData[5].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab07 -> {
                binding.tvTabName.text = "智力认知"
                pushState(binding.tvTab07)
                list.clear()
                try {
                    if (mData[6].measure != null) {
                        list.addAll(mData[6].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab08 -> {
                binding.tvTabName.text = "社会功能"
                pushState(binding.tvTab08)
                list.clear()
                try {
                    if (mData[7].measure != null) {
                        list.addAll(mData[7].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab09 -> {
                binding.tvTabName.text = "人际家庭"
                pushState(binding.tvTab09)
                list.clear()
                try {
                    if (mData[8].measure != null) {
                        list.addAll(mData[8].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab10 -> {
                binding.tvTabName.text = "应激应对"
                pushState(binding.tvTab10)
                list.clear()
                try {
                    if (mData[9].measure != null) {
                        list.addAll(mData[9].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            R.id.tv_tab11 -> {
                binding.tvTabName.text = "其他"
                pushState(binding.tvTab11)
                list.clear()
                try {
                    if (mData[10].measure != null) {
                        list.addAll(mData[10].measure)
                    }
                } catch (e: Exception) {
                }
                setAdapterData(list)
            }
            // The label equals the plain 下一步 only when total counted nothing, so a tap with no
            // selection does nothing.
            R.id.tv_next_step -> {
                if (binding.tvNextStep.text.toString() != "下一步") {
                    if (show == 1) {
                        // Sums the prices of selected scales outside category 0, the same set that
                        // total counts. Above 99999 a tip is shown and navigation stops. For
                        // example, prices of 60000 and 50000 give 110000, which blocks the step.
                        var d = 0.0
                        if (mData.isNotEmpty()) {
                            for (i in mData.indices) {
                                if (mData[i].measure != null) {
                                    for (j in 0 until mData[i].measure.size) {
                                        if (mData[i].measure[j].flag && i != 0) {
                                            d += mData[i].measure[j].price
                                        }
                                    }
                                }
                            }
                        }
                        if (d > 99999) {
                            MsgTips.showNormalTip("您的量表总金额已超出系统上限，请修改后重试。")
                            return
                        }
                    }
                    // Runs before startActivity, so the selection is handed over first.
                    Selectionlist()
                    val intent = Intent(this, PhysicalNextActivity::class.java)
                    intent.putExtra("page", page)
                    // Concatenating with an empty string turns this extra into text even when the
                    // launching intent had none.
                    intent.putExtra("id", "" + this.intent.getStringExtra("id"))
                    intent.putExtra("NeedSetPrice", this.intent.getBooleanExtra("NeedSetPrice", false))
                    intent.putExtra("agency", agency)
                    intent.putExtra("show", show)
                    intent.putExtra("hide", hide)
                    // The remaining extras are copied from the launching intent, or from state set
                    // by the server response and the report toggle.
                    intent.putExtra("lsid", this.intent.getStringExtra("lsid"))
                    startActivity(intent)
                }
            }
            // Switches page between 0 and 1 and changes the indicator image to match.
            R.id.tv_cakanbg -> {
                val p = if (page == 0) 1 else 0
                if (p == 1) {
                    binding.imPresentationDg.setImageResource(R.mipmap.xuan)
                } else {
                    binding.imPresentationDg.setImageResource(R.mipmap.off)
                }
                page = p
            }
        }
    }

    /**
     * Collects the selected scales from every category except index 0, writes each one's category
     * name onto it, and passes the list to PhysicalNextActivity.Selection. Because the beans are
     * shared, the category_name written here also stays on the beans in mData.
     */
    private fun Selectionlist() {
        val list: MutableList<MeasureBean> = ArrayList()
        if (mData.isNotEmpty()) {
            for (i in mData.indices) {
                if (mData[i].measure != null) {
                    for (j in 0 until mData[i].measure.size) {
                        if (mData[i].measure[j].flag && i != 0) {
                            mData[i].measure[j].category_name = mData[i].category_name
                            list.add(mData[i].measure[j])
                        }
                    }
                }
            }
        }
        PhysicalNextActivity.Selection(list)
    }

    /**
     * Resets all eleven tabs to the white background and muted text, then highlights the given tab
     * in blue with white text. Passing null leaves every tab unhighlighted.
     */
    private fun pushState(mTv: TextView?) {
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
        binding.tvTab01.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab02.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab03.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab04.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab05.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab06.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab07.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab08.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab09.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab10.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        binding.tvTab11.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.lianbiao_hide))
        mTv?.setBackgroundResource(R.drawable.liangbiao_blue)
        mTv?.setTextColor(ColorUtils.getColor(this@PhysicalTestActivity, R.color.white))
    }

    /**
     * Pairs with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }
}
