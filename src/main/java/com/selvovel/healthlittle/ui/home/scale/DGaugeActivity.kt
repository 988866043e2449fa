/*
 * Shows a searchable, tabbed list of measures that the user can select, price and pass on to a
 * selection screen. On creation it loads the user profile, then the measure catalogue grouped by
 * category, applies the user's saved prices from the profile, and stores the categories in
 * mScaleList. Tabs, the search box and list clicks all feed setGaugeData, which rebuilds the
 * adapter over whichever measure list is shown. Selection and price edits are written back to
 * every copy of a measure in mScaleList by measure_id, and the total and count are recomputed from
 * mScaleList, skipping index 0. The next-step button reads that state to start
 * SelectScaleListActivity.
 */
package com.selvovel.healthlittle.ui.home.scale

import android.content.Intent
import android.graphics.Color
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
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityDgaugeBinding
import com.selvovel.healthlittle.datastore.OldOneDataStore
import com.selvovel.healthlittle.dialog.DGaugeInfoDialogFragment
import com.selvovel.healthlittle.dialog.EtScalePriceDialogFragment
import com.selvovel.healthlittle.dialog.GaugeDescriptionDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.entity.Defaultscale.DataBean
import com.selvovel.healthlittle.entity.Defaultscale.DataBean.MeasureBean
import com.selvovel.healthlittle.entity.UserEntity
import com.selvovel.healthlittle.ui.home.scalereord.ScaleReordActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Handles its own tab and button clicks through onClick; list item clicks are wired per adapter in
 * setGaugeData.
 */
class DGaugeActivity : BaseActivity(),View.OnClickListener {
    /**
     * Position in mScaleList of the category whose tab is active; the empty-search path redisplays
     * this category, so it must stay within mScaleList's size.
     */
    private var currentIndex = 0
    /**
     * Either 0 or 1, flipped by the tv_cakanbg button and sent to the next screen as the "page"
     * extra.
     */
    private var page = 0
    private lateinit var binding: ActivityDgaugeBinding
    /**
     * Replaced with a new instance on every setGaugeData call, so item listeners always close over
     * the list currently on screen.
     */
    private var scaleAdapter: ScaleAdapter? = null
    /**
     * Categories from the catalogue request in server order; index N is the list shown by tab N+1.
     * Empty until that request succeeds.
     */
    private val mScaleList: MutableList<DataBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDgaugeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("量表", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("授权记录", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // The records screen opens only when UserUtil.isReal(this) returns true; otherwise
                // the click does nothing here.
                if (UserUtil.isReal(this)) {
                    ArmsUtils.startActivity(ScaleReordActivity::class.java)
                }
            }
            .setOnLeftClickListener { finish() }
            .show()
        // The same description dialog is also opened automatically after loading, when the stored
        // flag checked below is false.
        binding.tips.setOnClickListener {
            GaugeDescriptionDialogFragment().build(supportFragmentManager)
        }

        binding.etSearch.hint = "请输入量表名字搜索"

        // All twelve tabs share onClick; each maps to a fixed category index.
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

        // Only the layout manager is set here; the adapter is attached later by setGaugeData once
        // there is data.
        binding.recyclerview.layoutManager=LinearLayoutManager(this,RecyclerView.VERTICAL,false)

        // Runs the same search as the text watcher below when the keyboard action key is pressed,
        // so a query is applied even if no text change fired.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (binding.etSearch.hasFocus()) {
                // Exceptions are swallowed: for example, an empty query before the catalogue has
                // loaded makes mScaleList[currentIndex] throw, and the list is simply left
                // unchanged.
                runCatching {
                    when (actionId) {
                        // Every common action id, including IME_ACTION_NONE, triggers the search,
                        // so any action-key press counts.
                        EditorInfo.IME_ACTION_NONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE -> {
                            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                            // Trimmed, so a query of only spaces counts as empty.
                            val name = binding.etSearch.text.toString().trim()
                            // An empty query restores the tab row and shows the active tab's
                            // category again.
                            if (StrUtil.isEmpty(name)) {
                                binding.llTab.visibility = View.VISIBLE
                                SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                                setGaugeData(mScaleList[currentIndex].measure)
                            } else {
                                // While a query is active the tabs are hidden, since results can
                                // come from any category.
                                binding.llTab.visibility = View.GONE
                                var isLoad: Boolean
                                val searchList: MutableList<MeasureBean> = mutableListOf()
                                // Scans every category's measures; null or empty measure lists are
                                // skipped.
                                for (i in mScaleList.indices) {
                                    if (mScaleList[i].measure != null && mScaleList[i].measure.isNotEmpty()) {
                                        for (j in mScaleList[i].measure.indices) {
                                            val id = mScaleList[i].measure[j].measure_id
                                            val measure_name =
                                                StrUtil.toStr(mScaleList[i].measure[j].measure_name)
                                            // Only the keyword comparison uses the lower-cased
                                            // query; the name comparison uses the query as typed.
                                            // Example: query "ABC" matches a name containing
                                            // "ABC", or a keyword containing "abc".
                                            val lowerCase = name.lowercase()
                                            val keyword =
                                                StrUtil.toStr(mScaleList[i].measure[j].keyword)
                                            if (measure_name.contains(name) || measure_name == name || keyword.contains(
                                                    lowerCase
                                                ) || keyword == lowerCase
                                            ) {
                                                // A measure listed in several categories matches
                                                // once per copy; this flag keeps only the first
                                                // copy, found by a linear scan of the results by
                                                // measure_id.
                                                isLoad = false
                                                for (y in searchList.indices) {
                                                    if (searchList[y].measure_id == id) {
                                                        isLoad = true
                                                    }
                                                }
                                                if (!isLoad) {
                                                    searchList.add(mScaleList[i].measure[j])
                                                }
                                            }
                                        }
                                    }
                                }
                                // Results keep category order, then order within each category.
                                setGaugeData(searchList)
                            }
                        }
                    }
                }
            }
            // Returning false lets the editor's default handling of the action continue after the
            // search.
            return@setOnEditorActionListener false
        }

        // Repeats the editor-action search on every text change so results follow typing; changes
        // made while the field is unfocused are ignored.
        EditTextWatcherHelper.afterTextChange(binding.etSearch) {
            if (binding.etSearch.hasFocus()) {
                runCatching {
                    val name = binding.etSearch.text.toString().trim()
                    // Clearing the field also hides the keyboard and returns to the active tab's
                    // category.
                    if (StrUtil.isEmpty(name)) {
                        binding.llTab.visibility = View.VISIBLE
                        SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                        setGaugeData(mScaleList[currentIndex].measure)
                    } else {
                        binding.llTab.visibility = View.GONE
                        var isLoad: Boolean
                        val searchList: MutableList<MeasureBean> = mutableListOf()
                        for (i in mScaleList.indices) {
                            if (mScaleList[i].measure != null && mScaleList[i].measure.isNotEmpty()) {
                                for (j in mScaleList[i].measure.indices) {
                                    val id=mScaleList[i].measure[j].measure_id
                                    val measure_name = StrUtil.toStr(mScaleList[i].measure[j].measure_name)
                                    val lowerCase=name.lowercase()
                                    val keyword = StrUtil.toStr(mScaleList[i].measure[j].keyword)
                                    // Same matching rule as the action handler: name contains the
                                    // query as typed, or keyword contains the lower-cased query.
                                    if(measure_name.contains(name)||measure_name==name||keyword.contains(lowerCase)||keyword==lowerCase){
                                        // Deduplicates by measure_id so a measure listed in more
                                        // than one category appears once.
                                        isLoad=false
                                        for(y in searchList.indices){
                                            if(searchList[y].measure_id==id){
                                                isLoad=true
                                            }
                                        }
                                        if(!isLoad){
                                            searchList.add(mScaleList[i].measure[j])
                                        }
                                    }
                                }
                            }
                        }
                        setGaugeData(searchList)
                    }
                }
            }
        }

        // Two chained requests: the profile first, and only if it succeeds, the catalogue, because
        // saved prices come from the profile's measure_json.
        lifecycleScope.launch {
            // The loading indicator is shown when this first request starts and hidden when either
            // flow completes.
            RxHttp.postEncryptForm(Api.HOME_INDEX)
                .toFlow<UserEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { e ->
                    showThrowableHttpDialog(e)
                }
                .collect { entity ->
                    if(entity.isSuccess()==1){
                        // The profile is stored before the catalogue is requested; a failed
                        // profile response ends the chain with no catalogue request.
                        UserManager.saveUser(entity.data)
                        // The type "1" parameter selects which catalogue is returned; the response
                        // is a list of categories, each with its measures.
                        RxHttp.postEncryptForm(Api.APP_MEASURE)
                            .add("type","1")
                            .toFlow<Defaultscale>()
                            .onCompletion {
                                Loading.hideLoad()
                            }
                            .catch { e ->
                                showThrowableHttpDialog(e)
                            }
                            .collect {
                                // A successful response with null or empty data shows the failure
                                // tip; a non-success response shows nothing here.
                                if(it.isSuccess()==1){
                                    if(it.data!=null && it.data.isNotEmpty()){
                                        // With no saved prices, only the category name is copied
                                        // onto each measure (else branch); otherwise prices are
                                        // applied as well.
                                        if(!StrUtil.isEmpty(entity.data.measure_json)){
                                            // measure_json is read as a map from measure_id to
                                            // price. Example: a saved entry for id "12" with value
                                            // "30" sets that measure's price to 30.
                                            val json = Gson().fromJson(entity.data.measure_json, Map::class.java) as Map<String, String>
                                            for(i in it.data.indices){
                                                if(it.data[i].measure!=null){
                                                    for(j in it.data[i].measure.indices){
                                                        // Copies the category name onto each measure so it
                                                        // still carries it when shown outside its category,
                                                        // as in search results.
                                                        it.data[i].measure[j].category_name=it.data[i].category_name
                                                        try {// apply the user's saved price for this measure
                                                            // Measures without an id cannot be looked up in the
                                                            // map and keep the server price.
                                                            if(StrUtil.isEmpty(it.data[i].measure[j].measure_id)){
                                                                continue
                                                            }
                                                            if(json.containsKey(it.data[i].measure[j].measure_id)){
                                                                // If the stored value cannot be turned into an Int,
                                                                // the catch leaves this measure's server price
                                                                // unchanged and moves on.
                                                                it.data[i].measure[j].price=json.getValue(it.data[i].measure[j].measure_id).toInt()
                                                            }
                                                        }catch (e:Exception){
                                                        }
                                                    }
                                                }
                                            }

                                        }else{
                                            // Same category-name copy as above, for users with no
                                            // saved prices.
                                            for(i in it.data.indices){
                                                if(it.data[i].measure!=null){
                                                    for(j in it.data[i].measure.indices){
                                                        it.data[i].measure[j].category_name=it.data[i].category_name
                                                    }
                                                }
                                            }
                                        }

                                        // Appended rather than replaced; mScaleList starts empty,
                                        // so after this load index N is category N.
                                        mScaleList.addAll(it.data)
                                        // currentIndex is still 0 at this point unless a tab was
                                        // tapped, so the first category is shown first.
                                        setGaugeData(mScaleList[currentIndex].measure)
                                        // The key is the account number with "1" appended and the
                                        // default is false, so the description dialog opens until
                                        // that flag is stored as true.
                                        if(!OldOneDataStore.gutData(LoginManager.sManager.info.account_number+"1",false)){
                                            GaugeDescriptionDialogFragment().build(supportFragmentManager)
                                        }
                                    }else{
                                        MsgTips.showNormalTip("获取数据失败")
                                    }
                                }
                            }
                    }
                }
        }

    }

    /**
     * Shows mList in a fresh adapter. mList may be a category list from mScaleList or a search
     * result list; both hold the same measure objects, and changes are also copied to every entry
     * with the same measure_id.
     */
    private fun setGaugeData(mList : List<MeasureBean>){
        scaleAdapter = ScaleAdapter(R.layout.scaleadapter_item,mList)
        binding.recyclerview.adapter=scaleAdapter
        scaleAdapter?.setOnItemChildClickListener { _, v, i ->
            when(v.id){
                R.id.scale_ed -> {
                    // isDialog is set together with flag when an item is selected, so a selected
                    // measure's price cannot be edited until it is deselected.
                    if(!mList[i].isDialog){
                        val price = mList[i].price.toString()
                        // The dialog gets the current price as text and the measure id; its
                        // callback receives the new price.
                        EtScalePriceDialogFragment(price,mList[i].measure_id){
                            // Writes the new price to every copy of this measure across all
                            // categories, so the total and the next screen see it whichever tab
                            // the edit came from.
                            for(j in mScaleList.indices){
                                if(mScaleList[j].measure!=null){
                                    for(y in mScaleList[j].measure.indices){
                                        if(mList[i].measure_id==mScaleList[j].measure[y].measure_id){
                                            mList[i].price=it
                                            mScaleList[j].measure[y].price=it
                                        }
                                    }
                                }
                            }
                            // Only the list is redrawn; the total shown in lianbiaoMoney is
                            // recalculated on the next item tap, not here.
                            scaleAdapter?.notifyDataSetChanged()
                        }.build(supportFragmentManager)
                    }else{
                        MsgTips.showNormalTip("选中后不能修改价格")
                    }
                }
                R.id.rl_info -> {
                    // Opens the detail dialog for the tapped measure object.
                    DGaugeInfoDialogFragment(mList[i]).build(supportFragmentManager)
                }
            }
        }

        // A tap toggles selection: flag and isDialog flip together on the tapped item and on every
        // copy sharing its measure_id, then the totals are rebuilt.
        scaleAdapter?.setOnItemClickListener { _, v, i ->
            val id = mList[i].measure_id
            if(mList[i].flag){
                mList[i].isDialog=false
                mList[i].flag=false
                for(j in mScaleList.indices){
                    if(mScaleList[j].measure!=null){
                        for(y in mScaleList[j].measure.indices){
                            if(mScaleList[j].measure[y].measure_id==id){
                                mScaleList[j].measure[y].isDialog=false
                                mScaleList[j].measure[y].flag=false
                            }
                        }
                    }
                }
            }else{
                mList[i].isDialog=true
                mList[i].flag=true
                for(j in mScaleList.indices){
                    if(mScaleList[j].measure!=null){
                        for(y in mScaleList[j].measure.indices){
                            if(mScaleList[j].measure[y].measure_id==id){
                                mScaleList[j].measure[y].isDialog=true
                                mScaleList[j].measure[y].flag=true
                            }
                        }
                    }
                }
            }
            scaleAdapter?.notifyDataSetChanged()

            // Totals are rebuilt from mScaleList each time rather than updated incrementally, so
            // they always reflect every category.
            var money=0
            var totalSelect=0
            // Counts each measure_id once across categories. Example: measure "A" priced 20,
            // selected and listed in categories 1 and 3, gives totalSelect 1 and money 20.
            val counted = mutableSetOf<String?>()
            for(j in mScaleList.indices){
                // Index 0 is skipped. A selected measure that appears only in category 0 adds
                // nothing; one also listed in a later category is counted through that copy, since
                // selection is copied to every copy.
                if(j==0){
                    continue
                }
                if(mScaleList[j].measure!=null){
                    for(y in mScaleList[j].measure.indices){
                        if(mScaleList[j].measure[y].flag && counted.add(mScaleList[j].measure[y].measure_id)){
                            totalSelect += 1
                            money+=mScaleList[j].measure[y].price
                        }
                    }
                }
            }
            // The next-step handler sends this displayed text as the price, so it must stay in
            // step with the selection.
            binding.lianbiaoMoney.text= money.toString()
            // The button's active state depends on the amount, not the count: selecting only
            // measures priced 0 leaves money at 0 and the plain label, which onClick treats as
            // disabled.
            if(money>0){
                binding.tvNextStep.setBackgroundColor(Color.parseColor("#2683FE"))
                binding.tvNextStep.text="下一步($totalSelect)"
            }else{
                binding.tvNextStep.setBackgroundColor(Color.parseColor("#999999"))
                binding.tvNextStep.text="下一步"
            }
        }
    }

    /**
     * Tab branches always set the category title, but change the highlight, currentIndex and list
     * only if the category exists, so before loading a tap changes only the title.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                finish()
            }
            // Tab N uses index N-1 and requires at least N categories; the size check prevents an
            // out-of-range index.
            R.id.tv_tab01 -> {
                binding.tvTabName.text = "常用量表"
                if (mScaleList.size >= 1) {
                    pushState(binding.tvTab01)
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
                binding.tvTabName.text = "他评量表"
                if (mScaleList.size >= 11) {
                    pushState(binding.tvTab11)
                    currentIndex = 10
                    setGaugeData(mScaleList[10].measure)
                }
            }
            R.id.tv_tab12 -> {
                binding.tvTabName.text = "其他"

                // Here currentIndex is set before pushState; the order has no effect, since
                // pushState does not read it.
                if (mScaleList.size >= 12) {
                    currentIndex = 11
                    pushState(binding.tvTab12)
                    setGaugeData(mScaleList[currentIndex].measure)
                }
            }
            // Sends the selected measures, the displayed total and the page flag to
            // SelectScaleListActivity.
            R.id.tv_next_step -> {
                // The plain label is the one set when the total is 0, so the button label doubles
                // as its enabled state.
                if(binding.tvNextStep.text.toString()=="下一步"){
                    return
                }
                val scaleDatas :MutableList<MeasureBean> = mutableListOf()
                // Same rule as the total in setGaugeData: index 0 skipped, each measure_id taken
                // once, in category order.
                val counted = mutableSetOf<String?>()
                for(i in mScaleList.indices){
                    if(i==0 || mScaleList[i].measure==null){
                        continue
                    }
                    for(j in mScaleList[i].measure.indices){
                        if(mScaleList[i].measure[j].flag && counted.add(mScaleList[i].measure[j].measure_id)){
                            scaleDatas.add(mScaleList[i].measure[j])
                        }
                    }
                }

                // Guards the case of a non-plain label with no collected measures; nothing starts.
                if(scaleDatas.size==0){
                    return
                }
                // The price is the total as displayed, passed as a string, not recalculated from
                // scaleDatas.
                val scalePrice = binding.lianbiaoMoney.text.toString()
                // The selected measures are sent as JSON text, so changes made on the next screen
                // do not reach these objects.
                val scaleJsonList = Gson().toJson(scaleDatas)
                val intent = Intent(this, SelectScaleListActivity::class.java)
                intent.putExtra("price", scalePrice)
                intent.putExtra("page", page)
                intent.putExtra("json", scaleJsonList)
                startActivity(intent)
            }
            R.id.tv_cakanbg -> {
                // Flips page between 0 and 1 and swaps the indicator image to match.
                page = if (page == 0) {
                    binding.imPresentationDg.setImageResource(R.mipmap.xuan)
                    1
                } else {
                    binding.imPresentationDg.setImageResource(R.mipmap.off)
                    0
                }
            }
        }
    }

    /**
     * Resets all twelve tabs to the unselected background and text color, then highlights only
     * mTv, so exactly one tab looks active after each call.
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
     * Unbinds the search field's watcher registered in onCreate; runCatching keeps a failure there
     * from skipping super.onDestroy().
     */
    override fun onDestroy() {
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.etSearch)
        }
        super.onDestroy()
    }

}
