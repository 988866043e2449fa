/*
 * Implements the chat screen's input bar: a text box with a send button, a hold-to-talk voice
 * button, a "more" pager of actions, a row of up to ten quick-action tabs and a quote strip for
 * replying to a message. The host activity calls initInputData first. It restores the
 * conversation's saved draft, attaches the text watcher that keeps the draft and the send/more
 * buttons in step, and builds the tab row. setChatInputHandler supplies the callback that gets
 * input-area notifications and recording status codes. Sent text and finished voice recordings
 * both become messages handed to GroupImpl.groupListener, followed by a form post to
 * Api.CHAT_MODEL. excerptMsg and vTextState are shared state that every mode-switching handler
 * reads: the message to quote, and whether text rather than voice input is showing.
 */
package com.selvovel.healthlittle.ui.conversation.group.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ViewPagerAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.databinding.ChatInputLayoutBinding
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.MenuClass
import com.selvovel.healthlittle.im.audio.AudioPlayer
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.conversation.group.util.MessageNameImageUtil
import com.selvovel.healthlittle.im.util.MessageCreateUtil
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.EditTextUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import rxhttp.RxHttp
import rxhttp.RxHttpFormParam

/**
 * Inflates chat_input_layout into itself and acts as the click listener for its send, more and
 * switch buttons, so all three buttons are handled in onClick.
 */
class InputLayout : LinearLayout, View.OnClickListener {

    /**
     * Line count of the input box at the last non-empty edit; when it changes, the handler's
     * onInputAreaClick is called so the host can react to the box growing or shrinking.
     */
    private var mLastMsgLineCount = 0
    private var mInputContent: String? = null
    private var mChatInputHandler: ChatInputHandler? = null
    /**
     * Y position of the press on the voice button; move and release events subtract it from the
     * current Y, and a difference below -100 (a drag upward) counts as a cancel.
     */
    private var mStartRecordY = 0f
    private var mChatInfo: ChatInfo? = null
    lateinit var binding: ChatInputLayoutBinding
    /**
     * Character limit for a message: longer text turns red while typing and is refused by the send
     * button. For example, 1001 characters shows a toast instead of sending.
     */
    private val mMaxLength = 1000
    /**
     * Adapter for the more-panel pager, created on the first showMenu from the menu list and
     * reused by later calls.
     */
    private var va: ViewPagerAdapter? = null
    /**
     * Message to quote in the next text send; null means no quote. onExcerpt sets it, while
     * cancelExcerpt and chatMessageInputChanged with type 1 or 4 clear it.
     */
    private var excerptMsg: MessageInfo? = null
    /**
     * True while text mode is showing and false after the switch button moves to voice mode; the
     * more and switch buttons read it to decide whether text mode must be restored first.
     */
    private var vTextState = true

    /**
     * Whether the current recording counts as cancelled; the voice button's touch handler sets it
     * from the drag distance, and recordComplete reads it to report RECORD_CANCEL instead of
     * sending.
     */
    internal var mAudioCancel = false
    //更多面板菜单按钮数据
    internal val menu = ArrayList<MenuClass>()
    /**
     * Quick-action entries for the tab row, filled once by checkTabData; bindTabData maps indices
     * 0 to 9 onto tab1 to tab10.
     */
    val tab = ArrayList<MenuClass>()

    /**
     * Context from the constructor; the switch button and showMenu cast it to AppCompatActivity,
     * and the menu and tab actions cast the activity to GroupChatActivity, so those paths need the
     * view to sit inside that activity.
     */
    private var mActivity: Context? = null
    private var currentActivity: AppCompatActivity? = null

    constructor(context: Context) : super(context) {
        mActivity = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mActivity = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mActivity = context
        initViews()
    }

    private fun initViews() {
        // Inflating with this as the root attaches the layout inside this LinearLayout, and bind
        // wraps the result; binding has to be set before any listener below can touch its views.
        binding = ChatInputLayoutBinding.bind(View.inflate(mActivity, R.layout.chat_input_layout, this))
        binding.sendBtn.setOnClickListener(this)
        binding.moreBtn.setOnClickListener(this)
        binding.flSwitch.setOnClickListener(this)
        // A touch on the text box hides the short-words strip, collapses the more panel and shows
        // the keyboard, then notifies the handler after 200 ms. Returning false lets the EditText
        // still handle the touch itself, for focus and cursor placement.
        binding.chatMessageInput.setOnTouchListener(OnTouchListener { v, event ->
            binding.shortWords.visibility = GONE
            showSoftInput()
            postDelayed(
                Runnable {
                    if (mChatInputHandler != null) {
                        mChatInputHandler!!.onInputAreaClick()
                    }
                }, 200
            )
            false
        })
        // The key listener and the editor-action listener both return false, so the EditText keeps
        // its default behaviour and sending happens only through the send button.
        binding.chatMessageInput.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }
        })
        binding.chatMessageInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return false
            }
        })
        // Hold to talk: a press starts recording, a move tracks whether the finger has been
        // dragged up past the cancel threshold, and a release or cancel stops recording. The
        // result comes back through AudioPlayer's callback into recordComplete. Without the
        // record-audio permission the handler only shows a toast, and returning false leaves the
        // event to the button's default handling.
        binding.chatVoiceInput.setOnTouchListener(OnTouchListener { v, event ->
            if (mActivity != null) {
                if (XXPermissions.isGrantedPermission(
                        context,
                        PermissionLists.getRecordAudioPermission()
                    )
                ) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Set to true at press time; the release branch later replaces it with
                            // the drag test, and a move within the threshold clears it.
                            mAudioCancel = true
                            mStartRecordY = event.y
                            if (mChatInputHandler != null) {
                                mChatInputHandler!!.onRecordStatusChanged(
                                    ChatInputHandler.RECORD_START
                                )
                            }
                            binding.chatVoiceInput.text = "松开结束"
                            // The completion callback ignores a null success. When AudioPlayer
                            // reports audioCancel while this view's flag is still set, the flag is
                            // cleared before recordComplete decides what to report or send.
                            AudioPlayer.getInstance().startRecord(object :
                                AudioPlayer.Callback {
                                override fun onCompletion(success: Boolean?, audioCancel: Boolean) {
                                    // Any exception thrown while reporting or sending the
                                    // recording is caught here, so it does not leave the recorder
                                    // callback.
                                    try {
                                        if (success != null) {
                                            if (audioCancel && mAudioCancel) {
                                                mAudioCancel = false
                                            }
                                            recordComplete(success)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            })
                        }

                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            Loading.showLoad()
                            // An upward drag gives a negative difference. Starting at y=500 and
                            // releasing at y=380 gives -120, which is below -100, so the recording
                            // is marked cancelled; releasing at y=450 gives -50 and the recording
                            // is kept.
                            mAudioCancel = event.y - mStartRecordY < -100
                            if (mChatInputHandler != null) {
                                mChatInputHandler!!.onRecordStatusChanged(
                                    ChatInputHandler.RECORD_STOP
                                )
                            }
                            // mAudioCancel is assigned before stopRecord, so a completion callback
                            // that runs after the stop reads the final cancel decision.
                            AudioPlayer.getInstance().stopRecord()
                            binding.chatVoiceInput.text = "按住说话"
                            // The loading indicator shown at release is dismissed 500 ms later.
                            postDelayed({ Loading.hideLoad() }, 500)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            Loading.showLoad()
                            // Uses the same -100 threshold as release: crossing it reports
                            // RECORD_CANCEL, and staying inside it while the flag is set reports
                            // RECORD_RESTART and then clears the flag. Because the press leaves
                            // the flag true, the first move that stays inside the threshold also
                            // reports RECORD_RESTART.
                            if (event.y - mStartRecordY < -100) {
                                mAudioCancel = true
                                if (mChatInputHandler != null) {
                                    mChatInputHandler!!.onRecordStatusChanged(
                                        ChatInputHandler.RECORD_CANCEL
                                    )
                                }
                            } else {
                                if (mAudioCancel) {
                                    if (mChatInputHandler != null) {
                                        mChatInputHandler!!.onRecordStatusChanged(
                                            ChatInputHandler.RECORD_RESTART
                                        )
                                    }
                                }
                                mAudioCancel = false
                            }
                            binding.chatVoiceInput.text = "松开结束"
                            Loading.hideLoad()
                        }
                        else -> {
                        }
                    }
                } else {
                    // Shown when the record-audio permission is not granted; nothing is recorded
                    // in that case.
                    ToastUtil.toastLongMessage("您拒绝授权示例应用获取录音权限,请到设置页面获取权限")
                }
            }
            false
        })

        // The quote strip's cancel button clears only the quote; text already typed stays in the
        // box.
        binding.excerptCancel.setOnClickListener { cancelExcerpt() }
    }

    /**
     * Drops the quoted message and hides the quote strip; the strip's cancel button calls it, and
     * so does each successful text send.
     */
    private fun cancelExcerpt() {
        excerptMsg = null
        binding.excerptTv.text = ""
        binding.excerptLl.visibility = GONE
    }

    /**
     * Enters reply mode for msg: shows the text box instead of the voice button, hides the more
     * panel and short words, and fills the quote strip with the sender name plus the text or a
     * voice/image placeholder. It then focuses the box, opens the keyboard, sets the send/more
     * pair from the box's content and notifies the handler after 200 ms.
     */
    fun onExcerpt(msg: MessageInfo) {
        excerptMsg = msg
        binding.voiceInputSwitch.setBackgroundResource(R.mipmap.action_audio)

        binding.chatVoiceInput.visibility = GONE
        binding.chatMessageInput.visibility = VISIBLE
        binding.moreGroups.visibility = GONE
        binding.shortWords.visibility = GONE

        //渲染引用文本信息
        if (null != excerptMsg) {
            // The quote label is the parsed sender name followed by a colon, then the message's
            // extra text for text messages.
            var name = MessageNameImageUtil.parseName(excerptMsg!!)
            name = "$name:"
            when (excerptMsg!!.msgType) {
                MessageType.MSG_TYPE_TEXT -> {
                    binding.excerptTv.text = name + StrUtil.toStr(excerptMsg?.extra)
                }
                MessageType.MSG_TYPE_AUDIO -> {
                    binding.excerptTv.text = "$name[语音]"
                }
                MessageType.MSG_TYPE_IMAGE -> {
                    binding.excerptTv.text = "$name[图片]"
                }
            }
            binding.excerptLl.visibility = VISIBLE
            binding.chatMessageInput.requestFocus()
            // One keyboard request is queued for 80 ms later on top of the immediate request
            // below, so the keyboard is asked for again in case the focus change has not taken
            // effect when the first request runs.
            BackgroundTasks.getInstance().postDelayed(
                { SoftHideKeyBoardUtil.showSoftInput(binding.chatMessageInput) },
                80
            )
            SoftHideKeyBoardUtil.showSoftInput(binding.chatMessageInput)
        } else {
            binding.excerptTv.text = ""
            binding.excerptLl.visibility = GONE
        }
        // Send replaces more whenever the box holds text, so exactly one of the two buttons is
        // visible after this step.
        val b = binding.chatMessageInput.text.toString()
        if (!StrUtil.isEmpty(b)) {
            binding.sendBtn.visibility = VISIBLE
            binding.moreBtn.visibility = GONE
        } else {
            binding.sendBtn.visibility = GONE
            binding.moreBtn.visibility = VISIBLE
        }
        // Delayed by 200 ms so the handler runs after the visibility changes above have had a
        // chance to be applied.
        postDelayed(
            Runnable {
                if (mChatInputHandler != null) {
                    mChatInputHandler!!.onInputAreaClick()
                }
            }, 200
        )
    }

    /**
     * Binds the conversation and sets up the input. It restores the draft saved under
     * ConversationDraft plus the chat id, installs the text watcher that keeps that draft and the
     * buttons current, and fills the tab row. Each call adds another TextWatcher to the EditText.
     */
    fun initInputData( activity: AppCompatActivity, chatInfo: ChatInfo?) {
        mChatInfo = chatInfo
        currentActivity = activity
        // Key example: a chat whose id is 42 keeps its draft under ConversationDraft42; the send
        // path builds the same key with String.format.
        val key = "ConversationDraft" + chatInfo?.id
        val content = ConfigDataStore.gutDataConfig(key,"")
        if (!StrUtil.isEmpty(content)) {
            // A restored draft longer than 1000 characters is shown in red, which matches the
            // limit enforced when sending.
            if (content.length > mMaxLength){
                mActivity?.let {
                    binding.chatMessageInput.setTextColor(it.getColor(R.color.red))
                }
            }else{
                mActivity?.let {
                    binding.chatMessageInput.setTextColor(it.getColor(R.color.black))
                }
            }

            // When a draft exists, the layout opens in text mode with the send button showing, and
            // the keyboard is requested after 80 ms.
            binding.chatMessageInput.visibility = VISIBLE
            binding.moreGroups.visibility = GONE
            binding.sendBtn.visibility = VISIBLE
            binding.moreBtn.visibility = GONE

            EditTextUtil.toEnd(content, binding.chatMessageInput)
            BackgroundTasks.getInstance().postDelayed(
                { SoftHideKeyBoardUtil.showSoftInput(binding.chatMessageInput) },
                80
            )
        }
        binding.chatMessageInput.addTextChangedListener( object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                mInputContent = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Everything below works on the trimmed text. Whitespace-only input counts as
                // empty: it brings back the more button and blanks the saved draft. The draft that
                // gets saved is the trimmed text.
                val str = s.toString().trim()
                if (StrUtil.isEmpty(str)) {
                    binding.sendBtn.visibility = GONE
                    binding.moreBtn.visibility = VISIBLE
                    ConfigDataStore.putDataConfig(key, "")
                    return
                }
                if (str.length > mMaxLength){
                    mActivity?.let {
                        binding.chatMessageInput.setTextColor( it.getColor(R.color.red))
                    }
                }else{
                    mActivity?.let {
                        binding.chatMessageInput.setTextColor( it.getColor(R.color.black))
                    }
                }

                binding.sendBtn.visibility = VISIBLE
                binding.moreBtn.visibility = GONE
                // Only a change in line count notifies the handler, so typing within one line does
                // not call onInputAreaClick on every keystroke; wrapping from one line to two
                // calls it once.
                if (binding.chatMessageInput.lineCount != mLastMsgLineCount) {
                    mLastMsgLineCount = binding.chatMessageInput.lineCount
                    if (mChatInputHandler != null) {
                        mChatInputHandler!!.onInputAreaClick()
                    }
                }
                // Every non-empty edit rewrites the draft, so the stored draft follows the box
                // keystroke by keystroke.
                ConfigDataStore.putDataConfig(key, str)
            }

        })
        // checkTabData returns early once tab is filled, and then the ten fixed TextViews are
        // bound by index. With the nine-entry list tab10 is hidden; with the seven-entry list tab8
        // to tab10 are hidden.
        checkTabData(activity)
        bindTabData(binding.tab1, 0)
        bindTabData(binding.tab2, 1)
        bindTabData(binding.tab3, 2)
        bindTabData(binding.tab4, 3)
        bindTabData(binding.tab5, 4)
        bindTabData(binding.tab6, 5)
        bindTabData(binding.tab7, 6)
        bindTabData(binding.tab8, 7)
        bindTabData(binding.tab9, 8)
        bindTabData(binding.tab10, 9)
    }

    /**
     * Fills tab only while it is empty and picks the list by ChatInfo.isDoc. Each entry's lambda
     * casts activity to GroupChatActivity, so that cast happens when a tab is tapped, not here.
     */
    private fun checkTabData(activity: AppCompatActivity) {
        if (tab.isEmpty().not()) return
        if (mChatInfo?.isDoc == true) {
            tab.add(MenuClass("一键续方") { (activity as GroupChatActivity).xuFang() })
            tab.add(MenuClass("开具处方") { (activity as GroupChatActivity).openDrug() })
            tab.add(MenuClass("快捷回复") { (activity as GroupChatActivity).words(0) })
            tab.add(MenuClass("视频服务") { (activity as GroupChatActivity).openVideo() })
            tab.add(MenuClass("电话服务") { (activity as GroupChatActivity).toTel() })
            tab.add(MenuClass("推荐产品") { (activity as GroupChatActivity).openHealth() })
            tab.add(MenuClass("量表检测") { (activity as GroupChatActivity).physicalTest() })
            tab.add(MenuClass("推荐服务") { (activity as GroupChatActivity).doctorSendServiceforYou() })
            tab.add(MenuClass("举报") { (activity as GroupChatActivity).reporting() })
        } else {
            tab.add(MenuClass("电话服务") { (activity as GroupChatActivity).toTel() })
            tab.add(MenuClass("视频服务") { (activity as GroupChatActivity).openVideo() })
            tab.add(MenuClass("快捷回复") { (activity as GroupChatActivity).words(0) })
            tab.add(MenuClass("推荐产品") { (activity as GroupChatActivity).openHealth() })
            tab.add(MenuClass("量表检测") { (activity as GroupChatActivity).physicalTest() })
            tab.add(MenuClass("推荐服务") { (activity as GroupChatActivity).doctorSendServiceforYou() })
            tab.add(MenuClass("举报")  { (activity as GroupChatActivity).reporting() })
        }
    }

    /**
     * Passes the more-panel entries to back and builds them only on the first call: 11 entries
     * when isDoc is true and 9 otherwise. Later calls hand back the same list, so a ChatInfo
     * change after the first build does not change the menu.
     */
    private fun menuData(activity: AppCompatActivity, back:(menu:ArrayList<MenuClass>)->Unit){
        if (menu.isEmpty().not()) {
            back(menu)
            return
        }
        if (mChatInfo?.isDoc == true) {
            menu.add(MenuClass("电话服务", R.mipmap.bottom_action_tab1) { (activity as GroupChatActivity).toTel() })
            menu.add(MenuClass("视频服务", R.mipmap.bottom_action_tab2) { (activity as GroupChatActivity).openVideo() })
            menu.add(MenuClass("开具处方", R.mipmap.bottom_action_c_normal) { (activity as GroupChatActivity).openDrug() })
            menu.add(MenuClass("推荐产品", R.mipmap.bottom_action_tab4) { (activity as GroupChatActivity).openHealth() })
            menu.add(MenuClass("电子档案", R.mipmap.hishtor) { (activity as GroupChatActivity).remark() })
            menu.add(MenuClass("发送图片", R.mipmap.send_photo) { (activity as GroupChatActivity).openGallery() })
            menu.add(MenuClass("量表检测", R.mipmap.chcuk) { (activity as GroupChatActivity).physicalTest() })
            menu.add(MenuClass("发送报告", R.mipmap.bottom_action_tab3) { (activity as GroupChatActivity).sendReportList() })
            menu.add(MenuClass("优惠券", R.mipmap.chat_tab_card) { (activity as GroupChatActivity).sendCard() })
            menu.add(MenuClass("赠送提问", R.mipmap.slices) { (activity as GroupChatActivity).num() })
            menu.add(MenuClass("推荐服务", R.mipmap.menu_service) { (activity as GroupChatActivity).doctorSendServiceforYou() })
            // Agency 51 adds two more entries, which takes the isDoc menu from 11 items to 13.
            if (mChatInfo != null && mChatInfo!!.agency == 51) {
                menu.add(MenuClass("发起随访", R.mipmap.chat_up) { (activity as GroupChatActivity).up() })
                menu.add(MenuClass("病史记录", R.mipmap.bsjl) { (activity as GroupChatActivity).emotion() })
            }
        } else {
            menu.add(MenuClass("电话服务", R.mipmap.bottom_action_tab1) { (activity as GroupChatActivity).toTel() })
            menu.add(MenuClass("视频服务", R.mipmap.bottom_action_tab2) { (activity as GroupChatActivity).openVideo() })
            menu.add(MenuClass("电子档案", R.mipmap.hishtor) { (activity as GroupChatActivity).remark() })
            menu.add(MenuClass("推荐产品", R.mipmap.bottom_action_tab4) { (activity as GroupChatActivity).openHealth() })
            menu.add(MenuClass("发送图片", R.mipmap.send_photo) { (activity as GroupChatActivity).openGallery() })
            menu.add(MenuClass("量表检测", R.mipmap.chcuk) { (activity as GroupChatActivity).physicalTest() })
            menu.add(MenuClass("发送报告", R.mipmap.bottom_action_tab3) { (activity as GroupChatActivity).sendReportList() })
            menu.add(MenuClass("赠送提问", R.mipmap.slices) { (activity as GroupChatActivity).num() })
            menu.add(MenuClass("推荐服务", R.mipmap.menu_service) { (activity as GroupChatActivity).doctorSendServiceforYou() })
        }
        back(menu)
    }

    /**
     * Opens the keyboard in text mode: closes the more panel, resets the switch icon, focuses the
     * box and asks InputMethodManager for the keyboard, then notifies the handler 200 ms later.
     * The inner null check runs again because the handler can be replaced or cleared during the
     * delay.
     */
    private fun showSoftInput() {
        binding.moreGroups.visibility = GONE
        binding.voiceInputSwitch.setBackgroundResource(R.mipmap.action_audio)
        binding.chatMessageInput.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            binding.chatMessageInput,
            0
        )
        if (mChatInputHandler != null) {
            postDelayed(
                {
                    if (mChatInputHandler != null) {
                        mChatInputHandler!!.onInputAreaClick()
                    }
                }, 200
            )
        }
    }

    /**
     * Closes the keyboard, removes focus from the box and also collapses the more panel;
     * hideSoftInputOnly does the same but leaves the panel as it is.
     */
    fun hideSoftInput() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            binding.chatMessageInput.getWindowToken(),
            0
        )
        binding.chatMessageInput.clearFocus()
        binding.moreGroups.visibility = GONE
    }

    fun hideSoftInputOnly() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            binding.chatMessageInput.getWindowToken(),
            0
        )
        binding.chatMessageInput.clearFocus()
    }


    /**
     * Handles the three buttons registered in initViews, choosing the branch by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_btn -> {
                try {
                    // Sending checks the text as typed: empty input is ignored, and more than 1000
                    // characters shows a toast and does not send.
                    val str = binding.chatMessageInput.text.toString()
                    if (StrUtil.isEmpty(str)) return
                    if (str.length > mMaxLength){
                        ToastUtil.toastCenterMessage("字数超过上限")
                        return
                    }
                    // The first lambda gets the reply built from the quoted message (excerptMsg
                    // may be null), and the second gets text to show as a tip. The box, the quote
                    // and the draft are cleared only in the first lambda, so the typed text stays
                    // when the second one runs.
                    MessageCreateUtil.buildExcerpt(excerptMsg,{ reply ->
                        val message = MessageCreateUtil.buildTextMessage(str, reply)
                        if (GroupImpl.groupListener != null) {
                            GroupImpl.groupListener?.onSendNewMessage(message, false)
                        }
                        cancelExcerpt()
                        // Clearing the box also fires the text watcher, which blanks the draft and
                        // brings back the more button; the explicit reset below writes to the same
                        // key.
                        binding.chatMessageInput.setText("")
                        val key = String.format("ConversationDraft%s", mChatInfo?.id)
                        ConfigDataStore.putDataConfig(key, "")
                        // Reports the sent text to Api.CHAT_MODEL with type "2", the same type
                        // used for voice messages.
                        getHttp("2", str)
                    },{ it ->
                        MsgTips.showNormalTip(it)
                    })
                } catch (e: Exception) {
                }
            }

            // Toggles the more panel. A tap while it is open closes it and returns before the
            // handler is notified. Opening it from voice mode first restores the text box, the
            // send/more pair and the quote strip, and sets vTextState back to true.
            R.id.more_btn -> {
                SoftHideKeyBoardUtil.hideKeyBoard(binding.chatMessageInput)
                binding.shortWords.visibility = GONE
                if (binding.moreGroups.visibility == VISIBLE) {
                    binding.moreGroups.visibility = GONE
                    return
                } else {
                    if (!vTextState) {
                        binding.voiceInputSwitch.setBackgroundResource(R.mipmap.action_audio)
                        binding.chatVoiceInput.visibility = GONE
                        binding.chatMessageInput.visibility = VISIBLE
                        binding.moreGroups.visibility = GONE
                        val b = binding.chatMessageInput.text.toString()
                        if (!StrUtil.isEmpty(b)) {
                            binding.sendBtn.visibility = VISIBLE
                            binding.moreBtn.visibility = GONE
                        } else {
                            binding.sendBtn.visibility = GONE
                            binding.moreBtn.visibility = VISIBLE
                        }
                        if (null != excerptMsg) {
                            var name = MessageNameImageUtil.parseName(excerptMsg!!)
                            name = "$name:"
                            when (excerptMsg!!.msgType) {
                                MessageType.MSG_TYPE_TEXT -> {
                                    binding.excerptTv.text = name + StrUtil.toStr(excerptMsg?.extra)
                                }
                                MessageType.MSG_TYPE_AUDIO -> {
                                    binding.excerptTv.text = "$name[语音]"
                                }
                                MessageType.MSG_TYPE_IMAGE -> {
                                    binding.excerptTv.text = "$name[图片]"
                                }
                            }
                            binding.excerptLl.visibility = VISIBLE
                        } else {
                            binding.excerptTv.text = ""
                            binding.excerptLl.visibility = GONE
                        }
                        showMenu()
                        binding.moreGroups.visibility = VISIBLE
                        vTextState = true
                    } else {
                        showMenu()
                        binding.moreGroups.visibility = VISIBLE
                    }
                }
                postDelayed(
                    {
                        if (mChatInputHandler != null) {
                            mChatInputHandler!!.onInputAreaClick()
                        }
                    }, 200
                )
            }

            // Switches between text and voice input. Voice mode is entered only inside the
            // callback passed to PermissionUtil.audio, and it hides the box, the quote strip and
            // the more panel. Going back to text restores the box, the send/more pair from its
            // content and the quote strip, and opens the keyboard.
            R.id.fl_switch -> {
                binding.shortWords.visibility = GONE
                if (vTextState) {
                    mActivity?.let {
                        // This cast needs the constructor's context to be an AppCompatActivity.
                        val ctx = it as AppCompatActivity
                        PermissionUtil.audio(ctx,{
                            //录音Tab切换
                            binding.voiceInputSwitch.setBackgroundResource(R.drawable.ic_input_keyboard_normal)
                            binding.chatVoiceInput.visibility = VISIBLE
                            binding.chatMessageInput.visibility = GONE
                            binding.moreGroups.visibility = GONE
                            binding.sendBtn.visibility = GONE
                            binding.moreBtn.visibility = VISIBLE
                            // Hiding the quote strip leaves excerptMsg set, so switching back to
                            // text mode shows the same quote again.
                            binding.excerptLl.visibility = GONE
                            SoftHideKeyBoardUtil.hideKeyBoard(binding.chatMessageInput)
                            vTextState = false
                        })
                    }
                } else {
                    binding.voiceInputSwitch.setBackgroundResource(R.mipmap.action_audio)
                    binding.chatVoiceInput.visibility = GONE
                    binding.chatMessageInput.visibility = VISIBLE
                    binding.moreGroups.visibility = GONE

                    val b = binding.chatMessageInput.text.toString()
                    if (!StrUtil.isEmpty(b)) {
                        binding.sendBtn.visibility = VISIBLE
                        binding.moreBtn.visibility = GONE
                    } else {
                        binding.sendBtn.visibility = GONE
                        binding.moreBtn.visibility = VISIBLE
                    }

                    SoftHideKeyBoardUtil.showSoftInput(binding.chatMessageInput)

                    if (null != excerptMsg) {
                        var name = MessageNameImageUtil.parseName(excerptMsg!!)
                        name = "$name:"
                        when (excerptMsg!!.msgType) {
                            MessageType.MSG_TYPE_TEXT -> {
                                binding.excerptTv.text = name + StrUtil.toStr(excerptMsg?.extra)
                            }
                            MessageType.MSG_TYPE_AUDIO -> {
                                binding.excerptTv.text = "$name[语音]"
                            }
                            MessageType.MSG_TYPE_IMAGE -> {
                                binding.excerptTv.text = "$name[图片]"
                            }
                        }
                        binding.excerptLl.visibility = VISIBLE
                    } else {
                        binding.excerptTv.text = ""
                        binding.excerptLl.visibility = GONE
                    }
                    vTextState = true
                }
            }
        }
    }

    /**
     * 展示更多菜单
     */
    private fun showMenu(){
        // Without a context no menu is built. Otherwise the panel is shown, the menu list is built
        // or reused, and the adapter is created once and set on the pager on each call.
        if (mActivity == null) return
        binding.moreGroups.visibility = VISIBLE
        menuData(mActivity as AppCompatActivity,{
            if (va == null) {
                va = ViewPagerAdapter(mActivity as Context, it)
            }
            binding.viewpager2.adapter = va
            //设置当viewPager滑动时
            binding.viewpager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The page indicators ll1 and ll2 stay hidden when the menu has 8 or fewer
                    // items. Otherwise ll1 shows on page 0 and ll2 on any later page; the 11-item
                    // menu, for example, shows ll1 first and ll2 after a swipe.
                    if (menu.size <= 8) {
                        binding.ll1.visibility = GONE
                        binding.ll2.visibility = GONE
                        return
                    }
                    if (position == 0) {
                        binding.ll1.visibility = VISIBLE
                        binding.ll2.visibility = GONE
                    } else {
                        binding.ll1.visibility = GONE
                        binding.ll2.visibility = VISIBLE
                    }
                }
            })
        })
    }

    /**
     * Binds one fixed tab view to tab[index] and hides it when the index is past the end; with
     * seven entries, index 7 is hidden because 7 > 6. A tap runs the entry's action only when
     * ClickUtil.interval() returns true.
     */
    private fun bindTabData(tv: TextView, index: Int) {
        if (index > tab.size - 1) {
            tv.visibility = GONE
            return
        }
        tv.visibility = VISIBLE
        tv.text = tab[index].name
        tv.setOnClickListener {
            if (ClickUtil.interval()) {
                val menuClass: MenuClass = tab[index]
                menuClass.back?.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (this::binding.isInitialized) {
            binding.chatMessageInput.removeTextChangedListener(null)
        }
    }

    fun setChatInputHandler(handler: ChatInputHandler?) {
        mChatInputHandler = handler
    }

    /**
     * Posts an encrypted form to Api.CHAT_MODEL with the patient unionid, type, text, relation id
     * and agency taken from mChatInfo; the success and error handlers are both empty, so the user
     * sees nothing about the result.
     */
    fun getHttp(type: String, text: String?) {
        if (mChatInfo == null && StrUtil.isEmpty(mChatInfo?.unionid)) return
        RxHttp.postEncryptForm(Api.CHAT_MODEL)
            .add("patient_unionid", mChatInfo?.unionid)
            .add("type", type)
            .add("text", text)
            .add("relation_id", mChatInfo?.relationid)
            .add("agency", mChatInfo?.agency.toString())
            .toObservableString()
            .subscribe({ }, { })
    }

    /**
     * Decides what a finished recording becomes when a handler is set. A failure or a zero
     * duration reports RECORD_FAILED, a cancel reports RECORD_CANCEL, and a duration below 1000
     * reports RECORD_TOO_SHORT; each of these stops here. Otherwise RECORD_STOP is reported and
     * the message is sent. Example: success with duration 800 and no cancel gives
     * RECORD_TOO_SHORT, and nothing is sent.
     */
    internal fun recordComplete(success: Boolean) {
        val duration = AudioPlayer.getInstance().duration
        if (mChatInputHandler != null) {
            if (success && duration != 0) {
                if (mAudioCancel) {
                    if (mChatInputHandler != null) {
                        mChatInputHandler!!.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL)
                    }
                    return
                } else if (duration < 1000) {
                    if (mChatInputHandler != null) {
                        mChatInputHandler!!.onRecordStatusChanged(ChatInputHandler.RECORD_TOO_SHORT)
                    }
                    return
                } else {
                    if (mChatInputHandler != null) {
                        mChatInputHandler!!.onRecordStatusChanged(ChatInputHandler.RECORD_STOP)
                    }
                }
            } else {
                if (mChatInputHandler != null) {
                    mChatInputHandler!!.onRecordStatusChanged(ChatInputHandler.RECORD_FAILED)
                }
                return
            }
        }
        // Builds an audio message from the recorder's path and duration, gives it to the group
        // listener, and reports a fixed voice placeholder with type "2".
        if (success) {
            val message = MessageCreateUtil.buildAudioMessage(AudioPlayer.getInstance().path, duration)
            if (GroupImpl.groupListener != null) {
                GroupImpl.groupListener?.onSendNewMessage(message, false)
            }
            getHttp("2", "[语音消息]")
        }
    }

    /**
     * Callback supplied by the host: onInputAreaClick is called after the keyboard, more panel,
     * quote or line count change the input area, and onRecordStatusChanged gets one of the RECORD_
     * codes below.
     */
    interface ChatInputHandler {

        fun onInputAreaClick()

        /**
         * 录音状态改变监听方法
         *
         * @param status 包含以下状态：
         * RECORD_START,RECORD_RESTART,RECORD_STOP,RECORD_CANCEL,RECORD_TOO_SHORT,RECORD_FAILED
         */
        fun onRecordStatusChanged(status: Int)

        companion object {
            // START is sent on press and RESTART when a drag stays inside the cancel threshold.
            // STOP is sent on release and again for a kept recording, and CANCEL on a drag past
            // the threshold or a cancelled result; TOO_SHORT and FAILED come only from
            // recordComplete.
            const val RECORD_START = 1
            const val RECORD_RESTART = -1
            const val RECORD_STOP = 2
            const val RECORD_CANCEL = 3
            const val RECORD_TOO_SHORT = 4
            const val RECORD_FAILED = 5
        }
    }
    /**
     * Puts text from the host into the box and returns to text mode. Types 1 and 4 also drop the
     * quote, and other types keep it. The quote strip and the send/more pair are refreshed from
     * the current state, a non-empty s is appended, the keyboard is hidden and the handler is
     * notified after 200 ms.
     */
    @SuppressLint("SetTextI18n")
    fun chatMessageInputChanged(s: String?, type: Int) {
        when(type){
            1->{excerptMsg = null }
            4->{excerptMsg = null }
        }
        binding.voiceInputSwitch.setBackgroundResource(R.mipmap.action_audio)

        binding.chatVoiceInput.visibility = GONE
        binding.chatMessageInput.visibility = VISIBLE
        if (null != excerptMsg) {
            var name = MessageNameImageUtil.parseName(excerptMsg!!)
            name = "$name:"
            when (excerptMsg!!.msgType) {
                MessageType.MSG_TYPE_TEXT -> {
                    binding.excerptTv.text = name + StrUtil.toStr(excerptMsg?.extra)
                }
                MessageType.MSG_TYPE_AUDIO -> {
                    binding.excerptTv.text = "$name[语音]"
                }
                MessageType.MSG_TYPE_IMAGE -> {
                    binding.excerptTv.text = "$name[图片]"
                }
            }
            binding.excerptLl.visibility = VISIBLE
        } else {
            binding.excerptTv.text = ""
            binding.excerptLl.visibility = GONE
        }
        val b = binding.chatMessageInput.text.toString()
        if (!StrUtil.isEmpty(b)) {
            binding.sendBtn.visibility = VISIBLE
            binding.moreBtn.visibility = GONE
        } else {
            binding.sendBtn.visibility = GONE
            binding.moreBtn.visibility = VISIBLE
        }
        if (!StrUtil.isEmpty(s)) {
            // Appends rather than replaces: with "hi" already in the box and s equal to " there",
            // the box ends up holding "hi there", and the text watcher then saves that as the
            // draft and shows the send button.
            EditTextUtil.toEnd(binding.chatMessageInput.text.toString() + s, binding.chatMessageInput)
            SoftHideKeyBoardUtil.hideKeyBoard(binding.chatMessageInput)
        }
        postDelayed(
            Runnable {
                if (mChatInputHandler != null) {
                    mChatInputHandler!!.onInputAreaClick()
                }
            }, 200
        )

    }
}
