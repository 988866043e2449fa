/*
 * Lists drugs by category in two columns: categories in binding.tab and the drugs of the selected
 * category in binding.rc, paged through the refresh layout's load-more. onCreate reads the mode
 * and agency from the intent, wires the listeners and calls getTypeClass, whose success builds the
 * category adapter and loads the first category through getDrugClassData. That method and
 * onLoadMore share the page and mId fields, and loaded drugs go into list, which the drug adapter
 * holds by reference. In mode 0 a child click adds or removes a drug from the often-used set on
 * the server; in mode 1 it opens HowMuchActivity with that drug's details. Both requests show a
 * loading view while they run and offer a retry dialog on network errors.
 */
package com.selvovel.healthlittle.ui.home.medicine.drug

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.DrugListAdapter
import com.selvovel.healthlittle.adapter.TabAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMedicineListBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.DrugTypeEntity
import com.selvovel.healthlittle.entity.MedicineEntity
import com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.IntentUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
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

class MedicineListActivity : BaseActivity() {
    lateinit var binding: ActivityMedicineListBinding

    /**
     * Created in onCreate; tabAdapter stays null until getTypeClass gets a non-empty category
     * list.
     */
    private var drugListAdapter: DrugListAdapter? = null
    private var tabAdapter: TabAdapter? = null

    /**
     * Only one dialog is kept, so a new retry dialog first dismisses the previous one instead of
     * stacking on it.
     */
    private var commonDialog: CommonDialog? = null

    /**
     * Raw JSON from the intent, parsed only in mode 1 and forwarded unchanged to the search
     * screen.
     */
    private var idJson: String? = null
    private var stauts = 0 //0全部药品 1添加药品

    /**
     * Drugs already chosen before this screen opened, parsed from idJson and handed to
     * DrugListAdapter; stays empty in mode 0 or when parsing fails.
     */
    private var mToDrugList = ArrayList<DetailPrescriptionEntity>()
    /**
     * Defaults to 1 when the extra is missing; sent with both list requests and forwarded to
     * search.
     */
    private var agency = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMedicineListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        agency = intent.getIntExtra("agency", 1)
        stauts = intent.getIntExtra("stauts", 0)

        binding.titleBar.builder(this).setOnLeftClickListener{ finish() }.show()

        if (stauts == 1) {
            binding.titleBar.setTitle("添加药品", TitleBarLayout.POSITION.MIDDLE)
            idJson = IntentUtil.getString(intent, "idJson")
            if (!StrUtil.isEmpty(idJson)) {
                try {
                    // A parse failure is caught and ignored below, so bad JSON leaves mToDrugList
                    // empty rather than closing the screen.
                    val dList: MutableList<DetailPrescriptionEntity>? = Gson().fromJson(
                        idJson, object : TypeToken<List<DetailPrescriptionEntity?>?>() {}.type
                    )
                    if (dList != null && dList.size > 0) {
                        mToDrugList.addAll(dList)
                    }
                } catch (throwable: Throwable) {
                }
            }
        } else {
            //全部药品
            binding.titleBar.setTitle("全部药品", TitleBarLayout.POSITION.MIDDLE)
        }

        // Pull-to-refresh is off; only load-more is used, and getDrugClassData re-enables it on
        // every load.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Ends the load-more animation after a fixed 1000 ms delay, whatever the request
                // outcome.
                refreshLayout.finishLoadMore(1000)
                // The page moves forward before the request, and mId still holds the category of
                // the last getDrugClassData call, so the next page of that same category is
                // fetched.
                page += 1
                getDrugClassData(mId + "")
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
        })

        binding.tab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter gets the same list instance, so every later clear or addAll on list followed
        // by notifyDataSetChanged redraws these rows.
        drugListAdapter = DrugListAdapter(R.layout.item_medicines, list, stauts, mToDrugList)
        binding.rc.adapter = drugListAdapter

        // A child click looks the drug up by position in list, so list must still match the rows
        // the adapter shows.
        drugListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = list[position]
            if (stauts == 0) {
                //常用药品
                if (bean.status == 1) {
                    //已添加到常用---取消
                    post(
                        RxHttp.postEncryptForm(Api.APP_DEL_OFTENS)
                            .add("id", bean.id)
                            .toFlow<BaseEntity>()
                    ) {
                        // Only the local copy's status changes in the block passed to post; the
                        // list is not fetched again.
                        list[position].status = 0
                        drugListAdapter?.notifyDataSetChanged()
                    }
                } else {
                    //添加到常用
                    post(
                        RxHttp.postEncryptForm(Api.APP_ADD_OFTENS)
                            .add("id", bean.id)
                            .add("class_id", bean.class_id)
                            .toFlow<BaseEntity>()
                    ) {
                        list[position].status = 1
                        drugListAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                //选择药品 给多少
                val intent = Intent(
                    this,
                    HowMuchActivity::class.java
                )
                // Each drug field goes out as its own extra for HowMuchActivity to read back by
                // these keys.
                intent.putExtra("id", bean.id)
                intent.putExtra("class_id", bean.class_id)
                intent.putExtra("name", bean.name)
                intent.putExtra("norms", bean.norms)
                intent.putExtra("firm", bean.firm)
                intent.putExtra("picture", bean.picture)
                intent.putExtra("price", bean.price)
                intent.putExtra("norms_shape", bean.norms_shape)
                // drug_dose is turned into a String by concatenation before it is put in the
                // intent.
                intent.putExtra("drug_dose", "" + bean.drug_dose)
                intent.putExtra("drug_usage", bean.drug_usage)
                intent.putExtra("numMax", bean.numMax)
                intent.putExtra("diagnosis_syz", StrUtil.toStr(bean.diagnosis_syz))
                startActivity(intent)
            }
        }
        //点击后查看说明书
        drugListAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = list[position]
            // urlShare carries only the drug id; url adds the login token and a Version parameter,
            // and both are passed so the info screen gets the two forms.
            val urlShare: String =
                Constants.BASEURL_TEST + "order/doctor/drugExplains?id=" + bean.id
            val url: String = "$urlShare&token=${LoginManager.sManager.token}&Version=3.5"
            val intent = Intent(this, DrugInfoActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("urlShare", urlShare)
            intent.putExtra("name", StrUtil.toStr(bean.name))
            startActivity(intent)
        }

        // The search screen gets the same mode, idJson and agency, so it behaves like this list.
        binding.rlSearch.setOnClickListener {
            val intent = Intent(this, MedicineSearchActivity::class.java)
            intent.putExtra("stauts", stauts)
            intent.putExtra("idJson", "$idJson")
            intent.putExtra("agency", agency)
            startActivity(intent)
        }

        getTypeClass()
    }


    /**
     * Loads the category list for the current mode and agency; on success it sets up the tabs and
     * triggers the first drug load.
     */
    fun getTypeClass() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.drugClass)
                .add("type", stauts.toString())
                .add("agency", agency.toString())
                .toFlow<DrugTypeEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { cause ->
                    if (cause is UnknownHostException
                        || cause is SocketTimeoutException
                        || cause is TimeoutException
                        || cause is TimeoutCancellationException
                        || cause is ConnectException
                    ) {
                        // Dismisses an earlier retry dialog so repeated failures leave only one on
                        // screen.
                        if (commonDialog != null) {
                            commonDialog!!.dismiss()
                        }
                        // Retry calls getTypeClass again, which launches a new request coroutine.
                        commonDialog = CommonDialog(this@MedicineListActivity).builder()
                            .setTitle("当前网络异常，请检查网络后重试!")
                            .setPositiveButton(
                                "重试"
                            ) { v: View? ->
                                getTypeClass()
                            }
                            .setNegativeButton(
                                "取消"
                            ) { v: View? -> }
                        commonDialog?.show()
                    } else {
                        // Errors other than the listed connection and timeout types go to the
                        // generic handler.
                        showThrowableHttpDialog(cause)
                    }

                }.collect {
                    // Responses for which isSuccess does not return 1 are ignored here without any
                    // message.
                    if (isSuccess(it) == 1) {
                        val bean = it.data
                        if (bean != null && bean.size != 0) {
                            // The first category starts selected and the second is marked
                            // isBottom, matching what the click loop below sets for position 0.
                            bean[0].isSelected = true
                            if (bean.size > 1) {
                                bean[1].isBottom = true
                            }
                            // A blank entry with empty id and name is appended, so the last real
                            // category still has a following row that can be marked isBottom; the
                            // click handler ignores this entry.
                            val b = DrugTypeEntity.DataBean()
                            b.id = ""
                            b.name = ""
                            bean.add(b)
                            tabAdapter = TabAdapter(R.layout.item_tabs, bean)
                            binding.tab.adapter = tabAdapter
                            tabAdapter?.setOnItemClickListener { adapter, view, position ->
                                if (StrUtil.isEmpty(bean[position].id) && StrUtil.isEmpty(bean[position].name)) {
                                    return@setOnItemClickListener
                                }
                                // Taps on the selected category are ignored, and so is any tap for
                                // which ClickUtil.fast() returns false.
                                if (bean[position].isSelected || !ClickUtil.fast()) {
                                    return@setOnItemClickListener
                                }
                                // Marks only the clicked row selected and flags its neighbours;
                                // e.g. clicking position 2 of 5 gives isTop to index 1, isBottom
                                // to index 3 and clears both flags on 0 and 4.
                                for (i in 0 until bean.size) {
                                    if (i == position) {
                                        bean[position].isSelected = true
                                    } else {
                                        bean[i].isSelected = false
                                    }
                                    bean[i].isTop = i == position - 1
                                    bean[i].isBottom = i == position + 1
                                }
                                tabAdapter?.notifyDataSetChanged()
                                // Switching category restarts paging so the new category's list
                                // replaces the old one.
                                page = 1
                                getDrugClassData(bean[position].id + "")
                            }
                            //初始加载第一个分类下的药品列表
                            getDrugClassData(bean[0].id + "")
                        } else {
                            MsgTips.showNormalTip("暂无分类数据")
                        }
                    }



                }
        }
    }


    /**
     * Fetches one page of drugs for a category; page 1 replaces list, later pages append to it.
     */
    private fun getDrugClassData(mId: String) {
        // Load-more is re-enabled on each call because an empty later page turns it off.
        binding.refreshLayout.setEnableLoadMore(true)
        // Stored so onLoadMore and the retry button request the same category again.
        this.mId = mId
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.drugsList)
                .add("class_id", mId)
                .add("name", "")
                .add("agency",  agency.toString())
                .add("page", page.toString())
                .toFlow<MedicineEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { cause ->
                    if (cause is UnknownHostException
                        || cause is SocketTimeoutException
                        || cause is TimeoutException
                        || cause is TimeoutCancellationException
                        || cause is ConnectException
                    ) {
                        if (commonDialog != null) {
                            commonDialog!!.dismiss()
                        }
                        // Retry reuses this call's mId with whatever page currently holds.
                        commonDialog = CommonDialog(this@MedicineListActivity).builder()
                            .setTitle("当前网络异常，请检查网络后重试!")
                            .setPositiveButton(
                                "重试"
                            ) { v: View? ->
                                getDrugClassData(mId)
                            }
                            .setNegativeButton(
                                "取消"
                            ) { v: View? -> }
                        commonDialog?.show()
                    } else {
                        showThrowableHttpDialog(cause)
                    }

                }.collect {
                    if (isSuccess(it) == 1) {
                        // Page 1 means a new category or the first load, so old rows are cleared
                        // before the new ones are added.
                        if (page == 1) {
                            list.clear()
                            //刷新第一页前先滚回顶部
                            try {
                                // Jumps to the top so a new category does not keep the previous
                                // scroll offset; any exception is ignored.
                                binding.rc.scrollToPosition(0)
                            } catch (e: Exception) {
                            }
                            // The empty view shows only when page 1 has no drugs; on later pages
                            // an empty result leaves existing rows visible.
                            if (it.data != null && it.data.size != 0) {
                                binding.isempty.visibility = View.GONE
                                list.addAll(it.data)
                            } else {
                                binding.isempty.visibility = View.VISIBLE
                            }
                            drugListAdapter?.notifyDataSetChanged()
                        } else {
                            if (it.data != null && it.data.size != 0) {
                                list.addAll(it.data)
                                drugListAdapter?.notifyDataSetChanged()
                            } else {
                                // An empty later page is taken as the end of the data, so
                                // load-more is switched off until the next getDrugClassData call.
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    }

                }
        }
    }

    /**
     * Starts at 1; onLoadMore adds one and a category click sets it back to 1.
     */
    private var page = 1
    private var mId = ""

    /**
     * Shared with DrugListAdapter and read by position in every click handler.
     */
    var list = ArrayList<MedicineEntity.DataBean>()

}
