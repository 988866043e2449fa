/*
 * Builds the home screen: a pull-to-refresh page with a profile header, a banner, a scan-reward
 * card, consultation-centre counters, shortcut buttons and a paged video list. Every click handler
 * on the shortcut views first checks UserUtil.isReal(activity), and several of them send doctors
 * and other users to different screens. Each data section is loaded by its own coroutine that
 * posts an RxHttp request and writes the reply into the view binding. A CountDownTimer polls the
 * counters every five seconds. The fragment's hide and show callbacks and the home listener's
 * pause and resume events stop and restart that timer, and onDestroyView tears everything down.
 */
package com.selvovel.healthlittle.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.HomeAdapter
import com.selvovel.healthlittle.adapter.HomeVideoAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseFragment
import com.selvovel.healthlittle.databinding.FragmentHomeBinding
import com.selvovel.healthlittle.dialog.VipDialogFragment
import com.selvovel.healthlittle.entity.BannerEntity
import com.selvovel.healthlittle.entity.ConsulTingRoomInfo
import com.selvovel.healthlittle.entity.RobotUrl
import com.selvovel.healthlittle.entity.ScanReward
import com.selvovel.healthlittle.entity.SecondReward
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.common.Common
import com.selvovel.healthlittle.health_banner.adapter.BannerAdapter
import com.selvovel.healthlittle.health_banner.indicator.Indicator
import com.selvovel.healthlittle.health_banner.indicator.RectangleIndicator
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.interfaces.MainEventListener
import com.selvovel.healthlittle.ui.MainEventImpl
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineBoxActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.DoctorRecordActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.XinRecordActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickDrugActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickHealthActivity
import com.selvovel.healthlittle.ui.home.order.OrderActivity
import com.selvovel.healthlittle.ui.home.order.UnreadOrderActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugActivity
import com.selvovel.healthlittle.ui.home.personalcenter.DoctorCodeActivity
import com.selvovel.healthlittle.ui.home.remote.RemoteListActivity
import com.selvovel.healthlittle.ui.home.scale.DGaugeActivity
import com.selvovel.healthlittle.ui.home.scalereport.ReportActivity
import com.selvovel.healthlittle.ui.home.service.ServiceRecordActivity
import com.selvovel.healthlittle.ui.home.service.ServiceSetActivity
import com.selvovel.healthlittle.ui.home.serviceqrcode.CreateServiceQRCodeActivity
import com.selvovel.healthlittle.ui.web.WebActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.ColorUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.TimerUtils
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.awaitResult
import rxhttp.toAwait
import rxhttp.toFlow

/**
 * 首页
 */

class HomeFragment : BaseFragment() {
    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so the fragment does not keep destroyed views.
     */
    private var _binding: FragmentHomeBinding? = null

    /**
     * Non-null view of _binding. Reading it before onCreateView or after onDestroyView throws, so
     * any code that touches views must run while the view exists.
     */
    internal val binding get() = _binding!!
    private var mAdapter: HomeAdapter? = null //活动
    /**
     * Pull-up loading asks for page + 1. Refresh and initNet always ask for page 1.
     */
    var page = 1
    var mVideoAdapter: HomeVideoAdapter? = null //视频
    /**
     * Polling timer for the consultation-centre counters. It is kept as a field so that hide,
     * pause and onDestroyView can cancel it and show and resume can start it again.
     */
    private var mTimer: CountDownTimer? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only result code 100 reloads the scan-reward section. Other codes and the data intent are
     * ignored.
     */
    override fun onFragmentResult(resultCode: Int, data: Intent?) {
        if (resultCode == 100) {
            scanReward()
        }

    }

    override fun initViewCreated() {
        // Shows the messaging connection state as it is at this moment: -1 gives the failure text,
        // 0 the connecting text and 1 an empty text. Any other value leaves the text unchanged.
        // Later changes arrive through onIMConnectState below.
        when (IMImpl.connectState) {
            -1 -> binding.state.text =
                "连接失败"
            0 -> binding.state.text =
                "连接中..."
            1 -> binding.state.text = ""
        }

        activity?.let {
            // The header is only tinted while the fragment is attached. Without an activity the
            // layout keeps its default header.
            binding.smartRefreshLayout.setRefreshHeader(
                ClassicsHeader(it).setAccentColor(
                    ColorUtil.getColor(
                        it, R.color.white
                    )
                )
            )
        }
        binding.rVideo.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // One listener handles both the pull-down and the pull-up gesture of the refresh layout.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Closes the footer after 1100 ms, whether or not the video request has returned.
                refreshlayout.finishLoadMore(1100)
                // Uses the value of page at the moment of the gesture. loadVideo also re-enables
                // load more.
                loadVideo(page+1)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A refresh reloads the scan reward, the counters, the drag button and the first
                // video page. It does not reload the banner or the profile header, which load only
                // in initNet or on onRefreshUserInfo.
                refreshlayout.finishRefresh(1100)
                scanReward() //扫码活动
                consultingRoomInfo()
                isShowBtn()
                loadVideo(1)
            }

        })
        binding.remote.setOnClickListener {
            // Each shortcut below is gated by UserUtil.isReal(activity). When it returns false,
            // the click opens nothing.
            if (UserUtil.isReal(activity)) {
                ArmsUtils.startActivity(RemoteListActivity::class.java)
            }
        }
        binding.alCode.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                ArmsUtils.startActivity(DoctorCodeActivity::class.java)
            }
        }

        binding.btnActivities.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                ArmsUtils.startActivity(ActivitiesListActivity::class.java)
            }
        }

        binding.homePatient.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                // Doctors go to DoctorRecordActivity and other users to XinRecordActivity. The
                // same isDoctor test chooses the labels in initUI.
                if (UserUtil.isDoctor()) {
                    ArmsUtils.startActivity(DoctorRecordActivity::class.java)
                } else {
                    ArmsUtils.startActivity(XinRecordActivity::class.java)
                }
            }
        }
        binding.llBaogao.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                ArmsUtils.startActivity(ReportActivity::class.java)
            }
        }
        binding.linnerHomeRecord.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                ArmsUtils.startActivity(CreateServiceQRCodeActivity::class.java)
            }
        }
        binding.mySingleInterrogation.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                if (UserUtil.isDoctor()) {
                    ArmsUtils.startActivity(MedicineBoxActivity::class.java)
                } else {
                    ArmsUtils.startActivity(HealthActivity::class.java)
                }
            }
        }

        binding.myPrvivateDoctor.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                ArmsUtils.startActivity(ServiceSetActivity::class.java)
            }
        }

        binding.myInquisition.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                ArmsUtils.startActivity(ServiceRecordActivity::class.java)
            }
        }

        // Needs an extra (type 1), so it builds an explicit Intent and checks activity for null.
        // Buttons without extras use ArmsUtils.startActivity.
        binding.myScaleChecking.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                if (activity != null) {
                    startActivity(
                        Intent(activity, DGaugeActivity::class.java).putExtra(
                            "type",
                            1
                        )
                    )
                }
            }
        }

        binding.rlComment.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                if (UserUtil.isDoctor()) {
                    //医生快速开药
                    ArmsUtils.startActivity(QuickDrugActivity::class.java)
                } else {
                    //快速推荐
                    ArmsUtils.startActivity(QuickHealthActivity::class.java)
                }
            }
        }
        binding.rl.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                ArmsUtils.startActivity(UseDrugActivity::class.java)
            }
        }

        // r2, r4 and allOrder all open OrderActivity and differ only in the type extra: 1, 3 and
        // 5.
        binding.r2.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                if (activity != null) {
                    startActivity(
                        Intent(activity, OrderActivity::class.java).putExtra(
                            "type",
                            1
                        )
                    )
                }
            }
        }

        // Same real-user and activity checks as the other buttons, written on one line. It opens
        // UnreadOrderActivity without extras.
        binding.r3.setOnClickListener {
            if (UserUtil.isReal(activity) && (activity != null))ArmsUtils.startActivity(
                UnreadOrderActivity::class.java
            )
        }

        binding.r4.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                if (activity != null) {
                    startActivity(
                        Intent(activity, OrderActivity::class.java).putExtra(
                            "type",
                            3
                        )
                    )
                }
            }
        }

        binding.allOrder.setOnClickListener {
            if (UserUtil.isReal(activity)) {
                if (activity != null) {
                    startActivity(
                        Intent(activity, OrderActivity::class.java).putExtra(
                            "type",
                            5
                        )
                    )
                }
            }
        }

        binding.goDrag.setOnClickListener {
            // Both ClickUtil.fast() and the real-user check must return true before the request is
            // sent.
            if (ClickUtil.fast()
                && UserUtil.isReal(activity)
            ) {
                // Runs on the fragment's lifecycleScope, not the view's. The reply only uses
                // activity and ToastUtils, not the binding.
                lifecycleScope.launch {
                    if (activity != null) {
                        // Asks for a web address and opens it in WebActivity when the reply code
                        // is 1. Any other code shows the reply message as a toast. There is no
                        // onFailure branch, so a failed request shows nothing.
                        RxHttp.get(Constants.BASEURL_TEST + "index/api_base/get_worker_url")
                            .addEncryptParam("worker = customer")
                            .addEncryptParam("worker =" + "\"" + "customer" + "\"")
                            .addEncryptParam("user_id =" +  "\"" + LoginManager.sManager.info.account_number + "\"")
                            .addEncryptParam("t = " + System.currentTimeMillis())
                            .toAwait<RobotUrl>()
                            .awaitResult()
                            .onSuccess { awaitResult ->
                                if (awaitResult.getCode()==1){
                                    // activity is read again because the fragment may have been
                                    // detached while the request was running.
                                    activity?.let {
                                        it.startActivity(
                                            WebActivity.getIntent(
                                                it,
                                                awaitResult.getData(),
                                            )
                                        )
                                    }
                                }else{
                                    ToastUtils.showShort(awaitResult.getMsg())
                                }
                            }
                    }
                }
            }
        }
        // Registers the home event listener. onDestroyView removes it, so these callbacks only
        // touch the binding while a view exists.
        MainEventImpl.onHomeListener(object : MainEventListener {
            override fun onRefreshUserInfo() {
                // Reads the current user from UserManager, since the event carries no data.
                initUI(UserManager.getUser())
            }

            override fun onIMConnectState(code: Int, desc: String) {
                // Replaces the state text set at the top of this method with the event's
                // description. The code argument is not used.
                binding.state.text = StrUtil.toStr(desc)
            }

            override fun onRefreshRoomData() {
                consultingRoomInfo()
            }

            // These events mirror onFragmentHide and onFragmentShow. cancel stops the ticks, and
            // start restarts the full eight-hour countdown rather than resuming it.
            override fun onPause() {
                if (mTimer != null) {
                    mTimer!!.cancel()
                }
            }

            override fun onResume() {
                if (mTimer != null) {
                    mTimer!!.start()
                }
            }
        })
        // Cancels any timer left by an earlier call, so two timers never poll the counters at
        // once.
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        // 8 × 60 × 60 × 1000 = 28,800,000 ms at a 5000 ms interval gives up to 5,760 counter
        // requests. onFinish is empty, so polling stops after eight uninterrupted hours until
        // start is called again.
        mTimer = object : CountDownTimer(8 * 60 * 60 * 1000L, 5000) {
            override fun onTick(l: Long) {
                consultingRoomInfo()
            }

            override fun onFinish() {}
        }
        mTimer!!.start()
    }


    /**
     * Shows the consultation-centre row (rl) only to doctors. initUI below applies the same rule
     * again.
     */
    override fun initNet() {
        //接诊中心显示
        if (UserUtil.isDoctor()) {
            binding.rl.visibility = View.VISIBLE
        } else {
            binding.rl.visibility = View.GONE
        }

        bannerData() //banner

        // Returns without a request for users who are not real, so drag keeps its layout
        // visibility.
        isShowBtn()

        initUI(UserManager.getUser())

        scanReward()
        loadVideo(1)//视频
    }


    /**
     * Stops polling while the fragment is hidden. onFragmentShow starts the countdown again from
     * its full length.
     */
    override fun onFragmentHide() {
        if (mTimer != null) {
            mTimer!!.cancel()
        }
    }

    override fun onFragmentShow() {
        if (mTimer != null) {
            mTimer!!.start()
        }
    }

    /**
     * 首页接诊中心进入的数据
     */
    private fun consultingRoomInfo() {
        // Runs on the view's lifecycle scope, so the coroutine is cancelled with the view and
        // cannot reach a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getConsultingRoomInfo)
                .toAwait<ConsulTingRoomInfo>()
                .awaitResult()
                .onSuccess { await ->
                    if (isSuccess(await) == 1) {
                        // The counters are written only when isSuccess returns 1. Other replies
                        // and failed requests leave the previous numbers on screen. Each number is
                        // turned into text with String.valueOf.
                        binding.t1.text = java.lang.String.valueOf(await.data.prescription_num)
                        binding.t2.text = java.lang.String.valueOf(await.data.treatment_num)
                        binding.t3.text = java.lang.String.valueOf(await.data.deal_num)
                        binding.t4.text = java.lang.String.valueOf(await.data.end_num)
                    }
                }
        }
    }

    //==================================================扫码送福利活动开始===========================================================================
    private fun scanReward() {
        // Each call installs a new vertical layout manager on rc, replacing the previous one.
        val mLayoutManager: LinearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Holds the three rewards on display when the reply has more than three.
        val mData = ArrayList<ScanReward.DataBean.Item>()
        binding.rc.layoutManager = mLayoutManager
        // Stops the rotation timer from a previous call before the new request. This keeps a
        // refresh from running two rotations over different data.
        TimerUtils.release()

        viewLifecycleOwner.lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getScanReward)
                .toAwait<ScanReward>()
                .awaitResult()
                .onSuccess { await ->
                    if (await.code == 0) {
                        // Code 0 hides the whole section and code 1 fills it. Any other code
                        // leaves the section as it was.
                        binding.rlShow.visibility = View.GONE
                    } else if (await.code == 1) {
                        // Code 1 with null data also hides the section, through the else branch at
                        // the end.
                        if (await.data != null) {
                            binding.rlShow.visibility = View.VISIBLE
                            // When there are rewards, the list and the link are shown and the
                            // empty-state background is hidden. When there are none, the else
                            // branch shows the background and the activity text instead.
                            if (await.data.reward != null && !await.data.reward.isEmpty()) {
                                binding.bg.visibility = View.GONE
                                binding.rc.visibility = View.VISIBLE
                                binding.gohtml.visibility = View.VISIBLE
                                binding.gohtml.setOnClickListener {
                                    if (activity != null) {
                                        startActivityForResult(
                                            Intent(activity, ActivitiesInfoActivity::class.java).putExtra(
                                                "url", StrUtil.toStr(await.data.activity.url)
                                            ).putExtra("title", StrUtil.toStr(await.data.activity.title))
                                        )
                                    }
                                }
                                binding.rc.adapter = mAdapter
                                // Three or fewer rewards are shown as they are, with no index
                                // numbers and no rotation.
                                if (await.data.reward.size <= 3) {
                                    mAdapter = HomeAdapter(
                                        R.layout.item_home,
                                        await.data.reward
                                    )
                                    binding.rc.adapter = mAdapter
                                    mAdapter?.setOnItemClickListener { _, _, _ ->
                                        if (activity != null) {
                                            startActivityForResult(
                                                Intent(activity, ActivitiesInfoActivity::class.java).putExtra(
                                                    "url",
                                                    StrUtil.toStr(await.data.activity.url)
                                                ).putExtra("title", StrUtil.toStr(await.data.activity.title))
                                            )
                                        }
                                    }
                                } else {
                                    // Numbers each reward by its position, so five rewards get
                                    // indexes 0 to 4. The rotation below uses these numbers to
                                    // find the next reward.
                                    var yb = 0
                                    for (i in await.data.reward.indices) {
                                        //设置角标
                                        await.data.reward[i].index = yb
                                        yb++
                                    }

                                    // Shows only the first three rewards, positions 0 to 2. This
                                    // branch is only reached with more than three, so those
                                    // positions exist.
                                    for (i in 0..2) {
                                        mData.add(await.data.reward[i])
                                    }
                                    mAdapter = HomeAdapter(
                                        R.layout.item_home,
                                        mData
                                    )
                                    binding.rc.adapter = mAdapter
                                    mAdapter?.setOnItemClickListener { _, _, _ ->
                                        if (activity != null) {
                                            startActivityForResult(
                                                Intent(activity, ActivitiesInfoActivity::class.java).putExtra(
                                                    "url",
                                                    StrUtil.toStr(await.data.activity.url)
                                                ).putExtra("title", StrUtil.toStr(await.data.activity.title))
                                            )
                                        }
                                    }
                                    // 每 3 秒轮换一条：移除第一条，追加当前末条之后的下一条
                                    TimerUtils.createTimer(
                                        180 * 60 * 1000L,
                                        3000
                                    ) {
                                        try {
                                            // The next reward follows the index of the third row
                                            // on display and wraps to 0 after the last. With five
                                            // rewards and rows 0, 1, 2, index 2 becomes 3: row 0
                                            // is removed and reward 3 is appended. An index of 4
                                            // would wrap to 0.
                                            var index = mData[2].index
                                            index = if (index == await.data.reward.size - 1) {
                                                0
                                            } else {
                                                index + 1
                                            }
                                            if (mAdapter != null) {
                                                // Removing the first row and then appending one
                                                // keeps three rows on display. Any exception in a
                                                // tick is caught and discarded.
                                                mAdapter?.remove(0)
                                            }
                                            mAdapter?.addData(await.data.reward[index])
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            } else {
                                // Empty-reward state: the rotating list and its link are hidden
                                // and the background panel is shown.
                                binding.bg.visibility = View.VISIBLE
                                binding.rc.visibility = View.GONE
                                binding.gohtml.visibility = View.GONE
                                // The text and the start button are only set when activity is
                                // present. Otherwise the background shows whatever text it already
                                // had.
                                if (await.data.activity != null) {
                                    binding.contentOne.text = StrUtil.toStr(await.data.activity.content_one)
                                    binding.contentTwo.text = StrUtil.toStr(await.data.activity.content_two)
                                    binding.start.setOnClickListener {
                                        if (activity != null) {
                                            startActivityForResult(
                                                Intent(activity, ActivitiesInfoActivity::class.java).putExtra(
                                                    "url", StrUtil.toStr(await.data.activity.url)
                                                ).putExtra("title", StrUtil.toStr(await.data.activity.title))
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // A code-1 reply without data hides the section.
                            binding.rlShow.visibility = View.GONE
                        }
                    }
                }
        }
        // Called right after the scan-reward request is launched, without waiting for its reply.
        // It passes false, so no loading hooks are requested.
        secondReward(false) //扫码奖励安心养生二维码扫码
    }

    //==================================================扫码送福利活动结束===========================================================================

    //==================================================扫码奖励安心养生二维码扫码开始===========================================================================

    /**
     * 领取二福利
     */
    fun secondReward(isSow: Boolean = false){
        // isSow is passed to both loading hooks. The type is read from acl2 when the call is made.
        // Replies are handled by SecondRewardCollector with this fragment, and errors go to
        // ignoreErrorOnCatch.
        viewLifecycleOwner.lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getSecondReward)
                .add("type", binding.acl2.type)
                .toFlow<SecondReward>()
                .onStart(showLoadingOnStart(isSow))
                .onCompletion(hideLoadingOnCompletion(isSow))
                .catch(ignoreErrorOnCatch())
                .collect(SecondRewardCollector<Any>(this@HomeFragment))
        }
    }

    private fun isShowBtn(){
        // Users who are not real get no request, and drag keeps its current visibility.
        if (UserUtil.isNotReal()) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch{
            RxHttp.postEncryptForm(Api.isShowButton)
                .toAwait<Common>()
                .awaitResult()
                .onSuccess { await ->
                    if (await.data!=null){
                        // drag is visible only when is_show is 1. Null data or any other value
                        // hides it.
                        if (await.data?.is_show == 1) {
                            binding.drag.visibility = View.VISIBLE
                        }else{
                            binding.drag.visibility = View.GONE
                        }
                    }else{
                        binding.drag.visibility = View.GONE
                    }
                }
        }
    }
    //==================================================扫码奖励安心养生二维码扫码结束===========================================================================
    //==================================================视频播放开始  ===========================================================================

    /**
     * 加载视频
     */
    private fun loadVideo(p: Int) {
        // Load more is re-enabled on every load, including page 1 after a refresh.
        binding.smartRefreshLayout.setEnableLoadMore(true)
        viewLifecycleOwner.lifecycleScope.launch{
            // Page p and this fragment are handed to VideoListLoader, which runs inside the
            // view-scoped coroutine.
            VideoListLoader(p, this@HomeFragment).load()
        }
    }

    //==================================================视频播放结束===========================================================================

    private fun initUI(user: User) {
        // The avatar is only loaded while the fragment is attached.
        activity?.let {
            GlideUtils.ImageLoader(
                it, user.headimgurl,
                binding.homeHeadPortrait, true
            )
        }
        // VIP users see the VIP row. The distributor badge (role) is only set in the else branch,
        // so for VIP users it keeps whatever visibility it had.
        if (user.vip_show) { //显示会员
            binding.rlVip.visibility = View.VISIBLE
            binding.vip.text = user.vip_top_title.toString()
            binding.rlVip.setOnClickListener {
                // The dialog opens only when vip_win_title is not empty and vip_win_desc has at
                // least three entries. Otherwise the tap does nothing.
                if (!StrUtil.isEmpty(user.vip_win_title) && user.vip_win_desc != null && user.vip_win_desc.size > 2) {
                    VipDialogFragment(user).build(
                        childFragmentManager
                    )
                }
            }
        } else {
            binding.rlVip.visibility = View.GONE
            // is_dis equal to 1 shows the role badge. Any other value hides it.
            if (user.is_dis == 1) { //分销商
                binding.role.visibility = View.VISIBLE
            } else {
                binding.role.visibility = View.GONE
            }
        }

        binding.tvName.text = StrUtil.toStr(user.nickname)
        binding.tvWork.text = StrUtil.toStr(user.work_unit)
        binding.tvUnit.text = UserUtil.toTitle(user.title)

        // Labels switch on the same UserUtil.isDoctor() test that the click handlers use to choose
        // their targets. The rl row is set here as well as in initNet.
        if (UserUtil.isDoctor()) {
            binding.tv2.text = "快速开药"
            binding.tv7.text = "我的药房"
            binding.tv6.text = "开药记录"
            binding.rl.visibility = View.VISIBLE //显示接诊中心
        } else {
            binding.tv2.text = "快速推荐"
            binding.tv7.text = "产品中心"
            binding.tv6.text = "销售记录"
            binding.rl.visibility = View.GONE
        }
    }

    //==================================================banner开始=============================================================================
    /**
     * 轮播的数据
     */
    private fun bannerData() {

        // Loaded only from initNet, so pull-to-refresh keeps the banner from the first load.
        viewLifecycleOwner.lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getBanner)
                .toAwait<BannerEntity>()
                .awaitResult()
                .onSuccess { bean ->
                    if (bean.data != null) {
                        // The banner is shown only when data is not null and its list is not
                        // empty.
                        if (!bean.data.list.isEmpty()) {
                            binding.banner.visibility = View.VISIBLE
                            activity?.let {
                                val mAdapter = BannerAdapter(
                                    bean.data.list,
                                    it
                                )
                                val indicator: Indicator = RectangleIndicator(it)
                                // The loop interval comes from the reply, and the banner observes
                                // the activity's lifecycle. Safe calls end the chain early if any
                                // step returns null.
                                binding.banner.setLoopTime(bean.data.time)?.addBannerLifecycleObserver(it)
                                    ?.setAdapter(mAdapter)?.bindIndicator(indicator)
                            }
                        } else {
                            binding.banner.visibility = View.GONE
                        }
                    } else {
                        binding.banner.visibility = View.GONE
                    }
                }
        }

    }
    //==================================================banner结束===========================================================================

    /**
     * 点击返回键执行的视频事件
     */
    fun onBackPressed(): Boolean {
        // Returns GSYVideoManager's result, so the caller can tell whether leaving full-screen
        // video used the back press. Any exception gives false.
        try {
            return GSYVideoManager.backFromWindowFull(activity)
        } catch (e: java.lang.Exception) {
        }
        return false
    }

    /**
     * Order of teardown: stop polling, stop the reward rotation, remove the event listener, and
     * clear the binding last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        mTimer = null
        // Stops the reward rotation that scanReward may have started.
        TimerUtils.release()
        // Without this the listener registered in initViewCreated could write to a destroyed
        // binding.
        MainEventImpl.removeHomeListener()
        _binding = null
    }

}
