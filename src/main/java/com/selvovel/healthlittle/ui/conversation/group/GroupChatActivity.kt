/*
 * Runs a group consultation chat screen in which a doctor or patient sees the chat's service state
 * and message history and sends text, voice, images and custom cards. onCreate reads the group id
 * into mChatInfo, binds that ChatInfo to GroupImpl with its listeners, asks the IM SDK for the
 * group's info and starts serviceDetail and askNum at once. Each server request runs as an RxHttp
 * flow on lifecycleScope, and its result goes to a collector or handler object that is given this
 * activity and calls back into its public members. mChatInfo, mAdapter, page, needMore and isInit
 * are the shared state those objects read and change. The menu methods open screens or dialogs
 * from mChatInfo's fields, and the EventBus subscriptions registered in onCreate bring their
 * results back as messages or refreshes.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ChatActivityBinding
import com.selvovel.healthlittle.dialog.CardDialogFragment
import com.selvovel.healthlittle.dialog.ChatTelDialogFragment
import com.selvovel.healthlittle.dialog.ChatUpFragment
import com.selvovel.healthlittle.dialog.EmotionDialog
import com.selvovel.healthlittle.dialog.ServiceFreeAskDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppImCodeServiceList
import com.selvovel.healthlittle.entity.AskNumEntity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatServiceList
import com.selvovel.healthlittle.entity.ChatTelEntity
import com.selvovel.healthlittle.entity.MoreMessages
import com.selvovel.healthlittle.entity.ReportEntity
import com.selvovel.healthlittle.entity.ServerStatusEntity
import com.selvovel.healthlittle.entity.WordsEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.im.util.MessageCreateUtil
import com.selvovel.healthlittle.ui.conversation.group.adapter.MessageListAdapter
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.group.view.InputLayout
import com.selvovel.healthlittle.ui.conversation.group.view.MessageLayout
import com.selvovel.healthlittle.ui.conversation.imscale.ImScaleActivity
import com.selvovel.healthlittle.ui.conversation.remark.RemarkActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.medicine.xufang.XuFangActivity
import com.selvovel.healthlittle.ui.my.ReportingActivity
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.PictureSelector.GlideEngine
import com.selvovel.healthlittle.widget.PictureSelector.ImageFileCompressEngine
import com.selvovel.healthlittle.widget.PictureSelector.MeSandboxFileEngine
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.image.ImagePreview
import com.tencent.cloud.qcloudasrsdk.onesentence.QCloudOneSentenceRecognizer
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 群聊页面: opened with the extra "chat_id" (the IM group id). The chat's service state comes from
 * the server; the messages from the IM group history, then from the server history in pages.
 */
class GroupChatActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate. It is public because helpers such as GalleryResultListener
     * reach into binding.chatInputLayout.
     */
    lateinit var binding: ChatActivityBinding
    /**
     * One instance per screen whose fields are filled in place. onDestroy compares it by identity
     * (===) with GroupImpl.mInfo, so assigning a new ChatInfo here would make that check fail and
     * leave the bound chat unreleased.
     */
    var mChatInfo = ChatInfo()
    /**
     * Created and attached in onCreate and released in onDestroy. loadMoreMessages notifies it
     * directly when there is no page left to fetch.
     */
    var mAdapter: MessageListAdapter? = null

    /**
     * False once the server history returned its last page.
     */
    var needMore = true
    var recognizer: QCloudOneSentenceRecognizer? = null

    /**
     * True until the first service state arrived; that one binds the adapter and loads the messages.
     */
    var isInit = true
    /**
     * Dismissed in onDestroy together with mBackupsDialog, so neither stays on screen after the
     * activity is gone.
     */
    var mDialog: CommonDialog? = null
    /**
     * errorDialog dismisses the old dialog before replacing it, so it shows at most one such tip
     * at a time.
     */
    var mBackupsDialog: CommonDialog? = null

    /**
     * Page of the server history, 1 for the newest.
     */
    private var page = 1
    /**
     * Taken from recordingIcon's drawable on each start or restart. The as? cast gives null if the
     * drawable is not an AnimationDrawable, and every use is null-safe.
     */
    private var recordingAnimation: AnimationDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before initKeyboardBar and every later line, since they all
        // reach views through it.
        binding = ChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initKeyboardBar()
        registerEventBus()
        // The id must be set before bindGroup, the group info query, serviceDetail and askNum,
        // because each of them reads mChatInfo.id.
        mChatInfo.id = StrUtil.toStr(intent.getStringExtra("chat_id"))
        mChatInfo.isDoc = UserUtil.isDoctor()
        // The title is taken from chatName as it is at this moment, before any server or group
        // data has arrived.
        binding.titleBar.builder(this)
            .setTitle(mChatInfo.chatName, TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                // Hides the keyboard before the window closes.
                binding.chatInputLayout.hideSoftInput()
                finish()
            }.show()
        // The content area and the recording overlay stay hidden until a service state or a
        // recording status makes them visible.
        binding.llCont.visibility = View.GONE
        binding.voiceRecordingView.visibility = View.GONE
        // The speech-recognition keys are not part of this code base.
        recognizer = QCloudOneSentenceRecognizer(this, "", "", "")
        mAdapter = MessageListAdapter()
        // The adapter is attached before bindGroup, which registers listeners that are given this
        // activity.
        binding.chatMessageLayout.setAdapter(mAdapter)
        GroupImpl.bindGroup(mChatInfo)
            .addMessageListener(EnterChatMessageListener(this))
            .addListener(GroupChatListener(this))
        // Runs asynchronously, and GroupNameCallback receives this activity to handle the answer.
        V2TIMManager.getGroupManager().getGroupsInfo(arrayListOf(mChatInfo.id), GroupNameCallback(this))
        // serviceDetail and askNum each launch their own coroutine, so their answers can arrive in
        // either order.
        serviceDetail()
        askNum()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        // Dialogs are dismissed here so none is left attached to the destroyed window.
        mDialog?.dismiss()
        mBackupsDialog?.dismiss()
        // Only the chat bound by this screen is released; a newer chat screen keeps its own.
        if (GroupImpl.mInfo === mChatInfo) {
            GroupImpl.destroyChat()
        }
        mAdapter?.release()
    }

    /**
     * 服务状态: the service banner, the chat info and, the first time, the messages.
     */
    fun serviceDetail() {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the collector
        // never runs after onDestroy.
        lifecycleScope.launch {
            // The order matters: onCompletion sits before catch, so it also sees a failure and the
            // loader is hidden on success and on error alike. catch handles only exceptions from
            // upstream, not ones thrown inside the collector.
            RxHttp.postEncryptForm(Api.CHAT_SEEUNDERWAY)
                .add("chat_id", mChatInfo.id)
                .toFlow<ServerStatusEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect(ServiceDetailCollector(this@GroupChatActivity))
        }
    }

    /**
     * 底部输入栏: the input's draft, menu and the recording view.
     */
    fun initBottomLayout() {
        // The input is given the activity and the chat before its handler is set, so the handler
        // only sees an input that is already set up.
        binding.chatInputLayout.initInputData(this, mChatInfo)
        binding.chatInputLayout.setChatInputHandler(object : InputLayout.ChatInputHandler {
            override fun onInputAreaClick() {
                // Deferred with post so the scroll runs after the pending layout change, for
                // example after the keyboard has opened.
                binding.chatMessageLayout.post { binding.chatMessageLayout.scrollToEnd() }
            }

            override fun onRecordStatusChanged(status: Int) {
                // Every status change is applied through the overlay's own UI queue.
                binding.voiceRecordingView.post {
                    when (status) {
                        InputLayout.ChatInputHandler.RECORD_START, InputLayout.ChatInputHandler.RECORD_RESTART -> {
                            binding.voiceRecordingView.visibility = View.VISIBLE
                            binding.recordingIcon.setImageResource(R.drawable.recording_volume)
                            recordingAnimation = binding.recordingIcon.drawable as? AnimationDrawable
                            recordingAnimation?.start()
                            binding.recordingTips.setTextColor(Color.WHITE)
                            binding.recordingTips.text = "手指上滑，取消发送"
                        }

                        InputLayout.ChatInputHandler.RECORD_CANCEL -> {
                            binding.recordingIcon.setImageResource(R.drawable.ic_volume_dialog_cancel)
                            binding.recordingTips.text = "松开手指，取消发送"
                            recordingAnimation?.stop()
                        }

                        InputLayout.ChatInputHandler.RECORD_TOO_SHORT, InputLayout.ChatInputHandler.RECORD_FAILED -> {
                            recordingAnimation?.stop()
                            binding.recordingIcon.setImageResource(R.drawable.ic_volume_dialog_length_short)
                            binding.recordingTips.text =
                                if (status == InputLayout.ChatInputHandler.RECORD_TOO_SHORT) "说话时间太短" else "录音失败"
                            // A too-short or failed recording keeps its message on screen for 1000
                            // ms before the overlay is hidden.
                            binding.voiceRecordingView.postDelayed({ resetRecordingView() }, 1000)
                        }

                        InputLayout.ChatInputHandler.RECORD_STOP -> {
                            // A normal stop hides the overlay after 500 ms with no message.
                            binding.voiceRecordingView.postDelayed({ resetRecordingView() }, 500)
                        }
                    }
                }
            }
        })
    }

    /**
     * Shared by the delayed hides. It stops the animation before hiding, so the drawable does not
     * keep running while it is invisible.
     */
    private fun resetRecordingView() {
        recordingAnimation?.stop()
        binding.voiceRecordingView.visibility = View.GONE
    }

    /**
     * 首屏消息: the IM history list, under the newest page of the server history.
     */
    fun loadMessages(list: ArrayList<MessageInfo>) {
        // Resets paging, so the next loadMoreMessages(true) asks for page 2.
        page = 1
        lifecycleScope.launch {
            // The same endpoint as loadMoreMessages, but LoadMessagesCollector also receives the
            // IM list so it can combine the two sources.
            RxHttp.postEncryptForm(Api.recordAppList)
                .add("chat_id", mChatInfo.id)
                .add("page", page)
                .toFlow<MoreMessages>()
                .catch { LoadMessagesErrorHandler(this@GroupChatActivity)(this, it) }
                .collect(LoadMessagesCollector(this@GroupChatActivity, list))
        }
    }

    /**
     * 加载更多: isMore asks for the next page of the server history; false starts from its first
     * page (when the IM history was empty).
     */
    fun loadMoreMessages(isMore: Boolean) {
        // Only a request for more is refused once needMore is false. The adapter still gets a load
        // notification with 0 new items, and no request is made. isMore false always goes ahead.
        if (isMore && !needMore) {
            mAdapter?.notifyDataSourceChanged(MessageLayout.DATA_CHANGE_TYPE_LOAD, 0)
            return
        }
        // Example: after loadMessages, page is 1. Two calls with true request pages 2 and 3, and a
        // call with false goes back to page 1. page is raised before the request is sent.
        if (isMore) page++ else page = 1
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.recordAppList)
                .add("chat_id", mChatInfo.id)
                .add("page", page)
                .toFlow<MoreMessages>()
                .catch { LoadMoreMessagesErrorHandler(this@GroupChatActivity)(this, it) }
                .collect(LoadMoreMessagesCollector(this@GroupChatActivity))
        }
    }

    /**
     * 咨询剩余次数
     */
    fun askNum() {
        lifecycleScope.launch {
            // No loader is shown for this request, and failures go to AskNumErrorHandler.
            RxHttp.postEncryptForm(Api.SERVICE_TIM_ASKNUM)
                .add("chat_id", mChatInfo.id)
                .toFlow<AskNumEntity>()
                .catch { AskNumErrorHandler(this@GroupChatActivity)(this, it) }
                .collect(AskNumResultCollector(this@GroupChatActivity))
        }
    }

    /**
     * 咨询室消息已读: tells the server that the doctor has seen this chat's new messages.
     */
    fun consultingRoomMsg() {
        // The flow is handed to postBackStage without a collector here.
        postBackStage(
            RxHttp.postEncryptForm(Api.doctorHandleRead)
                .add("chat_id", mChatInfo.id)
                .toFlow<BaseEntity>()
        )
    }

    /**
     * 结束服务: the services of this chat that can be ended or refunded.
     */
    fun serviceList() {
        lifecycleScope.launch {
            // The onStart, onCompletion and catch steps are kept in separate functions that take
            // the same places in the chain as in serviceDetail.
            RxHttp.postEncryptForm(Api.CHAT_SERVICE_LIST)
                .add("chat_id", mChatInfo.id)
                .toFlow<ChatServiceList>()
                .onStart { serviceListOnStart() }
                .onCompletion { serviceListOnCompletion() }
                .catch { serviceListOnError(this@GroupChatActivity, it) }
                .collect(ServiceListCollector(this@GroupChatActivity))
        }
    }

    /**
     * 接诊
     */
    fun doctorVisit(id: String, name: String, type: Int) {
        // doctorVisitAction suspends, so it runs inside this launched coroutine and gets the
        // activity to report back.
        lifecycleScope.launch { doctorVisitAction(id, type, this@GroupChatActivity, name) }
    }

    /**
     * A tip whose button closes the chat.
     */
    fun errorDialog(msg: String) {
        // The earlier tip is dismissed first. The positive button closes the whole chat, not just
        // the dialog.
        mBackupsDialog?.dismiss()
        mBackupsDialog = CommonDialog(this).builder().setTitle(msg).setCancelable(false)
            .setPositiveButton("确定") { finish() }
        mBackupsDialog?.show()
    }

    // ----------------------------- 菜单 -----------------------------

    /**
     * 一键续方
     */
    fun xuFang() {
        // The extras copy the chat's identifiers. The fixed type 6 and stateSource 12 differ from
        // openDrug's stateSource 10 and the event paths' 13 and 25.
        val intent = Intent(this, XuFangActivity::class.java)
        intent.putExtra("UnionidId", mChatInfo.unionid)
        intent.putExtra("type", 6)
        intent.putExtra("relationid", mChatInfo.relationid)
        intent.putExtra("lastid", mChatInfo.lastid)
        intent.putExtra("chat_home", mChatInfo.id)
        intent.putExtra("stateSource", 12)
        intent.putExtra("agency", mChatInfo.agency)
        intent.putExtra("patient_name", mChatInfo.patient_name)
        startActivity(intent)
    }

    /**
     * 开具处方
     */
    fun openDrug() {
        // Every mCreateInfo field is set before openCreatePrescription is called within the same
        // block. Unlike the event paths, this one also passes relationid.
        PrescriptionHelp.create().also {
            it.mCreateInfo.unionid = StrUtil.toStr(mChatInfo.unionid)
            it.mCreateInfo.chat_home = mChatInfo.id
            it.mCreateInfo.lastid = mChatInfo.lastid
            it.mCreateInfo.relationid = mChatInfo.relationid
            it.mCreateInfo.agency = mChatInfo.agency
            it.mCreateInfo.stateSource = 10
            it.mCreateInfo.patient_name = StrUtil.toStr(mChatInfo.patient_name)
            it.openCreatePrescription(this)
        }
    }

    /**
     * 快捷回复: type 0 opens the panel from the menu, 1 refreshes the open panel.
     */
    fun words(type: Int) {
        lifecycleScope.launch {
            // This request sends no chat id, only the form. The loader appears only for type 0,
            // but hideWordsLoading gets the completion cause in both cases.
            RxHttp.postEncryptForm(Api.APP_phraseList)
                .toFlow<WordsEntity>()
                .onStart { if (type == 0) showWordsLoading() }
                .onCompletion { hideWordsLoading(it) }
                .catch { handleWordsError(this@GroupChatActivity, it) }
                .collect(WordsCollector(this@GroupChatActivity))
        }
    }

    /**
     * 视频服务
     */
    fun openVideo() {
        // openVideoLambda is called inside a coroutine started on lifecycleScope.
        lifecycleScope.launch { openVideoLambda() }
    }

    /**
     * 电话服务
     */
    fun toTel() {
        // The call flow runs in a lifecycleScope coroutine; toTelPostServe is a suspend function,
        // so it can only be called from coroutine code.
        lifecycleScope.launch { collectToTel() }
    }

    /**
     * 通知服务器拨打患者电话: either the server's reminder, or the privacy number to dial.
     */
    suspend fun toTelPostServe() {
        // This endpoint takes the id under the key chatid, not the chat_id used by the other
        // requests.
        RxHttp.postEncryptForm(Api.CHAT_SERVICE_CALLPATIENT)
            .add("chatid", mChatInfo.id)
            .toFlow<ChatTelEntity>()
            .onStart { toTelOnStart() }
            .onCompletion { hideToTelPostServeLoading(it) }
            .catch { showThrowableHttpDialog(it) }
            .collect {
                // Only a result where isSuccess() is 1 shows anything. With no data the server's
                // msg is shown; with is_initiative 1 the remind text is shown; otherwise the
                // privacy-number dialog opens.
                if (it.isSuccess() == 1) {
                    if (it.data == null) {
                        MsgTips.showNormalTip(it.msg)
                    } else if (it.data.is_initiative == 1) {
                        MsgTips.showNormalTip(StrUtil.toStr(it.data.remind))
                    } else {
                        // An empty relationid is sent as "0". For example, "" becomes "0" and "17"
                        // stays "17".
                        val relationId = if (StrUtil.isEmpty(mChatInfo.relationid)) "0" else mChatInfo.relationid
                        // The fragment returns a number through its callback, and a confirm dialog
                        // then opens the dialer with it.
                        ChatTelDialogFragment(StrUtil.toStr(mChatInfo.unionid), relationId, mChatInfo.agency.toString()) { tel ->
                            CommonDialog(this).builder().setTitle("隐私电话")
                                .setContent(tel).setPositiveButton("拔打") {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still starts the call.
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.data = Uri.parse("tel:$tel")
                                    startActivity(intent)
                                }.setNegativeButton("取消") {}.show()
                        }.build(supportFragmentManager)
                    }
                }
            }
    }

    /**
     * 推荐产品
     */
    fun openHealth() {
        val intent = Intent(this, HealthActivity::class.java)
        intent.putExtra("from", "IM")
        intent.putExtra("chat_home", mChatInfo.id)
        intent.putExtra("user", mChatInfo.unionid)
        intent.putExtra("agency", mChatInfo.agency)
        intent.putExtra("lastid", mChatInfo.lastid)
        startActivity(intent)
    }

    /**
     * 量表检测
     */
    fun physicalTest() {
        val intent = Intent(this, ImScaleActivity::class.java)
        intent.putExtra("agency", mChatInfo.agency)
        intent.putExtra("id", mChatInfo.unionid)
        intent.putExtra("lsid", mChatInfo.lastid)
        // lb_needPay is passed on as NeedSetPrice, next to the agency, the patient's unionid and
        // lastid.
        intent.putExtra("NeedSetPrice", mChatInfo.lb_needPay)
        startActivity(intent)
    }

    /**
     * 推荐服务
     */
    fun doctorSendServiceforYou() {
        lifecycleScope.launch {
            // This request names the chat room under "room" and adds the agency, instead of
            // sending chat_id.
            RxHttp.postEncryptForm(Api.appImCodeServiceList)
                .add("agency", mChatInfo.agency)
                .add("room", mChatInfo.id)
                .toFlow<AppImCodeServiceList>()
                .onStart { DoctorSendOnStartAction()(this) }
                .onCompletion { DoctorSendOnCompletionAction()(this, it) }
                .catch { DoctorSendErrorHandler(this@GroupChatActivity)(this, it) }
                .collect(SendServiceForYouCollector(this@GroupChatActivity))
        }
    }

    /**
     * 举报
     */
    fun reporting() {
        startActivity(Intent(this, ReportingActivity::class.java))
    }

    /**
     * 电子档案
     */
    fun remark() {
        val intent = Intent(this, RemarkActivity::class.java)
        intent.putExtra("peer", mChatInfo.unionid)
        intent.putExtra("name", mChatInfo.chatName)
        intent.putExtra("image", mChatInfo.patientUrl)
        intent.putExtra("agency", mChatInfo.agency)
        startActivity(intent)
    }

    /**
     * 发送图片: every picked image is sent as its own message.
     */
    fun openGallery() {
        // The picker is built inside the callback given to PermissionUtil.photo. Multiple
        // selection without a camera tile hands all picked images to GalleryResultListener at
        // once.
        PermissionUtil.photo(this) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MeSandboxFileEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(false)
                .forResult(GalleryResultListener(this))
        }
    }

    /**
     * 发送报告
     */
    fun sendReportList() {
        lifecycleScope.launch {
            // Both the chat id and the patient's unionid are sent, so the report list is for this
            // chat's patient.
            RxHttp.postEncryptForm(Api.CHAT_SEEREPORT)
                .add("chat_id", mChatInfo.id)
                .add("patient_unionid", mChatInfo.unionid)
                .toFlow<ReportEntity>()
                .onStart { sendReportListOnStart() }
                .onCompletion { sendReportListOnCompletion(it) }
                .catch { sendReportListCatch(it) }
                .collect(SendReportListCollector(this@GroupChatActivity))
        }
    }

    /**
     * 优惠券
     */
    fun sendCard() {
        // The dialog gets the chat id, lastid and this activity.
        CardDialogFragment(mChatInfo.id, mChatInfo.lastid, this).build(supportFragmentManager)
    }

    /**
     * 赠送提问
     */
    fun num() {
        // Each confirmation in the dialog launches its own request with the chosen count n.
        ServiceFreeAskDialogFragment { n ->
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.SERVICE_TIM_ASK)
                    .add("chat_id", mChatInfo.id)
                    .add("num", n)
                    .toFlow<BaseEntity>()
                    .onStart { AskOnStartAction()(this) }
                    .onCompletion { AskOnCompletionAction()(this, it) }
                    .catch { AskErrorHandler(this@GroupChatActivity)(this, it) }
                    .collect(AskResultCollector(this@GroupChatActivity))
            }
        }.build(supportFragmentManager)
    }

    /**
     * 发起随访
     */
    fun up() {
        // Any text the fragment returns is shown as a tip.
        ChatUpFragment(mChatInfo) { MsgTips.showNormalTip(it) }.build(supportFragmentManager)
    }

    /**
     * 病史记录
     */
    fun emotion() {
        EmotionDialog(mChatInfo.lastid).build(supportFragmentManager)
    }

    /**
     * Results of the screens opened from this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CommonEntity) {
        // Types not listed here are ignored.
        when (event.type) {
            // A scale, prescription or product list made for this chat is sent as its card.
            4 -> sendCustom("Checkup", event.context)
            5 -> sendCustom("Prescription", event.context)
            12 -> sendCustom("RecommendedProducts", event.context)
            // 客服电话
            9 -> {
                val intent = Intent(Intent.ACTION_DIAL)
                // The dialer opens with the number filled in, so the user still has to start the
                // call.
                intent.data = Uri.parse("tel:4000000000")
                startActivity(intent)
            }
            // 修改作废的处方
            11 -> PrescriptionHelp.create().also {
                it.mCreateInfo.id = StrUtil.toStr(event.context)
                it.mCreateInfo.unionid = StrUtil.toStr(mChatInfo.unionid)
                it.mCreateInfo.chat_home = mChatInfo.id
                it.mCreateInfo.lastid = mChatInfo.lastid
                it.mCreateInfo.agency = mChatInfo.agency
                it.mCreateInfo.stateSource = 13
                it.openCreatePrescription(this)
            }
            // 审核处方: context is the prescription, context1 the order, context2 the card's content.
            13 -> PrescriptionHelp.create().also {
                it.mCreateInfo.id = StrUtil.toStr(event.context)
                it.mCreateInfo.orderId = StrUtil.toStr(event.context1)
                it.mCreateInfo.json = StrUtil.toStr(event.context2)
                it.mCreateInfo.unionid = StrUtil.toStr(mChatInfo.unionid)
                it.mCreateInfo.chat_home = mChatInfo.id
                it.mCreateInfo.lastid = mChatInfo.lastid
                it.mCreateInfo.agency = mChatInfo.agency
                it.mCreateInfo.patient_name = StrUtil.toStr(mChatInfo.patient_name)
                it.mCreateInfo.stateSource = 25
                it.openCreatePrescription(this)
            }
            // 查看原图
            25 -> if (!StrUtil.isEmpty(event.context)) {
                ImagePreview.getInstance().setContext(this).setImage(event.context).start()
            }
            // A call or a service ended: the banner is refreshed.
            23, 35 -> serviceDetail()
        }
    }

    /**
     * The quick replies were edited (the open panel shows the new list), or a revoked text is
     * taken back into the input to edit again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Event) {
        when (event.code) {
            // The list is refreshed only while the quick-reply panel is visible. It uses type 1,
            // so no loader appears.
            Event.MAIN_WORKS_CODE -> if (binding.chatInputLayout.binding.shortWords.visibility == View.VISIBLE) words(1)
            // Mode 1 is passed along with the revoked text. The input layout decides how to place
            // it.
            Event.MAIN_REVOKED_RE_CODE -> binding.chatInputLayout.chatMessageInputChanged(event.data, 1)
        }
    }

    private fun sendCustom(type: String, content: String?) {
        // Empty or null content sends nothing, so StrUtil.toStr below only ever sees content with
        // text.
        if (StrUtil.isEmpty(content)) return
        MessageCreateUtil.buildCustomMessage(type, StrUtil.toStr(content)) {
            // Custom cards are sent with false as the second argument, while GalleryResultListener
            // sends images with true.
            GroupImpl.groupListener?.onSendNewMessage(it, false)
        }
    }
}
