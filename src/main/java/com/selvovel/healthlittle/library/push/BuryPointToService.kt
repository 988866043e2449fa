/*
 * Sends statistics and device data to the server as encrypted form POSTs through RxHttp. Every
 * request is fire-and-forget: both the success and the error callbacks are empty, so callers get
 * no result. tokenPushToServer() first checks the login state, then uploads the push token with a
 * brand code and the notification setting. After that, in the same pass, it uploads phone and app
 * information.
 */
package com.selvovel.healthlittle.library.push

import android.content.Context
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.utils.AppUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import rxhttp.RxHttp
import java.util.HashMap

//通知埋点  推送统计
object BuryPointToService {


        @JvmStatic
        fun pushBuryPoint(type: String, id: String, isStatistic: Int) {
            // An isStatistic of 1 sends nothing, and any other value posts the type and id to the
            // click log.
            if (isStatistic == 1) {
            } else {
                //推送统计
                RxHttp.postEncryptForm(Api.clickLog)
                    .add("type", type)
                    .add("data_id", id)
                    .toObservableString()
                    .subscribe({

                    }, {

                    })
            }
        }

        @JvmStatic
        fun clickRecord(id: String) {
            // An empty id skips the request.
            if (StrUtil.isEmpty(id)) {
             } else {
                //推送统计
                RxHttp.postEncryptForm(Api.clickRecord)
                    .add("id", id)
                    .toObservableString()
                    .subscribe({

                    }, {

                    })
            }
        }

        fun addDevice(
            versionNum: String,
            deviceId: String,
            appDeviceId: String
        ) {
            //设备纠错上传
            RxHttp.postEncryptForm(Api.APP_addDevice)
                .add("version_num", versionNum)
                .add("device_unique", deviceId)
                .add("app_device_id", appDeviceId)
                .toObservableString()
                .subscribe({
                }, {

                })
        }

        /**
         * Every entry of the map becomes a form field, so the caller decides the whole request
         * body.
         */
        fun statisticRecord(param: HashMap<String, String>) {
            //推送统计
            RxHttp.postEncryptForm(Api.statisticRecord)
                .addAll(param)
                .toObservableString()
                .subscribe({

                }, {

                })
        }






        //推送tokenTo
        @JvmStatic
        fun tokenPushToServer(context: Context) {

            // Nothing is sent unless the account and sign check passes and the login info is not
            // empty.
            if (LoginManager.checkAccountAndSignIsAvailable(
                    LoginManager.sManager.info
                )
            ) {
                // Any exception while gathering or sending data is swallowed, so a failure stops
                // the rest of the upload silently.
                try {
                    if (!LoginManager.checkEmptyOrNull(LoginManager.sManager.info)) {
                        //上传token
                        var model = ""
                        val pushToken = PushTokenManager.sPushTokenManager.getPushToken()
                        // The token upload needs both a push token and a login token, and the
                        // device upload below runs either way.
                        if (!StrUtil.isEmpty(pushToken) && !StrUtil.isEmpty(LoginManager.sManager.getToken())) {
                            // The first match wins and Honor is tested before Huawei, so an Honor
                            // device sends "7" and not "2".
                            when {
                                BrandUtil.isBrandXiaoMi() -> model = "3";
                                BrandUtil.isBrandHonor() -> model = "7";
                                BrandUtil.isBrandHuawei() -> model = "2";
                                BrandUtil.isBrandMeizu() -> model = "4";
                                BrandUtil.isBrandVivo() -> model = "1";
                                BrandUtil.isBrandOppo() -> model = "5";
                                else->  model = ""
                            }

                            // Reports 1 when notifications are enabled for the app, else 0.
                            val set_open = if(PermissionUtil.isNotificationsEnabled(context)) 1 else 0

                            // Brands outside the list leave model empty, so their push token is
                            // never uploaded.
                            if (!StrUtil.isEmpty(model)) {
                                RxHttp.postEncryptForm(Api.CHECK_shitMessage)
                                    .add("device_token", pushToken)
                                    .add("model", model)
                                    .add("set_open",set_open)
                                    .toObservableString()
                                    .subscribe({
                                    }, {

                                    })
                            }

                        }

                        // Falls back to an empty string when no system_id is stored, and that
                        // value is still sent as device_unique.
                        val system_id = OldTwoDataStore.gutData("system_id", "")
                        var appInfo = AppUtil.getAppInfo(context)

                        //手机 设备信息上传
                        RxHttp.postEncryptForm(Api.CHECK_addAndroidVersion)
                            .add("brand_model", appInfo?.jiXingBianMa)
                            .add("system_type", BrandUtil.getBuildModel())
                            .add("system_version", appInfo?.jiTongBanBen)
                            .add("app_version", 214)
                            .add("phone_model", AppUtil.getAppInfo(context))
                            .add("device_unique", "${system_id}")
                            .add("app_device_id", AppUtil.getID(context))
                            .add("brand", appInfo?.pinPai)
                            .toObservableString()
                            .subscribe({

                            }, {

                            })

                    }
                } catch (e: Exception) {
                }
            }


        }


}
