/*
 * Shows a doctor's patient-management screen: a header with the patient total, statistics panels
 * for new patients and prescriptions, two web views whose URLs come from the doctor's settings,
 * and a paged patient list filtered by tab. initNet runs initDate, which loads the counts, the
 * panels and list page 1, and then webData, which loads the web views. onFragmentShow reloads the
 * same data with isShow false and only asks the web pages to redraw. Shared fields hold the
 * selected tab, the loaded page and the chosen time periods. Visibility toggles persist through
 * OldTwoDataStore, and every response callback rebinds its click listeners so those listeners act
 * on the latest data.
 */
package com.selvovel.healthlittle.ui.manage

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseFragment
import com.selvovel.healthlittle.databinding.FragmentPatientManageBinding
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.dialog.ManagementTimeDialogFragment
import com.selvovel.healthlittle.dialog.ManagementTipDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.DoctorSetData
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import com.selvovel.healthlittle.im.push.BuryPointToService
import com.selvovel.healthlittle.interfaces.MainEventListener
import com.selvovel.healthlittle.ui.MainEventImpl
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.BaseHelp
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.manage.blacklist.BlackUserActivity
import com.selvovel.healthlittle.ui.manage.group.GroupActivity
import com.selvovel.healthlittle.ui.manage.groupsend.GroupSendActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListCanRemoveActivity
import com.selvovel.healthlittle.ui.manage.prescription.PatientPrescriptionDataActivity
import com.selvovel.healthlittle.ui.patient.PatientDetailsActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.ColorUtil
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Every view access goes through binding, which throws once _binding is cleared. Code that can run
 * after onDestroyView either checks _binding or swallows exceptions.
 */
class PatientManageFragment : BaseFragment() {


    /**
     * Set in onCreateView and cleared in onDestroyView. The webData and userManageTabData response
     * handlers check it for null before they touch any view.
     */
    private var _binding: FragmentPatientManageBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!


    /**
     * Replaced by a new adapter each time page 1 loads and appended to for later pages. The item
     * listeners read rows back from it by position.
     */
    private var adapter: ManagementAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentPatientManageBinding.inflate(inflater, container, false)

        return binding.root
    }


    /**
     * Selected list tab, from 1 to 4. patientPreList sends it to the server as index - 1, so tab 1
     * sends "0", and ManagementAdapter also receives it.
     */
    private var index = 1
    /**
     * Placeholder written into the statistic text views while a panel is toggled hidden.
     */
    private var hideTxt = "***"
    /**
     * Holds period code 1, 2 or 3 from ManagementTimeDialogFragment. initDate resends it, so a
     * refresh keeps the period last picked.
     */
    private var newTime = 1; // 新增统计类型
    /**
     * Also read at click time by the prescription detail listeners and passed on as the "timeType"
     * extra.
     */
    private var timeType = 1; // 处方统计类型
    /**
     * Page of the last list response, assigned in the response callback rather than when the
     * request is sent. onLoadMore therefore asks for the page after the one actually received.
     */
    private var page: Int = 1
    /**
     * Only wires listeners; the data itself is fetched by initNet and onFragmentShow.
     */
    override fun initViewCreated() {
        binding.title.text = "我的患者"
        binding.rlSearch.setOnClickListener {
            if (activity != null) {
                ArmsUtils.startActivity(PatientListCanRemoveActivity::class.java)
            }
        }
        binding.tab1.setOnClickListener {
            ArmsUtils.startActivity(InvitePatientActivity::class.java)
        }
        binding.tab2.setOnClickListener {
            ArmsUtils.startActivity(GroupSendActivity::class.java)
        }
        binding.tab3.setOnClickListener {
            ArmsUtils.startActivity(GroupActivity::class.java)
        }
        binding.tab4.setOnClickListener {
            ArmsUtils.startActivity(BlackUserActivity::class.java)
        }
        // Tabs r1 to r4 ignore clicks on the tab already selected and act only when
        // ClickUtil.fast() is true. tabClass then restyles the tabs and reloads page 1.
        binding.r1.setOnClickListener {
            if (index != 1 && ClickUtil.fast()) {
                tabClass(1)
            }
        }
        binding.r2.setOnClickListener {
            if (index != 2 && ClickUtil.fast()) {
                tabClass(2)
            }
        }
        binding.r3.setOnClickListener {
            if (index != 3 && ClickUtil.fast()) {
                tabClass(3)
            }
        }
        binding.r4.setOnClickListener {
            if (index != 4 && ClickUtil.fast()) {
                tabClass(4)
            }
        }
        binding.recyclerview.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh(1000) closes the header after a fixed one-second delay, whether or
                // not the requests started by initNet have returned.
                refreshLayout.finishRefresh(1000)

                // Pull-to-refresh reloads everything: the counts, the panels, list page 1 and both
                // web views.
                initNet()

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                // If this page comes back empty, patientPreList turns load-more off until the next
                // request turns it back on.
                patientPreList(page + 1)
            }
        })
        // Lets other screens trigger a reload of the counts and list page 1 with isShow true.
        // onDestroyView unregisters it.
        MainEventImpl.onPatientListener(object : MainEventListener {
            override fun onRefreshUserInfo() {
                initDate()
            }
        })
    }

    /**
     * The only path that (re)loads the web views; onFragmentShow skips webData.
     */
    override fun initNet() {
        initDate()
        webData()
    }

    /**
     * isShow false is forwarded to each post call on the quiet reload done whenever the fragment
     * is shown.
     */
    override fun onFragmentShow() {
        initDate(false)
        webViewUp()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Web pages are told to redraw after rotation or any other configuration change.
        webViewUp()
    }


    /**
     * Calls the page function UPUI in each web view whose container is visible. runCatching
     * absorbs the NullPointerException that binding throws once the view is destroyed.
     */
    private fun webViewUp() {
        runCatching {
            if (binding.llWv1.visibility == View.VISIBLE) {
                binding.wv1.evaluateJavascript("javascript:UPUI()") { }
            }
            if (binding.llWv2.visibility == View.VISIBLE) {
                binding.wv2.evaluateJavascript("javascript:UPUI()") { }
            }
        }
    }

    /**
     * Visibility flags for the two web pages, 1 for shown and 0 for hidden. They are loaded from
     * "wv1_is" and "wv2_is", defaulting to 1, sent as the visible query parameter and flipped by
     * the eye buttons.
     */
    var seeWv1 = 1
    var seeWv2 = 1

    /**
     * Period code for the second web page. It is sent as the screening parameter and changed
     * through the time dialog, but it is not persisted.
     */
    var wvTime = 1
    private fun webData() {
        // The stored flags are re-read on every load, so a toggle made before a refresh survives
        // it.
        seeWv1 = OldTwoDataStore.gutIntData("wv1_is", 1)
        seeWv2 = OldTwoDataStore.gutIntData("wv2_is", 1)

        //获取医生设置信息
        lifecycleScope.launch {
            // The loading dialog is shown when the flow starts and hidden when it completes.
            // Errors go to showThrowableHttpDialog and skip collect.
            RxHttp.postEncryptForm(Api.getDoctorSetData)
                .toFlow<DoctorSetData>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // The _binding check drops a response that arrives after the view is gone, and
                    // non-success results change nothing.
                    if (it.isSuccess() == 1 && _binding != null) {
                        val data = it.data!!
                        // 0 enables the first web view; any other value hides its container.
                        if (data.is_show_new_old == 0) {
                            val webSettings: WebSettings = binding.wv1.settings
                            // JavaScript must be enabled because UPUI, visible and screening are
                            // later called through evaluateJavascript. textZoom 100 fixes the page
                            // text at 100% instead of following the system font scale.
                            webSettings.javaScriptEnabled = true
                            webSettings.textZoom = 100
                            // The parameters are joined with '&', so they form a valid query only
                            // when one_url already has a query part. For example, with seeWv1 = 0
                            // the URL ends with "&Version=3.5&visible=0".
                            val wv1Url = data.one_url + "&token=" + LoginManager.sManager.token + "&Version=3.5" + "&visible=" + seeWv1

                            // The container stays in its previous state until a page load
                            // finishes. Then it is made visible, the eye icon is synced with
                            // seeWv1, and the toggle listener is installed, replacing any earlier
                            // one.
                            binding.wv1.webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView, url: String) {
                                    super.onPageFinished(view, url)
                                    // Exceptions here, such as binding being cleared before the
                                    // page finished, are silently ignored.
                                    try {

                                        binding.llWv1.visibility = VISIBLE
                                        if (seeWv1 == 1) {
                                            binding.ivWv1See.setImageResource(R.mipmap.my_see)
                                        } else {
                                            binding.ivWv1See.setImageResource(R.mipmap.my_nosee)
                                        }
                                        binding.llWv1See.setOnClickListener {
                                            if (ClickUtil.fast()) {
                                                // Flips the flag, persists it and swaps the icon,
                                                // then tells the page the new value without
                                                // reloading it. For example, seeWv1 = 1 stores 0,
                                                // shows my_nosee and runs visible('0').
                                                seeWv1 = if (seeWv1 == 0) {
                                                    OldTwoDataStore.putData("wv1_is", 1)
                                                    binding.ivWv1See.setImageResource(R.mipmap.my_see)
                                                    1
                                                } else {
                                                    OldTwoDataStore.putData("wv1_is", 0)
                                                    binding.ivWv1See.setImageResource(R.mipmap.my_nosee)
                                                    0
                                                }
                                                binding.wv1.evaluateJavascript("javascript:visible('$seeWv1')") { }
                                            }
                                        }
                                    } catch (e: Exception) {

                                    }

                                }
                            }
                            binding.wv1.loadUrl(wv1Url)
                        } else {
                            // The container is hidden without loading anything into wv1.
                            binding.llWv1.visibility = GONE
                        }


                        // Same flow as the first web view, gated by is_show_buy_drug, with a
                        // screening parameter and a time selector added.
                        if (data.is_show_buy_drug == 0) {
                            val webSettings: WebSettings = binding.wv2.settings
                            webSettings.javaScriptEnabled = true
                            webSettings.textZoom = 100
                            // wvTime is read when the URL is built, so after a refresh the page
                            // opens on the period last chosen. For example, wvTime = 2 appends
                            // "&screening=2".
                            val wv2Url =
                                data.two_url + "&token=" + LoginManager.sManager.token + "&Version=3.5" + "&visible=" + seeWv2+ "&screening=" + wvTime
                            binding.wv2.webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView, url: String) {
                                    super.onPageFinished(view, url)
                                    try {
                                        binding.llWv2.visibility = VISIBLE
                                        if (seeWv2 == 1) {
                                            binding.ivWv2See.setImageResource(R.mipmap.my_see)
                                        } else {
                                            binding.ivWv2See.setImageResource(R.mipmap.my_nosee)
                                        }
                                        binding.llWv2See.setOnClickListener {
                                            if (ClickUtil.fast()) {
                                                seeWv2 = if (seeWv2 == 0) {
                                                    OldTwoDataStore.putData("wv2_is", 1)
                                                    binding.ivWv2See.setImageResource(R.mipmap.my_see)

                                                    1
                                                } else {

                                                    OldTwoDataStore.putData("wv2_is", 0)
                                                    binding.ivWv2See.setImageResource(R.mipmap.my_nosee)
                                                    0
                                                }
                                                // Only the page is told the new visibility; the URL
                                                // keeps its old visible value until webData runs
                                                // again.
                                                binding.wv2.evaluateJavascript("javascript:visible('$seeWv2')") { }
                                            }
                                        }

                                        // Codes 1, 2 and 3 set the label to today, this week or
                                        // this month. Any other code leaves the label unchanged
                                        // but is still stored and sent to the page through
                                        // screening('…') without a reload.
                                        binding.llWv2Time.setOnClickListener {
                                            ManagementTimeDialogFragment{ time ->

                                                when(time){
                                                    1->{
                                                        binding.wv2Time.text = "今日"
                                                    }
                                                    2->{
                                                        binding.wv2Time.text = "本周"
                                                    }
                                                    3->{
                                                        binding.wv2Time.text = "本月"
                                                    }
                                                }
                                                wvTime =time
                                                binding.wv2.evaluateJavascript("javascript:screening('$wvTime')") { }
                                            }.build(childFragmentManager)
                                        }

                                    } catch (e: Exception) {

                                    }

                                }
                            }
                            // Loading starts here; the listeners in onPageFinished are only
                            // attached once this load finishes.
                            binding.wv2.loadUrl(wv2Url)
                        } else {
                            binding.llWv2.visibility = GONE
                        }
                    }

                }
        }
    }


    /**
     * Loads the header counts, the new-patient panel, the prescription panel (doctors only) and
     * list page 1, forwarding isShow to every post call.
     */
    private fun initDate(isShow:Boolean=true) {
        if (UserUtil.isDoctor()) {
            userManageTabData(isShow)
            newPatientData(newTime,isShow)
            prescriptionData(timeType,isShow)
            // hs doubles as a switch: userManageTabData writes the per-tab counts only while it is
            // visible, so for non-doctors those labels are not updated.
            binding.hs.visibility = VISIBLE
            binding.line.visibility = VISIBLE


        } else {
            userManageTabData(isShow)
            newPatientData(newTime,isShow)

            binding.hs.visibility = GONE
            binding.line.visibility = GONE
        }
        // Always restarts the list at page 1 for the current tab, discarding pages loaded before.
        patientPreList(1,isShow)
    }


    /**
     * index here is the period code sent as "type", not the list tab. The panel is shown only when
     * the response has data with laxin_show == 1; otherwise llNew is hidden.
     */
    private fun newPatientData(index: Int,isShow:Boolean=true) {
        val flow = RxHttp.postEncryptForm(Api.newPatientData)
            .add("type", index)
            .toFlow<NewPatientDataEntity>()
        post(flow,isShow){all->
            if (all.data != null && all.data?.laxin_show == 1) {
                binding.llNew.visibility = VISIBLE
                // The flag under "new_is" defaults to true. It decides whether the real figures or
                // the hideTxt placeholders are shown.
                val new_see = OldTwoDataStore.gutData("new_is", true)
                if (new_see == true) {
                    binding.ivNewsee.setImageResource(R.mipmap.my_see)
                    showNewPatientText(all.data!!)
                } else {
                    binding.ivNewsee.setImageResource(R.mipmap.my_nosee)

                    hideNewPatientText()
                }
                // This listener is replaced on every response, so showNewPatientText always uses the latest
                // figures.
                binding.llNewSee.setOnClickListener {
                    if (ClickUtil.fast()) {
                        // The flag is read again at click time rather than captured, so repeated
                        // clicks keep alternating correctly.
                        val new_see = OldTwoDataStore.gutData("new_is", true)
                        if (new_see == true) {
                            binding.ivNewsee.setImageResource(R.mipmap.my_nosee)
                            hideNewPatientText()
                        } else {
                            binding.ivNewsee.setImageResource(R.mipmap.my_see)
                            showNewPatientText(all.data!!)
                        }
                        // Stores the inverse of the value read before the toggle, keeping the
                        // stored flag and the icon in step. For example, true switches to my_nosee
                        // and placeholders and stores false.
                        OldTwoDataStore.putData("new_is", !new_see)
                    }
                }

                // Choosing a period updates the label, stores it in newTime and re-requests the
                // panel with isShow true. That response rebinds all of these listeners.
                binding.llNewTime.setOnClickListener {
                    ManagementTimeDialogFragment{ time ->

                        when(time){
                            1->{
                                binding.time.text = "今日"
                            }
                            2->{
                                binding.time.text = "本周"
                            }
                            3->{
                                binding.time.text = "本月"
                            }
                        }
                        newTime = time
                        newPatientData(newTime)
                    }.build(childFragmentManager)
                }
                // class1 and class2 both open the activity page, using activeUrl and activeTitle
                // from the response this listener was bound with.
                binding.class1.setOnClickListener {
                    val intent = Intent(activity, ActivitiesInfoActivity::class.java)
                    intent.putExtra("url", all.data!!.activeUrl)
                    intent.putExtra("title", all.data!!.activeTitle)
                    activity?.startActivity(intent)
                }

                binding.class2.setOnClickListener {
                    val intent = Intent(activity, ActivitiesInfoActivity::class.java)
                    intent.putExtra("url", all.data!!.activeUrl)
                    intent.putExtra("title", all.data!!.activeTitle)
                    activity?.startActivity(intent)
                }
            } else {
                binding.llNew.visibility = GONE
            }
        }


    }

    /**
     * Works like newPatientData for the prescription panel: it is shown when prescription_show ==
     * 1, and its visibility flag is stored under "drug_is".
     */
    private fun prescriptionData(index: Int,isShow: Boolean=true) {
        val flow = RxHttp.postEncryptForm(Api.prescriptionData)
            .add("type", index)
            .toFlow<PrescriptionDataEntity>()
        post(flow,isShow) {all->
            if (all.data != null && all.data?.prescription_show == 1) {
                binding.llDrug.visibility = VISIBLE
                val drug_see = OldTwoDataStore.gutData("drug_is", true)
                if (drug_see == true) {
                    binding.ivDrugsee.setImageResource(R.mipmap.my_see)
                    showPrescriptionText(all.data!!)
                } else {
                    binding.ivDrugsee.setImageResource(R.mipmap.my_nosee)
                    hidePrescriptionText()
                }
                binding.llDrugSee.setOnClickListener {
                    if (ClickUtil.fast()) {

                        // Like the new-patient toggle, the flag is read fresh on each click and
                        // its inverse is stored afterwards.
                        val drug_see = OldTwoDataStore.gutData("drug_is", true)
                        if (drug_see == true) {
                            binding.ivDrugsee.setImageResource(R.mipmap.my_nosee)
                            hidePrescriptionText()
                        } else {
                            binding.ivDrugsee.setImageResource(R.mipmap.my_see)
                            showPrescriptionText(all.data!!)
                        }
                        OldTwoDataStore.putData("drug_is", !drug_see)
                    }
                }

                // The new period goes into timeType, which both re-requests this panel and changes
                // the "timeType" extra sent by the detail listeners below.
                binding.llDrugTime.setOnClickListener {
                    ManagementTimeDialogFragment{ time ->

                        when(time){
                            1->{
                                binding.drugtime.text = "今日"
                            }
                            2->{
                                binding.drugtime.text = "本周"
                            }
                            3->{
                                binding.drugtime.text = "本月"
                            }
                        }
                        timeType = time
                        prescriptionData(timeType)
                    }.build(childFragmentManager)
                }



                // Each detail cell opens PatientPrescriptionDataActivity with the "index" extra
                // given here and whatever timeType holds at click time, since the lambda reads the
                // field.
                binding.class4.setOnClickListener {
                    val intent = Intent(activity, PatientPrescriptionDataActivity::class.java)
                    intent.putExtra("timeType", timeType)
                    intent.putExtra("index", 1)
                    activity?.startActivity(intent)
                }

                binding.class5.setOnClickListener {
                    val intent = Intent(activity, PatientPrescriptionDataActivity::class.java)
                    intent.putExtra("timeType", timeType)
                    intent.putExtra("index", 2)
                    activity?.startActivity(intent)

                }

                binding.class6.setOnClickListener {
                    val intent = Intent(activity, PatientPrescriptionDataActivity::class.java)
                    intent.putExtra("timeType", timeType)
                    intent.putExtra("index", 3)
                    activity?.startActivity(intent)
                }

                binding.class7.setOnClickListener {
                    val intent = Intent(activity, PatientPrescriptionDataActivity::class.java)
                    intent.putExtra("timeType", timeType)
                    intent.putExtra("index", 3)
                    activity?.startActivity(intent)
                }
            } else {
                binding.llDrug.visibility = GONE
            }
        }


    }

    /**
     * Fills the header total and, for doctors, the four tab labels. For example, patient_all_num =
     * 12 gives the title "我的患者(12人)" and t1 "全部(12)".
     */
    private fun userManageTabData(isShow: Boolean=true) {
        val flow = RxHttp.postEncryptForm(Api.userManageTabData)
            .toFlow<UserManageTabDataEntity>()
        post(flow,isShow) {all->
            if (all.data != null && _binding != null) {
                binding.title.text = "我的患者(" + all.data!!.patient_all_num + "人)"


                if (binding.hs.visibility == VISIBLE) {
                    binding.t1.text = "全部(" + all.data!!.patient_all_num + ")"
                    binding.t2.text = "未支付(" + all.data!!.no_pay_num + ")"
                    binding.t3.text = "应复诊(" + all.data!!.follow_up_num + ")"
                    binding.t4.text = "疑似脱落(" + all.data!!.drop_num + ")"
                }
            }
        }
    }


    /**
     * Load-more is re-enabled before every request and turned off again only when a response comes
     * back empty. Both type and page are sent as strings.
     */
    private fun patientPreList(page: Int,isShow:Boolean =true) {
        binding.refreshLayout.setEnableLoadMore(true)
        val flow = RxHttp.postEncryptForm(Api.patientPreList)
            .add("type", (index - 1).toString())
            .add("page", page.toString())
            .toFlow<ManagementEntity>()
        post(flow,isShow) {all->
            this.page = page
            if (all.data != null && all.data!!.isNotEmpty()) {
                binding.recyclerview.visibility = VISIBLE
                binding.empty.visibility = GONE
                // Page 1 builds a fresh adapter with the current isDoctor and index, so rows from
                // the previous tab are dropped. Later pages only append.
                if (this.page == 1) {
                    adapter = ManagementAdapter(
                        R.layout.item_manage,
                        all.data!!,
                        UserUtil.isDoctor(),
                        index
                    )
                    binding.recyclerview.adapter = adapter
                    // Row click opens patient details with the row's patient_id. It is skipped
                    // when the fragment has no activity.
                    adapter?.setOnItemClickListener { _, _, position ->
                        if (activity == null) return@setOnItemClickListener
                        val intent = Intent(activity, PatientDetailsActivity::class.java)
                        intent.putExtra("id", adapter?.getItem(position)!!.patient_id)

                        activity?.startActivity(intent)
                    }
                    // Child clicks come only from views that convert registered through
                    // helper.addOnClickListener. btn0 starts removal, and any other view, in
                    // practice btn1, starts the reminder flow.
                    adapter?.setOnItemChildClickListener { _, view, position ->

                        val bean = adapter?.getItem(position)!!
                        when (view.id) {
                            R.id.btn0->{
                                // After confirmation, moveTag is sent for this patient. Then, in
                                // the callback passed to MsgTips.showNormalTip, the row is removed
                                // if others remain; if it was the last row, the counts and page 1
                                // are reloaded so the empty state can appear.
                                DialogIns().setTitle("是否移出该患者")
                                    .setRightListener("移除"){
                                        val flow = RxHttp.postEncryptForm(Api.moveTag)
                                            .add("patient_id", bean.patient_id)
                                            .toFlow<BaseEntity>()
                                        post(flow){all->
                                            MsgTips.showNormalTip(all.msg){
                                                if( adapter?.data!=null){
                                                    if( adapter?.data!!.size>1){
                                                        adapter?.remove(position)
                                                    }else{
                                                        userManageTabData()
                                                        patientPreList(1)
                                                    }
                                                }
                                            }

                                        }
                                    }
                                    .show(childFragmentManager)
                            }
                            else -> {
                                // remindBtnShow == 0 means a reminder was already sent, so the
                                // click does nothing.
                                if (bean.remindBtnShow == 0) {
                                    return@setOnItemChildClickListener
                                }
                                var remindType = 1
                                // Tag 1 reminds with type 1 and the row's id; any other tag uses
                                // type 2 and patient_id. For example, tag 3 sends remind_type 2
                                // with remind_id = patient_id.
                                remindType = if (bean.tag == 1) 1 else 2
                                var remindId: String? = ""
                                if (remindType == 1) {
                                    remindId = bean.id
                                } else {
                                    remindId = bean.patient_id
                                }
                                // Fetches the reminder text first. The dialog shows it, and on
                                // confirmation the SMS request reuses the smsCode from that text
                                // response and the row's ordernumber.
                                val flow = RxHttp.postEncryptForm(Api.getRemindText)
                                    .add("remind_id", remindId)
                                    .add("remind_type", remindType)
                                    .toFlow<RemindTextDataEntity>()
                                post(flow) { all->
                                    if (all.data != null) {
                                        ManagementTipDialogFragment(all.data!!) {
                                            val flow1 = RxHttp.postEncryptForm(Api.sendRemindSms)
                                                .add("remind_id", remindId)
                                                .add("remind_type", remindType)
                                                .add("smsCode", all.data!!.smsCode)
                                                .add("ordernumber", bean.ordernumber)
                                                .toFlow<BaseEntity>()
                                            post(flow1) { all1 ->
                                                adapter?.getItem(position)!!.remindBtnShow = 0
                                                adapter?.notifyItemChanged(position)
                                                MsgTips.showNormalTip(all1.msg)
                                            }
                                        }.build(childFragmentManager)
                                    }
                                }
                            }

                        }
                    }
                } else {
                    // Appends the new rows after the existing ones, keeping the listeners bound on
                    // page 1.
                    adapter?.addData(all.data!!)

                }

            } else {
                // Only an empty first page swaps the list for the empty view; an empty later page
                // keeps the rows and just stops load-more.
                if (this.page == 1) {
                    binding.recyclerview.visibility = GONE
                    binding.empty.visibility = VISIBLE

                }
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }


    /**
     * Masks all three new-patient figures with hideTxt.
     */
    private fun hideNewPatientText() {
        binding.tv1.text = hideTxt
        binding.tv2.text = hideTxt
        binding.tv3.text = hideTxt

    }

    /**
     * tv1 gets the plain count, while tv2 and tv3 get the count plus "/" and the server's percent
     * string through SpannableStringBuilderUtils. For example, checkInNum 5 with checkInPercent
     * "20%" passes "5" and "/20%".
     */
    private fun showNewPatientText(data: NewPatientDataEntity.DataBean) {
        binding.tv1.text = data.newPatientNum.toString()
        SpannableStringBuilderUtils.append(binding.tv2, data.checkInNum.toString(), "/" + data.checkInPercent)
        SpannableStringBuilderUtils.append(binding.tv3, data.payNum.toString(), "/" + data.payPercent)
    }

    /**
     * Masks all five prescription figures with hideTxt.
     */
    private fun hidePrescriptionText() {
        binding.tv4.text = hideTxt
        binding.tv5.text = hideTxt
        binding.tv6.text = hideTxt
        binding.tv7.text = hideTxt
        binding.tv8.text = hideTxt
    }

    /**
     * The "\\" literal is a single backslash character, so noPayNum 2 with noPayMoney "30.00"
     * passes "2" and "\30.00".
     */
    private fun showPrescriptionText(data: PrescriptionDataEntity.DataBean) {
        SpannableStringBuilderUtils.append(binding.tv4, data.prescriptionNum.toString(), "张")
        SpannableStringBuilderUtils.append(binding.tv5, data.noPayNum.toString(), "\\" + data.noPayMoney)
        SpannableStringBuilderUtils.append(binding.tv6, data.payNum.toString(), "\\" + data.payMoney)
        SpannableStringBuilderUtils.append(binding.tv7, data.payUserNum.toString(), "人")
        SpannableStringBuilderUtils.append(binding.tv8, data.payNewUserNum.toString(), "人")
    }

    /**
     * Colors the chosen tab label blue and the others c_666666, shows only the matching underline,
     * stores the tab in index and reloads page 1. If the fragment has no activity, nothing
     * changes, not even index.
     */
    private fun tabClass(inn: Int) {
        activity?.let {
            binding.t1.setTextColor(
                ColorUtil.getColor(
                    it,
                    if (inn == 1) R.color.blue else R.color.c_666666
                )
            )
            binding.t2.setTextColor(
                ColorUtil.getColor(
                    it,
                    if (inn == 2) R.color.blue else R.color.c_666666
                )
            )
            binding.t3.setTextColor(
                ColorUtil.getColor(
                    it,
                    if (inn == 3) R.color.blue else R.color.c_666666
                )
            )
            binding.t4.setTextColor(
                ColorUtil.getColor(
                    it,
                    if (inn == 4) R.color.blue else R.color.c_666666
                )
            )
            binding.l1.visibility = if (inn == 1) VISIBLE else GONE
            binding.l2.visibility = if (inn == 2) VISIBLE else GONE
            binding.l3.visibility = if (inn == 3) VISIBLE else GONE
            binding.l4.visibility = if (inn == 4) VISIBLE else GONE
            index = inn
            patientPreList(1)
        }


    }

    /**
     * Unregisters the refresh listener, stops and destroys both web views, then clears _binding.
     * Exceptions anywhere in this sequence are swallowed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            MainEventImpl.removePatientListener()
            binding.wv1.stopLoading()
            binding.wv1.removeAllViews()
            binding.wv1.destroy()

            binding.wv2.stopLoading()
            binding.wv2.removeAllViews()
            binding.wv2.destroy()
            _binding = null
        } catch (e: Exception) {
        }
    }

    /**
     * isDoctor and index are fixed when the adapter is built. That is why patientPreList builds a
     * new adapter whenever page 1 loads for another tab.
     */
    class ManagementAdapter(
        layoutResId: Int,
        data: List<ManagementEntity.Bean>,
        private var isDoctor: Boolean,
        private var index: Int
    ) :
        BaseQuickAdapter<ManagementEntity.Bean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ManagementEntity.Bean) {
            val name = helper.getView<TextView>(R.id.tv1_name)
            val state = helper.getView<TextView>(R.id.tv1_state)
            val tvt = helper.getView<FrameLayout>(R.id.tvt)
            val tv2 = helper.getView<TextView>(R.id.tv2)
            val tv3 = helper.getView<TextView>(R.id.tv3)
            val tv4 = helper.getView<TextView>(R.id.tv4)
            val btn1 = helper.getView<TextView>(R.id.btn1)
            val btn0 = helper.getView<TextView>(R.id.btn0)

            // For doctors, names longer than 17 characters are cut to 17 and given "...", so a
            // 20-character name shows 17 characters plus the dots. The non-doctor branch shows the
            // full name.
            var s = StrUtil.toStr(item.patient_name)
            if (s.length > 17) {
                s = s.substring(0, 17)
                s+="..."
            }
            if (isDoctor) {
                state.visibility = VISIBLE
                tvt.visibility = VISIBLE
                tv2.visibility = VISIBLE
                tv3.visibility = VISIBLE
                tv4.visibility = VISIBLE

                name.text = s
                state.text = item.tag_name
                tv2.text = "患者来源：" + item.agency_name
                tv3.text = "购药次数：" + item.quantity
                tv4.text = "最近购药：" + item.drug_time
                // Rows are recycled, so btn0 is hidden and btn1's direct listener is cleared
                // before the tag-specific setup below.
                btn0.visibility = View.GONE
                btn1.setOnClickListener(null)
                // Tag 1 shows a payment-reminder button, tag 2 a one-click renewal, and tag 3 a
                // follow-up reminder. Any other tag hides btn1.
                when (item.tag) {
                    1 -> {
                        btn1.visibility = VISIBLE
                        // A reminder already sent shows a grey label and registers no child click.
                        if (item.remindBtnShow == 0) {
                            btn1.text = "已提醒"
                            btn1.setBackgroundResource(R.drawable.sob8b8b8)
                        } else {
                            btn1.text = "提醒支付"
                            btn1.setBackgroundResource(R.drawable.blue_2_pre)
                            helper.addOnClickListener(R.id.btn1)
                        }
                    }


                    2 -> {
                        btn1.visibility = VISIBLE
                        btn1.text = "一键续方"
                        btn1.setBackgroundResource(R.drawable.blue_2_pre)

                        helper.addOnClickListener(R.id.btn1)
                        // Records a statistic with type "1" and the patient_id. It then fills the
                        // prescription-creation info from this row, with stateSource 30 and add
                        // set to true, and opens prescription creation from the adapter's context.
                        btn1.setOnClickListener {
                           val map1 = HashMap<String, String>()
                            map1["type"] = "1"
                            map1["patient_id"] = StrUtil.toStr(item.patient_id)
                            BuryPointToService.statisticRecord(map1)
                            val help: BaseHelp = PrescriptionHelp.create()
                            val mCreateInfo = help.mCreateInfo
                            mCreateInfo.id = item.prescription
                            mCreateInfo.unionid = item.unionid
                            mCreateInfo.lastid = item.patient_id
                            mCreateInfo.chat_home = item.chat_id
                            mCreateInfo.stateSource = 30
                            mCreateInfo.agency = item.agency
                            mCreateInfo.patient_name = item.patient_name
                            mCreateInfo.add = true
                            help.openCreatePrescription(mContext)
                        }

                    }

                    3 -> {
                        btn1.visibility = VISIBLE
                        // The removal button btn0 appears only for tag-3 rows in tab 4.
                        if(index==4){
                            btn0.visibility = VISIBLE
                            helper.addOnClickListener(R.id.btn0)
                        }

                        if (item.remindBtnShow == 0) {
                            btn1.text = "已提醒"
                            btn1.setBackgroundResource(R.drawable.sob8b8b8)
                        } else {
                            btn1.text = "提醒复诊"
                            btn1.setBackgroundResource(R.drawable.blue_2_pre)
                            helper.addOnClickListener(R.id.btn1)
                        }

                    }
                    else -> {
                        btn1.text = ""
                        btn1.visibility = GONE
                    }
                }
            } else {
                // Non-doctors see only the name and the source line; the state, purchase details
                // and buttons are hidden.
                state.visibility = GONE
                tv2.visibility = VISIBLE
                tvt.visibility = GONE
                tv3.visibility = GONE
                tv4.visibility = GONE
                btn1.visibility = GONE
                btn0.visibility = GONE
                name.text = item.patient_name
                tv2.text = "患者来源：" + item.agency_name
                tv3.text = ""
                tv4.text = ""
            }
            val realState = helper.getView<TextView>(R.id.real_state)
            // is_real 1 shows "未实名" in red and 2 shows "已实名" in blue. Any other value makes the
            // view INVISIBLE, so it keeps its space in the layout.
            when (item.is_real) {
                1 -> {
                    realState.visibility = VISIBLE
                    realState.text = "未实名"
                    realState.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff4949))
                }
                2 -> {
                    realState.visibility = VISIBLE
                    realState.text = "已实名"
                    realState.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                }
                else -> {
                    realState.visibility = View.INVISIBLE
                }
            }
        }
    }


    /**
     * Patient list response: data is null or empty when a page has no rows. Bean.remindBtnShow is
     * also changed locally after a reminder SMS is sent.
     */
    class ManagementEntity : BaseEntity() {
        var data: List<Bean>? = null

        class Bean {
            var tag: Int = 0
            var patient_name: String? = ""
            var agency: Int = 1
            var patient_id: String? = ""
            var ordernumber: String? = ""
            var quantity: String? = ""
            var drug_time: String? = ""
            var follow_time: String? = ""
            var agency_name: String? = ""
            var tag_name: String? = ""
            var id: String? = ""
            var unionid: String = ""
            var chat_id: String = ""
            var prescription: String = ""
            var is_real: Int = 0
            var remindBtnShow: Int = 0
        }
    }


    /**
     * Response of newPatientData: laxin_show == 1 enables the panel, and the activity title and
     * URL feed class1 and class2.
     */
    class NewPatientDataEntity : BaseEntity() {
        var data: DataBean? = null

        class DataBean {
            var laxin_show: Int = 0
            var newPatientNum: Int = 0
            var checkInNum: Int = 0
            var checkInPercent: String = ""
            var payNum: Int = 0
            var payPercent: String = ""
            var activeTitle: String = ""
            var activeUrl: String = ""
        }
    }

    /**
     * Response of prescriptionData: prescription_show == 1 enables the panel, and the money values
     * arrive as preformatted strings.
     */
    class PrescriptionDataEntity : BaseEntity() {
        var data: DataBean? = null

        class DataBean {
            var prescription_show: Int = 0
            var prescriptionNum: Int = 0
            var noPayNum: Int = 0
            var noPayMoney: String = ""
            var payNum: Int = 0
            var payMoney: String = ""
            var payUserNum: Int = 0
            var payNewUserNum: Int = 0
        }
    }


    /**
     * Response of userManageTabData: the patient total and the per-tab counts shown in the header
     * and tab labels.
     */
    class UserManageTabDataEntity : BaseEntity() {
        var data: DataBean? = null

        class DataBean {
            var patient_all_num = 0
            var no_pay_num = 0
            var follow_up_num = 0
            var drop_num = 0
        }
    }
}
