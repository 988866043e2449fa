/*
 * Acts as the launch screen: it reads any push or offline message from the intent and either shows
 * the splash or hands the message off and closes. As task root, it shows a service agreement
 * dialog until accepted, then runs an update check. The result of that check leads through
 * InstallApkUtils callbacks to jumpMainPage, which opens the main or login screen. isNoNet carries
 * the request outcome into that jump, and the stored system_id is sent with both requests and
 * replaced by addDevice.
 */
package com.selvovel.healthlittle.ui

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.datastore.OldOneDataStore
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.dialog.InstallApkDialogFragment
import com.selvovel.healthlittle.dialog.ServiceAgreeDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DeviceEntity
import com.selvovel.healthlittle.entity.OfflineMessageContainerBean
import com.selvovel.healthlittle.entity.VersionEntity
import com.selvovel.healthlittle.im.common.IMConfig
import com.selvovel.healthlittle.im.push.ParseNotificationMessage
import com.selvovel.healthlittle.ui.login.LoginActivity
import com.selvovel.healthlittle.utils.AppUtil
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.InstallApkUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.TimerUtils
import com.selvovel.healthlittle.utils.WXShareUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class SplashActivity : BaseActivity() {

    /**
     * Set to true only when the update check fails. jumpMainPage reads it to choose between the
     * isNoNet extra and the pushExt extra.
     */
    var isNoNet = false

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Push messages arriving while this screen is alive are handled only for a logged-in user,
        // meaning a non-empty token.
        if (!StrUtil.isEmpty(LoginManager.sManager.token)) {
            ParseNotificationMessage.checkHasHtmlAndMessagesOrPush(intent) {
                ParseNotificationMessage.parseOfflineMessage(
                    this@SplashActivity,
                    it
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on every create so a failure from an earlier instance cannot mark this launch as
        // offline.
        isNoNet = false
        IMConfig.initPath()

        // Parsed before the branch so both the splash path and the hand-off path use the same
        // bean.
        val offlineBean =
            ParseNotificationMessage.checkHasHtmlAndMessagesOrPush(this@SplashActivity.intent)
        // Not being task root means the activity was launched into an existing task, so the splash
        // is skipped.
        if (isTaskRoot) {
            WebView.setWebContentsDebuggingEnabled(false)
            setContentView(R.layout.activity_splash)
            initImmersionBar() // 初始化沉浸式状态栏
            // The flag defaults to false, so the first launch always shows the dialog. onDone
            // saves the flag before loading, so later launches go straight to splashLoadUI.
            if (OldOneDataStore.gutData("ServiceAgreement", false)) {
                splashLoadUI(offlineBean)
            } else {
                ServiceAgreeDialogFragment().build(supportFragmentManager,
                    object : ServiceAgreeDialogFragment.DialogResult {
                        override fun onDone() {
                            OldOneDataStore.putData("ServiceAgreement", true)
                            splashLoadUI(offlineBean)
                        }

                        // Declining closes the screen without any update check or navigation.
                        override fun activityFinish() {
                            finish()
                        }
                    })
            }
        } else {
            // Started on top of an existing task: hand over the push message and close
            if (!StrUtil.isEmpty(LoginManager.sManager.token)) {
                ParseNotificationMessage.parseOfflineMessage(this@SplashActivity, offlineBean)
            }
            finish()
        }
    }

    private fun splashLoadUI(offline: OfflineMessageContainerBean?) {
        WXShareUtil.registerWX()
        // Defaults to an empty string until addDevice has stored an id.
        val str = OldTwoDataStore.gutData("system_id", "")
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.CHECK_UPDTE)
                .add("versionCode", "218")
                .add("device_unique", str)
                .add("app_device_id", AppUtil.getAndroidId(this@SplashActivity))
                .toFlow<VersionEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    // Any error in the flow counts as no network, and the user still moves on. The
                    // flag must be set before the jump so the timer callback sees it.
                    isNoNet = true
                    jumpMainPage(offline)
                }
                .collect {
                    InstallApkUtils.insApkResults(it, object : InstallApkUtils.VersionResult {
                        override fun onJump() {
                            jumpMainPage(offline)
                        }

                        // This only shows the message and does not call jumpMainPage.
                        override fun onError(error: String) {
                            MsgTips.showNormalTip(error)
                        }

                        override fun onUpdate() {
                            // The dialog gets two actions: one continues to the main page, the
                            // other registers this device.
                            InstallApkDialogFragment(it.data,
                                { jumpMainPage(offline) }, { addDevice() }
                            )
                                .build(supportFragmentManager)
                        }
                    })
                }
        }
    }

    fun jumpMainPage(offline: OfflineMessageContainerBean?) {
        // Navigation and finish() run inside the timer callback, not at once.
        TimerUtils.createFinishedTimer(1200, 200) {
            if (!StrUtil.isEmpty(LoginManager.sManager.token)) {
                val intent = Intent(
                    this@SplashActivity,
                    com.selvovel.healthlittle.ui.MainActivity::class.java
                )
                // A failed update check takes priority, so the offline payload is not attached in
                // that case.
                if (isNoNet) {
                    intent.putExtra("isNoNet", true)
                } else {
                    offline?.let {
                        // If Gson serialization throws, the intent is still started, just without
                        // pushExt.
                        runCatching {
                            intent.putExtra("pushExt", com.google.gson.Gson().toJson(offline))
                        }
                    }
                }
                startActivity(intent)
            } else {
                ArmsUtils.startActivity(LoginActivity::class.java)
            }
            // Runs for both the main and login targets, so the splash never stays in the back
            // stack.
            finish()
        }
    }

    fun addDevice() {
        // An exception while building the request is swallowed here.
        runCatching {
            val str = OldTwoDataStore.gutData("system_id", "")
            postBackStage(
                RxHttp.postEncryptForm(Api.APP_addDevice)
                    .add("version_num", "218")
                    .add("device_unique", str)
                    .add("app_device_id", AppUtil.getAndroidId(this@SplashActivity))
                    .toFlow<DeviceEntity>()
            ) {
                // An empty reply keeps the old id. Otherwise the new id becomes the device_unique
                // value on the next update check.
                if (!StrUtil.isEmpty(it.data)) OldTwoDataStore.putData("system_id", it.data)
            }
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy so the timer helper is cleaned up with this screen.
        TimerUtils.release()
        super.onDestroy()
    }

}
