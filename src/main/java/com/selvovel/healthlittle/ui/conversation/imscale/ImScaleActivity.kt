/*
 * Shows a two-level picker: categories fetched over the network fill a four-column tab grid, and
 * the measures of the chosen category fill a vertical list. Everything reads and writes mData,
 * which the tab adapter also holds. A measure's selection lives in its flag field, mirrored onto
 * every copy with the same measure_id across categories. refreshTotal turns those flags into the
 * count on the next button, skipping category 0 and duplicate ids, and the next click hands the
 * same set to ImScaleImpl and opens ImScaleSelectActivity. On resume, flags are copied back from
 * ImScaleImpl.scaleSelect, so changes made on that screen show up here.
 */
package com.selvovel.healthlittle.ui.conversation.imscale

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ImSaleAdapter
import com.selvovel.healthlittle.adapter.TabImScaleAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityImScaleBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ImScaleEntity
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ImScaleActivity : BaseActivity(){

    /**
     * Rebuilt on every setListData call, so the click listener and the notifyDataSetChanged calls
     * act on the list currently shown.
     */
    private var scaleAdapter: ImSaleAdapter?=null
    lateinit var binding : ActivityImScaleBinding
    /**
     * Position in mData of the category listed when no search is active; reset to 0 on each load
     * and moved by tab clicks.
     */
    var  tabIndex=0
    var tabPhysicalAdapter: TabImScaleAdapter? = null
    /**
     * Category list from the server; filled in place with clear and addAll, so the tab adapter,
     * which is given this same ArrayList, sees every change.
     */
    var mData  = ArrayList<ImScaleEntity.bean.DataBean>()

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImScaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar();

        binding.titleBar.builder(this)
                        .setTitle("心理体检", TitleBarLayout.POSITION.MIDDLE)
                        .setOnLeftClickListener { finish() }.show()

        val intent=getIntent()
        // Runs before the request below, which sends ImScaleImpl.agency.
        ImScaleImpl.setIntentData(intent)

        binding.etSearch.hint="请输入量表名字搜索"
        // Any of the listed IME actions hides the keyboard and filters by the current text;
        // returning false lets the system carry on with its own handling of the action.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (binding.etSearch.hasFocus()) {
                // Any exception from hiding the keyboard or searching is swallowed here.
                runCatching {
                    when (actionId) {
                        EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                            searchData(binding.etSearch.text.toString())
                        }
                    }
                }
            }
            false
        }
        // Filters as the user types, but only while the field has focus. Clearing the text hides
        // the keyboard and restores the tab view through searchData("").
        EditTextWatcherHelper.afterTextChange(binding.etSearch) { s ->
            if (binding.etSearch.hasFocus()) {
                runCatching {
                    if (StrUtil.isEmpty(s.toString())) {
                        SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                        searchData("")
                    } else {
                        searchData(binding.etSearch.text.toString())
                    }
                }
            }
        }

        // Flips ImScaleImpl.page between 0 and 1 and swaps the icon to match; nothing else in this
        // file reads page.
        binding.llSee.setOnClickListener {
            if(ImScaleImpl.page==0){
                binding.see.setImageResource(R.mipmap.xuan)
                ImScaleImpl.page=1
            }else{
                binding.see.setImageResource(R.mipmap.off)
                ImScaleImpl.page=0
            }
        }

        binding.next.setOnClickListener {
            // refreshTotal sets the plain label only when no measure counts, so the button does
            // nothing until at least one is selected. With 2 selected the label is 下一步(2) and the
            // click goes on.
            if(  binding.next.text.toString() !="下一步"){

                // The price cap is checked only when ImScaleImpl.show is 1.
                if(ImScaleImpl.show==1){
                    val len=mData.size
                    var price=0.0
                    // Sums each measure_id once, by the same rules as refreshTotal. If measure 7
                    // at price 30 is flagged in categories 1 and 2, it adds 30, not 60; category 0
                    // is never summed.
                    val seenIds=HashSet<Any?>()
                    for (i in 0 until len) {
                        if(mData[i].measure!=null){
                            val childLen=mData[i].measure.size
                            for (j in 0 until childLen) {
                                if(mData[i].measure[j].flag && i!=0 && seenIds.add(mData[i].measure[j].measure_id)){
                                    price+=mData[i].measure[j].price
                                }
                            }
                        }
                    }

                    // A total of exactly 99999 passes; 99999.5 is blocked and the next screen is
                    // not opened.
                    if(price>99999){
                        MsgTips.showNormalTip("您的量表总金额已超出系统上限，请修改后重试。")
                        return@setOnClickListener
                    }

                }
                // Builds the selection for the next screen. It takes flagged measures outside
                // category 0 and keeps the first copy of each measure_id, stamped with its
                // category's name.
                val  list=ArrayList<ImScaleEntity.bean.DataBean.MeasureBean>()
                val len=mData.size
                for (i in 0 until len) {
                    if(mData[i].measure!=null){
                        val childLen=mData[i].measure.size
                        for (j in 0 until childLen) {
                            if(mData[i].measure[j].flag && i!=0 && list.none { it.measure_id==mData[i].measure[j].measure_id }){
                                mData[i].measure[j].category_name=this.mData[i].category_name
                                list.add(mData[i].measure[j])
                            }
                        }
                    }
                }
                // onResumeAgain later reads ImScaleImpl.scaleSelect to copy flags back into mData
                // by measure_id.
                ImScaleImpl.setSelectData(list)
                startActivity(Intent(this, ImScaleSelectActivity::class.java))
            }
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.tab.layoutManager = GridLayoutManager(this,4)
        // The request is tied to lifecycleScope, so it is cancelled if the activity is destroyed
        // first. The loading dialog is hidden on completion whether the flow succeeds, fails or is
        // cancelled.
        lifecycleScope.launch{
            RxHttp.postEncryptForm(Api.measureListIm)
                .add("type","2")
                .add("agency",ImScaleImpl.agency)
                .toFlow<ImScaleEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion {Loading.hideLoad() }
                .catch {
                    // Errors from the request or from parsing show a dialog, and the lists stay
                    // empty.
                    showThrowableHttpDialog(it)
                }
                .collect{
                    // A success code with a missing or empty list shows a failure tip; any other
                    // code shows nothing.
                    if(it.isSuccess()==1){
                        if(it.data!=null && it.data.list!=null && it.data.list.size!=0){
                            ImScaleImpl.setNetData(it.data)
                            tabIndex=0
                            // Marks the first category as the selected tab, to match tabIndex=0.
                            it.data.list[0].isSelected=true
                            mData .clear()
                            mData .addAll(it.data.list)
                            binding.tvTabName.text=StrUtil.toStr(mData[0].category_name)


                            tabPhysicalAdapter = TabImScaleAdapter(R.layout.item_scal_tab,mData)
                            binding.tab.adapter = tabPhysicalAdapter
                            // Matches the clicked tab to mData by category_name. If two categories
                            // share a name, both are highlighted and tabIndex ends on the later
                            // one; the list and header then switch to that category.
                            tabPhysicalAdapter?.setOnItemClickListener { _, _, position ->
                                    val bean =
                                        tabPhysicalAdapter?.getItem(position)
                                    if(bean!=null){
                                        val len=mData.size
                                        for (i in 0 until len) {
                                            mData[i].isSelected=false
                                            if(  bean.category_name==mData[i].category_name){
                                                mData[i].isSelected=true
                                                tabIndex=i
                                            }
                                        }

                                        setListData(mData[tabIndex].measure)
                                        binding.tvTabName.text=StrUtil.toStr(mData[tabIndex].category_name)
                                        tabPhysicalAdapter?.notifyDataSetChanged()
                                    }
                                }

                            setListData(mData[tabIndex].measure)
                        }else{
                            MsgTips.showNormalTip("获取数据失败")
                        }
                    }
                }
        }
    }

    /**
     * Shows the given measures in a fresh adapter and wires up selection. Null shows an empty list
     * and skips refreshTotal, so the button keeps its previous label.
     */
    fun setListData(data: List<ImScaleEntity.bean.DataBean.MeasureBean>?) {
        if(data!=null ){
            scaleAdapter = ImSaleAdapter(R.layout.phts_scal_item,data)

            binding.recyclerview.adapter = scaleAdapter
            scaleAdapter?.setOnItemClickListener { _, _, position ->
                    val bean =scaleAdapter?.getItem(position)
                    if(bean!=null){

                        // Toggling reads the clicked bean's flag, then writes the new state to
                        // every bean in every category with the same measure_id, so a measure
                        // listed in several categories stays in sync. isDialog is set alongside
                        // flag, but this file never reads it.
                        if(bean.flag){
                            //取消选中
                            val id=bean.measure_id
                            val len=mData.size
                            for (i in 0 until len) {
                                if(mData[i].measure!=null){
                                    val childLen=mData[i].measure.size
                                    for (j in 0 until childLen) {
                                        if(mData[i].measure[j].measure_id==id){
                                            mData[i].measure[j].isDialog=false
                                            mData[i].measure[j].flag=false
                                        }
                                    }
                                }

                            }
                            // Only the visible list needs a redraw; other categories get new
                            // adapters when they are shown.
                            scaleAdapter?.notifyDataSetChanged()
                        }else{
                            val id=bean.measure_id
                            //选中 并显示弹窗
                            val len=mData.size
                            for (i in 0 until len) {
                                if(mData[i].measure!=null){
                                    val childLen=mData[i].measure.size
                                    for (j in 0 until childLen) {
                                        if(mData[i].measure[j].measure_id==id){
                                            mData[i].measure[j].isDialog=true
                                            mData[i].measure[j].flag=true
                                        }
                                    }
                                }

                            }
                            scaleAdapter?.notifyDataSetChanged()
                        }
                    }
                    // Runs after each click, so the button label tracks the flags.
                    refreshTotal()
                }

            // Recounts whenever a list is shown, which also sets the label after the first load.
            refreshTotal()
        }else{
            scaleAdapter = ImSaleAdapter(R.layout.phts_scal_item,ArrayList<ImScaleEntity.bean.DataBean.MeasureBean>())
            binding.recyclerview.adapter = scaleAdapter
        }
    }

    /**
     * Counts flagged measures outside category 0. A measure present in two such categories counts
     * once. For example, 3 flagged gives "下一步(3)" on a blue button.
     */
    private fun refreshTotal(){
        var total=0
        val seenIds=HashSet<Any?>()

        if(!mData.isEmpty()){
            val len=mData.size
            for (i in 0 until len) {
                if(mData[i].measure!=null){
                    val childLen=mData[i].measure.size
                    for (j in 0 until childLen) {
                        if(i!=0){
                            if(mData[i].measure[j].flag && seenIds.add(mData[i].measure[j].measure_id)){
                                total++
                            }
                        }
                    }
                }
            }
        }
        if(total<=0){
            binding.next.setBackgroundColor(0xFF999999.toInt())
            binding.next.text ="下一步"
        }else{
            binding.next.setBackgroundColor(0xFF2683FE.toInt())
            binding.next.text ="下一步("+total+")"
        }
    }

    /**
     * Filters across all categories, not just the current tab. A measure matches when its name
     * contains the text as typed or its keyword contains the lowercased text; for example, "ABC"
     * matches keyword "xabc" but not name "xabc". Matches are deduplicated by measure_id.
     */
    private fun searchData(searchStr: String) {

        val  tempData  = ArrayList<ImScaleEntity.bean.DataBean.MeasureBean>()
        // Empty text ends the search: the tab row comes back and the list returns to the category
        // at tabIndex.
        if(StrUtil.isEmpty(searchStr)){
            binding.llTab.setVisibility(View.VISIBLE)
            setListData(mData[tabIndex].measure)
            return
        }else{
            binding.llTab.setVisibility(View.GONE)
        }
        if (mData.isNotEmpty()) {
            val len=mData.size
            for (i in 0 until len) {
                val list = mData[i].measure
                if(mData[i].measure!=null){
                    if (list.size != 0) {
                        val childLen = list.size
                        for (j in 0 until childLen) {
                            val title: String = StrUtil.toStr(list[j].measure_name)
                            val key: String = StrUtil.toStr(list[j].keyword)
                            if (title.contains(searchStr) || title == searchStr ||
                                key.contains(searchStr.lowercase(Locale.ROOT)) || key == searchStr.lowercase(
                                    Locale.ROOT
                                )
                            ) {
                                // Linear scan that keeps only the first bean found for each
                                // measure_id.
                                if (tempData.size != 0) {
                                    var isNew = true
                                    val len = tempData.size
                                    for (k in 0 until len) {
                                        if (list[j].measure_id == tempData[k].measure_id) {
                                            isNew = false
                                        }
                                    }
                                    if (isNew) {
                                        tempData.add(list[j])
                                    }
                                } else {
                                    tempData.add(list[j])
                                }
                            }
                        }
                    }
                }
            }
           // An empty tempData still gets a new, empty adapter, so a search with no matches clears
           // the list.
           setListData(tempData)
        } else {
           setListData(tempData)
        }
    }

    /**
     * Overrides a BaseActivity hook and ignores isInitialized. Each bean in
     * ImScaleImpl.scaleSelect has its flag written to every bean in mData with the same
     * measure_id, so a deselection made on the select screen clears the measure here in all
     * categories. isDialog is left unchanged.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        val  len=ImScaleImpl.scaleSelect.size
        for (i in 0 until len) {
            val id=ImScaleImpl.scaleSelect[i].measure_id
            val childLen=mData.size
            for (j in 0 until childLen) {
                if(mData[j].measure!=null){
                    val nextLen=mData[j].measure.size
                    for (k in 0 until nextLen) {
                        if(mData[j].measure[k].measure_id==id){
                            mData[j].measure[k].flag=ImScaleImpl.scaleSelect[i].flag
                        }
                    }
                }
            }
        }

        // Redraws the visible list and recounts; the tab adapter is not refreshed because tab
        // state has not changed.
        scaleAdapter?.notifyDataSetChanged()
        refreshTotal()
    }

    override fun onDestroy() {
        // Removes the watcher from the search field before teardown; any exception from doing so
        // is swallowed.
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.etSearch)
        }

        super.onDestroy()
    }
}
