/*
 * A chat input bar that switches between a text box and a hold-to-talk voice button, and turns
 * what the user enters into messages passed to a MessageHandler. The constructors inflate the
 * layout and wire the voice touch handling. initInputData must then be called: it loads a saved
 * draft, attaches the text watcher that keeps the draft and the send/more buttons in step, and
 * builds the quick-action tabs and the more panel. Recording runs through AudioPlayer: touch
 * events start and stop it, an upward drag sets the cancel flag, and recordComplete turns the
 * result into ChatInputHandler status codes and an audio message. Both text and voice sends are
 * also reported through getHttp.
 */
package com.selvovel.healthlittle.im.group

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.hjq.permissions.XXPermissions
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ViewPagerAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.databinding.ChatInputLayoutBinding
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.MenuClass
import com.selvovel.healthlittle.im.component.AudioPlayer
import com.selvovel.healthlittle.im.modules.ChatInfo
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.im.modules.MessageInfoUtil
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.OnClickUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.library.utils.RxLogUtil

import rxhttp.RxHttp

class InputLayout : LinearLayout, View.OnClickListener {

    /**
     * Set by initViews, which every constructor calls, so it is ready before any other member
     * runs.
     */
    lateinit var binding: ChatInputLayoutBinding
    private var mChatInputHandler: ChatInputHandler? =
        null  // Page jump out interface, including recording state, input box click behavior, etc
    var messageHandler: MessageHandler? = null  // Send message interface
    /**
     * Cancel flag for the current recording. Touch events set it, and recordComplete reads it to
     * choose between RECORD_CANCEL and a real send.
     */
    private var mAudioCancel = false
    /**
     * Holds the text as it was just before each edit. The text watcher refreshes it.
     */
    private var mInputContent: String? = null
    private var mActivity: Context? = null
    private var currentActivity: AppCompatActivity? = null
    /**
     * Character limit on the trimmed text. For example, 1001 characters turn the text red and make
     * the send button show a toast instead of sending.
     */
    private val mMaxLength: Int = 1000
    /**
     * Y position of the ACTION_DOWN that started the recording. Later events compare against it to
     * detect an upward drag past 100.
     */
    private var mStartRecordY = 0f

    /**
     * Always false, so showMoreInputButton always applies the visibility it is given, and
     * showSendTextButton never forces the send button visible.
     */
    private val mMoreInputDisable = false// More buttons hidden
    private var mChatInfo: ChatInfo? = null
    /**
     * Line count of the input at the last text change. It lets the watcher call onInputAreaClick
     * only when the box grows or shrinks by a line.
     */
    private var mLastMsgLineCount = 0
    /**
     * True while the trimmed input is non-empty. The send button only sends and clears the text
     * when this is set.
     */
    private var mSendEnable = false
    /**
     * Lazily filled by menuData on the first tap of the more button and reused after that, so
     * later changes to mChatInfo do not rebuild it.
     */
    val menu: ArrayList<MenuClass> = ArrayList<MenuClass>()
    private var va: ViewPagerAdapter? = null
    /**
     * Lazily filled by checkTabData. bindTabData shows the first entries on the ten tab TextViews.
     */
    val tab: ArrayList<MenuClass> = ArrayList<MenuClass>()

    constructor(context: Context?) : super(context) {
        mActivity = context
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mActivity = context
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mActivity = context
        initViews()
    }

    private fun initViews() {
        // Inflating with this as the root attaches the layout to the bar, and the returned view is
        // bound.
        binding = ChatInputLayoutBinding.bind(inflate(mActivity, R.layout.chat_input_layout, this))

        binding.voiceInputSwitch.setOnClickListener(this)
        binding.sendBtn.setOnClickListener(this)
        // Touching the text box hides the short-words panel and opens the keyboard. Returning
        // false lets the EditText still handle the touch itself.
        binding.chatMessageInput.setOnTouchListener { _, _ ->
            run {
                binding.shortWords.visibility = View.GONE
                showSoftInput()
                false
            }
        }
        binding.chatMessageInput.setOnKeyListener { _, _, _ -> false }
        binding.chatMessageInput.setOnEditorActionListener { _, _, _ -> false }
        // Hold-to-talk handling. The RECORD_AUDIO check runs on every event, so without the
        // permission each touch only shows a toast. Returning false leaves the event unconsumed.
        binding.chatVoiceInput.setOnTouchListener { _, event ->
            if ((mActivity != null)) {
                if (XXPermissions.isGranted(context, "android.permission.RECORD_AUDIO")) {
                    when (val action = event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Start recording
                            mAudioCancel = true
                            // The start position is the reference for the drag-to-cancel test in
                            // ACTION_MOVE and ACTION_UP.
                            mStartRecordY = event.y
                            mChatInputHandler?.onRecordStatusChanged(ChatInputHandler.RECORD_START)
                            binding.chatVoiceInput.text = "松开结束"
                            // The callback runs when AudioPlayer finishes. A null success is
                            // ignored, and any exception thrown inside is swallowed.
                            AudioPlayer.getInstance().startRecord { success, isCancel ->
                                try {
                                    if (success != null) {
                                        // If set to terminate the recording from the outside, don't cancel the recording
                                        if (isCancel && mAudioCancel) {
                                            mAudioCancel = false  // Reset status
                                        }
                                        recordComplete(success)
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            Loading.showLoad()
                            // Lifting the finger decides the cancel flag from the final position.
                            // For example, a start at y=400 and a release at y=250 give -150 <
                            // -100, so the recording counts as cancelled.
                            mAudioCancel = event.y - mStartRecordY < -100
                            mChatInputHandler?.onRecordStatusChanged(ChatInputHandler.RECORD_STOP)
                            AudioPlayer.getInstance().stopRecord()
                            binding.chatVoiceInput.text = "按住说话"
                            // The loading indicator shown above is hidden 500 ms later.
                            postDelayed({ Loading.hideLoad() }, 500)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            Loading.showLoad()
                            // Dragging more than 100 above the start marks the recording
                            // cancelled. Moving back within range sends RECORD_RESTART once, only
                            // if it had been cancelled, and then clears the flag.
                            if (event.y - mStartRecordY < -100) {
                                // Beyond the range of cancellation
                                // Cancel recording
                                mAudioCancel = true
                                mChatInputHandler?.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL)
                            } else {
                                if (mAudioCancel) {
                                    // Revert to UI where the recording starts
                                    mChatInputHandler?.onRecordStatusChanged(ChatInputHandler.RECORD_RESTART)
                                }
                                mAudioCancel = false
                            }
                            binding.chatVoiceInput.text = "松开结束"
                            Loading.hideLoad()
                        }

                        else -> {}
                    }
                } else {
                    ToastUtil.toastLongMessage("您拒绝授权示例应用获取录音权限,请到设置页面获取权限")
                }
            }
            false
        }
    }


    /**
     * Must be called after construction. Each call adds another text watcher and rewires the more
     * button and the tabs. The tab and menu lists are only built while they are empty.
     */
    fun initInputData(activity: AppCompatActivity, chatInfo: ChatInfo?) {
        mChatInfo = chatInfo
        currentActivity = activity
        // The draft key depends on the chat id. A null mChatInfo or id gives
        // "ConversationDraftnull". The send button clears the same key.
        val key = "ConversationDraft" + mChatInfo?.id
        val inputText = ConfigDataStore.gutDataConfig(key, "")
        // A saved draft is restored with the colour matching its length, and the send button
        // replaces the more button.
        if (!(AbStrUtil.isEmpty(inputText))) {
            // 设置输入字体颜色
            if (inputText.length > mMaxLength) {
                mActivity?.let { binding.chatMessageInput.setTextColor(it.getColor(R.color.app_color_red)) }
            } else {
                mActivity?.let { binding.chatMessageInput.setTextColor(it.getColor(R.color.black)) }
            }
            AbStrUtil.EtCursor(inputText, binding.chatMessageInput)
            mSendEnable = true
            showSendTextButton(View.VISIBLE)
            showMoreInputButton(View.GONE)
        }
        binding.chatMessageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                mInputContent = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val str = s.toString().trim()
                // Whitespace-only text counts as empty. It hides send, shows more, and clears the
                // saved draft.
                if (TextUtils.isEmpty(str)) {
                    mSendEnable = false
                    showSendTextButton(View.GONE)
                    showMoreInputButton(View.VISIBLE)
                    ConfigDataStore.putDataConfig(key, "")

                } else {
                    if (str.length > mMaxLength) {
                        mActivity?.let {
                            binding.chatMessageInput.setTextColor(
                                it.getColor(
                                    R.color.app_color_red
                                )
                            )
                        }
                    } else {
                        mActivity?.let {
                            binding.chatMessageInput.setTextColor(
                                it.getColor(
                                    R.color.black
                                )
                            )
                        }
                    }
                    mSendEnable = true
                    showSendTextButton(View.VISIBLE)
                    showMoreInputButton(View.GONE)
                    // The handler is notified only when the wrapped line count changes, not on
                    // every keystroke.
                    if (binding.chatMessageInput.lineCount != mLastMsgLineCount) {
                        mLastMsgLineCount = binding.chatMessageInput.lineCount
                        if (mChatInputHandler != null) {
                            mChatInputHandler?.onInputAreaClick()
                        }
                    }
                    // Save the draft
                    ConfigDataStore.putDataConfig(key, str)
                }
            }
        })
        binding.moreBtn.setOnClickListener {
            run {
                // A false result from the click throttle drops the tap.
                if (!OnClickUtils.tooShortClick()) {
                    return@setOnClickListener
                }
                binding.shortWords.visibility = View.GONE
                // The more panel toggles. Opening it closes the keyboard and fills the pager from
                // menuData, which builds the list only on the first open.
                if (binding.moreGroups.visibility == View.VISIBLE) {
                    binding.moreGroups.visibility = View.GONE
                } else {
                    // hideSoftInputOnly is used here because hideSoftInput would also hide
                    // moreGroups, which is about to be shown.
                    hideSoftInputOnly()
                    binding.moreGroups.visibility = View.VISIBLE
                    menuData(activity) { result ->
                        // 处理结果
                        va = ViewPagerAdapter(activity).apply {
                            data = result
                        }
                        binding.menuList.setAdapter(va)
                    }
                }
            }
        }
        // The tabs are built before binding, so bindTabData sees the final list size.
        checkTabData(activity)
        // Ten fixed TextViews map to indexes 0–9. Indexes past the end of tab are hidden.
        binding.tab1.let { bindTabData(it, 0) }
        binding.tab2.let { bindTabData(it, 1) }
        binding.tab3.let { bindTabData(it, 2) }
        binding.tab4.let { bindTabData(it, 3) }
        binding.tab5.let { bindTabData(it, 4) }
        binding.tab6.let { bindTabData(it, 5) }
        binding.tab7.let { bindTabData(it, 6) }
        binding.tab8.let { bindTabData(it, 7) }
        binding.tab9.let { bindTabData(it, 8) }
        binding.tab10.let { bindTabData(it, 9) }
    }

    /**
     * The entries depend on isDoc and cure_order_btn. A doctor gets 9 tabs, or 10 with
     * cure_order_btn == 1. Anyone else gets 7, or 8. Each entry's action is built here from the
     * checkTabAction call.
     */
    private fun checkTabData(activity: AppCompatActivity) {
        if (tab.size > 0)
            return
        if (mChatInfo != null && mChatInfo?.isDoc == true) {
            tab.add(MenuClass("一键续方", checkTabAction1(activity)))
            tab.add(MenuClass("开具处方", checkTabAction2(activity)))
            if (mChatInfo != null && mChatInfo?.cure_order_btn == 1) {
                tab.add(MenuClass("开具治疗单", checkTabAction3(activity)))
            }
            tab.add(MenuClass("快捷回复", checkTabAction4(activity)))
            tab.add(MenuClass("视频服务", checkTabAction5(activity)))
            tab.add(MenuClass("电话服务", checkTabAction6(activity)))
            tab.add(MenuClass("推荐产品", checkTabAction7(activity)))
            tab.add(MenuClass("量表检测", checkTabAction8(activity)))
            tab.add(MenuClass("推荐服务", checkTabAction9(activity)))
            tab.add(MenuClass("举报", checkTabAction10(activity)))
        } else {
            tab.add(MenuClass("电话服务", checkTabAction11(activity)))
            tab.add(MenuClass("视频服务", checkTabAction12(activity)))
            if (mChatInfo != null && mChatInfo?.cure_order_btn == 1) {
                tab.add(MenuClass("开具治疗单", checkTabAction13(activity)))
            }
            tab.add(MenuClass("快捷回复", checkTabAction14(activity)))
            tab.add(MenuClass("推荐产品", checkTabAction15(activity)))
            tab.add(MenuClass("量表检测", checkTabAction16(activity)))
            tab.add(MenuClass("推荐服务", checkTabAction17(activity)))
            tab.add(MenuClass("举报", checkTabAction18(activity)))
        }
    }

    /**
     * The callback receives the cached list at once if it is already filled. Otherwise the list is
     * built first: 11 or 12 items for a doctor, 9 or 10 for anyone else, with the last item added
     * only when cure_order_btn == 1.
     */
    private fun menuData(activity: AppCompatActivity, back: (menu: ArrayList<MenuClass>) -> Unit) {
        if (menu.size > 0) {
            back(menu)
            return
        }
        if (mChatInfo != null && mChatInfo?.isDoc == true) {
            menu.add(MenuClass("电话服务", R.mipmap.bottom_action_tab1, menuAction1(activity)))
            menu.add(MenuClass("视频服务", R.mipmap.bottom_action_tab2, menuAction2(activity)))
            menu.add(MenuClass("开具处方", R.mipmap.bottom_action_c_normal, menuAction3(activity)))
            menu.add(MenuClass("推荐产品", R.mipmap.bottom_action_tab4, menuAction4(activity)))
            menu.add(MenuClass("推荐服务", R.mipmap.menu_service, menuAction5(activity)))
            menu.add(MenuClass("发送图片", R.mipmap.send_photo, menuAction6(activity)))
            menu.add(MenuClass("量表检测", R.mipmap.chcuk, menuAction7(activity)))
            menu.add(MenuClass("发送报告", R.mipmap.bottom_action_tab3, menuAction8(activity)))
            menu.add(MenuClass("优惠券", R.mipmap.chat_tab_card, menuAction9(activity)))
            menu.add(MenuClass("赠送提问", R.mipmap.slices, menuAction10(activity)))
            menu.add(MenuClass("电子档案", R.mipmap.hishtor, menuAction11(activity)))
            if (mChatInfo != null && mChatInfo?.cure_order_btn == 1) {
                menu.add(MenuClass("开治疗单", R.drawable.treatment_list_iv, menuAction12(activity)))
            }
        } else {
            menu.add(MenuClass("电话服务", R.mipmap.bottom_action_tab1, menuAction13(activity)))
            menu.add(MenuClass("视频服务", R.mipmap.bottom_action_tab2, menuAction14(activity)))
            menu.add(MenuClass("推荐服务", R.mipmap.menu_service, menuAction15(activity)))
            menu.add(MenuClass("推荐产品", R.mipmap.bottom_action_tab4, menuAction16(activity)))
            menu.add(MenuClass("发送图片", R.mipmap.send_photo, menuAction17(activity)))
            menu.add(MenuClass("量表检测", R.mipmap.chcuk, menuAction18(activity)))
            menu.add(MenuClass("发送报告", R.mipmap.bottom_action_tab3, menuAction19(activity)))
            menu.add(MenuClass("赠送提问", R.mipmap.slices, menuAction20(activity)))
            menu.add(MenuClass("电子档案", R.mipmap.hishtor, menuAction21(activity)))
            if (mChatInfo != null && mChatInfo?.cure_order_btn == 1) {
                menu.add(MenuClass("开治疗单", R.drawable.treatment_list_iv, menuAction22(activity)))
            }
        }
        back(menu)
    }

    /**
     * Skipped entirely when mMoreInputDisable is set.
     */
    private fun showMoreInputButton(visibility: Int) {
        if (mMoreInputDisable) {
            return
        }
        binding.moreBtn.visibility = visibility
    }

    /**
     * With mMoreInputDisable set, the send button stays visible whatever is passed in.
     */
    private fun showSendTextButton(visibility: Int) {
        if (mMoreInputDisable) {
            binding.sendBtn.visibility = VISIBLE
        } else {
            binding.sendBtn.visibility = visibility
        }
    }

    /**
     * For example, with 8 tabs, index 8 gives 8 > 7, so tab9 and tab10 are hidden. Clicks go
     * through OnClickUtils.shortClick and then run that entry's back action, if any.
     */
    private fun bindTabData(tv: TextView, index: Int) {
        if (index > tab.size - 1) {
            tv.visibility = GONE
            return
        } else {
            tv.visibility = VISIBLE
        }
        tv.text = tab[index].name
        tv.setOnClickListener {
            if (!OnClickUtils.shortClick()) {
                return@setOnClickListener
            }
            tab[index].back?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::binding.isInitialized)
            binding.chatMessageInput.removeTextChangedListener(null)
    }

    fun setChatInputHandler(handler: ChatInputHandler?) {
        mChatInputHandler = handler
    }

    /**
     * The view's context must be an AppCompatActivity, or the cast throws. The switch to voice
     * mode happens only in the granted callback.
     */
    private fun toSendAudio() {
        if (mActivity != null) {
            PermissionUtil.audio(mActivity as AppCompatActivity,
                object : PermissionUtil.XXPermissionsResult() {
                    override fun onGranted() {
                        binding.voiceInputSwitch.setBackgroundResource(R.drawable.ic_input_keyboard_normal)
                        binding.chatVoiceInput.visibility = VISIBLE
                        binding.chatMessageInput.visibility = GONE
                        hideSoftInput()
                    }

                })
        }

    }

    /**
     * Goes back to text mode and always opens the keyboard.
     */
    private fun toSendText() {
        binding.voiceInputSwitch.setBackgroundResource(R.mipmap.action_audio)
        binding.chatVoiceInput.visibility = GONE
        binding.chatMessageInput.visibility = VISIBLE
        showSoftInput()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The current mode is read from the voice button's visibility. Any state other than
            // VISIBLE counts as text mode.
            R.id.voice_input_switch -> {
                if (binding.chatVoiceInput.visibility != VISIBLE) {
                    // Switch to speech input
                    toSendAudio()
                } else {
                    // Switch to text input
                    toSendText()
                }
            }

            R.id.send_btn -> try {
                val str =
                    binding.chatMessageInput.text.toString().trim()
                // Text over mMaxLength is rejected with a toast before anything is sent or
                // reported.
                if (str.length > mMaxLength) {
                    ToastUtil.toastCenterMessage("字数超过上限")
                    return
                }
                // When sending is allowed, the message goes to messageHandler, and the box and
                // draft are cleared. Clearing the box fires the watcher, which restores the more
                // button.
                if (mSendEnable) {
                    if (messageHandler != null) {
                        messageHandler?.sendMessage(MessageInfoUtil.buildTextMessage(str))
                    }
                    binding.chatMessageInput.setText("")
                    val key = "ConversationDraft" + mChatInfo?.id
                    ConfigDataStore.putDataConfig(key, "")
                }
                // getHttp runs after the length check whether or not mSendEnable allowed a send.
                // Exceptions in this branch are swallowed.
                getHttp("2", str)
            } catch (ignored: Exception) {
            }

            else -> {}
        }
    }

    /** Send graphic prompts, unified interface  */
    fun getHttp(type: String?, text: String?) {
        // Nothing is posted without a chat that has a non-empty unionid.
        if (mChatInfo == null
            || AbStrUtil.isEmpty(
                mChatInfo?.unionid
            )
        ) return
        val patientUnionid = mChatInfo?.unionid
        // Posts an encrypted form to Api.CHAT_MODEL with the patient, type, text, relation and
        // agency. A null agency is sent as the text "null". Results go to getHttpSuccess and
        // getHttpError.
        RxHttp.postEncryptForm(Api.CHAT_MODEL)
            .add("patient_unionid", patientUnionid)
            .add("type", type)
            .add("text", text)
            .add("relation_id", mChatInfo?.relationid)
            .add("agency", mChatInfo?.agency.toString())
            .toObservableString().subscribe(getHttpSuccess, getHttpError)
    }


    private fun showSoftInput() {
        // Opening the keyboard closes the more panel and resets the voice switch icon.
        binding.moreGroups.visibility = GONE
        binding.voiceInputSwitch.setBackgroundResource(R.mipmap.action_audio)
        binding.chatMessageInput.requestFocus()
        val inputManager =
            context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(binding.chatMessageInput, 0)
        if (mChatInputHandler != null) {
            // onInputAreaClick is called 200 ms later, not right away.
            postDelayed({ mChatInputHandler?.onInputAreaClick() }, 200)
        }
    }

    /**
     * Unlike hideSoftInputOnly, this also closes the more panel.
     */
    fun hideSoftInput() {
        RxLogUtil.i(TAG, "hideSoftInput")
        val inputManager =
            context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.chatMessageInput.windowToken, 0)
        binding.chatMessageInput.clearFocus()
        binding.moreGroups.visibility = GONE
    }

    fun hideSoftInputOnly() {
        RxLogUtil.i(TAG, "hideSoftInput")
        val inputManager =
            context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.chatMessageInput.windowToken, 0)
        binding.chatMessageInput.clearFocus()
    }

    /**
     * Checks run in this order: failure or zero duration, then cancel, then a duration under 1000.
     * Each early return skips sending. These checks only run while mChatInputHandler is set.
     * Without it, any successful recording is sent.
     */
    private fun recordComplete(success: Boolean) {
        val duration: Int = AudioPlayer.getInstance().duration
        RxLogUtil.i(TAG, "recordComplete duration:$duration")
        if (mChatInputHandler != null) {
            if (!(success) || duration == 0) {
                mChatInputHandler?.onRecordStatusChanged(ChatInputHandler.RECORD_FAILED)
                return
            }
            if (mAudioCancel) {
                mChatInputHandler?.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL)
                return
            }
            if (duration < 1000) {
                mChatInputHandler?.onRecordStatusChanged(ChatInputHandler.RECORD_TOO_SHORT)
                return
            }
            mChatInputHandler?.onRecordStatusChanged(ChatInputHandler.RECORD_STOP)
        }
        if (messageHandler != null && success) {
            messageHandler?.sendMessage(
                MessageInfoUtil.buildAudioMessage(
                    AudioPlayer.getInstance().path,
                    duration
                )
            )
            // Each sent voice message is reported with type "2" and a fixed placeholder text.
            getHttp("2", "[语音消息]")
        }
    }

    /**
     * Non-empty text is appended to the current input in text mode. EtCursor receives the combined
     * text.
     */
    fun chatMessageInputChanged(et: String?) {
        if (!AbStrUtil.isEmpty(et)) {
            toSendText()
            AbStrUtil.EtCursor(
                binding.chatMessageInput.text.toString() + et,
                binding.chatMessageInput
            )
        }
    }

    interface MessageHandler {
        // Message sending callback
        fun sendMessage(msg: MessageInfo?)
    }

    /**
     * Codes sent to onRecordStatusChanged. RECORD_RESTART is sent when a drag returns within range
     * after being cancelled.
     */
    interface ChatInputHandler {
        fun onInputAreaClick()

        fun onRecordStatusChanged(status: Int)

        companion object {
            const val RECORD_RESTART = -1
            const val RECORD_START = 1
            const val RECORD_STOP = 2
            const val RECORD_CANCEL = 3
            const val RECORD_FAILED = 5
            const val RECORD_TOO_SHORT = 4
        }
    }

    companion object {
        private const val TAG = "InputLayout"
    }
}
