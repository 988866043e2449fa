/*
 * Takes an offline message, carried as a Base64 JSON query on an intent's data URI, as a JSON
 * pushExt extra or as a raw JSON string, turns it into an OfflineMessageContainerBean, and then
 * opens a screen for it. The two parse methods only build the bean and pass it to a callback.
 * parseOfflineMessage takes their result and does the routing. Routing reads type (1 web, 2
 * in-app) and then the nested web or App type. Most branches report a BuryPointToService code,
 * then either start an activity directly or call the server first and start one from the response.
 */
package com.selvovel.healthlittle.library.push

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
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.AcceptModel
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.OfflineEntity
import com.selvovel.healthlittle.entity.OfflineMessageContainerBean
import com.selvovel.healthlittle.library.im.group.page.GroupChatActivity
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.conversation.system.MessageChatActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesListActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.DrugInfoActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.ui.manage.group.NotModifiedGroupInfoActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.healthlittle.ui.patient.PatientDetailsActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.rxjava.rxlife.RxLife
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import java.io.Serializable
import rxhttp.RxHttp

/**
 * Holds no state; each method builds its own Gson and wraps its work in a catch-all that discards
 * any exception thrown synchronously.
 */
object ParseNotificationMessage {

    /**
     * 从 intent 的 Base64 query 或 pushExt 中解析离线消息
     */
    fun checkHasHtmlAndMessagesOrPush(intent: Intent?, back: ((OfflineMessageContainerBean) -> Unit)? = null): OfflineMessageContainerBean? {
        // Stays null unless a non-empty payload parses, and is returned whether or not a callback
        // was given, so callers can use either the return value or the callback.
        var offlineMessageContainerBean: OfflineMessageContainerBean? = null
        try {
            if (intent != null) {
                var html = ""
                val uri = intent.data
                if (uri != null) {
                    val queryParameter = uri.query
                    if (!StrUtil.isEmpty(queryParameter)) {
                        // The whole query string, not a named parameter, is Base64 decoded with
                        // NO_WRAP and read as UTF-8; malformed Base64 throws, is swallowed below,
                        // and leaves the result null.
                        html = String(Base64.decode(queryParameter, Base64.NO_WRAP))
                    }
                }
                // The URI query takes priority: pushExt is read only when there was no query or it
                // decoded to nothing.
                if (!StrUtil.isEmpty(html)) {
                    offlineMessageContainerBean = Gson().fromJson(html, OfflineMessageContainerBean::class.java)
                    // isPush records the source, false for a URI launch and true for pushExt;
                    // parseOfflineMessage uses it to choose the report code for web activities.
                    offlineMessageContainerBean.isPush = false
                    if (offlineMessageContainerBean != null) {
                        back?.invoke(offlineMessageContainerBean)
                    }
                } else {
                    val pushExt = intent.getStringExtra("pushExt")
                    if (!StrUtil.isEmpty(pushExt)) {
                        offlineMessageContainerBean = Gson().fromJson(pushExt, OfflineMessageContainerBean::class.java)
                        offlineMessageContainerBean.isPush = true
                        if (offlineMessageContainerBean != null) {
                            back?.invoke(offlineMessageContainerBean)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return offlineMessageContainerBean
    }

    /**
     * 解析推送消息 json
     */
    fun getOfflineMessageContainerBean(msg: String?, back: (OfflineMessageContainerBean) -> Unit) {
        // Same JSON parsing as the pushExt path, but from a raw string and without setting isPush;
        // a null, empty or invalid message skips the callback, and an exception thrown by the
        // callback itself is also swallowed.
        try {
            if (!StrUtil.isEmpty(msg)) {  //推送
                val offlineBean = Gson().fromJson(msg, OfflineMessageContainerBean::class.java)
                if (offlineBean != null) {
                    back(offlineBean)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 处理推送消息 实体类
     */
    fun parseOfflineMessage(activity: Context, offlineBean: OfflineMessageContainerBean?, form: Int = 0) {
        // form only matters for App type 12, where 1 shows the loading dialog around the request.
        // Types 6 and 12 cast the Context to LifecycleOwner; if it is not one, the cast throws
        // synchronously and the catch ends the handling without navigating.
        try {
            if (offlineBean == null) return
            // Web payloads need a non-null web block; web types other than 1 and 2 do nothing.
            if (offlineBean.type == 1 && offlineBean.web != null) {  // 网页
                if (offlineBean.web.type == 1) { // 活动
                    // The screen is the same either way; only the reported code differs, 3 for a
                    // push and 4 for a URI launch.
                    if (offlineBean.isPush) {
                        BuryPointToService.pushBuryPoint("3", offlineBean.ID, offlineBean.isStatistic)
                    } else {
                        BuryPointToService.pushBuryPoint("4", offlineBean.ID, offlineBean.isStatistic)
                    }
                    val intent = Intent(activity, ActivitiesInfoActivity::class.java)
                    intent.putExtra("url", offlineBean.web.url)
                    intent.putExtra("title", offlineBean.web.title)
                    activity.startActivity(intent)
                } else if (offlineBean.web.type == 2) {
                    BuryPointToService.pushBuryPoint("11", offlineBean.ID, offlineBean.isStatistic)
                    val intent = Intent(activity, DrugInfoActivity::class.java)
                    var urls = ""
                    // The token is added only when the URL has none and fully matches the escaped
                    // base URL, then a hyphen and a word segment, then the .medsvc.example host.
                    // Both appends use &, so the URL is expected to carry a query already:
                    // <DEMOS_BASEURL>-x.medsvc.example/p?id=5 becomes
                    // ...?id=5&token=T&Version=3.3.
                    urls = if (!offlineBean.web.url.contains("&token=") && Regex(Regex.escape(Constants.DEMOS_BASEURL) + "-[\\w-]+\\.medsvc\\.example/.*").matches(offlineBean.web.url)) {
                        offlineBean.web.url + "&token=" + LoginManager.sManager.token
                    } else offlineBean.web.url
                    var newUrl = ""
                    newUrl = urls + "&Version=" + "3.3"
                    var shareUrl = ""
                    // The share URL is forwarded only when sharing is enabled; otherwise urlShare
                    // is sent blank.
                    if (offlineBean.web.isShare) {
                        shareUrl = offlineBean.web.shareUrl
                    }
                    intent.putExtra("url", newUrl)
                    intent.putExtra("urlShare", shareUrl)
                    intent.putExtra("name", offlineBean.web.title)
                    intent.putExtra("content", offlineBean.web.content)
                    activity.startActivity(intent)
                }
            }
            // Separate from the web check above, but type is a single value, so a bean goes
            // through at most one of the two blocks.
            if (offlineBean.type == 2 && offlineBean.App != null) { // app
                // App type 0 only reports code 8 and opens nothing.
                if (offlineBean.App.type == 0) {
                    BuryPointToService.pushBuryPoint("8", offlineBean.ID, offlineBean.isStatistic)
                    return
                } else if (offlineBean.App.type == 1) {
                    val intent = Intent(activity, MainActivity::class.java)
                    // MainActivity opens on the tab given by page: 5 here, and 1 for App type 8.
                    intent.putExtra("page", 5)
                    activity.startActivity(intent)
                } else if (offlineBean.App.type == 2) { // 系统消息
                    BuryPointToService.pushBuryPoint("12", offlineBean.ID, offlineBean.isStatistic)
                    ArmsUtils.startActivity(MessageChatActivity::class.java)
                } else if (offlineBean.App.type == 3) { // 分成记录
                    ArmsUtils.startActivity(IncomeSeListActivity::class.java)
                } else if (offlineBean.App.type == 4) { // 群聊天
                    // Group chat and service details open only when App.id is non-empty; otherwise
                    // nothing opens, though the service branch has already reported code 5.
                    if (!StrUtil.isEmpty(offlineBean.App.id)) {
                        val intent = Intent(activity, GroupChatActivity::class.java)
                        intent.putExtra("chat_id", offlineBean.App.id)
                        activity.startActivity(intent)
                    }
                } else if (offlineBean.App.type == 5) { // 服务
                    BuryPointToService.pushBuryPoint("5", offlineBean.ID, offlineBean.isStatistic)
                    if (!StrUtil.isEmpty(offlineBean.App.id)) {
                        val intent = Intent(activity, ServiceDetailsActivity::class.java)
                        intent.putExtra("id", offlineBean.App.id)
                        intent.putExtra("stateSource", 26)
                        // isStatistic 1 sends a blank message_id, and any other value forwards the
                        // message ID; both prescription outcomes below follow the same rule.
                        if (offlineBean.isStatistic == 1) {
                            intent.putExtra("message_id", "")
                        } else {
                            intent.putExtra("message_id", offlineBean.ID)
                        }
                        activity.startActivity(intent)
                    }
                } else if (offlineBean.App.type == 6) { // 处方
                    BuryPointToService.pushBuryPoint("6", offlineBean.ID, offlineBean.isStatistic)
                    // Prescription pushes need server data first: the order is looked up by App.id
                    // with type 1 while the loading dialog is shown. If is_handle is 1, the
                    // drug-use details open for the returned inquiry; any other value opens
                    // prescription creation, prefilled from the response. A failed or data-less
                    // response does nothing, and errors go to showMessage.
                    RxHttp.postEncryptForm(Api.geData)
                            .add("order_id", offlineBean.App.id)
                            .add("type", "1")
                            .toObservable(OfflineEntity::class.java)
                            .doOnSubscribe({ Loading.showLoad() })
                            .doFinally { Loading.hideLoad() }
                            .to(RxLife.toMain(activity as LifecycleOwner))
                            .subscribe({ results ->
                                if (results.isSuccess == 1) {
                                    if (results.data != null) {
                                        if (results.data.is_handle == 1) {
                                            val intent = Intent(activity, UseDrugDetailsActivity::class.java)
                                            intent.putExtra("inquiry_id", results.data.inquiry_id)
                                            if (offlineBean.isStatistic == 1) {
                                                intent.putExtra("message_id", "")
                                            } else {
                                                intent.putExtra("message_id", offlineBean.ID)
                                            }
                                            activity.startActivity(intent)
                                        } else {

                                            //创建 前台启动。模板。开处方。
                                            val createInfo = CreateInfo()
                                            // Response fields go through StrUtil.toStr before
                                            // entering CreateInfo, while agency is copied as it
                                            // is; stateSource is 27 here and 38 for App type 10.
                                            createInfo.id = StrUtil.toStr(results.data.prescription)
                                            createInfo.unionid = StrUtil.toStr(results.data.patient_unionid)
                                            createInfo.lastid = StrUtil.toStr(results.data.patient_id)
                                            createInfo.chat_home = StrUtil.toStr(results.data.chat_id)
                                            createInfo.orderId = StrUtil.toStr(results.data.order_id)
                                            createInfo.patient_name = StrUtil.toStr(results.data.patient_name)
                                            createInfo.agency = results.data.agency
                                            createInfo.stateSource = 27

                                            val intent = Intent(activity, CreatePrescriptionActivity::class.java)
                                            intent.putExtra("createInfo", createInfo as Serializable)
                                            if (offlineBean.isStatistic == 1) {
                                                intent.putExtra("message_id", "")
                                            } else {
                                                intent.putExtra("message_id", offlineBean.ID)
                                            }
                                            activity.startActivity(intent)
                                        }
                                    }
                                }
                            }, { throwable -> showMessage(activity, throwable) })
                } else if (offlineBean.App.type == 7) { // 医保患者
                    BuryPointToService.pushBuryPoint("7", offlineBean.ID, offlineBean.isStatistic)
                    val groupNoIntent = Intent(activity, NotModifiedGroupInfoActivity::class.java)
                    groupNoIntent.putExtra("title", "医保患者")
                    // Opens the group info screen with the fixed id -2 and a fixed title, not with
                    // values from the payload.
                    groupNoIntent.putExtra("id", "-2")
                    activity.startActivity(groupNoIntent)
                } else if (offlineBean.App.type == 8) {
                    // Report codes do not follow the type numbers: App type 8 reports 9, and type
                    // 9 reports 10.
                    BuryPointToService.pushBuryPoint("9", offlineBean.ID, offlineBean.isStatistic)
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.putExtra("page", 1)
                    activity.startActivity(intent)
                } else if (offlineBean.App.type == 9) { // 活动列表
                    BuryPointToService.pushBuryPoint("10", offlineBean.ID, offlineBean.isStatistic)
                    AppManager.sAppManager.startActivity(ActivitiesListActivity::class.java)
                } else if (offlineBean.App.type == 10) {// 开处方

                    // Unlike type 6, this fills CreateInfo straight from the payload's data block,
                    // with no server call, no message_id and isAdd set to true; without data,
                    // nothing happens.
                    if (offlineBean.App.data != null) {
                        //创建 前台启动。模板。开处方。
                        val createInfo = CreateInfo()
                        createInfo.id = offlineBean.App.data.prescriptionId
                        createInfo.unionid = offlineBean.App.data.unionid
                        createInfo.lastid = offlineBean.App.data.patientId
                        createInfo.chat_home = offlineBean.App.data.chatId
                        createInfo.stateSource = 38
                        createInfo.agency = offlineBean.App.data.agency
                        createInfo.patient_name = offlineBean.App.data.patientName
                        val intent = Intent(activity, CreatePrescriptionActivity::class.java)
                        intent.putExtra("isAdd", true)
                        intent.putExtra("createInfo", createInfo as Serializable)
                        activity.startActivity(intent)
                    }
                } else if (offlineBean.App.type == 11) { //小程序链接

                    // The mini program launch runs only inside checkWxApi's callback, which
                    // supplies the API object; user name, path and program type come from
                    // App.data.
                    WXShareUtil.checkWxApi {

                        val req = WXLaunchMiniProgram.Req()
                        req.userName = offlineBean.App.data.userName //小程序原始id
                        req.path = offlineBean.App.data.path
                        req.miniprogramType = offlineBean.App.data.miniprogramType
                        it.sendReq(req)
                    }
                } else if (offlineBean.App.type == 12) { //零钱收款
                    // The server is asked to accept App.id, and a non-empty package_info is passed
                    // to WeChat as a requestMerchantTransfer business view. This needs WeChat
                    // installed and a supported API level of at least 620889344; otherwise a tip
                    // or a toast is shown instead.
                    RxHttp.postEncryptForm(Api.accept)
                            .add("id", offlineBean.App.id)
                            .toObservable(AcceptModel::class.java)
                            .doOnSubscribe {
                                // Loading shows only when form is 1, the only form value that
                                // changes behavior anywhere in this object.
                                if (form == 1) {
                                    Loading.showLoad()
                                }
                            }
                            .doFinally { if (form == 1) Loading.hideLoad() }
                            .to(RxLife.toMain(activity as LifecycleOwner))
                            .subscribe({ result ->
                                if (result.isSuccess == 1) {
                                    if (result.data != null) {
                                        if (!StrUtil.isEmpty(result.data?.package_info)) {
                                            val bool = WXShareUtil.wxApi!!.wxAppSupportAPI >= 620889344
                                            if (WXShareUtil.wxApi!!.isWXAppInstalled) {
                                                if (bool) {
                                                    val req5 = WXOpenBusinessView.Req()
                                                    req5.businessType = "requestMerchantTransfer"
                                                    req5.query = result.data?.package_info
                                                    WXShareUtil.wxApi!!.sendReq(req5)
                                                } else {
                                                    MsgTips.showNormalTip("微信版本过低,需升级微信版本!")
                                                }
                                            } else {
                                                ToastUtil.toastLongMessage("您还未安装微信客户端")
                                            }
                                        }
                                    }
                                }
                            }, { throwable -> showMessage(activity, throwable) })
                } else if (offlineBean.App.type == 13) { //患者详情
                    // Opens patient details on index 2 for App.id.
                    val intent = Intent(activity, PatientDetailsActivity::class.java)
                    intent.putExtra("id", offlineBean.App.id)
                    intent.putExtra("index", 2)
                    activity.startActivity(intent)
                }
            }
        } catch (e: Exception) {
        }
    }
}
