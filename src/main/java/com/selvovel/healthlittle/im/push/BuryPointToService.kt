/*
 * Sends reports to the server without waiting for results. Each method posts one encrypted form
 * through RxHttp and ignores both the response and any error. pushBuryPoint and clickRecord log
 * message events, addDevice registers the device, and statisticRecord sends the caller's own
 * fields. tokenPushToServer sends the push token and device details once a signed-in account is
 * available. PushTokenManager calls tokenPushToServer whenever a token is stored.
 */
package com.selvovel.healthlittle.im.push

import android.content.Context
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.entity.BuildInfo
import com.selvovel.healthlittle.utils.AppUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import rxhttp.RxHttp

/**
 * @Description:推送消息收到了,告诉服务端 (每个消息维度）
 */
object BuryPointToService {

    @JvmStatic
    fun pushBuryPoint(type: String?, id: String?, isStatistic: Int) {
        //这里确定统计一些业务逻辑的点击事件
        if (isStatistic == 1) return
        // Reached only when isStatistic is not 1. A caller passing 1 skips the request, while 0 or
        // any other value sends it.
        RxHttp.postEncryptForm(Api.clickLog)
            .add("type", type)
            .add("data_id", id)
            .toObservableString()
            .subscribe({ str ->

            }) { throwable ->

            }
    }

    /**
     * 用户点击了通知
     */
    @JvmStatic
    fun clickRecord(id: String?) {
        // No request is made when StrUtil.isEmpty reports the id as empty.
        if (StrUtil.isEmpty(id)) {
            return
        }
        RxHttp.postEncryptForm(Api.clickRecord)
            .add("id", id)
            .toObservableString()
            .subscribe({ str ->

            }) { throwable ->

            }
    }

    /**
     * 创建设备
     */
    fun addDevice(context: Context) {
        // Any exception while reading the stored id or the Android id is caught here, so device
        // registration does not throw to the caller.
        try {

            val systemId = OldTwoDataStore.gutData("system_id", "")
            val androidId = AppUtil.getAndroidId(context)
            RxHttp.postEncryptForm(Api.APP_addDevice)
                .add("version_num", 218)
                .add("device_unique", systemId)
                .add("app_device_id", androidId)
                .toObservableString()
                .subscribe({ str ->

                }) { throwable ->

                }
        } catch (e: Throwable) {
        }
    }

    /**
     * 统计业务
     */
    fun statisticRecord(param: HashMap<String, String>) {
        // Every entry in param becomes a form field as it is. The caller decides what gets
        // recorded.
        RxHttp.postEncryptForm(Api.statisticRecord)
            .addAll(param)
            .toObservableString()
            .subscribe({ }) { }
    }

    /**
     * @param context
     * 说明: 当token不为null， 用户为非游客，上报给推送服务器
     */
    @JvmStatic
    fun tokenPushToServer(context: Context) {
        // Nothing is sent unless the account and sign check passes and the account info is not
        // empty.
        if (LoginManager.checkAccountAndSignIsAvailable(LoginManager.sManager.info)) {
            try {
                if (!LoginManager.checkEmptyOrNull(LoginManager.sManager.info)) {
                    val pushToken = PushTokenManager.sPushTokenManager.pushToken
                    // The token post also needs both the push token and the login token to be
                    // non-empty.
                    if (!StrUtil.isEmpty(pushToken) && !StrUtil.isEmpty(LoginManager.sManager.token)) {
                        // The brand checks run in order and the first match sets the model code. A
                        // brand that matches none leaves model empty, and the token post below is
                        // skipped.
                        var model = ""
                        if (BrandUtil.isBrandXiaoMi()) {
                            model = "3"
                        } else if (BrandUtil.isBrandHonor()) {
                            model = "7"
                        } else if (BrandUtil.isBrandHuawei()) {
                            model = "2"
                        } else if (BrandUtil.isBrandMeizu()) {
                            model = "4"
                        } else if (BrandUtil.isBrandVivo()) {
                            model = "1"
                        } else if (BrandUtil.isBrandOppo()) {
                            model = "5"
                        }
                        // Sends 1 when notifications are enabled for the app, else 0.
                        val isAllowed = if (PermissionUtil.isNotificationsEnabled(context)) 1 else 0
                        if (!StrUtil.isEmpty(model)) {
                            RxHttp.postEncryptForm(Api.CHECK_shitMessage)
                                .add("device_token", pushToken)
                                .add("model", model)
                                .add("set_open", isAllowed)
                                .toObservableString()
                                .subscribe({ }) { }
                        }
                    }
                    // Runs even when the token post was skipped, since it depends only on the
                    // login checks above. Device and version details are therefore sent on every
                    // call that passes them.
                    val systemId = OldTwoDataStore.gutData("system_id", "")
                    val buildInfo: BuildInfo = AppUtil.getAppInfo()
                    RxHttp.postEncryptForm(Api.CHECK_addAndroidVersion)
                        .add("brand_model", buildInfo.jiXingBianMa)
                        .add("system_type", BrandUtil.getBuildModel())
                        .add("system_version", buildInfo.jiTongBanBen)
                        .add("app_version", 218)
                        .add("phone_model", buildInfo)
                        .add("device_unique", StrUtil.toStr(systemId))
                        .add("app_device_id", AppUtil.getAndroidId(context))
                        .add("brand", buildInfo.pinPai)
                        .toObservableString()
                        .subscribe({ }) { }
                }
            } catch (er: Exception) {
            }
        }
    }
}
