/*
 * Lets the user pick scales (量表) grouped into category tabs, set a price for each one, and pass
 * the picked set and its total to GroupSendScaleSectorActivity. onCreate fetches the user record
 * first, then the scale catalogue. It overlays the prices saved in the user's measure_json and
 * stores the categories in mScaleList, whose index matches the tab position held in currentIndex.
 * setGaugeData rebuilds the adapter for whatever list is on screen, a tab's list or a search
 * result, and its click handlers write selection and price changes to every entry in mScaleList
 * that shares the clicked measure_id. The Next Step click reads those flags back from mScaleList,
 * so selections survive tab switches and searches.
 */
package com.selvovel.healthlittle.ui.manage.groupsend.groupscale

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ScaleAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendScaleBinding
import com.selvovel.healthlittle.dialog.DGaugeInfoDialogFragment
import com.selvovel.healthlittle.dialog.EtScalePriceDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.entity.Defaultscale.DataBean.MeasureBean
import com.selvovel.healthlittle.entity.UserEntity
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Implements View.OnClickListener so one onClick serves the tab row, the next-step button and the
 * tv_cakanbg toggle; the search field uses its own lambdas instead.
 */
class GroupSendScaleActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned at the top of onCreate before any view is touched; onDestroy wraps its use in
     * runCatching because a lateinit that was never assigned throws on access.
     */
    private lateinit var binding: ActivityGroupSendScaleBinding

    //当前选中的tab位置
    var currentIndex = 0

    //全部量表列表
    val mScaleList: MutableList<Defaultscale.DataBean> = ArrayList()
    /**
     * Replaced by a new instance on every setGaugeData call; the row callbacks notify through this
     * field, so they refresh whichever adapter is attached at that moment.
     */
    private var scaleAdapter: ScaleAdapter? = null
    /**
     * Holds 0 or 1, flipped by the tv_cakanbg toggle and read only when Next Step sends it as the
     * "page" extra.
     */
    var page = 0

    //全选转发用的字段
    private var select_all = 0
    /**
     * appoint_id, from, select_all and agency are only read from the launching intent here and
     * forwarded unchanged to the next screen.
     */
    private var appoint_id: String? = null
    private var from: String? = null
    /**
     * Stays 1 when the launching intent carries no agency extra.
     */
    private var agency = 1
    /**
     * Wires the views, installs two search listeners that apply the same filtering rules, and
     * starts the network chain; the tabs and list stay empty until the second request succeeds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityGroupSendScaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        binding.titleBar
            .builder(this)
            .setTitle("量表", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        //接收全选转发的字段和值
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
        binding.recyclerview.layoutManager=LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        //监听软键盘搜索按钮
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (binding.etSearch.hasFocus()) {
                // Each of these IME action codes runs the search; other action codes fall to the
                // empty else and do nothing.
                when (actionId) {
                    EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                        // The empty catch covers the whole search. For example, clearing the field
                        // before the catalogue has loaded makes mScaleList[currentIndex] throw,
                        // and the shown list is simply left as it was.
                        try {
                            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                            val search = binding.etSearch.text.toString().trim()
                            // An empty query brings back the tab row and the list of the tab at
                            // currentIndex, so the tab chosen before searching is restored.
                            if (StrUtil.isEmpty(search)) {
                                binding.llTab.setVisibility(View.VISIBLE)
                                SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)

                                //根据tab选项显示相应量表列表
                                val currentList =
                                    mScaleList[currentIndex].measure
                                setGaugeData(currentList)
                            } else {
                                // A non-empty query hides the tabs and searches every category,
                                // not only the current tab.
                                binding.llTab.setVisibility(View.GONE)
                                //搜索全部列表数据
                                val mSearchList: MutableList<MeasureBean> =
                                    ArrayList()
                                //临时储存
                                for (i in mScaleList.indices) {
                                    if (mScaleList[i].measure == null || mScaleList[i].measure.size == 0) {
                                        continue
                                    }
                                    for (j in mScaleList[i].measure.indices) {
                                        val measure_id = mScaleList[i].measure[j].measure_id
                                        val measure_name =
                                            StrUtil.toStr(mScaleList[i].measure[j].measure_name)
                                        val keyword =
                                            StrUtil.toStr(mScaleList[i].measure[j].keyword)
                                        // Only the keyword test uses the lowercased query; the
                                        // name test uses the query as typed. For input "ABC", a
                                        // name matches if it contains "ABC", and a keyword matches
                                        // if it contains "abc".
                                        val searchInput = search.lowercase(Locale.ROOT)
                                        if (measure_name.contains(search) ||
                                            measure_name == search ||
                                            keyword.contains(searchInput) ||
                                            keyword == searchInput
                                        ) {
                                            //如果已添加就不再添加
                                            var isContains = false
                                            // Compares by measure_id, so a measure listed under
                                            // several categories is kept once, taken from the
                                            // first category in mScaleList order that holds it.
                                            for (k in mSearchList.indices) {
                                                if (mSearchList[k].measure_id ==
                                                    measure_id
                                                ) {
                                                    isContains = true
                                                }
                                            }
                                            if (!isContains) {
                                                // The result holds the same objects as mScaleList,
                                                // so selections and price edits made on search
                                                // results also show up in the tabs.
                                                mSearchList.add(mScaleList[i].measure[j])
                                            }
                                        }
                                    }
                                }
                                // A query with no hits passes an empty list, which leaves the
                                // RecyclerView blank.
                                setGaugeData(mSearchList)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    else -> {}
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // that IME action still runs.
            false
        }
        //监听EditText的输入事件
        EditTextWatcherHelper.afterTextChange(binding.etSearch) {
            if (binding.etSearch.hasFocus()) {
                try {
                    val search =
                        binding.etSearch.text.toString().trim()
                    if (StrUtil.isEmpty(search)) {
                        binding.llTab.setVisibility(View.VISIBLE)
                        // Emptying the field also closes the keyboard, unlike a non-empty query
                        // typed here.
                        SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)

                        //根据tab选项显示相应量表列表
                        val currentList =
                            mScaleList[currentIndex].measure
                        setGaugeData(currentList)
                    } else {
                        binding.llTab.setVisibility(View.GONE)
                        //搜索全部列表数据
                        val mSearchList: MutableList<MeasureBean> =
                            ArrayList()
                        //临时储存
                        for (i in mScaleList.indices) {
                            if (mScaleList[i].measure == null || mScaleList[i].measure.size == 0) {
                                continue
                            }
                            for (j in mScaleList[i].measure.indices) {
                                val measure_id = mScaleList[i].measure[j].measure_id
                                val measure_name =
                                    StrUtil.toStr(mScaleList[i].measure[j].measure_name)
                                val keyword =
                                    StrUtil.toStr(mScaleList[i].measure[j].keyword)
                                val searchInput = search.lowercase(Locale.ROOT)
                                if (measure_name.contains(search) ||
                                    measure_name == search ||
                                    keyword.contains(searchInput) ||
                                    keyword == searchInput
                                ) {
                                    //如果已添加就不再添加
                                    var isContains = false
                                    for (k in mSearchList.indices) {
                                        if (mSearchList[k].measure_id ==
                                            measure_id
                                        ) {
                                            isContains = true
                                        }
                                    }
                                    if (!isContains) {
                                        mSearchList.add(mScaleList[i].measure[j])
                                    }
                                }
                            }
                        }
                        setGaugeData(mSearchList)
                    }
                } catch (e: Exception) {
                }
            }
        }
        //网络请求
        lifecycleScope.launch {
            // The two requests run in order. The catalogue is requested only after HOME_INDEX
            // succeeds, because the saved prices come from that user record's measure_json. The
            // inner flow is collected inside the outer collect, so the outer onCompletion that
            // hides the loading indicator runs only after the inner request has finished as well.
            // A failure of the first request shows the error dialog and no catalogue is requested.
            RxHttp.postEncryptForm(Api.HOME_INDEX)
                .toFlow<UserEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { e: Throwable -> showThrowableHttpDialog(e) }
                .collect { userEntity ->
                    if (userEntity.isSuccess() == 1) {
                        // The user record is stored through UserManager before the catalogue
                        // request is built.
                        UserManager.saveUser(userEntity.data)
                        //分别获取量表标识数据，价格和类别，储存在大的集合中，并显示出来
                        RxHttp.postEncryptForm(Api.APP_MEASURE)
                            .add("type", "2")
                            .toFlow<Defaultscale>()
                            .onStart { Loading.showLoad() }
                            .catch { e: Throwable -> showThrowableHttpDialog(e) }
                            .collect {
                                if (it.isSuccess() == 1) {
                                    // An empty catalogue shows a tip and leaves mScaleList empty,
                                    // so tab taps return early and searches find nothing.
                                    if (it.data == null || it.data.size == 0) {
                                        MsgTips.showNormalTip("获取数据失败")
                                        return@collect
                                    }
                                    //用户保存过量表价格时按保存的价格赋值
                                    if (!StrUtil.isEmpty(
                                            userEntity.data.measure_json
                                        )
                                    ) {
                                        // measure_json is parsed as a map from measure_id to
                                        // price. The cast to Map<String, String> is unchecked, so
                                        // a value that is not a string, or a string that is not a
                                        // whole number such as "12.5", throws inside the try below
                                        // and that measure keeps the price from the server.
                                        val map: Map<String, String> = Gson().fromJson(
                                            userEntity.data.measure_json,
                                            Map::class.java
                                        ) as Map<String, String>
                                        // Both branches copy each category's name into its
                                        // measures, so a MeasureBean carries its category name
                                        // even when shown in search results or sent on to the next
                                        // screen.
                                        for (i in it.data.indices) {
                                            if (it.data[i].measure == null) {
                                                continue
                                            }
                                            for (j in it.data[i].measure.indices) {
                                                //赋值类型
                                                it.data[i].measure[j].category_name =
                                                    it.data[i].category_name
                                                //赋值储存的价格
                                                try {
                                                    if (!StrUtil.isEmpty(
                                                            it.data[i].measure[j].measure_id
                                                        ) && map.containsKey(
                                                            it.data[i].measure[j].measure_id
                                                        )
                                                    ) {
                                                        // Example: with measure_json {"m1":"30"}, measure m1
                                                        // gets price 30 in every category it appears in,
                                                        // while ids absent from the map keep their server
                                                        // price.
                                                        it.data[i].measure[j].price =
                                                            map
                                                                .getValue(
                                                                    it.data[i].measure[j].measure_id
                                                                )
                                                                .toInt()
                                                    }
                                                } catch (e: Exception) {
                                                    // This continue only moves on to the next measure;
                                                    // the category name was already set before the try.
                                                    continue
                                                }
                                            }
                                        }
                                    } else {
                                        // With no saved prices, only the category names are copied
                                        // and the server prices stand.
                                        for (i in it.data.indices) {
                                            if (it.data[i].measure == null) {
                                                continue
                                            }
                                            for (j in it.data[i].measure.indices) {
                                                //赋值类型
                                                it.data[i].measure[j].category_name =
                                                    it.data[i].category_name
                                            }
                                        }
                                    }
                                    // Appended, not replaced. This runs once per onCreate, so
                                    // mScaleList holds the categories in server order, and index 0
                                    // backs the first tab.
                                    mScaleList.addAll(it.data)

                                    //显示当前tab的量表列表
                                    val currentList =
                                        mScaleList[currentIndex].measure
                                    // currentIndex is still 0 here, because tab taps made before
                                    // the data arrives return before changing it, so the first
                                    // category is shown.
                                    setGaugeData(currentList)
                                }
                            }
                    }
                }

        }


    }

    //设置数据
    fun setGaugeData(mList: List<MeasureBean>) {
        // Each call builds a fresh adapter around mList and reattaches it. Positions in the
        // callbacks below are positions in mList, which is either a category's own list or a
        // search result holding the same objects.
        scaleAdapter = ScaleAdapter(R.layout.scaleadapter_item, mList)
        scaleAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // A price can only be edited while the row is unselected. The total is recomputed
                // only on row taps and counts only selected rows, so this keeps the shown total in
                // step with the prices.
                R.id.scale_ed -> if (!mList[position].isDialog) {
                    // The dialog opens with the current price. Its callback writes the new price
                    // to every entry in mScaleList with the same measure_id, which covers a
                    // measure that appears as separate objects in several categories.
                    EtScalePriceDialogFragment(mList[position].price.toString(), mList[position].measure_id) { price ->
                        for (i in mScaleList.indices) {
                            if (mScaleList[i].measure == null) {
                                continue
                            }
                            for (j in mScaleList[i].measure.indices) {
                                if (mList[position].measure_id == mScaleList[i].measure[j].measure_id) {
                                    mList[position].price = price
                                    mScaleList[i].measure[j].price = price
                                }
                            }
                        }
                        scaleAdapter?.notifyDataSetChanged()
                    }.build(supportFragmentManager)
                } else {
                    MsgTips.showNormalTip("选中后不能修改价格")
                }
                // Tapping the info area opens a detail dialog for that row's MeasureBean and
                // leaves the selection unchanged.
                R.id.rl_info -> {
                    DGaugeInfoDialogFragment(
                        mList[position]
                    ).build(supportFragmentManager)
                }
            }

        }
        // A row tap toggles selection. flag and isDialog are always set together to the same
        // value, on the row and on all copies with its measure_id, so the measure reads as
        // selected in every tab and in search results.
        scaleAdapter?.setOnItemClickListener { adapter, view, position ->
            val measure_id = mList[position].measure_id
            if (mList[position].flag) {
                mList[position].isDialog = false
                mList[position].flag = false
                for (i in mScaleList.indices) {
                    if (mScaleList[i].measure == null) {
                        continue
                    }
                    for (j in mScaleList[i].measure.indices) {
                        if (mScaleList[i].measure[j].measure_id == measure_id) {
                            mScaleList[i].measure[j].isDialog = false
                            mScaleList[i].measure[j].flag = false
                        }
                    }
                }
            } else {
                mList[position].isDialog = true
                mList[position].flag = true
                for (i in mScaleList.indices) {
                    if (mScaleList[i].measure == null) {
                        continue
                    }
                    for (j in mScaleList[i].measure.indices) {
                        if (mScaleList[i].measure[j].measure_id == measure_id) {
                            mScaleList[i].measure[j].isDialog = true
                            mScaleList[i].measure[j].flag = true
                        }
                    }
                }
            }
            scaleAdapter?.notifyDataSetChanged()
            // The total is rebuilt from scratch over mScaleList, not the shown list, and category
            // 0 is skipped. Example: if A (price 30) sits in categories 0 and 1 and B (price 20)
            // only in category 2, selecting both gives sumCount 2 and sumPrice 50. A's copy in
            // category 0 is not counted a second time, and a measure found only in category 0 adds
            // nothing.
            var sumPrice = 0
            var sumCount = 0
            for (i in mScaleList.indices) {
                if (i == 0) {
                    //跳过第一个分类
                    continue
                }
                if (mScaleList[i].measure == null) {
                    continue
                }
                for (j in mScaleList[i].measure.indices) {
                    if (mScaleList[i].measure[j].flag) {
                        ++sumCount
                        sumPrice += mScaleList[i].measure[j].price
                    }
                }
            }
            //                运算价格
            binding.lianbiaoMoney.setText("" + sumPrice)
            // The label also serves as the enabled state that onClick checks. With a total of 0 or
            // less it reads plain 下一步, which makes Next Step return early even when zero-priced
            // items are selected. Otherwise it shows the count, for example 下一步(2).
            if (sumPrice <= 0) {
                binding.tvNextStep.setBackgroundColor(-0x666667)
                binding.tvNextStep.setText("下一步")
            } else {
                binding.tvNextStep.setBackgroundColor(-0xd97c02)
                binding.tvNextStep.setText("下一步(" + sumCount + ")")
            }
        }
        // Attaching the new adapter discards the previous one, together with its listeners.
        binding.recyclerview.setAdapter(scaleAdapter)
    }

    /**
     * Handles the tab row, the next-step button and the tv_cakanbg toggle; ids without a branch
     * fall to the empty else.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                finish()
            }
            // Every tab branch follows the same pattern: tab N maps to mScaleList[N-1]. The
            // heading text is set first, and the branch then returns if no category exists at that
            // index, so before the data arrives the heading changes while the highlight,
            // currentIndex and the list stay as they were.
            R.id.tv_tab01 -> {
                binding.tvTabName.setText("常用量表")
                if (mScaleList.size < 1) {
                    return
                }
                pushState(binding.tvTab01)
                // Saving the index lets an emptied search return to this tab.
                currentIndex = 0
                val currentList01 =
                    mScaleList[0].measure
                setGaugeData(currentList01)
            }
            R.id.tv_tab02 -> {
                binding.tvTabName.setText("成人心理")
                if (mScaleList.size < 2) {
                    return
                }
                pushState(binding.tvTab02)
                currentIndex = 1
                val currentList02 =
                    mScaleList[1].measure
                setGaugeData(currentList02)
            }
            R.id.tv_tab03 -> {
                binding.tvTabName.setText("少儿心理")
                if (mScaleList.size < 3) {
                    return
                }
                pushState(binding.tvTab03)
                currentIndex = 2
                val currentList03 =
                    mScaleList[2].measure
                setGaugeData(currentList03)
            }
            R.id.tv_tab04 -> {
                binding.tvTabName.setText("老年心理")
                if (mScaleList.size < 4) {
                    return
                }
                pushState(binding.tvTab04)
                currentIndex = 3
                val currentList04 =
                    mScaleList[3].measure
                setGaugeData(currentList04)
            }
            R.id.tv_tab05 -> {
                binding.tvTabName.setText("精神科")
                if (mScaleList.size < 5) {
                    return
                }
                pushState(binding.tvTab05)
                currentIndex = 4
                val currentList05 =
                    mScaleList[4].measure
                setGaugeData(currentList05)
            }
            R.id.tv_tab06 -> {
                binding.tvTabName.setText("个性人格")
                if (mScaleList.size < 6) {
                    return
                }
                pushState(binding.tvTab06)
                currentIndex = 5
                val currentList06 =
                    mScaleList[5].measure
                setGaugeData(currentList06)
            }
            R.id.tv_tab07 -> {
                binding.tvTabName.setText("智力认知")
                if (mScaleList.size < 7) {
                    return
                }
                pushState(binding.tvTab07)
                currentIndex = 6
                val currentList07 =
                    mScaleList[6].measure
                setGaugeData(currentList07)
            }
            R.id.tv_tab08 -> {
                binding.tvTabName.setText("社会功能")
                if (mScaleList.size < 8) {
                    return
                }
                pushState(binding.tvTab08)
                currentIndex = 7
                val currentList08 =
                    mScaleList[7].measure
                setGaugeData(currentList08)
            }
            R.id.tv_tab09 -> {
                binding.tvTabName.setText("人际家庭")
                if (mScaleList.size < 9) {
                    return
                }
                pushState(binding.tvTab09)
                currentIndex = 8
                val currentList09 =
                    mScaleList[8].measure
                setGaugeData(currentList09)
            }
            R.id.tv_tab10 -> {
                binding.tvTabName.setText("应激应对")
                if (mScaleList.size < 10) {
                    return
                }
                pushState(binding.tvTab10)
                currentIndex = 9
                val currentList10 =
                    mScaleList[9].measure
                setGaugeData(currentList10)
            }
            R.id.tv_tab11 -> {
                binding.tvTabName.setText("其他")
                if (mScaleList.size < 11) {
                    return
                }
                pushState(binding.tvTab11)
                currentIndex = 10
                val currentList11 =
                    mScaleList[10].measure
                setGaugeData(currentList11)
            }
            R.id.tv_next_step -> {
                // Plain 下一步 means the last computed total was not positive, so nothing is sent.
                if (binding.tvNextStep.getText().toString() == "下一步") {
                    return
                }
                val selectedList: MutableList<MeasureBean> =
                    ArrayList()
                // Selections are gathered with the same category-0 skip as the total, so the list
                // sent matches the count on the button, measure for measure.
                for (i in mScaleList.indices) {
                    if (i == 0) {
                        //跳过第一个分类
                        continue
                    }
                    if (mScaleList[i].measure == null) {
                        continue
                    }
                    for (j in mScaleList[i].measure.indices) {
                        if (mScaleList[i].measure[j].flag) {
                            selectedList.add(mScaleList[i].measure[j])
                        }
                    }
                }
                // Returns without navigating when no entry outside category 0 is flagged.
                if (selectedList.size == 0) {
                    return
                }
                // The price extra is the total as shown in lianbiaoMoney, passed on as a string
                // rather than recomputed.
                val moneyStr = binding.lianbiaoMoney.getText().toString()
                // The selected MeasureBean objects, with their edited prices and copied category
                // names, are sent as one JSON string under "json".
                val scaleIds = Gson().toJson(
                    selectedList
                )
                val i = Intent(
                    this,
                    GroupSendScaleSectorActivity::class.java
                )
                // The remaining extras pass on the toggle state and the launch parameters this
                // screen received.
                i.putExtra("price", moneyStr)
                i.putExtra("page", page)
                i.putExtra("json", scaleIds)
                i.putExtra("from", from)
                i.putExtra("select_all", select_all)
                i.putExtra("appoint_id", appoint_id)
                i.putExtra("agency", agency)
                startActivity(i)
            }
            // Flips page between 0 and 1 and swaps the imPresentationDg icon to match.
            R.id.tv_cakanbg -> {
                page = if (page == 0) {
                    binding.imPresentationDg.setImageResource(R.mipmap.xuan)
                    1
                } else {
                    binding.imPresentationDg.setImageResource(R.mipmap.off)
                    0
                }
            }
            else -> {}
        }
    }

    /**
     * Resets all twelve tabs to the white background and c_666666 text, then gives mTv the blue
     * background and white text, so after a call only mTv looks active.
     */
    private fun pushState(mTv: TextView) {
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
        binding.tvTab01.setTextColor(patColor(R.color.c_666666))
        binding.tvTab02.setTextColor(patColor(R.color.c_666666))
        binding.tvTab03.setTextColor(patColor(R.color.c_666666))
        binding.tvTab04.setTextColor(patColor(R.color.c_666666))
        binding.tvTab05.setTextColor(patColor(R.color.c_666666))
        binding.tvTab06.setTextColor(patColor(R.color.c_666666))
        binding.tvTab07.setTextColor(patColor(R.color.c_666666))
        binding.tvTab08.setTextColor(patColor(R.color.c_666666))
        binding.tvTab09.setTextColor(patColor(R.color.c_666666))
        binding.tvTab10.setTextColor(patColor(R.color.c_666666))
        binding.tvTab11.setTextColor(patColor(R.color.c_666666))
        binding.tvTab12.setTextColor(patColor(R.color.c_666666))
        mTv.setBackgroundResource(R.drawable.liangbiao_blue)
        mTv.setTextColor(patColor(R.color.white))
    }

    /**
     * runCatching keeps destruction from throwing if binding was never assigned or unbinding
     * fails, and the watcher is removed before super.onDestroy() runs.
     */
    override fun onDestroy() {
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.etSearch)
        }
        super.onDestroy()
    }
}
