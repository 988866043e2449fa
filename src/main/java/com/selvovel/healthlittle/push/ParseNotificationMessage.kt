/*
 * Turns notification payloads into screen navigation. checkHasHtmlAndMessagesOrPush pulls a JSON
 * container out of an Intent, either from its Base64-encoded data query (marked isPush = false) or
 * from the "pushExt" extra (marked isPush = true), then passes it to the optional callback and
 * returns it. getOfflineMessageContainerBean does the same parse for a raw JSON string.
 * parseOfflineMessage takes such a container, switches on its type and sub-type, records a
 * tracking event through BuryPointToService and starts the matching screen; one branch first
 * queries the server. Every method swallows exceptions, so bad input ends in null or no action.
 */
package com.selvovel.healthlittle.push

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.showMessage
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.OfflineEntity
import com.selvovel.healthlittle.entity.OfflineMessageContainerBean
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import com.selvovel.healthlittle.ui.conversation.system.MessageChatActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesListActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.DrugInfoActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.ui.manage.group.NotModifiedGroupInfoActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.rxjava.rxlife.RxLife
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import rxhttp.RxHttp

/**
 * Holds no state; each parse builds its own Gson instance.
 */
object ParseNotificationMessage {
    /**
     * The same bean is handed to back and returned, so callers can use either; back is skipped
     * when nothing could be parsed.
     */
    fun checkHasHtmlAndMessagesOrPush(
        intent: Intent?,
        back: ((OfflineMessageContainerBean) -> Unit)?=null
    ): OfflineMessageContainerBean? {
        // Stays null when the intent is null, carries neither source, or Gson throws before
        // assignment.
        var bean: OfflineMessageContainerBean? = null
        try {
            intent?.let {
                // 信鸽获取的
                var deepLink = ""
                // Only a non-empty query on the intent's data URI counts as a deep link; its whole
                // query string is treated as the encoded payload.
                if (intent.data?.query?.isNotEmpty() == true) {
                    val query = intent.data?.query
                    deepLink = if (!AbStrUtil.isEmpty(query)) {
                        // NO_WRAP decoding, with the bytes turned into text using the platform
                        // default charset.
                        String(Base64.decode(query, Base64.NO_WRAP))
                    } else {
                        ""
                    }
                }
                // The deep link takes precedence: "pushExt" is read only when no decoded query
                // text was found.
                if (!AbStrUtil.isEmpty(deepLink)) {
                    bean = Gson().fromJson(
                        deepLink,
                        OfflineMessageContainerBean::class.java
                    )
                    // isPush later picks which tracking code parseOfflineMessage sends for web
                    // pages of sub-type 1.
                    bean?.isPush = false
                    if (bean != null && back != null) {
                        back(bean!!)
                    }
                } else {
                    //推送的
                    val ext = intent.getStringExtra("pushExt")
                    // Neither source present, so null is returned and back is not called.
                    if (AbStrUtil.isEmpty(ext)){
                        return bean
                    }
                    bean = Gson().fromJson(ext, OfflineMessageContainerBean::class.java)
                    bean?.isPush = true
                      if (bean != null && back != null) {
                        back(bean!!)
                        }
                }
            }
        } catch (e: Exception) {
        }
        return bean
    }

    //解析离线消息
    fun getOfflineMessageContainerBean(msg: String?, back:(OfflineMessageContainerBean)->Unit) {
        // An empty msg, JSON that Gson rejects, or a null result all end with back never being
        // called.
        try {
            if (!AbStrUtil.isEmpty(msg)) {
                val bean = Gson().fromJson(msg, OfflineMessageContainerBean::class.java)
                if (bean != null){
                    back(bean)
                }
            }
        } catch (e: Exception) {
        }
    }


    //解析离线消息
    fun parseOfflineMessage(activity: Context,offlineBean: OfflineMessageContainerBean?){
        // A throw at any step, including the LifecycleOwner cast, abandons the rest of the
        // dispatch with no error shown.
        try {
            offlineBean?.run {
            // These are two separate ifs, but type holds one value, so at most one block runs.
            if (type == 1) { //网页
                if (web != null){
                    // Only web sub-types 1 and 2 do anything; any other value, or a null web, is
                    // ignored.
                    if (web.type == 1) {
                        if (isPush){
                            // The event code follows isPush: "3" for a container read from
                            // "pushExt", "4" for one from a deep-link query.
                            BuryPointToService.pushBuryPoint("3",
                                ID,isStatistic)
                        }else {
                            BuryPointToService.pushBuryPoint("4",
                                ID,isStatistic)
                        }
                        val intent = Intent(
                            activity,
                            ActivitiesInfoActivity::class.java
                        )
                        intent.putExtra("url", web.url)
                        intent.putExtra("title", web.title)
                        activity.startActivity(intent)
                    } else if (web.type == 2) {
                        //药品详情
                        BuryPointToService.pushBuryPoint("11",
                            ID,isStatistic)
                        val intent = Intent(
                            activity,
                            DrugInfoActivity::class.java
                        )
                        // The login token is appended only when the URL has no "&token=" yet and
                        // fully matches the pattern built from Constants.DEMOS_BASEURL; any other
                        // URL passes through unchanged.
                        var urls =
                            if (!web.url.contains("&token=") && Regex(Regex.escape(Constants.DEMOS_BASEURL) + "-[\\w-]+\\.medsvc\\.example/.*").matches(web.url)) web.url + "&token=" + LoginManager.sManager.getToken() else web.url
                        // The Version parameter is added whether or not a token was appended.
                        urls+="&Version=" + "2.9"
                        // An empty string goes out when sharing is off, so the target screen never
                        // gets the share URL in that case.
                        val urlShare: String? =
                            if (web.isShare) web.shareUrl else ""
                        intent.putExtra("url", urls)
                        intent.putExtra("urlShare", urlShare)
                        intent.putExtra("name", web.title)
                        intent.putExtra("content", web.content)
                        activity.startActivity(intent)
                    }
                }
            }
            if (type == 2) { //app
                if (App != null){
                    // Sub-type 0 only records the event; no screen is opened.
                    if (App.type == 0) {//当前页面
                        BuryPointToService.pushBuryPoint("8",
                            ID,isStatistic)
                    } else if (App.type == 1) { //我的
                        val intent = Intent(
                            activity,
                            MainActivity::class.java
                        )
                        // The page number is read by MainActivity; this branch sends 5, sub-type 8
                        // sends 1.
                        intent.putExtra("page", 5)
                        activity.startActivity(intent)
                    } else if (App.type == 2) {
                        BuryPointToService.pushBuryPoint("12",
                            ID,isStatistic)
                        ArmsUtils.startActivity(
                           MessageChatActivity::class.java
                        )
                    } else if (App.type == 3) {//收入明细
                        ArmsUtils.startActivity(
                            IncomeSeListActivity::class.java
                        )
                    } else if (App.type == 4) {//某个群信息
                        // Without a group id nothing opens, not even a fallback screen.
                        if (!AbStrUtil.isEmpty(App.id)){
                            val intent = Intent(
                                activity,
                                GroupChatActivity::class.java
                            )
                            intent.putExtra("chat_id", App.id)
                            activity.startActivity(intent)
                        }
                    } else if (App.type == 5) {//问诊信息
                        BuryPointToService.pushBuryPoint("5",
                            ID,isStatistic)
                        if (!AbStrUtil.isEmpty(App.id)){
                            val intent = Intent(
                                activity,
                                ServiceDetailsActivity::class.java
                            )
                            intent.putExtra("id", App.id)
                            intent.putExtra("stateSource", 26)
                            // For example, isStatistic 1 sends an empty message_id, while
                            // isStatistic 0 with ID "m1" sends "m1".
                            if (isStatistic == 1) {
                                intent.putExtra("message_id", "")
                            } else {
                                intent.putExtra("message_id", ID)
                            }
                            activity.startActivity(intent)
                        }
                    } else if (App.type == 6) {//开药信息
                        BuryPointToService.pushBuryPoint("6",
                            ID,isStatistic)
                        // Looks up the order by App.id; where the user lands depends on the
                        // server's answer, so no screen opens until the response arrives.
                        RxHttp.postEncryptForm(Api.geData)
                            .add("order_id", App.id)
                            .add("type", "1")
                            .toObservable(
                                OfflineEntity::class.java
                            )
                            .doOnSubscribe {
                                // The loading dialog shows on subscribe and is hidden in
                                // doFinally, so it closes on success, error or disposal alike.
                                Loading.showLoad()
                            }
                            .doFinally {
                                Loading.hideLoad()
                            }
                            .to(RxLife.toMain(activity as LifecycleOwner))
                            .subscribe({ results ->
                                val data = results.data
                                // A failed status or missing data ends here silently; only
                                // transport errors reach showMessage below.
                                if (results.isSuccess() == 1) {
                                    if (data != null) {
                                        // is_handle 1 opens the read-only view of the
                                        // prescription; any other value opens the prescription
                                        // editor with fields copied from the response.
                                        if (data.is_handle == 1) {
                                            // 当前处方已处理 跳转至查看处方页面
                                            val intent = Intent(
                                                activity,
                                                UseDrugDetailsActivity::class.java
                                            )
                                            intent.putExtra("inquiry_id", data.inquiry_id)
                                            if (isStatistic == 1) {
                                                intent.putExtra("message_id", "")
                                            } else {
                                                intent.putExtra("message_id", ID)
                                            }
                                            activity.startActivity(intent)
                                        } else {
                                            val info = CreateInfo()
                                            info.id = AbStrUtil.checkEmptyStr(data.prescription)
                                            info.unionid = AbStrUtil.checkEmptyStr(data.patient_unionid)
                                            info.lastid = AbStrUtil.checkEmptyStr(data.patient_id)
                                            info.chat_home = AbStrUtil.checkEmptyStr(data.chat_id)
                                            info.orderId = AbStrUtil.checkEmptyStr(data.order_id)
                                            info.patient_name = AbStrUtil.checkEmptyStr(data.patient_name)
                                            info.agency = data.agency

                                            // The stateSource sent to the target screen marks
                                            // which path opened it: 26 for consultations, 27 for
                                            // this lookup, 38 for sub-type 10.
                                            info.stateSource = 27
                                            val intent = Intent(activity, CreatePrescriptionActivity::class.java)
                                            intent.putExtra("createInfo", info)
                                            if (isStatistic == 1) {
                                                intent.putExtra("message_id", "")
                                            } else {
                                                intent.putExtra("message_id", ID)
                                            }
                                            activity.startActivity(intent)
                                        }
                                    }
                                }
                            }) { throwable -> showMessage(activity, throwable) }
                    } else if (App.type == 7) {//医保患者
                        BuryPointToService.pushBuryPoint("7",
                            ID,isStatistic)
                        val intent =
                            Intent(activity, NotModifiedGroupInfoActivity::class.java)
                        // The title and the id "-2" are fixed values sent to
                        // NotModifiedGroupInfoActivity.
                        intent.putExtra("title", "医保患者")
                        intent.putExtra("id", "-2")
                        activity.startActivity(intent)
                    } else if (App.type == 8) {//跳转到消息页面
                        BuryPointToService.pushBuryPoint("9",
                            ID,isStatistic)
                        val intent =
                            Intent(activity, MainActivity::class.java)
                        intent.putExtra("page", 1)
                        activity.startActivity(intent)
                    } else if (App.type == 9) {//跳转到活动
                        BuryPointToService.pushBuryPoint("10",
                            ID,isStatistic)
                        AppManager.sAppManager.startActivity(ActivitiesListActivity::class.java)
                    }else if (App.type == 10 && App.data != null) {//跳转到开处方页面
                        val info = CreateInfo()
                        info.id = App.data.prescriptionId
                        info.unionid = App.data.unionid
                        info.lastid = App.data.patientId
                        info.chat_home = App.data.chatId
                        info.stateSource = 38
                        info.agency = App.data.agency
                        info.setPatient_name(App.data.patientName)
                        val intent = Intent(activity, CreatePrescriptionActivity::class.java)
                        // isAdd is set to true only on this path into CreatePrescriptionActivity.
                        intent.putExtra("isAdd", true)
                        intent.putExtra("createInfo", info)
                        activity.startActivity(intent)
                    } else if (App.type == 11) {//跳转到微信小程序
                        // The request is built and sent only inside the checkWxApi callback, using
                        // the API instance it passes as it.
                        WXShareUtil.checkWxApi {
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = App.data.userName
                            req.path = App.data.path
                            req.miniprogramType = App.data.miniprogramType
                            it.sendReq(req)
                        }
                    }
                }
            }
            }
        } catch (e: Exception) {
        }
    }
}
