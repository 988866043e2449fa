/*
 * Turns notification payloads into in-app navigation. checkHasHtmlAndMessagesOrPush and
 * getOfflineMessageContainerBean parse JSON into an OfflineMessageContainerBean; the first reads
 * it either from a Base64 data-URI query or from the "pushExt" extra, and sets isPush to match.
 * parseOfflineMessage then dispatches on the bean's top-level type and its nested web.type or
 * App.type. Depending on the case it records a statistic through BuryPointToService, starts an
 * activity, or first calls the server and navigates from the response. parseLiveMessage is a
 * separate path that opens live or web screens from plain string extras. No state is kept between
 * calls, and most failures are swallowed silently.
 */
package com.selvovel.healthlittle.im.push

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.AcceptModel
import com.selvovel.healthlittle.entity.OfflineEntity
import com.selvovel.healthlittle.entity.OfflineMessageContainerBean
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.selvovel.healthlittle.ui.center.LiveWebActivity
import com.selvovel.healthlittle.ui.conversation.c2c.MessageChatActivity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.ui.home.activities.ActivitiesListActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drug.DrugInfoActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.ui.manage.group.NotModifiedGroupInfoActivity
import com.selvovel.healthlittle.ui.my.incomeset.IncomeSeListActivity
import com.selvovel.healthlittle.ui.patient.PatientDetailsActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.IntentUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.rxjava.rxlife.RxLife
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import rxhttp.RxHttp

/**
 * A stateless singleton: each call builds its own Gson instance and intents, so these functions
 * can be called from any screen that holds a Context.
 */
object ParseNotificationMessage {
    //解析点击通知栏获取的json字符串
    fun checkHasHtmlAndMessagesOrPush(intent: Intent?, back: ((OfflineMessageContainerBean) -> Unit)? = null): OfflineMessageContainerBean? {
        // Stays null when the intent is null, when neither source has content, or when decoding or
        // parsing throws. The empty catch below turns every such failure into a null return with
        // no callback. The data-URI query wins: "pushExt" is read only when the decoded query is
        // empty.
        var bean: OfflineMessageContainerBean? = null
        try {
            if (intent != null) {
                var query = ""
                if (intent.data != null) {
                    val q = intent.data?.query
                    if (!StrUtil.isEmpty(q)) {
                        // The query is taken as Base64 text of a JSON object. Malformed Base64
                        // makes Base64.decode throw IllegalArgumentException, which the outer
                        // catch absorbs.
                        val byte = Base64.decode(q, Base64.NO_WRAP)
                        if (byte != null) query = String(byte, Charsets.UTF_8)
                    }
                }

                //离线消息
                if (!StrUtil.isEmpty(query)) {
                    // Gson can return null, for example for a literal JSON null. The safe calls
                    // below then skip both the flag and the callback.
                    bean = Gson().fromJson(query, OfflineMessageContainerBean::class.java)
                    bean?.apply {
                        // Beans from the data query are marked as not push; parseOfflineMessage
                        // uses this flag to choose statistic code "3" or "4" for activity-detail
                        // pages.
                        this.isPush = false
                    }
                    // The callback runs synchronously before the return, so the caller gets the
                    // same object through both the callback and the return value.
                    bean?.apply { back?.invoke(this) }
                } else {
                    //推送消息
                    val extras = intent.getStringExtra("pushExt")
                    if (!StrUtil.isEmpty(extras)) {
                        bean = Gson().fromJson(extras, OfflineMessageContainerBean::class.java)
                        bean?.apply {
                            // Beans from the "pushExt" extra are marked as push, which selects
                            // statistic code "3" for activity-detail pages.
                            this.isPush = true
                        }
                        bean?.apply { back?.invoke(this) }

                    }
                }
            }
        } catch (e: Exception) {
        }
        return bean
    }

    /**
     * Same parsing as above, but for raw JSON text and without setting isPush, so the bean keeps
     * whatever isPush value the JSON or the bean's default gives it. The callback fires only on a
     * non-null result. Empty input, parse errors and null results produce no call and no error.
     */
    fun getOfflineMessageContainerBean(msg: String?, back: ((OfflineMessageContainerBean) -> Unit) ) {
        try {
            if (!StrUtil.isEmpty(msg)) {
                val bean = Gson().fromJson(msg, OfflineMessageContainerBean::class.java)
                bean?.apply { back.invoke(this) }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * form matters only for App.type 12, where form == 1 shows the loading dialog. Exceptions
     * thrown synchronously are swallowed by the catch. Errors raised later inside the Rx subscribe
     * callbacks are outside this try.
     */
    fun parseOfflineMessage(activity: Context, offlineBean: OfflineMessageContainerBean?, form: Int = 0) {
        try {
            if (offlineBean != null) {
                // Top-level type 1 means a web page described by web; type 2 means an in-app
                // target described by App. The two checks are independent ifs, but a bean has only
                // one type, so at most one block runs.
                if (offlineBean.type == 1 && offlineBean.web != null) {
                    //1:活动详情 2药品详情
                    if (offlineBean.web.type == 1) {

                        //推送统计埋点
                        if (offlineBean.isPush) {
                            // The statistic code depends on origin: "3" for push beans, "4" for
                            // data-URI beans. Both pass the bean's ID and isStatistic.
                            BuryPointToService.pushBuryPoint("3",offlineBean.ID,offlineBean.isStatistic)
                        }else{
                            BuryPointToService.pushBuryPoint("4",offlineBean.ID,offlineBean.isStatistic)
                        }

                        val intent = Intent(activity, ActivitiesInfoActivity::class.java)
                        intent.putExtra("url", offlineBean.web.url)
                        intent.putExtra("title", offlineBean.web.title)
                        activity.startActivity(intent)
                    }else if (offlineBean.web.type == 2) {

                        //推送统计埋点
                        BuryPointToService.pushBuryPoint("11",offlineBean.ID,offlineBean.isStatistic)

                        val intent = Intent(activity, DrugInfoActivity::class.java)
                        var url = offlineBean.web.url
                        // A token is appended only if the URL lacks "&token=" and the whole URL
                        // matches a pattern built from Constants.DEMOS_BASEURL, escaped so its
                        // dots are literal, followed by a hyphenated host segment. For example, a
                        // matching "…?id=7" becomes "…?id=7&token=T&Version=3.5", while a
                        // non-matching one becomes "…?id=7&Version=3.5".
                        if (!url.contains("&token=") && Regex(Regex.escape(Constants.DEMOS_BASEURL) + "-[\\w-]+\\.medsvc\\.example/.*").matches(url)) {
                            url += "&token=${LoginManager.sManager.token}"
                        }
                        // Always joined with "&", so the URL is expected to already carry a query
                        // part.
                        url += "&Version=3.5"
                        intent.putExtra("url", url)
                        // The share URL is passed only when web.isShare is true; otherwise an
                        // empty string is sent.
                        intent.putExtra("urlShare", (if (offlineBean.web.isShare)offlineBean.web.shareUrl else ""))
                        intent.putExtra("name", offlineBean.web.title)
                        intent.putExtra("content", offlineBean.web.content)
                        activity.startActivity(intent)
                    }
                }
                // The App.type checks below run in sequence, and most handled cases return, so
                // later checks are skipped.
                if (offlineBean.type == 2 && offlineBean.App != null) {
                    // Type 0 only records statistic "8" and opens nothing.
                    if (offlineBean.App.type == 0) {
                        //推送统计埋点
                        BuryPointToService.pushBuryPoint("8",offlineBean.ID,offlineBean.isStatistic)
                        return
                    }
                    if (offlineBean.App.type == 1) {
                        val intent = Intent(activity, MainActivity::class.java)
                        // Opens MainActivity with page extra 5; type 8 below uses the same screen
                        // with page 1.
                        intent.putExtra("page", 5)
                        activity.startActivity(intent)
                        return
                    }
                    if (offlineBean.App.type == 2) {

                        //推送统计埋点
                        BuryPointToService.pushBuryPoint("12",offlineBean.ID,offlineBean.isStatistic)

                        // Started through ArmsUtils rather than the given Context, and no extras
                        // are passed.
                        ArmsUtils.startActivity(MessageChatActivity::class.java)
                        return
                    }
                    if (offlineBean.App.type == 3) {
                        ArmsUtils.startActivity(IncomeSeListActivity::class.java)
                        return
                    }
                    if (offlineBean.App.type == 4) {
                        // The group chat opens only when App.id is non-empty. The method returns
                        // in either case.
                        if (!StrUtil.isEmpty(offlineBean.App.id)) {
                            val intent = Intent(activity, GroupChatActivity::class.java)
                            intent.putExtra("chat_id", offlineBean.App.id)
                            activity.startActivity(intent)
                        }
                        return
                    }
                    if (offlineBean.App.type == 5) {

                        //推送统计埋点
                        BuryPointToService.pushBuryPoint("5",offlineBean.ID,offlineBean.isStatistic)

                        if (!StrUtil.isEmpty(offlineBean.App.id)) {
                            val intent = Intent(activity, ServiceDetailsActivity::class.java)
                            intent.putExtra("id", offlineBean.App.id)
                            intent.putExtra("stateSource", 26)
                            // message_id is sent empty when isStatistic is 1 and set to the bean's
                            // ID otherwise. Type 6 applies the same rule to both of its targets.
                            if (offlineBean.isStatistic == 1) {
                                intent.putExtra("message_id", "")
                            } else {
                                intent.putExtra("message_id", offlineBean.ID)
                            }
                            activity.startActivity(intent)
                            // With an empty id, the statistic is still recorded, and the else-if
                            // chain that follows is skipped, so nothing opens.
                            return
                        }
                    } else if (offlineBean.App.type == 6) {

                        //推送统计埋点
                        BuryPointToService.pushBuryPoint("6",offlineBean.ID,offlineBean.isStatistic)

                        // Fetches order data with order_id and type "1" before deciding where to
                        // go. The loading dialog is shown on subscribe and hidden in doFinally,
                        // which runs on success, error or disposal. RxLife.toMain binds the
                        // subscription to the activity's lifecycle and delivers results on the
                        // main thread. This requires activity to be a LifecycleOwner; otherwise
                        // the cast throws and the catch ends the call before any request is sent.
                        RxHttp.postEncryptForm(Api.geData).add("order_id", offlineBean.App.id).add("type", "1")
                                .toObservable(OfflineEntity::class.java).doOnSubscribe {
                                    Loading.showLoad()
                                }.doFinally {
                                    Loading.hideLoad()
                                }.to(RxLife.toMain(activity as LifecycleOwner)).subscribe({ it ->
                                    if (it.isSuccess() == 1) {
                                        if (it.data != null) {
                                            // When is_handle is 1, the existing use-drug details
                                            // screen opens by inquiry_id. Any other value opens
                                            // prescription creation, prefilled from the response
                                            // with stateSource 27.
                                            if (it.data.is_handle == 1) {
                                                val intent = Intent(activity, UseDrugDetailsActivity::class.java)
                                                intent.putExtra("inquiry_id", it.data.inquiry_id)
                                                if (offlineBean.isStatistic == 1) {
                                                    intent.putExtra("message_id", "")
                                                } else {
                                                    intent.putExtra("message_id", offlineBean.ID)
                                                }
                                                activity.startActivity(intent)
                                            } else {
                                                PrescriptionHelp.create().apply {
                                                    this.mCreateInfo.apply {
                                                        // StrUtil.toStr converts the response fields into
                                                        // the strings that mCreateInfo holds.
                                                        id = StrUtil.toStr(it.data.prescription)
                                                        unionid = StrUtil.toStr(it.data.patient_unionid)
                                                        lastid = StrUtil.toStr(it.data.patient_id)
                                                        chat_home = StrUtil.toStr(it.data.chat_id)
                                                        orderId = StrUtil.toStr(it.data.order_id)
                                                        patient_name = StrUtil.toStr(it.data.patient_name)
                                                        agency = it.data.agency
                                                        stateSource = 27
                                                        if (offlineBean.isStatistic == 1) {
                                                            this.messageId = ""
                                                        } else {
                                                            this.messageId = offlineBean.ID
                                                        }
                                                    }
                                                }.openCreatePrescription(activity)
                                            }
                                        }
                                    }
                                }, {
                                    // Request errors go to NetworkUtil.showMessage. A non-success
                                    // response or null data leads to no navigation and no message.
                                    NetworkUtil.showMessage(it)
                                })

                        return
                    } else if (offlineBean.App.type == 7) {

                        //推送统计埋点
                        BuryPointToService.pushBuryPoint("7",offlineBean.ID,offlineBean.isStatistic)

                        val intent = Intent(activity, NotModifiedGroupInfoActivity::class.java)
                        // Uses a fixed title and the id "-2"; nothing from the payload is passed
                        // to the group info screen.
                        intent.putExtra("title", "医保患者")
                        intent.putExtra("id", "-2")
                        activity.startActivity(intent)

                        return
                    } else if (offlineBean.App.type == 8) {

                        //推送统计埋点
                        BuryPointToService.pushBuryPoint("9",offlineBean.ID,offlineBean.isStatistic)

                        val intent = Intent(activity, MainActivity::class.java)
                        intent.putExtra("page", 1)
                        activity.startActivity(intent)
                        return
                    } else if (offlineBean.App.type == 9) {

                        //推送统计埋点
                        BuryPointToService.pushBuryPoint("10",offlineBean.ID,offlineBean.isStatistic)

                        // Started through the AppManager singleton with no extras.
                        AppManager.sAppManager.startActivity(ActivitiesListActivity::class.java)
                        return
                    } else if (offlineBean.App.type == 10) {

                        // Unlike type 6, this prefills prescription creation straight from the
                        // payload, with no request, using stateSource 38 and add = true. Null
                        // App.data does nothing.
                        if (offlineBean.App.data != null){
                            PrescriptionHelp.create().apply {
                                this.mCreateInfo.apply {
                                    id=offlineBean.App.data.prescriptionId
                                    unionid=offlineBean.App.data.unionid
                                    lastid=offlineBean.App.data.patientId
                                    chat_home=offlineBean.App.data.chatId
                                    stateSource = 38
                                    agency = offlineBean.App.data.agency
                                    patient_name = offlineBean.App.data.patientName
                                    add = true
                                }
                            }.openCreatePrescription(activity)
                        }
                        return
                    } else if (offlineBean.App.type == 11) {

                        // checkWxApi passes the WeChat API object to this block. The request
                        // launches a mini program using userName, path and miniprogramType from
                        // the payload.
                        WXShareUtil.checkWxApi {
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = offlineBean.App.data.userName
                            req.path = offlineBean.App.data.path
                            req.miniprogramType = offlineBean.App.data.miniprogramType
                            it.sendReq(req)
                        }
                        return
                    }else if (offlineBean.App.type  == 12) {

                        // Posts App.id to Api.accept. The loading dialog appears only when form ==
                        // 1, so callers using the default form of 0 see no indicator. The same
                        // LifecycleOwner cast rule as type 6 applies.
                        RxHttp.postEncryptForm(Api.accept).add("id",offlineBean.App.id).toObservable(AcceptModel::class.java)
                                .doOnSubscribe {
                                    if(form==1)
                                        Loading.showLoad()
                                }.doFinally {
                                    if(form==1)
                                        Loading.hideLoad()
                                }.to(RxLife.toMain(activity as LifecycleOwner)).subscribe({it->
                                    if(it.isSuccess()==1){
                                        // Continues only when the response carries a non-empty
                                        // package_info, which becomes the query of a
                                        // "requestMerchantTransfer" business-view request.
                                        if(it.data!=null&&!StrUtil.isEmpty(it.data!!.package_info)){

                                            //支持的微信版本
                                            val support =WXShareUtil.getWxApi()!!.wxAppSupportAPI
                                            //判断微信是否安装
                                            val installed =WXShareUtil.getWxApi()!!.isWXAppInstalled
                                            if(installed){
                                                // Installation is checked first. The supported API
                                                // level must then reach a fixed threshold; below it,
                                                // a tip asks the user to upgrade, and a missing
                                                // client produces a toast instead.
                                                if(support>=620889344){
                                                    val req =WXOpenBusinessView.Req()
                                                    req.businessType="requestMerchantTransfer"
                                                    req.query =it.data!!.package_info
                                                    WXShareUtil.getWxApi()!!.sendReq(req)
                                                }else{
                                                    MsgTips.showNormalTip("微信版本过低,需升级微信版本!")
                                                }
                                            }else{
                                                ToastUtil.toastLongMessage("您还未安装微信客户端")
                                            }
                                        }
                                    }
                                },{
                                    // Request errors go to NetworkUtil.showMessage; a non-success
                                    // response does nothing.
                                    NetworkUtil.showMessage(it)
                                })
                        return
                    }else if (offlineBean.App.type == 13) {

                        //跳转患者详情
                        val intent = Intent(activity, PatientDetailsActivity::class.java)
                        // Opens patient details by App.id with the fixed index extra 2.
                        intent.putExtra("id", offlineBean.App.id)
                        intent.putExtra("index", 2)
                        activity.startActivity(intent)

                        return
                    }
                }

            }
        } catch (e: Exception) {
        }
    }


    /**
     * Reads four string extras through IntentUtil and branches on "type". "1" opens
     * LiveWebActivity with streaming, title and introduction. "2" and "3" open CenterWebActivity
     * with streaming as url and introduction as desc, differing only in the type extra "text" or
     * "video". "4" passes only url and title. A null intent, an empty type or any other value does
     * nothing. There is no try here, so exceptions reach the caller.
     */
    fun parseLiveMessage(intent: Intent?, activity: Context){
        if(intent!=null) {
            val streaming = IntentUtil.getString(intent, "streaming")
            val title = IntentUtil.getString(intent, "title")
            val introduction = IntentUtil.getString(intent, "introduction")
            val type = IntentUtil.getString(intent, "type")
            if (!StrUtil.isEmpty(type)) {
                when (type) {
                    "1" -> {
                        // Each branch declares a local intent that shadows the parameter; the
                        // outgoing intent carries only the extras set here.
                        val intent = Intent(activity, LiveWebActivity::class.java)
                        intent.putExtra("streaming", streaming)
                        intent.putExtra("title", title)
                        intent.putExtra("introduction", introduction)
                        activity.startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(activity, CenterWebActivity::class.java)
                        intent.putExtra("url", streaming)
                        intent.putExtra("title", title)
                        intent.putExtra("desc", introduction)
                        intent.putExtra("type", "text")
                        activity.startActivity(intent)
                    }
                    "3" -> {
                        // 内容是视频地址
                        val intent = Intent(activity, CenterWebActivity::class.java)
                        intent.putExtra("url", streaming)
                        intent.putExtra("title", title)
                        intent.putExtra("desc", introduction)
                        intent.putExtra("type", "video")
                        activity.startActivity(intent)

                    }
                    "4" -> {
                        val intent = Intent(activity, CenterWebActivity::class.java)
                        intent.putExtra("url", streaming)
                        intent.putExtra("title", title)
                        activity.startActivity(intent)

                    }
                }
            }
        }
    }

}
