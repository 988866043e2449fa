/*
 * Sends analytics and device reports to the backend as encrypted form posts. Each request is
 * subscribed with empty success and error handlers, so results and failures are dropped and
 * callers get nothing back. The push token upload checks the stored login info, picks a brand code
 * and sends the token with the notification permission state. It then reports device build details
 * whenever the login info is not empty.
 */
package com.selvovel.healthlittle.push

import android.annotation.SuppressLint
import android.content.Context

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.AppUtils
import com.selvovel.healthlittle.utils.PermissionUtil

import rxhttp.RxHttp

/**
 *  数据埋点工具
 */
object BuryPointToService {
    /**
     * 推送点击统计
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun pushBuryPoint(type: String, id: String ,isStatistic:Int) {
        // An isStatistic of 1 skips reporting entirely; any other value, such as 0, sends the
        // click log.
        if (1==isStatistic){
            return
        }
        RxHttp.postEncryptForm(Api.clickLog)
            .add("type", type)
            .add("data_id", id)
            .toObservableString()
            .subscribe({}, {})
    }

    /**
     * 上报设备信息
     */
    @SuppressLint("CheckResult")
    fun addDevice(versionNum: String, deviceId: String,appDeviceId: String) {
        RxHttp.postEncryptForm(Api.APP_addDevice)
            .add("version_num", versionNum)
            .add("device_unique", deviceId)
            .add("app_device_id",appDeviceId)
            .toObservableString()
            .subscribe({}, {})
    }
    /**
     * 统计数据上报
     */
    @SuppressLint("CheckResult")
    fun statisticRecord(param:HashMap<String, String>) {
        // Every entry of param is sent as its own form field, with its key unchanged.
        RxHttp.postEncryptForm(Api.statisticRecord)
                .addAll(param)
                .toObservableString()
                .subscribe({}, {})
    }

    /**
     * 上传设备token
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun tokenPushToServer(context: Context) {
        // Nothing is sent when the account and sign check fails, and that includes the device info
        // report below.
        if (!LoginManager.checkAccountAndSignIsAvailable(LoginManager.sManager.info)) {
            return
        }
        try {
            if (!LoginManager.checkEmptyOrNull(LoginManager.sManager.info)) {
                val yunId: String = PushTokenManager.sPushTokenManager.pushToken
                // Both the push token and the login token must be non-empty; otherwise only the
                // device info report below is sent.
                if (!AbStrUtil.isEmpty(yunId) && !AbStrUtil.isEmpty(LoginManager.sManager.token)){
                    var type = ""
                    // Branches are tested in order and the first match wins, with Honor tested
                    // before Huawei. A brand outside these six leaves type empty, and then no
                    // token request is sent.
                    when{
                        BrandUtil.isBrandXiaoMi()->{type="3"}
                        BrandUtil.isBrandHonor()->{type="7"}
                        BrandUtil.isBrandHuawei()->{type="2"}
                        BrandUtil.isBrandMeizu()->{type="4"}
                        BrandUtil.isBrandVivo()->{type="1"}
                        BrandUtil.isBrandOppo()->{type="5"}
                    }

                    // Notification permission is sent as 1 when enabled and 0 otherwise.
                    var isOpen = if (PermissionUtil.isNotificationsEnabled(context)) 1 else 0
                    if (!AbStrUtil.isEmpty(type)){
                        RxHttp.postEncryptForm(Api.CHECK_shitMessage)
                                .add("device_token", yunId)
                                .add("model", type)
                                .add("set_open", isOpen)
                                .toObservableString()
                                .subscribe({}, {})
                    }


                }
                // Falls back to an empty string when no system_id is stored, so device_unique may
                // be sent empty.
                val system_id: String = OldTwoDataStore.gutData("system_id", "")
                var buildInfo = AppUtils.getAppInfo(context)
                RxHttp.postEncryptForm(Api.CHECK_addAndroidVersion)
                        .add("brand_model", buildInfo.jiXingBianMa)
                        .add("system_type", BrandUtil.getBuildModel())
                        .add("system_version", buildInfo.jiTongBanBen)
                        .add("app_version", 201)
                        .add("phone_model", AppUtils.getAppInfo(context))
                        .add("device_unique", "" + system_id)
                        .add("app_device_id", AppUtils.getID(context))
                        .add("brand", buildInfo.pinPai)
                        .toObservableString()
                        .subscribe({}, {})
            }
        }catch (  e:Exception){

        }
    }
}
