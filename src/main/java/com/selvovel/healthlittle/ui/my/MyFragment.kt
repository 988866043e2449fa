/*
 * Drives the personal-center screen: a profile header, income figures, and a set of entries that
 * open other screens or start network requests. Each time the fragment is shown, initNet requests
 * the app list, redraws the profile from UserManager.user, reloads income from the personal-info
 * endpoint and checks the whitelist. The latest income payload is kept in mResults, so the eye
 * toggle can hide or restore amounts without another request. The persisted "is" flag in
 * OldTwoDataStore decides whether amounts are drawn in full or masked, both on load and on toggle.
 * The binding lives from onCreateView to onDestroyView, which also removes the refresh listener
 * registered in initViewCreated.
 */
package com.selvovel.healthlittle.ui.my

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseFragment
import com.selvovel.healthlittle.databinding.FragmentMyBinding
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.entity.AppLastEntity
import com.selvovel.healthlittle.entity.CardInfoEntity
import com.selvovel.healthlittle.entity.SelfEntity
import com.selvovel.healthlittle.entity.TypeEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.VersionEntity
import com.selvovel.healthlittle.entity.WhetherShowEntity
import com.selvovel.healthlittle.interfaces.MainEventListener
import com.selvovel.healthlittle.ui.MainEventImpl
import com.selvovel.healthlittle.ui.login.TestTokenActivity
import com.selvovel.healthlittle.ui.my.bill.AllBillActivity
import com.selvovel.healthlittle.ui.my.bill.waitbill.WaitBillActivity
import com.selvovel.healthlittle.ui.my.comment.CommentActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.healthlittle.ui.my.set.SetActivity
import com.selvovel.healthlittle.ui.web.InviteDoctorActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 个人中心界面
 */
class MyFragment : BaseFragment(), View.OnClickListener {
    /**
     * Last data block from the personal-info response, null until the first load that carries
     * data; the rl_off toggle redraws amounts from it, and my_setup passes its display value on.
     */
    private var mResults:SelfEntity.DataBean? = null
    /**
     * Non-null view of _binding; the !! throws if it is read before onCreateView or after
     * onDestroyView sets _binding to null.
     */
    val binding get() = _binding!!
    private var _binding: FragmentMyBinding? = null
    /**
     * Tap counter for the hidden test entry on binding.enter.
     */
    private var release = 0
    /**
     * Passed to post with the personal-info request; it starts true and is set to false after the
     * first response with data, so later reloads pass false.
     */
    private var isShowPersonalInfo = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMyBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called again by onFragmentShow, so all four loads repeat whenever the screen comes back into
     * view; initView draws the cached UserManager.user and does not request it.
     */
    override fun initNet() {
        outText()
        initView(UserManager.user)
        getMoneyData(isShowPersonalInfo)
        whetherShow()

    }

    override fun onFragmentShow() {
        initNet()
    }

    override fun initViewCreated() {
        binding.enter.setOnClickListener {
            release++
            //连续点击五次进入测试页面
            if (release == 5) {
                release = 1
                ArmsUtils.startActivity(TestTokenActivity::class.java)
            }
        }
        binding.llOutMoney.run {
            setOnClickListener {
                // This entry is gated by ClickUtil.interval, while the entries below go through
                // ClickUtil.shake in onClick; UserUtil.isReal must also pass before outMoneyClick
                // runs in the fragment's lifecycleScope.
                if (ClickUtil.interval()) {
                    if (UserUtil.isReal(activity)) {
                        lifecycleScope.launch {
                            outMoneyClick(this@MyFragment)
                        }
                    }
                }
            }

        }
        // These views share onClick below, which dispatches on the view id.
        binding.myLive.setOnClickListener(this)
        binding.tvOnchick.setOnClickListener(this)
        binding.rlUpte.setOnClickListener(this)
        binding.rlTaxIncome.setOnClickListener(this)
        binding.rlUserInfo.setOnClickListener(this)
        binding.llMonthIncome.setOnClickListener(this)
        binding.llWaitIncome.setOnClickListener(this)

        binding.myTa.setOnClickListener(this)
        binding.rlCollection.setOnClickListener(this)
        binding.rlRecommend.setOnClickListener(this)
        binding.rlListIncome.setOnClickListener(this)
        binding.mySetup.setOnClickListener(this)
        binding.myYqFriends.setOnClickListener(this)
        binding.rlTel.setOnClickListener(this)
        binding.rlOfflineClinic.setOnClickListener(this)

        binding.rlOff.setOnClickListener(this)
        binding.llReport.setOnClickListener(this)
        binding.llApplyMaterial.setOnClickListener(this)
        try {
            // The same version string is compared with serverNameCode below and sent by the
            // rl_upte update check, so the three must change together.
            binding.tvVersionCode.text = "当前版本V8.6.5"
            val serverVersion = ConfigDataStore.gutDataConfig("serverVersionCode", 0)
            // The update hint shows when the stored server version code is above 218; otherwise it
            // shows only when a stored version name exists and differs from 8.6.5. Example: code
            // 200 with name "8.6.6" shows it, and code 200 with an empty name hides it.
            if (serverVersion > 218) {
                binding.tvIsneedShow.visibility = View.VISIBLE
            } else {
                val s = ConfigDataStore.gutDataConfig("serverNameCode", "")
                if (StrUtil.isEmpty(s) || s == "8.6.5") {
                    binding.tvIsneedShow.visibility = View.GONE
                } else {
                    binding.tvIsneedShow.visibility = View.VISIBLE
                }
            }

            //设置子字符串不同颜色
            val cs = SpannableStringBuilder()
            // Both parts go into one string so each span range can be computed from s0.length.
            val s0 = "示例医疗平台确保了医生的收入阳光、合法。"
            val s1 = "我们承诺"
            cs.append(s0 + s1)
            // Span ranges are start-inclusive and end-exclusive: gray covers characters 0 to 20
            // (all of s0), and the two later spans cover 20 to 24, exactly the four characters of
            // s1.
            cs.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                0,
                s0.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            cs.setSpan(
                ForegroundColorSpan(Color.parseColor("#2684ff")),
                s0.length,
                (s0 + s1).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // agreementSpan covers the same range as the blue color, so the tappable part and the
            // highlighted part are the same text.
            cs.setSpan(
                agreementSpan(),
                s0.length,
                (s0 + s1).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
            binding.tvOnchick.movementMethod = LinkMovementMethod.getInstance()
            binding.tvOnchick.text = cs
        } catch (_: Exception) {
        }

        // Registered on each view creation and removed in onDestroyView; the callback redraws the
        // profile and reloads income, and both touch binding.
        MainEventImpl.onMyListener(object : MainEventListener {
            override fun onRefreshUserInfo() {
                //收到用户信息刷新通知,需要刷新一下
                initView(UserManager.user)
                getMoneyData(isShowPersonalInfo)
            }
        })
    }

    /**
     * 消息回调
     */
    override fun onFragmentResult(resultCode: Int, data: Intent?) {
        // A successful withdrawal result refreshes the balance through outMoney(0, 2), not through
        // getMoneyData.
        if (resultCode == 1) {
            //提现结果成功，需要刷新一下钱
            outMoney(0,2)
        }

    }

    /**
     * 获取我的信息
     */
    private fun getMoneyData(isShow:Boolean) {

        // post gets the flow and isShow and runs the block with the parsed SelfEntity; when data
        // is null the block does nothing and the previous figures stay on screen.
        post(
            RxHttp.postEncryptForm(Api.APP_PERSONAL_INFO)
                .toFlow<SelfEntity>(), isShow
        ) {
            if (it.data != null) {
                isShowPersonalInfo = false
                mResults = it.data
                binding.text.text = it.data.text
                // proportion_show 1 shows the ratio row; any other value hides it.
                if (it.data.proportion_show == 1) {
                    binding.rlChat.visibility = View.VISIBLE
                } else {
                    binding.rlChat.visibility = View.GONE
                }
                binding.totalText.text = it.data.total_text
                binding.compareText.text = it.data.compare_text
                binding.dutyText.text = it.data.duty_text
                binding.incomeText.text = it.data.income_text
                binding.domesticText.text = it.data.domestic_text
                binding.settleText.text = it.data.settle_text
                binding.countText.text = it.data.count_text+":"
                // The "is" flag defaults to true, meaning amounts are shown; rl_off in onClick
                // flips and saves the same flag.
                if (OldTwoDataStore.gutData("is",true)) {
                    binding.all.text = it.data.sales?.money ?: "0.00"
                    setTextViewColor(R.color.red_3, binding.all)
                    // A sales flag of 0 or 1 colors the percentage red; any other value, including
                    // a null flag when sales is missing, colors it green, and a missing money or
                    // percent shows "0.00".
                    if (it.data.sales?.flag == 0 || it.data.sales?.flag == 1) {
                        binding.oo.text = it.data.sales?.percent ?: "0.00"
                        setTextViewColor(R.color.red_3, binding.oo)
                    } else {
                        binding.oo.text = it.data.sales?.percent ?: "0.00"
                        setTextViewColor(R.color.c_1aad19, binding.oo)
                    }
                    binding.myImSee.setImageResource(R.mipmap.my_see)
                    binding.myTvInterrogation.text = it.data.attendanceDays.toString()
                    binding.myTvGauge.text = DoubleUtils.toString(it.data.month_money)
                    binding.myTvStay.text = it.data.settle
                    binding.myTvYes.text = DoubleUtils.toString(it.data.money)
                    binding.myTvNo.text = DoubleUtils.toString(it.data.withdraw)
                    binding.tvChat.text = it.data.proportion


                    val user = UserManager.user
                    // ".00" is appended only when there is no dot: "12" shows as "12.00", while
                    // "12.5" stays "12.5".
                    if (user.experience_gold.contains(".")) {
                        binding.voucherText.text =it.data.voucher_text+ ": " + user.experience_gold
                    } else {
                        binding.voucherText.text =it.data.voucher_text+ ": " + user.experience_gold + ".00"
                    }
                } else {
                    // Masked mode replaces every amount with asterisks and grays the total and
                    // percentage; the label texts still come from the response.
                    binding.myImSee.setImageResource(R.mipmap.my_nosee)
                    binding.myTvInterrogation.text = "******"
                    binding.myTvGauge.text = "******"
                    binding.myTvStay.text = "******"
                    binding.myTvYes.text = "******"
                    binding.myTvNo.text = "******"
                    binding.voucherText.text = it.data.voucher_text+": ******"
                    binding.all.text = "******"
                    binding.oo.text = "******"
                    binding.tvChat.text = "******"
                    setTextViewColor(R.color.c_333333, binding.all)
                    setTextViewColor(R.color.c_333333, binding.oo)
                }

                // is_withdraw 0 hides the withdrawn label and value; this runs in both the shown
                // and the masked mode.
                if (it.data.is_withdraw==0){
                    binding.countText.visibility = View.GONE
                    binding.myTvNo.visibility = View.GONE
                }else{
                    binding.countText.visibility = View.VISIBLE
                    binding.myTvNo.visibility = View.VISIBLE
                }

            }

        }
    }

    /**
     * 根据用户状态，去显示UI
     * @param user User
     */
    private fun initView(user: User) {
        //显示用户头像
        if (!StrUtil.isEmpty(user.headimgurl)) {
            // The head image loads only when the URL is not empty and the fragment is attached;
            // otherwise the previous image stays.
            activity?.let { GlideUtils.ImageLoader(it, user.headimgurl, binding.ivUserHead, true) }
        }
        //设置用户名
        binding.tvName.text = user.nickname

        binding.tvWorkUnit.text = user.work_unit

        // is_tax 0 hides the tax entry; any other value shows it.
        if (user.is_tax==0){
            binding.rlTaxIncome.visibility = View.GONE
        }else{
            binding.rlTaxIncome.visibility = View.VISIBLE
        }

        // type values 0 to 5 each set a label and color; any other value leaves tvStats with its
        // previous text and color.
        when (user.type) {
            0, 4 -> {
                binding.tvStats.text = "审核中"
                setTextViewColor(R.color.blue, binding.tvStats)
            }

            1 -> {
                binding.tvStats.text = "修改资质"
                setTextViewColor(R.color.blue, binding.tvStats)
            }

            2, 5 -> {
                binding.tvStats.text = "请重新认证"
                setTextViewColor(R.color.c_ec5b68, binding.tvStats)
            }

            3 -> {
                binding.tvStats.text = "去资质认证"
                setTextViewColor(R.color.blue, binding.tvStats)
            }
        }

    }

    /**
     * 获取app最新关联代账
     */
    private fun outText() {
        // catch stops a request failure from reaching the coroutine and passes it to outTextError;
        // parsed results go to OutTextCollector.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.BRACH_APPLIST)
                .add("flag", "0")
                .toFlow<AppLastEntity>()
                .catch {outTextError(it)}
                .collect(OutTextCollector(this@MyFragment))
        }
    }

    /**
     *检测测试白名单
     */
    fun whetherShow(){
        // Same shape as outText: failures go to whetherShowError, and results go to
        // WhetherShowCollector.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.whetherShow)
                .toFlow<WhetherShowEntity>()
                .catch {whetherShowError(it)}
                .collect(WhetherShowCollector(this@MyFragment))
        }
    }

    /**
     * Runs acceptChallengeRequest for the given activeId in the fragment's lifecycleScope.
     */
    fun acceptChallenge(activeId:String){
        lifecycleScope.launch {
            acceptChallengeRequest(activeId, this@MyFragment)
        }
    }
    override fun onClick(v: View) {
        // ClickUtil.shake gates every entry at once; when it returns false the tap is ignored.
        if (ClickUtil.shake()) {
            when (v.id) {
                R.id.rl_off -> {
                    // True means the amounts are shown now, so this branch masks them and saves
                    // false; the else branch redraws from mResults and saves true, without any
                    // request.
                    if (OldTwoDataStore.gutData("is",true)) {
                        binding.myImSee.setImageResource(R.mipmap.my_nosee)
                        OldTwoDataStore.putData("is", false)
                        binding.myTvInterrogation.text = "******"
                        binding.myTvGauge.text = "******"
                        binding.myTvStay.text = "******"
                        binding.myTvYes.text = "******"
                        binding.myTvNo.text = "******"
                        binding.all.text = "******"
                        binding.oo.text = "******"
                        binding.tvChat.text = "******"
                        setTextViewColor(R.color.c_333333, binding.oo)
                        setTextViewColor(R.color.c_333333, binding.all)
                        binding.voucherText.text = StrUtil.append(mResults?.voucher_text, ": ******")
                    } else {
                        binding.myImSee.setImageResource(R.mipmap.my_see)
                        OldTwoDataStore.putData("is", true)
                        binding.all.text = mResults?.sales?.money ?: "0.00"
                        setTextViewColor(R.color.red_3, binding.all)
                        binding.oo.text = mResults?.sales?.percent ?: "0.00"
                        if (mResults?.sales?.flag == 0 || mResults?.sales?.flag == 1) {
                            setTextViewColor(R.color.red_3, binding.oo)
                        } else {
                            setTextViewColor(R.color.c_1aad19, binding.oo)
                        }
                        binding.myTvInterrogation.text = mResults?.attendanceDays.toString()
                        binding.myTvGauge.text = DoubleUtils.toString(mResults?.month_money)
                        binding.myTvStay.text = mResults?.settle
                        binding.myTvYes.text = DoubleUtils.toString(mResults?.money)
                        binding.myTvNo.text = DoubleUtils.toString(mResults?.withdraw)
                        binding.tvChat.text = mResults?.proportion

                        val user = UserManager.user
                        if (user.experience_gold.contains(".")) {
                            binding.voucherText.text = StrUtil.append(mResults?.voucher_text+": ", user.experience_gold)
                        } else {
                            binding.voucherText.text =
                                StrUtil.append(mResults?.voucher_text+": ", user.experience_gold + ".00")
                        }
                    }
                }

                // Entries wrapped in UserUtil.isReal open only when it returns true; several
                // others, such as collection and wait income, open without that check.
                R.id.ll_apply_material -> {//报料
                    if (UserUtil.isReal(activity)) {
                        ArmsUtils.startActivity(MaterialApplicationActivity::class.java)
                    }
                }

                R.id.rl_offline_clinic -> {//线下问诊记录
                    if (UserUtil.isReal(activity))
                    ArmsUtils.startActivity(IncomeSeListActivity::class.java)
                }
                R.id.ll_report -> {//举报
                    if (UserUtil.isReal(activity)) {
                        ArmsUtils.startActivity(ReportingActivity::class.java)
                    }
                }
                R.id.rl_collection -> {//收藏
                                        ArmsUtils.startActivity(MyCollectionActivity::class.java)
                }
                R.id.rl_tax_income -> {//补税
                    if (UserUtil.isReal(activity)) {
                        ArmsUtils.startActivity(MyMoneyLogActivity::class.java)
                    }
                }
                R.id.rl_recommend -> {//用户等级
                    if (UserUtil.isReal(activity)) {
                        ArmsUtils.startActivity(MyRecommendActivity::class.java)
                    }
                }
                R.id.ll_wait_income -> {//待结算收益
                                        ArmsUtils.startActivity(WaitBillActivity::class.java)
                }
                R.id.rl_list_income -> //跳转到收益明细
                   if (activity!=null){
                   val intent = Intent(activity, AllBillActivity::class.java)
                   intent.putExtra("type",1)
                   startActivity(intent)
                   }
                R.id.rl_user_info -> {//去认证
                    // onStart shows the loader before the request; onCompletion runs before catch,
                    // with null on success or the failure cause otherwise, so the loader is hidden
                    // in both cases.
                    lifecycleScope.launch {
                            RxHttp.postEncryptForm(Api.APP_APTITUDE)
                                .toFlow<TypeEntity>()
                                .onStart { showTypeLoad() }
                                .onCompletion { hideTypeLoad(it) }
                                .catch { onTypeError(this, it) }
                                .collect(TypeEntityCollector)
                    }
                }
                R.id.my_live -> {//跳转我的直播
                    if (activity!=null) {
                        val intent = Intent(activity, MyLiveActivity::class.java)
                        startActivity(intent)
                    }
                }

                R.id.my_yq_friends -> {//去邀请
                    ArmsUtils.startActivity(InviteDoctorActivity::class.java)
                }

                R.id.rl_tel -> {//客服中心
                    activity?.let {
                        // The host activity must be an AppCompatActivity for this cast; once
                        // PermissionUtil.phone calls back, ACTION_DIAL opens the dialer with the
                        // number filled in, and the user places the call.
                        PermissionUtil.phone(it as AppCompatActivity) {
                        val intent2 = Intent(Intent.ACTION_DIAL)
                        intent2.data = Uri.parse("tel:4000000000")
                        startActivity(intent2)
                        }
                    }
                }
                R.id.my_setup -> {//设置
                    if (activity!=null) {
                        val intent = Intent(activity, SetActivity::class.java)
                        // Before any personal info has loaded, display is sent as 0; after that it
                        // carries the server's display value.
                        if (mResults==null){
                            intent.putExtra("display",0)
                        }else{
                            intent.putExtra("display",mResults?.display)
                        }
                        startActivity(intent)
                    }
                }

                R.id.my_ta -> {
                    ArmsUtils.startActivity(CommentActivity::class.java)
                }
                R.id.rl_upte -> lifecycleScope.launch {
                        // The update check sends the same version string shown in tvVersionCode,
                        // with the same loader and error order as the rl_user_info request.
                        RxHttp.postEncryptForm(Api.CHECK_UPDTE).add("versionName", "8.6.5")
                            .toFlow<VersionEntity>()
                            .onStart { showVersionLoad() }
                            .onCompletion { hideVersionLoad(it) }
                            .catch { onVersionError(this, it) }
                            .collect(VersionEntityCollector(this@MyFragment))


                }
            }
        }
    }

    /**
     * Both arguments default to 0; onFragmentResult passes cont 2.
     */
    fun outMoney(agree: Int=0, cont: Int=0) {
        lifecycleScope.launch {
            outMoneyRequest(agree, cont)
        }
    }

    /**
     * 用户提现账号类型
     */
     fun withOutSetType() {

        // Loads the withdrawal account type; unlike the aptitude request, withOutSetTypeHideLoad
        // does not receive the completion cause.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.BRACH_MSG)
                .toFlow<CardInfoEntity>()
                .onStart { withOutSetTypeShowLoad() }
                .onCompletion { withOutSetTypeHideLoad() }
                .catch { withOutSetTypeError(it) }
                .collect(CardInfoCollector(this@MyFragment))
        }

    }



    /**
     * system_id is read with an empty-string default; the try covers only the read and the launch,
     * because an exception thrown later inside the coroutine does not pass through this block.
     */
    fun  addDevice(){
        try {
            val string = OldTwoDataStore.gutData("system_id", "")
            lifecycleScope.launch {
                addDeviceRequest(string, this@MyFragment)
            }
        } catch (_:Exception){

        }
    }
    /**
     * The listener is removed before the binding is cleared, because its callback draws through
     * binding and would throw once _binding is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //清空消息通知中心中的监听
        MainEventImpl.removeMyListener()
        _binding = null
    }

}
