/*
 * Shows a read-only list of one chat's past messages, loaded from the server one page at a time.
 * onCreate reads the "id" and "url" extras, sets up the title bar and message list, and then init
 * creates the adapter, hooks up load-more and requests page 1. Each response record becomes a
 * MessageInfo carrying an IM SDK message built according to its msg_type. The batch is reversed
 * and added to a shared HistoryHelper, which becomes the adapter's data source after page 1. The
 * page counter moves forward before each request and rollBackPage steps it back when a request
 * fails.
 */
package com.selvovel.healthlittle.ui.conversation.chat.historyinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.rxLifeScope

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.ChatImage
import com.selvovel.healthlittle.entity.ChatVoice
import com.selvovel.healthlittle.entity.CustomSendElem
import com.selvovel.healthlittle.entity.HistoryMessageEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.UserInfo
import com.selvovel.healthlittle.event.CommonEntity
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.base.ChatInfo
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.layout.message.MessageAdapter
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.layout.message.MessageLayout
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.tencent.imsdk.v2.V2TIMManager

import api.Api
import api.ResultCode
import audio.AudioPlayer
import chat.ChatManager
import core.AppManager
import core.ErrorHandler
import dialog.ConfirmDialog
import helper.MessageLayoutHelper
import http.HttpClient
import loading.LoadingDialog
import message.MessageInfo
import permission.PermissionCallback
import permission.PermissionHelper
import provider.HistoryHelper
import request.toParser
import source.MessageSource
import utils.ResponseUtils
import utils.StringUtils

import org.json.JSONObject
import org.simple.eventbus.Subscriber

import java.util.Collections

class ChatHistoryActivity : BaseActivity() {

    /**
     * Server chat id taken from the "id" extra and posted with every history request; when it is
     * empty, onCreate returns before any view setup.
     */
    private var chatId: String? = null
    /**
     * Created in init only when the layout has no adapter yet; the load-more and empty-page paths
     * check it for null before use.
     */
    var mMessageAdapter: MessageAdapter? = null
    /**
     * Created once, on the first page-1 load; every page's messages are added to it, and it is the
     * adapter's data source.
     */
    private var mHistoryMsgHandler: HistoryHelper? = null
    /**
     * Built with a string template, so a missing "url" extra becomes the text "null"; init passes
     * it to ChatInfo as the patient name.
     */
    var url: String = ""
    /**
     * Last page requested: starts at 1, is raised by onLoadMore before each request and lowered
     * again by rollBackPage on failure.
     */
    private var page = 1
    /**
     * Set true when a page returns no rows and false when rows arrive.
     */
    private var noDate = false //没有更多数据

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_history)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(com.just.agentweb.R.color.white)
            .keyboardEnable(true)
            .init()
        chatId = intent.getStringExtra("id")
        // Without a chat id, no views are bound and no request is sent, so the screen stays on the
        // bare layout.
        if(StringUtils.isEmpty(chatId))
        {
            return
        }
        url = "${intent.getStringExtra("url")}"
        initView()
        init()
    }

    private fun initView() {
        initTopBar()
        initLayout()
    }
    //标题
    private fun initTopBar() {
        val titleBar = findViewById<TitleBarLayout>(R.id.title_bar)
        titleBar.bind(this).setTitle("历史消息", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }.build()
    }

    private fun initLayout() {
        val mMessageLayout = findViewById<MessageLayout>(R.id.chat_message_layout)
        // The list is put into history mode, and the shared ChatManager config is switched off
        // with setEnabled(false).
        mMessageLayout.historyMode = true
        ChatManager.getInstance().getConfig().setEnabled(false)
    }

    /**
     * Event-bus handler; only type 9 is handled, and only while this activity is the one
     * AppManager reports as current.
     */
    @Subscriber
    fun onEventMainThread(entity: CommonEntity) {
        when (entity.type) {
            9 -> {
                val activity = AppManager.getInstance().currentActivity()
                if (activity is ChatHistoryActivity) {
                    PermissionHelper.with(activity)
                        .permission("android.permission.CALL_PHONE")
                        .request(object : PermissionCallback {
                            // On refusal, a confirm dialog offers to open the app's permission
                            // settings for the refused permissions.
                            override fun onDenied(permissions: List<String>,
                                           allGranted: Boolean) {
                                // 显示没有某些权限的提示
                                ConfirmDialog(activity)
                                    .builder()
                                    .setMessage("您未允许示例应用获取拔打电话权限,是否跳转到应用权限系统设置页面开启？")
                                    .setPositiveButton("开启") { PermissionHelper.openSettings(activity, permissions) }
                                    .setNegativeButton("取消") { }
                                    .show()
                            }

                            override fun onGranted(permissions: List<String>,
                                           allGranted: Boolean) {
                                // The dialer is opened only when every requested permission was
                                // granted; ACTION_DIAL shows the number in the dialer but does not
                                // place the call.
                                if (allGranted) {
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:4000000000")
                                    startActivity(intent)
                                }
                            }
                        })
                }
            }
            else -> {}
        }
    }
    /**
     * 加载更多
     */
    private fun onLoadMore() {
        // The counter is raised first so that the request asks for the next page; a failed request
        // lowers it again through rollBackPage.
        page++
        var lastMessageInfo: MessageInfo? = null
        if (mMessageAdapter!!.itemCount > 0) {
            lastMessageInfo = mMessageAdapter!!.getItem(1)
        }
        loadChatMessages(lastMessageInfo, page)
    }

    fun loadChatMessages(lastMessage: MessageInfo?, page: Int) {
        // The helper is created only on the first page-1 call; after that, both branches fetch in
        // the same way.
        if (page == 1 && mHistoryMsgHandler == null) {
            mHistoryMsgHandler = HistoryHelper()
            loadChatHistoryMessage(page)
        } else {
            loadChatHistoryMessage(page)
        }
    }

    fun loadChatHistoryMessage(page:Int) {
        // The four blocks are the request body, the error handler, the start hook and the end
        // hook, so the loading dialog is shown before the request and dismissed after it either
        // way.
        rxLifeScope.launch( {

            val build = HttpClient.postEncryptForm(Api.CHAT_HISTORY).add("id", chatId).add("page", page.toString())
            val response: HistoryMessageEntity = build.toParser(HistoryMessageTypeToken()).await()
            // A non-success code is handled like an error: the page is rolled back and the list is
            // left unchanged.
            if(ResponseUtils.getCode(response)== ResultCode.successCode())
            {
                val data = response.data
                // A null or empty data list means there are no more rows, handled in the else
                // branch below.
                if(data != null && data.size !=0)
                {
                    val historyList = ArrayList<MessageInfo>()
                    noDate = false
                    findViewById<RelativeLayout>(R.id.isempty).visibility = View.GONE
                    var j = response.data.size - 1
                    for(i in 0..j)
                    {
                        var msgType = response.data[i].msg_type
                        var msgContent = response.data[i].msg_content
                        // Records without a type or content are skipped and never reach the list.
                        if(StringUtils.isEmpty(msgType) || StringUtils.isEmpty(msgContent))
                        {
                          continue
                        }
                        var messageInfo = MessageInfo()
                        // Known types get a matching SDK message; any other type becomes a custom
                        // message built from the raw content's UTF-8 bytes and is tagged 48 so
                        // that the filter below can find it.
                        when(msgType){
                            "txt" -> {
                                //文本消息
                                val bean = Gson().fromJson(msgContent,CustomSendElem::class.java)
                                val iMMessage = V2TIMManager.getMessageManager().createTextMessage(bean.getContent())
                                messageInfo.setExtra(bean.getContent())
                                messageInfo.setMsgType(0)
                                messageInfo.setTimMessage(iMMessage)
                            }
                            "img" -> {
                                //图片消息
                                val bean = Gson().fromJson(msgContent,ChatImage::class.java)
                                // The image message is built from the original picture, while the
                                // thumbnail is stored as the data path and the width and height
                                // are kept for layout.
                                val imMessage = V2TIMManager.getMessageManager().createImageMessage(bean.originalPicture)
                                messageInfo.setExtra("[图片]")
                                messageInfo.setMsgType(16)
                                messageInfo.setOriginalPath(bean.originalPicture)
                                messageInfo.setDataPath(bean.thumbnail)
                                messageInfo.setImgWidth(bean.width)
                                messageInfo.setImgHeight(bean.height)
                                messageInfo.setTimMessage(imMessage)
                            }
                            "voice"->{
                                //语音消息
                                val bean = Gson().fromJson(msgContent,ChatVoice::class.java)
                                // The sound message is built from the voice path together with its
                                // length in seconds.
                                val iMMessage = V2TIMManager.getMessageManager().createSoundMessage(bean.voice,bean.second)
                                messageInfo.setExtra("[语音]")
                                messageInfo.setMsgType(32)
                                messageInfo.setDataPath(bean.voice)
                                messageInfo.setTimMessage(iMMessage)
                            }
                            else -> {
                                //其他
                                val iMMessage = V2TIMManager.getMessageManager().createCustomMessage(msgContent.toByteArray(Charsets.UTF_8))
                                messageInfo.setExtra("[自定义消息]")
                                messageInfo.setMsgType(48)
                                messageInfo.setTimMessage(iMMessage)
                            }
                        }
                        // A record counts as sent by self only when its from_account equals the
                        // logged-in account number as text.
                        val userId = "${UserInfo.getInstance().account_number}"
                        messageInfo.setSelf(response.data[i].from_account == userId)
                        messageInfo.setMsgTime(response.data[i].msg_timestamp)
                        messageInfo.setFromUser(response.data[i].from_account)
                        // Every history message is marked as read by both sides and given status
                        // 2.
                        messageInfo.setRead(true)
                        messageInfo.setPeerRead(true)
                        messageInfo.setStatus(2)
                        //自定义消息只保留以下类型
                        if(messageInfo.getMsgType()==48){
                            try{
                                val type = JSONObject(msgContent).optString("type")
                                when(type){
                                    "RecommendedProducts",
                                    "closeVideo",
                                    "closeVideoNew",
                                    "Checkup",
                                    "hangUpVideoNew",
                                    "accept_FollowUp",
                                    "LaunchVideo_Patient",
                                    "NeverEndService",
                                    "PatientVideoServer",
                                    "VideoBusy",
                                    "report",
                                    "PatientMobileServer",
                                    "hangUpVideo",
                                    "LaunchVideoNew",
                                    "UserDrug",
                                    "UserInfo",
                                    "affirmMobileServer",
                                    "affirmVideoServer",
                                    "refuse_FollowUp",
                                    "followUp",
                                    "DoctorInitiateService_Phone",
                                    "DoctorInitiateService_Video",
                                    "Prescription",
                                    "Prescription_Cancel",
                                    "InitiateEndService",
                                    "reminder2",
                                    "PatientModifyVideo",
                                    "DoctorModifyVideo",
                                    "dialvideo",
                                    "DoctorModifyMobile",
                                    "LaunchVideo",
                                    "Prescription_Refused",
                                    "PatientModifyMobile",
                                    "EndOfService",
                                    "Prescription_Audit" -> {
                                        historyList.add(messageInfo)
                                    }
                                }
                            }catch (e:Exception){
                                e.toString()
                            }
                        }else{
                            historyList.add(messageInfo)
                        }
                    }
                    // The kept records are reversed, so the helper receives them in the opposite
                    // order from the response.
                    Collections.reverse(historyList)
                    // Page 1 also makes the helper the adapter's source; later pages only add to
                    // that already-bound helper, and only when an adapter exists.
                    if(page==1)
                    {
                        mHistoryMsgHandler?.addMessageList(historyList, true)
                        showMessages(mHistoryMsgHandler)
                    }
                    else
                    {
                        try {
                            if (mMessageAdapter != null) {
                                mHistoryMsgHandler?.addMessageList(historyList, true)
                            }
                        }catch (e:Exception){}
                    }
                }
                else
                {
                    try{
                        if (mMessageAdapter != null) {
                            // Even with no rows, the adapter is notified of a data change through
                            // notifyDataSourceChanged(1, 0).
                            mMessageAdapter!!.notifyDataSourceChanged(1,0)
                        }
                    }catch (e:Exception){}
                    // The empty placeholder appears only when the first page is empty; an empty
                    // later page leaves the messages already shown in place.
                    if(page==1)
                    {
                        findViewById<RelativeLayout>(R.id.isempty).visibility = View.VISIBLE
                    }
                    noDate = true
                }
            }
            else
            {
                rollBackPage(page)
            }

        }, {
            //异常
            rollBackPage(page)
            // A thrown error also rolls back the page before ErrorHandler deals with it.
            ErrorHandler.handle(this@ChatHistoryActivity, it)
        },{
            //开始
            LoadingDialog.show(this@ChatHistoryActivity, "请求中...")
        }, {
            //结束
            LoadingDialog.dismiss()
        })
    }

    /**
     * Steps back only if the counter still equals the failed page, so a newer request's increment
     * is not undone. For example, if page 3 fails while page is 3, page becomes 2 and the next
     * load-more asks for 3 again; if page has already moved to 4, it stays 4.
     */
    private fun rollBackPage(failedPage: Int) {
        if (page == failedPage) {
            page = failedPage - 1
        }
    }

    fun init() {
        val chatInfo = ChatInfo()
        // The chat header data uses the url extra as the patient name and the current user's head
        // image URL as the avatar.
        chatInfo.setPatientName(url)
        chatInfo.setAvatarUrl("${User.getInstance().getHeadimgurl()}")
        val messageLayout = findViewById<MessageLayout>(R.id.chat_message_layout)
        // An adapter is created only if the layout has none, so an existing adapter and its data
        // are kept.
        if (messageLayout.adapter == null) {
            mMessageAdapter = MessageAdapter(3)
            mMessageAdapter!!.setChatInfo(chatInfo)
            messageLayout.adapter = mMessageAdapter
        }
        //加载更多
        bindLoadMoreHandler()
        // The adapter and the load-more hook are set up before the first request, so the page-1
        // result has an adapter to become the data source of.
        loadChatMessages(null, page = 1)
        //消息点击事件
        messageLayout.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                    val mMessageLayout = findViewById<MessageLayout>(R.id.chat_message_layout)
                    // The pop-up menu gets the clicked position minus one, together with the
                    // message and its view.
                    mMessageLayout.showItemPopMenu(position - 1, messageInfo, view)
            }

            override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {
            }
        })
        // The helper customizes the message layout and gets a ServiceSelectCallback whose handlers
        // are empty.
        val mC2CMessageLayoutHelper = MessageLayoutHelper(this@ChatHistoryActivity, ServiceSelectCallback())
        mC2CMessageLayoutHelper.customizeMessageLayout(findViewById<MessageLayout>(R.id.chat_message_layout))
    }

    override fun onPause() {
        super.onPause()
        // Stops any voice message that is still playing when the page leaves the foreground.
        AudioPlayer.getInstance().stopPlay()
    }

    fun bindLoadMoreHandler() {
        val ui = findViewById<MessageLayout>(R.id.chat_message_layout)
        // Each load-more request from the list calls onLoadMore, which fetches the next page.
        ui.setLoadMoreMessageHandler { onLoadMore() }
    }
    fun showMessages(source: MessageSource?) {
        // A null source is passed through as it is, and nothing happens when there is no adapter.
        mMessageAdapter?.setDataSource(source)
    }

}
