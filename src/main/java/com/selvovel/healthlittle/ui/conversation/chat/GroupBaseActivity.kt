/*
 * Base screen for a two-member group chat. onCreate sets the layout and status bar, then calls
 * initData, which reads ChatInfo from the intent, registers for chat events and queries the
 * group's info. Only when the group has exactly two members and a non-empty notification is
 * chatInfo filled in and the subclass's onGroupInfoLoaded called. Any other outcome shows a tip
 * dialog whose confirm button finishes the activity. initViews, initMessageLayout and initTitleBar
 * read chatInfo and user, so they see the group data only if they run after that callback.
 * Messages load and send through the shared GroupChatPresenter, and the voice-recording overlay is
 * driven by InputLayout action codes, a countdown timer and the shared recordingTime field.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.RecyclerView

import api.Api
import api.ResponseCode

import audio.AudioPlayer

import callback.ChatEventListener
import callback.RequestCallback
import callback.ServiceClickListener

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.ChatServerList
import com.selvovel.healthlittle.entity.ChatServiceEntity
import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.ui.conversation.chat.historyinfo.ChatRecordActivity
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.base.ChatInfo
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.layout.input.InputLayout
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.layout.message.MessageAdapter
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.layout.message.MessageLayout
import com.selvovel.healthlittle.ui.conversation.remark.RemarkActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

import config.RecordConfig

import coroutine.AwaitFactory

import dialog.MessageDialog

import event.ChatEventManager

import handler.ErrorHandler

import http.EncryptHttp

import message.MessageInfo

import parser.ResponseParser

import presenter.GroupChatPresenter

import provider.ChatProvider

import service.ServiceMenu

import tips.LoadingDialog
import tips.TipDialog
import tips.ToastUtil

import util.ClickUtil
import util.MainThreadHandler
import util.ResponseUtil
import util.TextUtil

/**
 * Abstract: subclasses supply onGroupInfoLoaded, the two service-selection handlers and onClick
 * for the tab and item views that initViews registers against this activity.
 */
abstract class GroupBaseActivity : BaseActivity(), View.OnClickListener, ChatEventListener {
    /**
     * Starts as an empty ChatInfo so it is never null. initData replaces it from the intent, and
     * the group-info callback then mutates it in place.
     */
    var chatInfo: ChatInfo = ChatInfo()
        private set
    /**
     * Null until initData runs; until then loadMessages and sendMessage do nothing because they
     * use safe calls.
     */
    var presenter: GroupChatPresenter? = null
        private set
    var user: User? = null
        private set
    var messageAdapter: MessageAdapter? = null
        private set
    /**
     * Holds the current tip dialog; postTipRunnable dismisses the previous one before building a
     * new one, so only the latest is referenced.
     */
    var loadingDialog: MessageDialog? = null
    /**
     * Seconds shown on the recording overlay. The countdown overwrites it on each tick, and every
     * reset path restores the configured maximum.
     */
    var recordingTime = RecordConfig.getInstance().getSettings().getMaxSeconds()
    var recordingAnimation: AnimationDrawable? = null
    /**
     * Created in initViews; any earlier timer is cancelled before it is replaced.
     */
    var recordingTimer: CountDownTimer? = null
        private set

    /**
     * Concrete subclass so the parser is bound to ChatServerList as its type argument for the
     * history request.
     */
    class ChatServerListToken : ResponseParser<ChatServerList>()

    /**
     * Callback for loadMessages. The MessageInfo is the paging anchor, and null means the first
     * load. On error with no anchor the adapter's data is cleared; with an anchor only a toast is
     * shown. On success the data source is replaced only for the first load and only when data is
     * non-null.
     */
    class MessageSendCallback(private val chatMessageAdapter: MessageInfo?, private val activity: GroupBaseActivity) : RequestCallback {
        override fun onError(module: String?, errCode: Int, errMsg: String?) {
            ToastUtil.show(errMsg)
            if (chatMessageAdapter == null) {
                activity.messageAdapter?.setDataSource(null)
            }
        }

        override fun onSuccess(data: Any?) {
            if (chatMessageAdapter == null && data != null) {
                activity.messageAdapter?.setDataSource(data as ChatProvider)
            }
        }
    }

    /**
     * Must run before the other init methods, because it sets user, presenter and the chatInfo
     * they read.
     */
    fun initData(intent: Intent) {
        try {
            // If the extra is missing, the cast throws and is caught, so chatInfo keeps its
            // previous value and the group lookup below still runs with that id.
            chatInfo = intent.extras?.getSerializable("chatInfo") as ChatInfo
        } catch (e: java.lang.Exception) {
            TipDialog.show(this, "数据异常:IM-10002$e", null)
        }

        user = User.getInstance()
        presenter = GroupChatPresenter.getInstance()
        // Registered here and removed in onDestroy, so each initData call must be matched by
        // destruction.
        ChatEventManager.getInstance().addListener(this)
        //获取群组状态信息
        val groupsList: MutableList<String> = ArrayList()
        // The query holds only this chat's own group id, so only list[0] is examined.
        groupsList.add(chatInfo.id)
        V2TIMManager.getGroupManager().getGroupsInfo(groupsList, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(list: List<V2TIMGroupInfoResult>?) {
                // A null or empty result, or a first entry without group info, ends setup with a
                // tip that finishes the activity on confirm.
                if (list.isNullOrEmpty() || list[0].groupInfo == null) {
                    postTip("未获取到聊天资料")
                } else {
                    val numberOfMember = list[0].groupInfo.memberCount
                    // Example: a group with 3 members shows the tip and returns, so
                    // onGroupInfoLoaded is never called.
                    if (numberOfMember != 2) {
                        postTip("会话创建失败，请联系客服处理，客服电话:400-0000000")
                        return
                    } //群组内不是2个成员
                    //处理公告
                    val notification = list[0].groupInfo.notification
                    // An empty notification stops setup, because the notification is the only
                    // source of the patient union id set below.
                    if (TextUtil.isEmpty(notification)) {
                        postTip("请求数据失败，请联系客服处理，客服电话:400-0000000")
                        return
                    } //公告为空
                    chatInfo.setNickname(list[0].groupInfo.groupName)
                    chatInfo.setAvatarUrl(user?.headimgurl)
                    // The patient name is built by joining the user's chat_url with the group's
                    // faceUrl as text.
                    chatInfo.setPatientName(user?.chat_url + list[0].groupInfo.faceUrl)
                    chatInfo.setPatientUnionId(notification) //存在公告里
                    // Reached only after every check above passes; subclasses continue their setup
                    // from here.
                    onGroupInfoLoaded()
                }
            }

            // The SDK error code is appended to the tip text; confirming the tip finishes the
            // activity.
            override fun onError(i: Int, s: String) {
                postTip("未拉取到聊天资料,提示码$i")
            }
        })
    }

    /**
     * 等待信息拉取完毕后回调
     */
    abstract fun onGroupInfoLoaded()

    /**
     * Every tab and item view routes its clicks to this activity's onClick, which subclasses
     * implement.
     */
    fun initViews() {
        findViewById<TextView>(R.id.tab1).setOnClickListener(this)
        findViewById<TextView>(R.id.tab2).setOnClickListener(this)
        findViewById<TextView>(R.id.tab3).setOnClickListener(this)
        findViewById<TextView>(R.id.tab4).setOnClickListener(this)
        findViewById<TextView>(R.id.tab5).setOnClickListener(this)
        findViewById<TextView>(R.id.tab6).setOnClickListener(this)
        findViewById<TextView>(R.id.tab7).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item4).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item5).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item6).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item7).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.item8).setOnClickListener(this)
        // If the user has no title, or user is null, tab3 and tab4 are removed from layout. item8
        // is only made INVISIBLE, so it keeps its space.
        if (!TextUtil.isNotEmpty(user?.title)) {
            findViewById<TextView>(R.id.tab3).visibility = View.GONE
            findViewById<TextView>(R.id.tab4).visibility = View.GONE
            findViewById<LinearLayout>(R.id.item8).visibility = View.INVISIBLE
        }

        // Messages typed in the input area are sent as first attempts, with retry set to false.
        findViewById<InputLayout>(R.id.chat_input_layout).setMessageHandler { message -> sendMessage(message, false) }
        
        // 初始化录音计时器
        recordingTimer?.cancel()
        // Counts down 60000 ms in 1 s ticks, regardless of the configured maximum. Example: at
        // 42500 ms remaining, integer division shows 42. When it finishes, the count resets and
        // the overlay hides.
        recordingTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                recordingTime = (millisUntilFinished / 1000).toInt()
                findViewById<TextView>(R.id.recording_time).text = recordingTime.toString()
            }
            
            override fun onFinish() {
                recordingTime = RecordConfig.getInstance().getSettings().getMaxSeconds()
                findViewById<TextView>(R.id.recording_time).text = recordingTime.toString()
                findViewById<RelativeLayout>(R.id.voice_recording_view).visibility = View.GONE
            }
        }
        
        findViewById<InputLayout>(R.id.chat_input_layout).setChatInfo(chatInfo)
        findViewById<InputLayout>(R.id.chat_input_layout).setChatInputHandler(object : InputLayout.ChatInputHandler {
            override fun onInputAreaClick() {
                // Posted so the scroll runs after the layout change caused by tapping the input
                // area.
                findViewById<MessageLayout>(R.id.chat_message_layout).post { 
                    findViewById<MessageLayout>(R.id.chat_message_layout).scrollToEnd()
                }
            }
            
            // Each UI change is posted to the recording view, so it runs on that view's message
            // queue. Codes 4 and 5 show an error for one second and then reset; code 2 hides the
            // overlay after 500 ms. Codes not listed are ignored.
            override fun onRecordStatusChanged(actionType: Int) {
                when (actionType) {
                    -1 -> { // 显示录音界面，不启动倒计时
                        findViewById<RelativeLayout>(R.id.voice_recording_view).post {
                            startRecordingUi(true)
                        }
                    }
                    1 -> { // 显示录音界面并启动倒计时
                        findViewById<RelativeLayout>(R.id.voice_recording_view).post { 
                            startRecordingUi(false)
                        }
                    }
                    3 -> { // 上滑取消
                        findViewById<RelativeLayout>(R.id.voice_recording_view).post {
                            showReleaseToCancel()
                        }
                    }
                    4 -> { // 录音时间太短
                        findViewById<RelativeLayout>(R.id.voice_recording_view).post { 
                            showRecordError(actionType)
                        }
                        findViewById<RelativeLayout>(R.id.voice_recording_view).postDelayed({
                            resetRecordingUi()
                        }, 1000)
                    }
                    5 -> { // 录音失败
                        findViewById<RelativeLayout>(R.id.voice_recording_view).post { 
                            showRecordError(actionType)
                        }
                        findViewById<RelativeLayout>(R.id.voice_recording_view).postDelayed({
                            resetRecordingUi()
                        }, 1000)
                    }
                    2 -> { // 停止录音
                        findViewById<RelativeLayout>(R.id.voice_recording_view).postDelayed({
                            resetRecordingUiDelayed()
                        }, 500)
                    }
                }
            }
        })
    }

    /**
     * 开始录音UI效果（未判断结果前）
     */
    private fun startRecordingUi(isStart: Boolean) {
        // Any playing audio is stopped before recording starts, so both never run together.
        AudioPlayer.getInstance().stopPlay()
        AudioPlayer.getInstance().startRecord()
        findViewById<RelativeLayout>(R.id.voice_recording_view).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.recording_icon).setImageResource(2131231192)
        // The icon's drawable is read back and cast to AnimationDrawable so it can be animated and
        // later stopped by the error and reset paths.
        val drawable: Drawable? = findViewById<ImageView>(R.id.recording_icon).drawable
        recordingAnimation = drawable as AnimationDrawable
        recordingAnimation?.start()
        findViewById<TextView>(R.id.recording_time).text = recordingTime.toString()
        // 仅在未跳过时启动倒计时
        if (!isStart) {
            recordingTimer?.start()
        }
        // The tip colour and text are set on every start, so the overlay does not keep the cancel
        // or error state from an earlier gesture.
        findViewById<TextView>(R.id.recording_tips).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.recording_tips).text = "手指上滑，取消发送"
    }
    
    /**
     * 显示松开取消界面
     */
    private fun showReleaseToCancel() {
        findViewById<ImageView>(R.id.recording_icon).setImageResource(2131231030)
        findViewById<TextView>(R.id.recording_tips).text = "松开手指，取消发送"
    }
    
    /**
     * 显示录音错误提示
     */
    private fun showRecordError(actionType: Int) {
        // Stops the animation and the countdown and restores the count. Action code 4 shows the
        // too-short text, and any other code shows the failure text.
        recordingAnimation?.stop()
        findViewById<ImageView>(R.id.recording_icon).setImageResource(2131231031)
        findViewById<TextView>(R.id.recording_tips).setTextColor(Color.WHITE)
        if (actionType == 4) {
            findViewById<TextView>(R.id.recording_tips).text = "说话时间太短"
        } else {
            findViewById<TextView>(R.id.recording_tips).text = "录音失败"
        }
        recordingTime = RecordConfig.getInstance().getSettings().getMaxSeconds()
        findViewById<TextView>(R.id.recording_time).text = recordingTime.toString()
        recordingTimer?.cancel()
    }
    
    /**
     * 重置录音UI
     */
    private fun resetRecordingUi() {
        // Does not stop the animation; the paths that call it have already stopped it in
        // showRecordError.
        findViewById<RelativeLayout>(R.id.voice_recording_view).visibility = View.GONE
        recordingTime = RecordConfig.getInstance().getSettings().getMaxSeconds()
        findViewById<TextView>(R.id.recording_time).text = recordingTime.toString()
        recordingTimer?.cancel()
    }
    
    /**
     * 延迟重置录音UI
     */
    private fun resetRecordingUiDelayed() {
        // Used after code 2 (stop). Unlike resetRecordingUi, it also stops the animation, since no
        // error path ran first.
        recordingAnimation?.stop()
        findViewById<RelativeLayout>(R.id.voice_recording_view).visibility = View.GONE
        recordingTime = RecordConfig.getInstance().getSettings().getMaxSeconds()
        findViewById<TextView>(R.id.recording_time).text = recordingTime.toString()
        recordingTimer?.cancel()
    }

    fun initMessageLayout() {
        //初始化MessageListView
        if (findViewById<MessageLayout>(R.id.chat_message_layout).adapter == null) {
            messageAdapter = MessageAdapter(2)
            messageAdapter!!.setChatInfo(chatInfo)
            findViewById<MessageLayout>(R.id.chat_message_layout).setAdapter(messageAdapter)
        }
        findViewById<MessageLayout>(R.id.chat_message_layout).setPopActionClickListener(object : MessageLayout.OnPopActionClickListener {
            override fun onCopyClick(position: Int, messageInfo: MessageInfo) {
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Only messages of type 0 are copied, as plain text from the text element; for
                // other types the menu action does nothing.
                if (messageInfo.msgType == 0) {
                    val clipData = ClipData.newPlainText("message", messageInfo.timMessage.textElem.text)
                    cmb.setPrimaryClip(clipData)
                }
            }
        })
        findViewById<MessageLayout>(R.id.chat_message_layout).setLoadMoreMessageHandler { loadMoreMessages(this) }
        findViewById<MessageLayout>(R.id.chat_message_layout).setEmptySpaceClickListener { onEmptySpaceClick(this) }
        // On finger-up, the keyboard is hidden when the touch lands on empty space, or inside a
        // row but outside all of its children. Returning false means the event is never consumed,
        // so scrolling and item clicks still work.
        findViewById<MessageLayout>(R.id.chat_message_layout).addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_UP) {
                    val child = rv.findChildViewUnder(e.x, e.y)
                    if (child == null) {
                        findViewById<InputLayout>(R.id.chat_input_layout).hideSoftInput()
                    } else if (child is ViewGroup) {
                        val position = IntArray(2)
                        var inChild = false
                        // Children are checked last to first against screen coordinates. Example:
                        // a child at screen (100,500) sized 200x80 covers x 100..300 and y
                        // 500..580, so a touch at (250,560) counts as inside.
                        for (i in child.getChildCount() - 1 downTo 0) {
                            val c = child.getChildAt(i)
                            c.getLocationOnScreen(position)
                            val x = e.rawX
                            val y = e.rawY
                            if (x >= position[0] && x <= position[0] + c.measuredWidth
                                    && y >= position[1] && y <= position[1] + c.measuredHeight) {
                                inChild = true
                                break
                            }
                        }
                        if (!inChild) {
                            findViewById<InputLayout>(R.id.chat_input_layout).hideSoftInput()
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        findViewById<MessageLayout>(R.id.chat_message_layout).setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                // The popup receives the position minus one; loadMoreMessages likewise reads item
                // 1 as its anchor.
                findViewById<MessageLayout>(R.id.chat_message_layout).showItemPopMenu(position - 1, messageInfo, view)
            }

            override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {
                // Tapping your own avatar does nothing. The peer's remark screen gets union id,
                // name, image and agency from chatInfo.
                if (messageInfo.isSelf) return
                val intent = Intent(this@GroupBaseActivity, RemarkActivity::class.java)
                intent.putExtra("peer", chatInfo.unionId)
                intent.putExtra("name", chatInfo.chatName)
                intent.putExtra("image", chatInfo.image)
                intent.putExtra("agency", chatInfo.agency)
                startActivity(intent)
            }
        })
        // Both service clicks are debounced by ClickUtil.isValidClick before being forwarded to
        // the subclass. The menu attaches to the message list view.
        ServiceMenu(this,object : ServiceClickListener {
            override fun onNewServiceClick(entity: NewServiceEntity, keywords: String, position: Int) {
                if (!ClickUtil.isValidClick()){
                    return
                }
                onNewServiceSelected(entity, keywords, position)
            }
            override fun onChatServiceClick(entity: ChatServiceEntity, keywords: String, position: Int) {
                if (!ClickUtil.isValidClick()){
                    return
                }
                onChatServiceSelected(entity, keywords, position)
            }
        }).attach(findViewById<MessageLayout>(R.id.chat_message_layout))

        // 界面初始化
        val init = ChatInfo()
        init.setSenderId(chatInfo.id)
        init.setNickname(chatInfo.chatName)
        presenter?.setChatInfo(init)

        // The first load uses a null anchor, so MessageSendCallback replaces the adapter's data
        // source with the result.
        loadMessages(null)
    }

    fun loadMessages(messageInfo: MessageInfo?) {
        // A new callback is built for each call, carrying the same anchor so it can tell a first
        // load from paging.
        presenter?.loadMessages(messageInfo, MessageSendCallback(messageInfo, this))
    }

    /**
     * 新服务项回调事件
     */
    abstract fun onNewServiceSelected(entity: NewServiceEntity, keywords: String, position: Int)

    /**
     * 聊天服务项回调事件
     */
    abstract fun onChatServiceSelected(entity: ChatServiceEntity, keywords: String, position: Int)

    /**
     * Errors only show a toast. On success the list scroll is posted to the main thread, because
     * this callback's thread is not fixed here.
     */
    fun sendMessage(messageInfo: MessageInfo, retry: Boolean) {
        presenter?.sendMessage(messageInfo, retry, object : RequestCallback {
            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                ToastUtil.show(errMsg)
            }

            override fun onSuccess(data: Any?) {
                MainThreadHandler.getInstance().post { findViewById<MessageLayout>(R.id.chat_message_layout).scrollToEnd() }
            }
        })
    }

    fun initTitleBar() {
        // The chat name is shown in the middle and "历史信息" on the right. The left button hides the
        // keyboard and finishes; the right button requests history.
        findViewById<TitleBarLayout>(R.id.title_bar).bind(this).setTitle(chatInfo.chatName, TitleBarLayout.POSITION.MIDDLE).setTitle("历史信息", TitleBarLayout.POSITION.RIGHT).setOnLeftClickListener { onBackClick(this, it) }.setOnRightClickListener { onHistoryClick(this, it) }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558547)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).keyboardEnable(true).init()
        // Only the data load starts here; view setup depends on the group-info result.
        initData(intent)
    } //获取群组状态信息,如成功拉取则加载数据

    /**
     * Posted through MainThreadHandler because it is called from SDK callbacks.
     */
    fun postTip(tips: String) {
        MainThreadHandler.getInstance().post { postTipRunnable(this@GroupBaseActivity, tips) }
    }

    public override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initData.
        ChatEventManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun postTipRunnable(activity: GroupBaseActivity, tips: String) {
            // Dismisses any earlier dialog so tips do not stack.
            activity.loadingDialog?.dismiss()
            activity.loadingDialog = MessageDialog(activity).builder().setMessage(tips).setPositiveButton("确定") { view ->
                finishOnConfirm(activity, view)
            }
            // The dialog is skipped while the activity is finishing, but it is still stored in
            // loadingDialog.
            if (!activity.isFinishing) activity.loadingDialog?.show()
        }

        @JvmStatic
        fun finishOnConfirm(activity: GroupBaseActivity, view: View?) {
            // The clicked view is ignored, so confirming any tip from postTip ends the chat
            // screen.
            activity.finish()
        }

        @JvmStatic
        fun loadMoreMessages(activity: GroupBaseActivity) {
            // Pages from the item at index 1 when the adapter has items; otherwise it passes null,
            // which reloads from the start.
            activity.loadMessages(if (activity.messageAdapter!!.itemCount > 0 && activity.messageAdapter != null) activity.messageAdapter!!.getItem(1) else null)
        }

        @JvmStatic
        fun onEmptySpaceClick(activity: GroupBaseActivity) {
            activity.findViewById<InputLayout>(R.id.chat_input_layout).hideSoftInput()
        }

        @JvmStatic
        fun onBackClick(activity: GroupBaseActivity, v: View?) {
            activity.findViewById<InputLayout>(R.id.chat_input_layout).hideSoftInput()
            activity.finish()
        }

        @JvmStatic
        fun onHistoryClick(activity: GroupBaseActivity, v: View?) {
            // History needs the union id; without it, only a tip is shown and no request is made.
            if (!TextUtil.isEmpty(activity.chatInfo.unionId)) {
                // The four lambdas are the request body, the error handler, a start hook that
                // shows the loading dialog and an end hook that dismisses it. The coroutine is
                // tied to the activity's lifecycle.
                activity.rxLifeScope.launch({
                    // Sends an encrypted form with unionid, type "1" and agency, and parses the
                    // response into ChatServerList.
                    val list = AwaitFactory.create(
                        EncryptHttp.postEncryptForm(Api.CHAT_HISTORY)
                            .add("unionid", activity.chatInfo.unionId)
                            .add("type", "1")
                            .add("agency", activity.chatInfo.getAgency().toString()),
                        ChatServerListToken()
                    ).await()
                    // Only the success code is acted on; any other code ends the request without a
                    // message.
                    if (ResponseUtil.getCode(list) == ResponseCode.getSuccessCode()) {
                        if (list.data.list.isNullOrEmpty()) {
                            TipDialog.show(activity, "暂无历史记录", null)
                        } else {
                            // The records are handed over through a static field on
                            // ChatRecordActivity, while the intent carries type 1, union id, chat
                            // id and agency.
                            ChatRecordActivity.records = list.data.list
                            val intent = Intent(activity, ChatRecordActivity::class.java)
                            intent.putExtra("type", 1)
                            intent.putExtra("unionid", activity.chatInfo.unionId)
                            intent.putExtra("id", activity.chatInfo.chatId)
                            intent.putExtra("agency", activity.chatInfo.agency)
                            activity.startActivity(intent)
                        }
                    }
                }, { ErrorHandler.handle(activity, it) }, {
                    LoadingDialog.show(activity, "请求中...")
                }, {
                    LoadingDialog.dismiss()
                })
            } else {
                // Shown when chatInfo has no union id, for example when the group notification was
                // never applied.
                TipDialog.show(activity, "用户unionid为空", null)
            }
        }
    }
}
