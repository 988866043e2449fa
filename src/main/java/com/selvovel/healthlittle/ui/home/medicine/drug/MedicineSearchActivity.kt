/*
 * Runs a drug search screen: a keyword typed into the search field or picked from saved history
 * labels is sent page by page to the drugs list endpoint, and the results fill a RecyclerView
 * through DrugSearchListAdapter. mSearchList is shared by reference with the adapter, and page is
 * reset to 1 before each new query so that getDateResult replaces the results instead of appending
 * to them. The intent's "stauts" mode decides what a tap on an item's child view does: in mode 0
 * it adds or removes the item on the server through APP_ADD_OFTENS or APP_DEL_OFTENS, and
 * otherwise it opens HowMuchActivity with the drug's fields. Search history is stored as a JSON
 * string list under one data store key and shown as labels.
 */
package com.selvovel.healthlittle.ui.home.medicine.drug

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.DrugSearchListAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivitySearchMedicineBinding
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.MedicineEntity
import com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity
import com.selvovel.healthlittle.utils.IntentUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class MedicineSearchActivity : BaseActivity(), View.OnClickListener {
    /**
     * Mode read from the "stauts" extra, with 0 as the default. With 0, child clicks toggle the
     * item on the server; any other value sends them to HowMuchActivity. With 1, entries passed in
     * "idJson" are also loaded.
     */
    private var stauts = 0
    /**
     * Filled from "idJson" in mode 1 and handed to the adapter as the same list object, so entries
     * added here reach the adapter.
     */
    private val mToDrugList = ArrayList<DetailPrescriptionEntity>()

    /**
     * History entries with the newest first, stored as JSON under "Search_medicine".
     */
    val historySearchList = ArrayList<String>()
    /**
     * This same instance is given to the adapter, so it must be changed in place (clear, addAll,
     * status edits) and then notified. It must never be reassigned.
     */
    var mSearchList: MutableList<MedicineEntity.DataBean> = ArrayList()
    /**
     * Page numbers start at 1. Load-more increments it before the request, and a value of 1 makes
     * getDateResult clear the list before filling it.
     */
    var page = 1
    var drugListAdapter: DrugSearchListAdapter? = null
    /**
     * Holds the network retry dialog, so a repeated failure dismisses the previous dialog before
     * showing a new one.
     */
    var commonDialog: CommonDialog? = null

    lateinit var binding: ActivitySearchMedicineBinding

    /**
     * Sent as the "agency" form field. It comes from the intent and defaults to 1.
     */
    var agency: Int = 1

    @SuppressLint("OnLifecycleEvent")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchMedicineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle(
            "药品搜索", TitleBarLayout.POSITION.MIDDLE
        ).setOnLeftClickListener {
            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
            finish()
        }.show()
        stauts = getIntent().getIntExtra("stauts", 0)
        agency = getIntent().getIntExtra("agency", 1)
        getAppHistoryData()
        // The adapter is built here before mToDrugList is filled below. Because it holds the same
        // list object, those entries still reach it.
        getAppDrugList()
        binding.phone.setOnClickListener(this)
        binding.etSearch.setFocusableInTouchMode(true)
        binding.etSearch.setFocusable(true)
        binding.etSearch.requestFocus()
        SoftHideKeyBoardUtil.showToggleSoftInput()
        if (stauts == 1) {
            var idJson = IntentUtil.getString(intent, "idJson")
            // Malformed JSON is swallowed by runCatching and leaves mToDrugList empty.
            if (!StrUtil.isEmpty(idJson)) {
                kotlin.runCatching {
                    var list: ArrayList<DetailPrescriptionEntity> = Gson().fromJson(
                        idJson,
                        object : TypeToken<List<DetailPrescriptionEntity>>() {}.type
                    )
                    if (list != null && list.isNotEmpty()) {
                        mToDrugList.addAll(list)
                    }
                }

            }
        }
        // Any of the listed IME actions with non-empty text starts a fresh search at page 1 with
        // isSearch true, so the keyword is saved to history on success, and with isShow 0, so the
        // loading dialog appears. Returning false leaves the default editor handling in place.
        binding.etSearch.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (binding.etSearch.hasFocus()) {
                when (actionId) {
                    EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                        kotlin.runCatching {
                            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
                            val keyword = binding.etSearch.text.toString()
                            if (!StrUtil.isEmpty(keyword)) {
                                binding.historyLl.visibility = View.GONE
                                page = 1
                                getDateResult(keyword, true, 0)
                            }
                        }
                    }
                }
            }
            false
        })
        // Each change made while the field has focus resets page to 1. Empty text clears the
        // results and shows the history again. Other text searches with isShow 1, which hides the
        // loading dialog, and isSearch false, so text typed along the way is not saved to history.
        EditTextWatcherHelper.afterTextChange(binding.etSearch) {
            if (binding.etSearch.hasFocus()) {
                runCatching {
                    page = 1
                    if (StrUtil.isEmpty(it.toString())) {
                        mSearchList.clear()
                        drugListAdapter?.notifyDataSetChanged()
                        binding.historyLl.visibility = View.VISIBLE
                        binding.show.visibility = View.GONE
                        setLabsData()
                    } else {
                        binding.historyLl.visibility = View.GONE
                        getDateResult(it.toString(), false, 1)

                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun getAppDrugList() {
        // Only load-more is used; pull-to-refresh has an empty handler.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
            }

            override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                // Closes the footer after one second whether or not the request has finished.
                refreshLayout.finishLoadMore(1000)
                // Increments before the request, so the first load-more asks for page 2 and its
                // results are appended.
                page++
                getDateResult(binding.etSearch.text.toString(), false, 0)
            }
        })
        val layouManager = LinearLayoutManager(this)
        layouManager.orientation = LinearLayoutManager.VERTICAL
        binding.rc.layoutManager = layouManager
        drugListAdapter = DrugSearchListAdapter(
            R.layout.item_medicine, mSearchList, stauts, mToDrugList
        )
        binding.rc.adapter = drugListAdapter
        // Item taps open DrugInfoActivity. "urlShare" is the base URL with the id, for example
        // ".../order/doctor/drugExplains?id=12", while "url" adds the token and Version parameters
        // to it.
        drugListAdapter?.setOnItemClickListener { adapter, view, position ->
            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
            val list: MedicineEntity.DataBean = mSearchList[position]
            var url: String =
                Constants.BASEURL_TEST + "order/doctor/drugExplains" + "?id=" + list.id
            var urlNew: String =
                url + "&token=" + LoginManager.sManager.token + "&Version=" + "3.5"
            var intent = Intent(this, DrugInfoActivity::class.java)
            intent.putExtra("url", urlNew)
            intent.putExtra("urlShare", url)
            intent.putExtra("name", StrUtil.toStr(list.name))
            startActivity(intent)
        }
        drugListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (stauts == 0) {
                // A status of 1 means the item is already added, so the tap removes it; any other
                // value adds it. The local status flips only inside the success tip's callback.
                if (mSearchList[position].status == 1) {
                    lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.APP_DEL_OFTENS)
                            .add("id", mSearchList[position].id)
                            .toFlow<BaseEntity>()
                            .onStart {
                                Loading.showLoad()
                            }
                            .onCompletion {
                                Loading.hideLoad()
                            }.catch {
                                showThrowableHttpDialog(it)
                            }.collect {
                                // Nothing changes locally unless isSuccess returns 1; failures
                                // only reach the catch dialog.
                                if (it.isSuccess() == 1) {

                                    MsgTips.showNormalTip(it!!.msg) {
                                        mSearchList[position].status = 0
                                        drugListAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                    }
                } else {
                    lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.APP_ADD_OFTENS)
                            .add("id", mSearchList[position].id)
                            .add("class_id", mSearchList[position].class_id)
                            .toFlow<BaseEntity>()
                            .onStart {
                                Loading.showLoad()
                            }
                            .onCompletion {
                                Loading.hideLoad()
                            }.catch {
                                showThrowableHttpDialog(it)
                            }.collect {
                                if (it.isSuccess() == 1) {
                                    MsgTips.showNormalTip(it!!.msg) {
                                        mSearchList[position].status = 1
                                        drugListAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                    }
                }
            } else {
                // In modes other than 0, a null item from the adapter makes the tap do nothing.
                val item = drugListAdapter?.getItem(position)
                if (item != null) {
                    val intent = Intent(this, HowMuchActivity::class.java)
                    intent.putExtra("id", item.id)
                    intent.putExtra("class_id", item.class_id.toString())
                    intent.putExtra("name", item.name)
                    intent.putExtra("norms", item.norms)
                    intent.putExtra("firm", item.firm)
                    intent.putExtra("picture", item.picture)
                    intent.putExtra("price", item.price)
                    intent.putExtra("norms_shape", item.norms_shape)
                    intent.putExtra("drug_dose", item.drug_dose.toString())
                    intent.putExtra("drug_usage", item.drug_usage)
                    intent.putExtra("numMax", item.numMax)
                    intent.putExtra("diagnosis_syz", StrUtil.toStr(item.diagnosis_syz))
                    startActivity(intent)
                }
            }
        }
    }

    private fun getAppHistoryData() {
        //获取历史搜索记录
        OldTwoDataStore.gutData("Search_medicine", "")
        var historyContent =
            OldTwoDataStore.gutData("Search_medicine", "")
        // An empty or unparseable stored value leaves the history empty, and runCatching keeps a
        // parse error from stopping onCreate.
        if (!StrUtil.isEmpty(historyContent)) {
            kotlin.runCatching {
                val list: ArrayList<String> = Gson().fromJson(
                    historyContent,
                    object : TypeToken<List<String>>() {}.type
                )
                if (list != null && list.isNotEmpty()) {
                    historySearchList.addAll(list)
                }
            }

        }
        // Clearing the history stores an empty string, which the load step above treats as no
        // history.
        binding.historyDel.setOnClickListener {
            CommonDialog(this).builder().setTitle("是否清空历史记录")
                .setPositiveButton("确定") { view ->
                    // 清空历史记录
                    OldTwoDataStore.putData(
                        "Search_medicine", ""
                    )
                    historySearchList.clear()
                    setLabsData()
                }.setNegativeButton("取消") { view ->
                }.show()
        }
        setLabsData()

    }

    /**
     * Requests one page for name using the current page value. isSearch true saves name to history
     * after a successful response, and isShow 1 skips showing the loading dialog; onCompletion
     * calls hideLoad in both cases.
     */
    fun getDateResult(name: String, isSearch: Boolean, isShow: Int) {
        // Load-more is re-enabled on every request because an empty later page turns it off.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.drugsList)
                .add("name", name)
                .add("agency", agency.toString())
                .add("page", page.toString())
                .toFlow<MedicineEntity>()
                .onStart {
                    if (isShow != 1) {
                        Loading.showLoad()
                    }
                }
                .onCompletion {
                    Loading.hideLoad()
                }.catch {
                    // Connection and timeout errors show a retry dialog that calls this method
                    // again with the same arguments and the page value current at that moment.
                    // Other errors go to NetworkUtil.showMessage.
                    if (it is UnknownHostException || it is SocketTimeoutException || it is TimeoutException || it is TimeoutCancellationException || it is ConnectException) {
                        commonDialog?.dismiss()
                        commonDialog = CommonDialog(this@MedicineSearchActivity).builder()
                            .setTitle("当前网络异常，请检查网络后重试!")
                            .setPositiveButton("重试") { view ->
                                getDateResult(name, isSearch, isShow)
                            }.setNegativeButton("取消") { view ->
                            }
                        commonDialog?.show()
                    } else {
                        NetworkUtil.showMessage(it)
                    }
                }
                .collect {
                    if (it.isSuccess() == 1) {
                        // On page 1 the results replace the list. A null or empty data list shows
                        // the "show" view instead.
                        if (page == 1) {
                            mSearchList.clear()
                            if (it!!.data == null || it!!.data.size == 0) {
                                binding.show.visibility = View.VISIBLE
                            } else {
                                binding.show.visibility = View.GONE
                                mSearchList.addAll(it!!.data)
                            }
                            drugListAdapter?.notifyDataSetChanged()
                        } else {
                            // On a later page, an empty result disables load-more and leaves page
                            // at its incremented value.
                            if (it!!.data == null || it!!.data.size == 0) {
                                binding.refreshLayout.setEnableLoadMore(false)
                            } else {
                                mSearchList.addAll(it!!.data)
                                drugListAdapter?.notifyDataSetChanged()
                            }
                        }
                        // The name is skipped if any existing entry contains it, and equality is
                        // one such case. For example, with "aspirin tablets" in the history,
                        // searching "aspirin" saves nothing, while "aspirin tablets 2" is inserted
                        // at the front and the list is stored again.
                        if (isSearch) {
                            if (historySearchList.size != 0) {
                                var isContinue = 0
                                for (i in historySearchList.indices) {
                                    if (historySearchList[i].contains(name) || historySearchList[i] == name) {
                                        isContinue = 1
                                    }
                                }
                                if (isContinue == 0) {
                                    //记录历史搜索名称
                                    historySearchList.add(0, name)
                                    var dataString: String = Gson().toJson(historySearchList)
                                    OldTwoDataStore.putData(
                                        "Search_medicine", dataString
                                    )
                                }
                            } else {
                                historySearchList.add(0, name)
                                var dataString: String = Gson().toJson(historySearchList)
                                OldTwoDataStore.putData(
                                    "Search_medicine", dataString
                                )
                            }
                        }
                    }
                }

        }
    }

    /**
     * Redraws the labels from historySearchList, using each string as its own text. A label click
     * fills the field, clears the results and searches page 1 with isSearch false.
     */
    fun setLabsData() {
        //传入标签源数据
        binding.labs.setLabels(
            historySearchList
        ) { _, _, data -> data }
        binding.labs.setOnLabelClickListener { _, data, position ->
            SoftHideKeyBoardUtil.hideKeyBoard(binding.etSearch)
            var searchKey: String = data as String
            EditTextUtil.toEnd(searchKey, binding.etSearch)
            binding.historyLl.visibility = View.GONE
            mSearchList.clear()
            page = 1
            getDateResult(searchKey, false, 0)
        }
    }

    /**
     * The text watcher is unbound inside runCatching, so a failure there cannot stop
     * super.onDestroy from running.
     */
    override fun onDestroy() {
        kotlin.runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.etSearch)
        }
        super.onDestroy()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.phone -> {
                // The dialer intent is built only inside the PermissionUtil callback. ACTION_DIAL
                // opens the dialer with the number filled in and does not place the call itself.
                PermissionUtil.phone(this) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data: Uri =
                        Uri.parse("tel:4000000000")
                    intent.setData(data)
                    startActivity(intent)
                }
            }
        }
    }
}
