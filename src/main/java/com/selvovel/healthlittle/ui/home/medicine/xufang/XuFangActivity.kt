/*
 * Lists a patient's past prescription records page by page and lets the user start a new
 * prescription, either from one of those records or from scratch. onCreate copies the patient and
 * routing extras from the intent into fields, wires up the refresh layout and adapter, then loads
 * page 1. getHttp posts an encrypted form request and merges each page into mList, the list the
 * adapter shares. Both the item click and the header and submit buttons copy those intent fields
 * into a PrescriptionHelp's mCreateInfo before opening the create screen. The labels differ for
 * doctors and other users.
 */
package com.selvovel.healthlittle.ui.home.medicine.xufang

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.OneKeyContinuationApadter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityOneKeyContinuationBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.HistoryPrescriptionEntity
import com.selvovel.healthlittle.ui.home.medicine.create.help.BaseHelp
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.SmartParser

class XuFangActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the "stateSource" extra. Item clicks pass it on unchanged, while the buttons map 6
     * to 7 and 12 to 11 and otherwise leave the create info's own value in place.
     */
    private var stateSource = 0
    private var type = 0
    private var relationid: String? = null
    private var UnionidId: String? = null
    /**
     * Sent with every page request through getLastid and copied into each create request. It can
     * be replaced later through setLastid.
     */
    private var lastid: String? = null
    private var chat_home: String? = null
    private var patient_name = ""
    private var agency = 1
    lateinit var binding: ActivityOneKeyContinuationBinding
    var oneKeyContinuationApadter: OneKeyContinuationApadter? = null
    /**
     * Number of the last page merged into mList. Refresh resets it to 1 and load-more asks for
     * page + 1.
     */
    var page = 1
    /**
     * The adapter holds this same list object, so getHttp changes it in place and then calls
     * notifyDataSetChanged instead of supplying a new list.
     */
    var mList: ArrayList<HistoryPrescriptionEntity.DataBean> = arrayListOf()

    fun getLastid(): String? {
        return lastid
    }

    fun setLastid(lastid: String?) {
        this.lastid = lastid
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOneKeyContinuationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.rlFinish.setOnClickListener(this)
        binding.tvRight.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
        var source = intent.getIntExtra("stateSource", 0)
        stateSource = source
        try {
            patient_name = intent.getStringExtra("patient_name").toString()
        } catch (e: Exception) {
        }
        if (UserUtil.isDoctor()) {
            binding.tvRight.text = "新开处方"
            binding.submit.text = "新开处方"
            binding.tag.text = "历史处方"
        } else {
            binding.tvRight.text = "推荐产品"
            binding.submit.text = "推荐产品"
            binding.tag.text = "历史推荐"

        }
        binding.rcList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            .apply {
                setSmoothScrollbarEnabled(true)
            }
        type = intent.getIntExtra("type", 0)
        relationid = intent.getStringExtra("relationid")
        UnionidId = intent.getStringExtra("UnionidId")
        lastid = intent.getStringExtra("lastid")
        chat_home = intent.getStringExtra("chat_home")
        // Defaults to 1 when the extra is missing, and is sent to the server as a string.
        agency = intent.getIntExtra("agency", 1)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The one-second delay ends the pull animation whatever the request's outcome,
                // because the list is updated separately whenever the response arrives.
                refreshLayout.finishRefresh(1000)
                page = 1
                getHttp(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // page is only advanced once the next page actually loads
                getHttp(page + 1)
            }

        })
        oneKeyContinuationApadter = OneKeyContinuationApadter(R.layout.item_onekey, mList)
        binding.rcList.adapter = oneKeyContinuationApadter
        // A child click inside a row starts a prescription based on that record. It sets the
        // record's id along with the intent fields and passes stateSource through unmapped.
        oneKeyContinuationApadter?.setOnItemChildClickListener { adapter, view, position ->
            val help: BaseHelp = PrescriptionHelp.create()
            help.mCreateInfo.id = mList[position].id

            help.mCreateInfo.relationid = relationid

            help.mCreateInfo.unionid = UnionidId

            help.mCreateInfo.lastid = lastid

            help.mCreateInfo.chat_home = chat_home

            help.mCreateInfo.stateSource = stateSource

            help.mCreateInfo.agency = agency
            help.mCreateInfo.patient_name = StrUtil.toStr(patient_name)
            help.openCreatePrescription(this@XuFangActivity)
        }
        // The first load runs only after the adapter is attached, so the page-1 results have
        // somewhere to show.
        getHttp(page)
    }

    /**
     * The opt-in is needed for typeOf(...).javaType, which builds the full Java type handed to the
     * parser below.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getHttp(pageNum: Int) {
        // Load-more is turned back on before each request because an empty later page turns it
        // off, so a refresh starts paging again.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_DOCTOR_PRESCRIPTION)
                .add("patient_unionid", UnionidId)
                .add("lastid", getLastid())
                .add("agency", agency.toString())
                .add("page", pageNum)
                .toFlow(SmartParser.wrap<HistoryPrescriptionEntity>(typeOf<HistoryPrescriptionEntity>().javaType))
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Only code 1 changes the list. Any other code leaves the screen as it was and
                    // shows no message here.
                    val code = isSuccess(it)
                    if (code == 1) {
                        if (pageNum == 1) {
                            // On page 1, a null or empty result shows the empty view, while rows
                            // replace mList's contents and hide that view.
                            if (it.data == null || it.data.size == 0) {
                                binding.empty.visibility = View.VISIBLE
                            } else {
                                mList.clear()
                                binding.empty.visibility = View.GONE
                                mList.addAll(it.data)
                                oneKeyContinuationApadter?.notifyDataSetChanged()
                            }
                        } else {
                            if (it.data == null || it.data.size == 0) {
                                // An empty later page marks the end of the data, so load-more
                                // stays off until the next getHttp call enables it again.
                                binding.refreshLayout.setEnableLoadMore(false)
                            } else {
                                // Example: with page 2 shown, load-more requests 3. If page 3
                                // returns rows, page becomes 3 and the next request asks for 4. If
                                // it returns none, page stays 2.
                                page = pageNum
                                mList.addAll(it.data)
                                oneKeyContinuationApadter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                finish()
            }
            R.id.tv_right, R.id.submit -> {

                val help: BaseHelp = PrescriptionHelp.create()

                help.mCreateInfo.lastid = lastid

                help.mCreateInfo.relationid = relationid

                help.mCreateInfo.chat_home = chat_home

                help.mCreateInfo.unionid = UnionidId

                help.mCreateInfo.agency = agency

                help.mCreateInfo.patient_name = StrUtil.toStr(patient_name)

                // Only sources 6 and 12 are translated before the create screen opens.
                if (stateSource == 6) {

                    help.mCreateInfo.stateSource = 7
                }

                if (stateSource == 12) {

                    help.mCreateInfo.stateSource = 11
                }

                // No record id is set here, unlike the item click, so the create screen starts
                // without a history record.
                help.openCreatePrescription(this)
            }
        }
    }
}
