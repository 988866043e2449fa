/*
 * Hosts the app's main screen: five bottom tabs share one container, and the video overlay sits
 * above them. onCreate reads the stored login info and opens LoginActivity if there is none;
 * otherwise it fetches the user with HOME_INDEX. A successful fetch saves the user, registers the
 * device, and calls initViewFragment, which wires the tabs, may check for an update, and logs into
 * IM. switchFragment keeps currentTabIndex and lastFragment in step, and redPack and acceptOut
 * read them to decide whether to run. Listeners registered in onCreate are removed in onDestroy.
 */
package com.selvovel.healthlittle.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMainBinding
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.dialog.InstallApkDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.RedPackDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.AcceptModel
import com.selvovel.healthlittle.entity.DeviceEntity
import com.selvovel.healthlittle.entity.RedPackEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.UserEntity
import com.selvovel.healthlittle.entity.UserInfo
import com.selvovel.healthlittle.entity.Version
import com.selvovel.healthlittle.entity.VersionEntity
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.im.interfaces.ConversationListener
import com.selvovel.healthlittle.im.interfaces.ImLister
import com.selvovel.healthlittle.im.interfaces.ListenerImpl
import com.selvovel.healthlittle.im.push.BuryPointToService
import com.selvovel.healthlittle.im.push.ParseNotificationMessage
import com.selvovel.healthlittle.im.session.model.ConversationInfo
import com.selvovel.healthlittle.interfaces.MainEventListener
import com.selvovel.healthlittle.ui.center.CenterFragment
import com.selvovel.healthlittle.ui.conversation.ConversationFragment
import com.selvovel.healthlittle.ui.home.HomeFragment
import com.selvovel.healthlittle.ui.login.LoginActivity
import com.selvovel.healthlittle.ui.manage.PatientManageFragment
import com.selvovel.healthlittle.ui.my.MyFragment
import com.selvovel.healthlittle.utils.AppUtil
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.InstallApkUtils
import com.selvovel.healthlittle.utils.IntentUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import java.util.ArrayList
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.awaitResult
import rxhttp.toAwait
import rxhttp.toFlow

class MainActivity : BaseActivity() {

    //当前fragment
    private var lastFragment: Fragment? = null
    /**
     * Holds the last install dialog built by versionUpdate; redPack checks it so a red-pack dialog
     * is not opened over a visible install dialog.
     */
    var insApkDialogFragment: InstallApkDialogFragment? = null
    private lateinit var binding: ActivityMainBinding
    /**
     * -1 means no tab has been switched in yet; redPack and acceptOut treat -1 the same as the
     * home tab (1). It only changes after switchFragment commits a transaction.
     */
    private var currentTabIndex = -1
    /**
     * Kept so onConfigurationChanged can rebuild it, redPack can dismiss the previous one before
     * replacing it, and versionUpdate can close it before the install dialog.
     */
    var redPackDialog: RedPackDialog? = null


    /**
     * Lazy, so each tab's fragment is created the first time it is selected; the same instance is
     * reused afterwards, which lets switchFragment compare it with lastFragment by identity.
     */
    private val homeFragment by lazy { HomeFragment() }
    private val patientManageFragment by lazy { PatientManageFragment() }
    private val centerFragment by lazy { CenterFragment() }
    private val conversationFragment by lazy { ConversationFragment() }
    private val myFragment by lazy { MyFragment() }
    /**
     * Read from the launch intent; when true, versionUpdate runs even if the 12-hour check is not
     * due, and a successful version check sets it back to false.
     */
    private var isNoNet = false


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Replaces the stored intent so later reads of intent, such as notification parsing
            // after IM login, see the new extras.
            setIntent(intent)
        }catch (e: Throwable) {

        }

        // The "page" extra picks the tab and defaults to 1 (home); values outside 1..5 match no
        // branch in switchTab, so nothing changes.
        val mIndex = IntentUtil.getInt(intent, "page", 1)
        switchTab(mIndex)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A red-pack dialog that is showing during a configuration change is rebuilt against this
        // activity; a hidden or absent one is left alone.
        redPackDialog?.let { dialog ->
            if (dialog.isShowing()) {
                dialog.newBuilder(this)
            }
        }
    }


    @SuppressLint("UnsafeIntentLaunch")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores old fragments into content_layout, but
        // the lazy properties would create new instances. Removing the restored ones with
        // commitNow before anything else keeps them from stacking under the new ones. lastFragment
        // starts null again.
        if (savedInstanceState != null) {
            supportFragmentManager.beginTransaction().apply {
                supportFragmentManager.fragments.filter { it.id == R.id.content_layout }.forEach { remove(it) }
            }.commitNow()
        }

        // Back closes the video overlay if it is visible; otherwise the task is moved to the
        // background instead of finishing this activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 返回键的逻辑
                if (binding.videoPlayer.visibility == View.VISIBLE) {
                    stopPlayer()
                } else moveTaskToBack(true)
            }
        })
        // Paired with unregisterEventBus in onDestroy.
        this.registerEventBus()
        binding = ActivityMainBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)
        initImmersionBar()
        isNoNet = intent.getBooleanExtra("isNoNet", false)
        val info = LoginManager.sManager.info //登录成功信息

        // With no login info, LoginActivity is started and onCreate returns before the user fetch
        // and listener registration; binding is already inflated, so the back callback still
        // works.
        if (LoginManager.checkEmptyOrNull(info)) {
            ArmsUtils.startActivity(LoginActivity::class.java)
            return
        }
        checkUserInfo(info)

        ListenerImpl.addMainListener(object : ConversationListener {
            override fun onC2cUnread(totalUnreadCount: Int) {
                super.onC2cUnread(totalUnreadCount)
            }

            override fun onGroupUnread(totalUnreadCount: Int) {
                super.onGroupUnread(totalUnreadCount)
            }

            override fun onGroupLast(msg: ConversationInfo) {
                super.onGroupLast(msg)
            }

            override fun onSyncImage() {
                super.onSyncImage()
            }

            override fun updateConversation(conversationList: ArrayList<ConversationInfo>) {
                super.updateConversation(conversationList)
            }

            override fun onC2CLast(msg: ConversationInfo) {
                // Every C2C last message asks the home listener, if one is set, to refresh room
                // data; the three listed custom types also refetch user info.
                MainEventImpl.homeListener?.onRefreshRoomData()
                when (msg.customType) {
                    "Doctor_system", "Doctor_system_erorr", "Not_approved" -> {
                        userInfo()
                    }
                }
            }

            override fun onConversationDeleted(conversationId: String) {
                super.onConversationDeleted(conversationId)
            }

            override fun onTotalUnreadCount(totalUnreadCount: Int) {
                // Badge rule: 0 hides it and shows ""; 1..99 show the number; 100 or more show
                // "99", so 150 displays as "99".
                binding.unread.visibility = if (totalUnreadCount == 0) View.GONE else View.VISIBLE
                binding.unread.text = when {
                    totalUnreadCount == 0 -> ""
                    totalUnreadCount < 100 -> totalUnreadCount.toString()
                    else -> "99"
                }
            }

        })

        MainEventImpl.onMainListener(object : MainEventListener {
            override fun onConversationSyncState(state: Int, msg: String) {
                super.onConversationSyncState(state, msg)
            }

            override fun onIMConnectState(state: Int, data: String) {
                super.onIMConnectState(state, data)
            }

            override fun onPause() {
                super.onPause()
            }

            override fun onRefreshRoomData() {
                super.onRefreshRoomData()
            }

            override fun onRefreshUserInfo() {
                super.onRefreshUserInfo()
            }

            override fun onResume() {
                super.onResume()
            }

            override fun onPlayer(url: String, title: String) {
                // While the home tab (1) is current, the status bar switches to dark text on black
                // during playback; the player's back button below restores the blue home bar.
                if (currentTabIndex == 1) {
                    mWindowInsetBar?.statusBarDarkTextAndBarColor(true, R.color.black)
                }
                //播放
                binding.videoPlayer.visibility = View.VISIBLE
                binding.videoPlayer.setUp(url, true, title)
                binding.videoPlayer.titleTextView.visibility = View.VISIBLE
                binding.videoPlayer.backButton.visibility = View.VISIBLE
                // The fullscreen button is hidden, so playback stays inside the overlay.
                binding.videoPlayer.fullscreenButton.visibility = View.GONE
                binding.videoPlayer.backButton.setOnClickListener {
                    stopPlayer {
                        if (currentTabIndex == 1) {
                            mWindowInsetBar?.statusBarDarkTextAndBarColor(
                                false, R.color.c_2985FE
                            )
                        }
                    }

                }
                binding.videoPlayer.startPlayLogic()
            }
        })
    }


    fun checkUserInfo(userInfo: UserInfo) {
        // Runs in lifecycleScope, so it is cancelled with the activity. onCompletion hides the
        // loader after success, error, or cancellation alike.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.HOME_INDEX)
                .toFlow<UserEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    // The error is turned into a message; if it is non-empty, a dialog offers
                    // "重试", which reruns this method with the same userInfo. An empty message
                    // leaves no dialog and no UI built.
                    val toWorkThrowable = NetworkUtil.toWorkThrowable(it)
                    if (!StrUtil.isEmpty(toWorkThrowable)) {
                        DialogIns().setTitle(toWorkThrowable)
                            .setOnlyListener("重试") {
                                checkUserInfo(userInfo)
                            }.show(supportFragmentManager)
                    }
                }.collect {
                    // Code 900 logs out of IM with code 7. Code 1 with data saves the user and
                    // builds the UI. Any other result, including code 1 with null data, shows the
                    // code with a retry; for example, code 1 with no data shows "错误码:1".
                    if (it.code == 900) {//账号异常。退出登录
                        IMImpl.imLogout(7, "账号状态异常,请重新登录")
                    } else if (it.code == 1 && it.data != null) {//登录成功
                        //保存用户信息
                        UserManager.saveUser(it.data!!)
                        //绑定设备id
                        BuryPointToService.addDevice(this@MainActivity)
                        //初始化组件
                        initViewFragment(it.data!!, userInfo)
                    } else { //error
                        DialogIns().setTitle(
                            "服务器查询信息失败,错误码:${it.code}"
                        ).setOnlyListener("重试") {
                            checkUserInfo(userInfo)
                        }.show(supportFragmentManager)
                    }
                }
        }
    }


    /**
     * Tab click listeners are only set here, after the user fetch succeeds, so the bottom bar does
     * nothing before then. Home is shown first. The home click runs redPack and acceptOut only
     * through switchFragment's onSuccess, which fires only when home was not already current.
     */
    fun initViewFragment(userEntity: User, userInfo: UserInfo) {
        switchTab(1 )
        binding.mHomeRl.setOnClickListener {
            switchTab(1) {
                redPack()
                acceptOut()
            }
        }
        binding.mContactRl.setOnClickListener {
            // Tabs 2 to 5 hide the overlay and release playback before switching; the home tab
            // click leaves the player as it is.
            binding.videoPlayer.visibility = View.GONE
            GSYVideoManager.releaseAllVideos()
            switchTab(2)
        }
        binding.mStudyRl.setOnClickListener {
            binding.videoPlayer.visibility = View.GONE
            GSYVideoManager.releaseAllVideos()
            switchTab(3)
        }
        binding.mSessionRl.setOnClickListener {
            binding.videoPlayer.visibility = View.GONE
            GSYVideoManager.releaseAllVideos()
            switchTab(4)
        }
        binding.mMyRl.setOnClickListener {
            binding.videoPlayer.visibility = View.GONE
            GSYVideoManager.releaseAllVideos()
            switchTab(5)
        }
        // Update checking and IM login happen only when the account and sign pass this check; the
        // update check also needs the 12-hour timer to be due or isNoNet to be set.
        if (LoginManager.checkAccountAndSignIsAvailable(userInfo)) {
            //时间戳验证
            if (InstallApkUtils.isis12HourCheckUpdates() || isNoNet) {
                //版本升级
                versionUpdate()
            }

            //IM登陆
            IMImpl.imLogin(this@MainActivity, userInfo, object : ImLister {
                override fun loginError(code: Int, msg: String) {
                    super.loginError(code, msg)
                }

                override fun loginSuccess() {
                    //IM 登陆成功 ,,上下线消息
                    ParseNotificationMessage.checkHasHtmlAndMessagesOrPush(intent) { data ->
                        ParseNotificationMessage.parseOfflineMessage(this@MainActivity, data)
                    }
                    if (userEntity.type == 1 || userEntity.type == 4 || userEntity.type == 5) {
                        ParseNotificationMessage.parseLiveMessage(intent, this@MainActivity)
                    }
                }
            })
        }
    }


    /**
     * When b is true the user info is refetched. redPack and acceptOut then run, each gated on the
     * current tab, before MainEventImpl is told of the resume.
     */
    override fun onResumeAgain(b: Boolean) {
        if (b) {
            userInfo()
        }
        redPack()
        acceptOut()
        MainEventImpl.onResume()
    }


    /**
     * Listeners are told of the pause before the activity's own onPause runs.
     */
    override fun onPause() {
        MainEventImpl.onPause()
        super.onPause()
    }


    private fun acceptOut() {
        // Runs only on the home tab or before any tab is shown.
        if (currentTabIndex != 1 && currentTabIndex != -1) return

        // A positive Constants.outTime skips one check and resets it; for example, outTime 5
        // becomes 0 with no request, and the next call makes the request.
        if (Constants.outTime > 0L) {
            Constants.outTime = 0L
            return
        }

        // Errors from this request are caught and ignored, so a failure shows nothing.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.accept)
                .toFlow<AcceptModel>()
                .onStart {
                }.onCompletion {
                }.catch {
                }.collect { data ->
                    if (data.code == 1 && data.data != null) {
                        // The claim dialog appears only when package_info is non-empty, with the
                        // server's msg as its title; "稍后领取" just closes it.
                        if (!StrUtil.isEmpty(data.data?.package_info)) {
                            DialogIns().setTitle(
                                data.msg
                            ).setLeftColor_2(R.color.blue).setRightListener("去领取") {
                                // The claim needs WeChat installed and a supported API level of at
                                // least the fixed minimum below; otherwise a tip or toast is shown
                                // instead of sending the request.
                                val wxAppSupportAPI = WXShareUtil.getWxApi()!!.wxAppSupportAPI
                                if (WXShareUtil.getWxApi()!!.isWXAppInstalled) {
                                    if (wxAppSupportAPI >= 620889344) {
                                        // The business-view request carries businessType
                                        // "requestMerchantTransfer" and uses package_info as its
                                        // query.
                                        val req = WXOpenBusinessView.Req()
                                        req.businessType = "requestMerchantTransfer"
                                        req.query = data.data?.package_info
                                        WXShareUtil.getWxApi()!!.sendReq(req)
                                    } else {
                                        MsgTips.showNormalTip("微信版本过低,需升级微信版本!")
                                    }
                                } else {
                                    ToastUtil.toastLongMessage("您还未安装微信客户端")
                                }
                            }.setLeftListener("稍后领取") {

                            }.show(supportFragmentManager)
                        }
                    }
                }
        }
    }

    //获取用户数据
    private fun userInfo() {
        // Same endpoint as checkUserInfo but with no loader or retry dialog. Only isSuccess() == 1
        // with data saves and notifies; with null data the server msg is shown; other results are
        // silent; failures show the network message.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.HOME_INDEX)
                .toAwait<UserEntity>()
                .awaitResult()
                .onSuccess {
                    val isHttpResult = it.isSuccess()
                    if (isHttpResult == 1) {
                        if (it.data != null) {
                            UserManager.saveUser(it.data!!)
                            // Listeners are notified only after the new user is saved, so they
                            // read the updated data.
                            MainEventImpl.refreshUserData()
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }.onFailure {
                    NetworkUtil.showMessage(it)
                }
        }
    }


    private fun redPack() {
        // Same tab gating as acceptOut.
        if (currentTabIndex != 1 && currentTabIndex != -1) return
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SEND_CODE_RED_PACK)
                .add("custom", "1")
                .toAwait<RedPackEntity>()
                .awaitResult()
                .onSuccess {
                    if (it.code == 1 && it.data != null) {
                        // Passes only when is_draw is 1 and both active_type and draw_id are
                        // non-empty.
                        if (it.data!!.is_draw != 0 && !StrUtil.isEmpty(it.data!!.active_type) && !StrUtil.isEmpty(
                                it.data!!.draw_id
                            ) && it.data!!.is_draw == 1
                        ) {
                            // Skipped while the install dialog is showing. Any earlier red-pack
                            // dialog is dismissed before the field is replaced, so only one stays
                            // referenced.
                            if (insApkDialogFragment == null || !insApkDialogFragment!!.isApkDialogShow()) {
                                if (redPackDialog != null) {
                                    this@MainActivity.redPackDialog?.dismiss()
                                }
                                redPackDialog = RedPackDialog(this@MainActivity).builder(it.data!!)
                                redPackDialog?.show()
                            }
                        }
                    }
                }
        }
    }


    private fun versionUpdate() {
        lifecycleScope.launch {
            // The version code sent is fixed here, so the server compares against this value and
            // not the installed package's.
            RxHttp.postEncryptForm(Api.CHECK_UPDTE)
                .add("versionCode", "218")
                .toAwait<VersionEntity>()
                .awaitResult()
                .onSuccess { entity ->
                    isNoNet = false
                    // insApkResults picks the callback; the no-argument onUpdate is the one that
                    // acts here.
                    InstallApkUtils.insApkResults(entity, object : InstallApkUtils.VersionResult {
                        override fun onError(msg: String) {
                            super.onError(msg)
                        }

                        override fun onJump() {
                            super.onJump()
                        }

                        override fun onTips(mss: String) {
                            super.onTips(mss)
                        }

                        override fun onUpdate(version: Version) {
                            super.onUpdate(version)
                        }

                        override fun onUpdate() {
                            // Closes the red-pack dialog and any earlier install dialog, then
                            // builds a new one from entity.data; starting the update calls
                            // addDevice.
                            this@MainActivity.redPackDialog?.dismiss()
                            this@MainActivity.insApkDialogFragment?.dismiss()
                            insApkDialogFragment =
                                InstallApkDialogFragment(entity.data, cel = {

                                }, startUpdate = {
                                    this@MainActivity.addDevice()
                                })
                            insApkDialogFragment?.build(supportFragmentManager)
                        }
                    })
                }.onFailure {
                    NetworkUtil.showMessage(it)
                }
        }
    }


    /**
     * Sends the stored system_id (empty default), the Android id and the version; on isSuccess()
     * == 1, the returned data is stored back as system_id. Request failures are ignored.
     */
    fun addDevice() {
        try {
            val system_id = OldTwoDataStore.gutData("system_id", "")
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.APP_addDevice)
                    .add("version_num", "218")
                    .add("device_unique", system_id)
                    .add("app_device_id", AppUtil.getAndroidId(this@MainActivity))
                    .toAwait<DeviceEntity>()
                    .awaitResult()
                    .onSuccess {
                        val httpResult = it.isSuccess()
                        if (httpResult == 1) {
                            OldTwoDataStore.putData("system_id", it.data)
                        }
                    }.onFailure { }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Hides the overlay and releases every GSY video first, then runs the optional callback.
     */
    fun stopPlayer(call: (() -> Unit)? = null) {
        binding.videoPlayer.visibility = View.GONE
        GSYVideoManager.releaseAllVideos()
        call?.invoke()
    }

    /**
     * 切换fragment
     */
    private fun switchTab(index: Int, back: (() -> Unit)? = null) {
        // Tabs 2 and 4 also require UserUtil.isReal; when it is false nothing switches and
        // currentTabIndex keeps its value.
        when (index) {
            1 -> {
                //首页
                switchFragment(homeFragment, index) {//首页
                    resetMenuState()
                    binding.mHomeTv.setTextColor(patColor(R.color.blue))
                    binding.mHomeIv.setBackgroundResource(R.mipmap.home)
                    mWindowInsetBar?.statusBarDarkTextAndBarColor(false, R.color.c_2985FE)
                    back?.invoke()
                }
            }

            2 -> {
                //通讯录
                if (UserUtil.isReal(this)) {//实名
                    switchFragment(patientManageFragment, index) {//通讯录
                        resetMenuState()
                        binding.mContactTv.setTextColor(patColor(R.color.blue))
                        binding.mContactIv.setBackgroundResource(R.mipmap.home_suifang)
                        mWindowInsetBar?.statusBarDarkTextAndBarColor()
                    }
                }
            }

            3 -> {
                //中心
                switchFragment(centerFragment, index) {//中心
                    resetMenuState()
                    binding.mStudyTv.setTextColor(patColor(R.color.blue))
                    binding.mStudyIv.setBackgroundResource(R.mipmap.suifangs_pre)
                    mWindowInsetBar?.statusBarDarkTextAndBarColor()
                }
            }

            4 -> {
                //消息
                if (UserUtil.isReal(this)) {//实名
                    switchFragment(conversationFragment, index) {//消息
                        resetMenuState()
                        binding.mSessionTv.setTextColor(patColor(R.color.blue))
                        binding.mSessionIv.setBackgroundResource(R.mipmap.xx)
                        mWindowInsetBar?.statusBarDarkTextAndBarColor()
                    }
                }
            }

            5 -> {
                //个人
                switchFragment(myFragment, index) {//个人
                    resetMenuState()
                    binding.mMyTv.setTextColor(patColor(R.color.blue))
                    binding.mMyIv.setBackgroundResource(R.mipmap.wd)
                    mWindowInsetBar?.statusBarDarkTextAndBarColor()
                }
            }
        }
    }

    /**
     * 切换fragment
     */
    private fun switchFragment(
        targetFragment: Fragment?, tabIndex: Int, onSuccess: (() -> Unit)? = null
    ) {
        // A null target is logged and ignored, leaving the current tab unchanged.
        if (targetFragment == null) {
            Log.w("MainActivity", "targetFragment为空，不执行切换")
            return
        }
        // Selecting the current fragment again starts no transaction and does not run onSuccess.
        if (lastFragment != targetFragment) {

            try {
                // The previous fragment is hidden, not removed, and the target is added on first
                // use or shown afterwards, so each tab keeps its view and state between switches.
                @Suppress("DEPRECATION") val transaction =
                    supportFragmentManager.beginTransaction().setReorderingAllowed(true)

                //隐藏上一个显示的fragment
                lastFragment?.let { transaction.hide(it) }

                //如果目标Fragment未添加，则添加并显示
                if (!targetFragment.isAdded) {
                    transaction.add(R.id.content_layout, targetFragment)
                } else {
                    transaction.show(targetFragment)
                }

                //提交事务
                transaction.commitAllowingStateLoss()
                // commitAllowingStateLoss avoids an exception when switching after state is saved;
                // executePendingTransactions applies the change before the state below is updated
                // and onSuccess runs.
                supportFragmentManager.executePendingTransactions()
                //更新状态
                lastFragment = targetFragment
                currentTabIndex = tabIndex

                //成功后执行
                onSuccess?.invoke()

            } catch (e: Exception) {
                // On failure the stack trace is printed, and lastFragment, currentTabIndex and
                // onSuccess are all left untouched.
                e.printStackTrace()
                return
            }
        }
    }


    /**
     * Greys all five labels and sets every unselected icon; each switchTab branch calls this
     * before highlighting its own tab.
     */
    private fun resetMenuState() {
        binding.mHomeTv.setTextColor(patColor(R.color.c_999999))
        binding.mContactTv.setTextColor(patColor(R.color.c_999999))
        binding.mStudyTv.setTextColor(patColor(R.color.c_999999))
        binding.mSessionTv.setTextColor(patColor(R.color.c_999999))
        binding.mMyTv.setTextColor(patColor(R.color.c_999999))

        binding.mHomeIv.setBackgroundResource(R.mipmap.home_hide)
        binding.mContactIv.setBackgroundResource(R.mipmap.home_suifang_nor)
        binding.mStudyIv.setBackgroundResource(R.mipmap.suifangs_nor)
        binding.mSessionIv.setBackgroundResource(R.mipmap.xx_hide)
        binding.mMyIv.setBackgroundResource(R.mipmap.wd_hide)
    }

    /**
     * Removes the listeners added in onCreate, stops the event bus and releases video before the
     * base class tears down.
     */
    override fun onDestroy() {
        //移除监听
        ListenerImpl.removeAllListener()
        MainEventImpl.removeAll()
        unregisterEventBus()
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }


}
