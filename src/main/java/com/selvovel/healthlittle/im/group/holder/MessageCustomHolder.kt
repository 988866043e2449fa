/*
 * Renders one chat row whose message carries a custom JSON payload. The payload's type string
 * picks a layout to inflate, and its content field fills that layout. layoutViews resets the row
 * with hideAll and sets the time header, sender name, avatar, bubble background and send-state
 * views. It then dispatches on type and passes the inflated view to one of three add helpers,
 * which differ in width, background and avatar visibility. The holder is reused across binds, so
 * customContentView keeps the last view put into the content frame, and the next bind removes it.
 * Card buttons call the adapter's chat listener, open activities, or post encrypted form requests
 * and redraw the adapter on success.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AlreadyIncompleteEntity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CreateMedicEntity
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.CustomReport
import com.selvovel.healthlittle.entity.CustomScale
import com.selvovel.healthlittle.entity.CustomUser
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.EndServiceNew
import com.selvovel.healthlittle.entity.GropTipsEntity
import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.entity.PrescriptionCheckEntity
import com.selvovel.healthlittle.entity.ReminderIncompleteEntity
import com.selvovel.healthlittle.entity.TreatmentMsg
import com.selvovel.healthlittle.entity.TreatmentkMsg
import com.selvovel.healthlittle.entity.TreatmentrMsg
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.im.component.PopMenuAction
import com.selvovel.healthlittle.im.component.PopupList
import com.selvovel.healthlittle.im.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.ui.conversation.patientinfo.PatientInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.OrderDrugActivity
import com.selvovel.healthlittle.ui.home.scalereport.ShareSacleActivity
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.ColorUtils
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.OnClickUtils
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo
import com.rxjava.rxlife.RxLife
import com.tencent.imsdk.v2.V2TIMMessage

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import rxhttp.RxHttp

import java.util.ArrayList
import java.util.Date

/**
 * itemView must be a RelativeLayout, because init stores it as rootView and hideAll casts rootView
 * to RelativeLayout on every bind. currentActivity may be null. In that case the handlers that
 * start an activity or show a toast do nothing, per-sender text colours are not applied and image
 * previews do not open. The two dial handlers are the exception, since they go through
 * checkActivity.
 */
class MessageCustomHolder(itemView: View, private val currentActivity: AppCompatActivity?) : MessageBaseHolder(itemView) {
    /**
     * Each of the row views below is looked up once in init and may be null if the inflated layout
     * lacks the id, so every use goes through a safe call.
     */
    private var chatTimeText: TextView? = null
    private var msgContentFrame: FrameLayout? = null
    private var leftUserIcon: ImageView? = null
    private var rightUserIcon: ImageView? = null
    private var usernameText: TextView? = null
    private var msgContentLinear: LinearLayout? = null
    private var statusImage: ImageView? = null
    private var sendingProgress: ProgressBar? = null
    /**
     * Holds the last payload view an add helper inserted into msgContentFrame. The next helper
     * call removes it, so a recycled holder never shows two payload views at once. It stays null
     * until the first payload is rendered.
     */
    private var customContentView: View? = null
    /**
     * Runs call with the holder's own activity when one was given. Otherwise it uses
     * AppManager.sAppManager.loadActivity cast to AppCompatActivity, and if that is also null the
     * callback is skipped silently. Only the dial handlers of the two affirm cards use it.
     */
    private fun checkActivity(call: (activity: AppCompatActivity) -> Unit) {
        if (currentActivity != null) {
            call(currentActivity)
        } else {
            val temp = AppManager.sAppManager.loadActivity
            if (temp != null) {
                call(temp as AppCompatActivity)
            }
        }
    }
    /**
     * rootView belongs to MessageBaseHolder and is set to the item view here. hideAll and the
     * long-press popup both read it, so it has to be assigned before the first layoutViews call.
     */
    init {
        rootView = itemView
        chatTimeText = itemView.findViewById(R.id.chat_time_tv)
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl)
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view)
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view)
        usernameText = itemView.findViewById(R.id.user_name_tv)
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll)
        statusImage = itemView.findViewById(R.id.message_status_iv)
        sendingProgress = itemView.findViewById(R.id.message_sending_pb)
    }

    /**
     * Binds msg to the row, and the order of steps matters. hideAll first hides every root child.
     * The header and send-state views are then shown again as needed. The payload view is built
     * last, because the add helpers override the name, avatar, background and width choices made
     * above. A null msg leaves the row untouched. Any exception while parsing or building the
     * payload is caught at the end of the method and does not propagate.
     */
    override fun layoutViews(msg: MessageInfo?, position: Int) {
        // Copied into a local val so that the null check before chatInfo.AddCase further down
        // smart-casts, and so that click lambdas keep the value from this bind.
        val chatInfo = this.chatInfo
        if (msg == null) {
            return
        }
        //填充数据
        hideAll()
        // The header is shown only when the message asks for it and has a positive time. Otherwise
        // its text is cleared and it stays gone, so a recycled row never keeps the previous
        // message's time.
        if (msg.isShowTime && msg.msgTime > 0) {
            val timestamp = msg.msgTime
            // msgTime is in seconds and Date expects milliseconds, so msgTime 90 becomes
            // Date(90000).
            chatTimeText?.text = DateTimeUtil.getTimeFormatText(Date(timestamp * 1000))
            chatTimeText?.visibility = View.VISIBLE
        } else {
            chatTimeText?.text = ""
            chatTimeText?.visibility = View.GONE
        }
        val timMessage = msg.timMessage
        // The name is made visible and cleared before either branch sets it, so a recycled row
        // never shows the previous sender. addMessageItemView hides it again for full-width cards.
        usernameText?.visibility = View.VISIBLE
        usernameText?.text = ""
        // Own messages use the logged-in user's nickname, chatInfo's self avatar on the right and
        // the right-hand bubble. Messages from others use the left avatar and left bubble, with
        // the name and avatar resolved from msg by base-class helpers.
        if (msg.isSelf) {
            usernameText?.text = User.getInstance().nickname
            showUserImage(chatInfo?.selfUrl, rightUserIcon)

            leftUserIcon?.visibility = View.GONE
            rightUserIcon?.visibility = View.VISIBLE
            msgContentFrame?.setBackgroundResource(R.drawable.chat_right)
        } else {
            usernameText?.text = showUserName(msg)
            showUserImage(showUserImageToMsg(msg), leftUserIcon)
            leftUserIcon?.visibility = View.VISIBLE
            rightUserIcon?.visibility = View.GONE
            msgContentFrame?.setBackgroundResource(R.drawable.chat_left)
        }

        // Both avatars get the same handler, which forwards msg to the adapter's chat listener and
        // does nothing if the adapter or the listener is null. The listeners are set again on
        // every bind, so they always capture the current msg.
        leftUserIcon?.setOnClickListener {
            val listeners = mAdapter?.onChatListener
            listeners?.onUserIconClick(msg)
        }
        rightUserIcon?.setOnClickListener {
            val listeners = mAdapter?.onChatListener
            listeners?.onUserIconClick(msg)
        }
        // A long press offers resend only for own messages with status 3, the same state that
        // shows the failure icon below. For any other message the press is still reported as
        // handled, but no popup appears.
        msgContentFrame?.setOnLongClickListener { v ->
            val temp: MutableList<PopMenuAction> = ArrayList()

            //重发只对发出去的消息有效
            if (msg.isSelf && msg.status == 3) {
                temp.add(PopMenuAction("重发", 3))
            }
            if (temp.size == 0) return@setOnLongClickListener true
            val buler = PopupList(rootView.context)
            val actions: MutableList<String> = ArrayList()
            for (pop in temp) {
                actions.add(pop.actionName)
            }
            // showPopupListWindow always allows the popup. onPopupListClick ignores the tapped
            // position because the list can only hold the single resend entry, and it forwards msg
            // to onReSendClick.
            buler.show(v, actions, object : PopupList.PopupListListener {
                override fun showPopupListWindow(contextView: View?, contextPosition: Int): Boolean {
                    return true
                }

                override fun onPopupListClick(contextView: View?, contextPosition: Int, position: Int) {
                    mAdapter?.onChatListener?.onReSendClick(msg)
                }
            })
            // The popup is hidden 1000 ms after it appears even if nothing was tapped, using the
            // shared BackgroundTasks handler.
            BackgroundTasks.getInstance().postDelayed({ buler.hidePopupListWindow() }, 1000)
            true
        }

        //若消息发送状态为发送中/未读 展示进度条
        if (msg.isSelf) {
            // For own messages the spinner hides once status is 2 or 3 or the peer has read the
            // message. For example, status 1 with isPeerRead false keeps it visible. Messages from
            // others never show it.
            if (msg.status == 2 || msg.status == 3 || msg.isPeerRead) {
                sendingProgress?.visibility = View.GONE
            } else {
                sendingProgress?.visibility = View.VISIBLE
            }
        } else {
            sendingProgress?.visibility = View.GONE
        }

        //若消息发送状态为失败 展示图标
        if (msg.status == 3) {
            // Status 3 shows the failure icon, which is the same condition that enables resend on
            // long press.
            statusImage?.visibility = View.VISIBLE
        } else {
            // For messages that have not failed, any click handler left on the frame from an
            // earlier bind is removed.
            msgContentFrame?.setOnClickListener(null)
            statusImage?.visibility = View.GONE
        }
        if (msg.isSelf) {
            // The frame is moved within msgContentLinear by removing and re-adding it. It is
            // appended last for own messages and inserted at index 0 for others. This lets a
            // recycled holder switch sides without attaching the child twice; removeView does
            // nothing if the frame is not attached.
            msgContentLinear?.removeView(msgContentFrame)
            msgContentLinear?.addView(msgContentFrame)
        } else {
            msgContentLinear?.removeView(msgContentFrame)
            msgContentLinear?.addView(msgContentFrame, 0)
        }

        //渲染正文
        if (timMessage != null && timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && timMessage.customElem != null && timMessage.customElem.data != null) {
            try {
                // Kotlin's String(ByteArray) decodes as UTF-8. The text must be a JSON object;
                // JSONObject throws on anything else, and that exception lands in the catch at the
                // end of this method.
                val customStr = String(timMessage.customElem.data)
                val jsonObject = JSONObject(customStr)
                // optString returns an empty string for a missing key. When content holds a nested
                // object, optString returns that object's JSON text, which the Gson calls below
                // parse. An empty type skips rendering, and a type matching no branch adds no
                // payload view.
                val type = jsonObject.optString("type")
                val content = jsonObject.optString("content")
                if (!AbStrUtil.isEmpty(type)) {
                    // Inflates with the holder's activity when present, else with the row's own
                    // context. Every layout below is inflated with a null parent and attachToRoot
                    // false, so it stays detached until an add helper inserts it into the frame.
                    val chatItemCustomLayout = LayoutInflater.from(currentActivity ?: rootView.context)
                    when (type) {

                        "InitiateEndService" -> {
                            // Fixed system text shown full width with no bubble; content is not
                            // read.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = sendServierTextLayout.findViewById<TextView>(R.id.msg_body_tv)
                            msgBodyTv.text = "您发起了一个结束当前服务的请求"
                            addMessageItemView(sendServierTextLayout)
                        }

                        "EndOfServiceNew" -> {
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = sendServierTextLayout.findViewById<TextView>(R.id.msg_body_tv)

                            // Parses content into EndServiceNew and shows inquiry_content through
                            // checkEmptyStr. A parse failure is swallowed by runCatching, so the
                            // layout keeps its default text but is still added.
                            kotlin.runCatching {
                                val data = Gson().fromJson(content, EndServiceNew::class.java)
                                msgBodyTv.text = AbStrUtil.checkEmptyStr(data.inquiry_content)
                            }
                            addMessageItemView(sendServierTextLayout)
                        }

                        "NeverEndService" -> {
                            // Fixed text for a refused end-of-service request; content is ignored.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = sendServierTextLayout.findViewById<TextView>(R.id.msg_body_tv)
                            msgBodyTv.text = "对方拒绝了您的结束服务的请求"
                            addMessageItemView(sendServierTextLayout)
                        }

                        "AssistantStartService" -> {
                            // Shows content as is. If the payload had no content key, this is the
                            // empty string returned by optString.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = sendServierTextLayout.findViewById<TextView>(R.id.msg_body_tv)
                            msgBodyTv.text = content
                            addMessageItemView(sendServierTextLayout)
                        }

                        "followUp" -> {
                            // Uses the visit layout and puts content as is into its content view.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_custom_vist, null, false)
                            val visitContent = sendServierTextLayout.findViewById<TextView>(R.id.content)
                            visitContent.text = content
                            addMessageItemView(sendServierTextLayout)
                        }

                        "DoctorPrescriptionReview" -> {
                            // This parse is not wrapped in runCatching. If content fails to parse
                            // or yields null, the exception reaches the outer catch and no payload
                            // view is added. Otherwise DoctorDescribe is shown as is.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = sendServierTextLayout.findViewById<TextView>(R.id.msg_body_tv)
                            val info_prescription = Gson().fromJson(content, CustomDrug::class.java) //取内容
                            msgBodyTv.text = info_prescription.DoctorDescribe
                            addMessageItemView(sendServierTextLayout)
                        }

                        "crVideoEngagedLine" -> {
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = sendServierTextLayout.findViewById<TextView>(R.id.msg_body_tv)
                            // Same parse as the review case but guarded by runCatching. Bad
                            // content still adds the layout with its default text, and
                            // DoctorDescribe goes through checkEmptyStr.
                            kotlin.runCatching {
                                val info_prescription = Gson().fromJson(content, CustomDrug::class.java)
                                msgBodyTv.text = AbStrUtil.checkEmptyStr(info_prescription.DoctorDescribe)
                            }
                            addMessageItemView(sendServierTextLayout)
                        }
                        "Prescription_Cancel", "Prescription_Cancel_Ass" -> {
                            // Both cancel types share the tips layout and show content as is.
                            val cancelPres =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_tips, null, false)
                            val msgBodyTv = cancelPres.findViewById<TextView>(R.id.msg_body_tv)
                            msgBodyTv.text = content
                            addMessageItemView(cancelPres)
                        }
                        "coScheduleCancel", "SdCureOrderPayEnd", "CureOrderFinish" -> {
                            // Three types share the tips layout and show the app field of
                            // GropTipsEntity. A parse failure leaves the layout's default text,
                            // but the view is still added.
                            val tipsLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_tips, null, false)
                            kotlin.runCatching {
                                val msgBodyTv = tipsLayout.findViewById<TextView>(R.id.msg_body_tv)
                                msgBodyTv.text = "" + Gson().fromJson(content, GropTipsEntity::class.java).app
                            }
                            addMessageItemView(tipsLayout)
                        }
                        "reminder2" -> {
                            // Here the parse is not guarded, so malformed content drops to the
                            // outer catch and nothing is added. The text is cleared first, then
                            // set to app through checkEmptyStr.
                            val tipsLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_tips, null, false)
                            val msgBodyTv = tipsLayout.findViewById<TextView>(R.id.msg_body_tv)
                            msgBodyTv.text = ""
                            msgBodyTv.text =
                                AbStrUtil.checkEmptyStr(Gson().fromJson(content, GropTipsEntity::class.java).app)
                            addMessageItemView(tipsLayout)
                        }
                        "dialvideo" -> {
                            // Fixed text for a video service started by the system; content is
                            // ignored.
                            val dialvideo =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = dialvideo.findViewById<TextView>(R.id.msg_body_tv)
                            msgBodyTv.text = "系统发起视频服务"
                            addMessageItemView(dialvideo)
                        }
                        "IMGeneralReminders" -> {
                            // The app field replaces the layout text only when it is non-empty. An
                            // empty field or a parse failure leaves the layout's own text.
                            val remindCount =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = remindCount.findViewById<TextView>(R.id.msg_body_tv)
                            kotlin.runCatching {
                                val re = Gson().fromJson(content, GropTipsEntity::class.java)
                                if (!AbStrUtil.isEmpty(re.app)) {
                                    msgBodyTv.text = re.app
                                }
                            }
                            addMessageItemView(remindCount)
                        }
                        "remindCount" -> {
                            //剩余2次提问次数
                            val remindCount =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            // An empty app field and a parse failure both fall back to the same
                            // fixed text, so this row always shows a sentence.
                            val msgBodyTv = remindCount.findViewById<TextView>(R.id.msg_body_tv)
                            kotlin.runCatching {
                                val re = Gson().fromJson(content, GropTipsEntity::class.java)
                                if (!AbStrUtil.isEmpty(re.app)) {
                                    msgBodyTv.text = re.app.toString()
                                } else {
                                    msgBodyTv.text = "患者还剩余2条可提问条数"
                                }
                            }.onFailure {
                                msgBodyTv.text = "患者还剩余2条可提问条数"
                            }
                            addMessageItemView(remindCount)
                        }
                        "FreeService" -> {
                            // Rendered inside the sender's bubble rather than full width. Text is
                            // white on own messages and black on others, applied only when
                            // currentActivity is present, and content is then shown as is.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_text, null, false)
                            val msgBodyTv = sendServierTextLayout.findViewById<TextView>(R.id.msg_body_tv)
                            if (msg.isSelf) {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.white))
                                }
                            } else {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.black))
                                }
                            }
                            msgBodyTv.text = content
                            addMessageContentView(sendServierTextLayout)
                        }

                        "EndOfService" -> {
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_send_servier_text, null, false)
                            val msgBodyTv = sendServierTextLayout.findViewById<TextView>(R.id.msg_body_tv)
                            //添加文字点击
                            val stringBuild = SpannableStringBuilder()
                            // This local content shadows the payload's content, which this branch
                            // never reads. The string is 49 characters long: 39 characters of text
                            // ending in the colon, then ten digits.
                            val content = "服务已结束,感谢您的辛勤付出;遇到任何问题,请微信联系医生助理或拨打客服电话:4000000000"
                            stringBuild.append(content)
                            val color1 = Color.parseColor("#333333")
                            // Spans are end-exclusive, so 0..39 tints the prose #333333 and 39..49
                            // tints only the ten digits #2684ff. Changing the wording means moving
                            // both offsets.
                            stringBuild.setSpan(ForegroundColorSpan(color1), 0, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val color2 = Color.parseColor("#2684ff")
                            //电话号码部分高亮
                            stringBuild.setSpan(ForegroundColorSpan(color2), 39, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            msgBodyTv.movementMethod = LinkMovementMethod.getInstance()
                            msgBodyTv.text = stringBuild //显示在textview当中
                            // Tapping the notice posts CommonEntity(9, "") on the default
                            // EventBus, and whatever subscribes to that event decides what
                            // happens.
                            msgBodyTv.setOnClickListener {
                                EventBus.getDefault().post(CommonEntity(9, ""))
                            }
                            addMessageItemView(sendServierTextLayout)
                        }

                        "UserInfo" -> {
                            // This parse is not guarded, so malformed content ends in the outer
                            // catch. name, past_desc and disease pass through checkEmptyStr, while
                            // allergy_desc is assigned as is.
                            val userInfoLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_userinfo, null, false)
                            val userInfoEntity = Gson().fromJson(content, CustomUser::class.java)
                            //     姓名
                            val info = userInfoLayout.findViewById<TextView>(R.id.info)
                            info.text = AbStrUtil.checkEmptyStr(userInfoEntity.name)
                            //过敏史
                            val allergic = userInfoLayout.findViewById<TextView>(R.id.allergic)
                            allergic.text = userInfoEntity.allergy_desc
                            //基础病史
                            val medical = userInfoLayout.findViewById<TextView>(R.id.medical)
                            medical.text = AbStrUtil.checkEmptyStr(userInfoEntity.past_desc)
                            //肝肾功能
                            val kidney = userInfoLayout.findViewById<TextView>(R.id.kidney)
                            kidney.text = AbStrUtil.checkEmptyStr(userInfoEntity.disease)

                            //怀孕计划
                            val llPregnancy = userInfoLayout.findViewById<FrameLayout>(R.id.ll_pregnancy)
                            // The pregnancy row is hidden only when sex equals 男 exactly. Any
                            // other value, including null or empty, shows the row filled from
                            // beiyun.
                            if (userInfoEntity.sex == "男") { //不显示
                                llPregnancy.visibility = View.GONE
                            } else {
                                llPregnancy.visibility = View.VISIBLE
                                userInfoLayout.findViewById<TextView>(R.id.pregnancy).text =
                                    AbStrUtil.checkEmptyStr(userInfoEntity.beiyun)
                            }
                            addMessageItemView(userInfoLayout)
                        }

                        "IMPatientReminderIncomplete" -> {
                            // A card with no bubble background whose two lines are app_big and
                            // app_small. Tapping it opens PatientInfoActivity with chatInfo?.id as
                            // chat_id, which may be null. The tap works only when tooShortClick
                            // returns true and currentActivity exists.
                            val userInfoLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_userinfo_reminder, null, false)
                            val reminderIncomplete = Gson().fromJson(content, ReminderIncompleteEntity::class.java)

                            val rl_root = userInfoLayout.findViewById<RelativeLayout>(R.id.rl_root)
                            val h1 = userInfoLayout.findViewById<TextView>(R.id.h1)
                            val h2 = userInfoLayout.findViewById<TextView>(R.id.h2)
                            h1.text = reminderIncomplete.app_big
                            h2.text = reminderIncomplete.app_small
                            rl_root.setOnClickListener {
                                if (!OnClickUtils.tooShortClick())
                                    return@setOnClickListener
                                if (null != currentActivity) {
                                    val intent = Intent(currentActivity, PatientInfoActivity::class.java)
                                    intent.putExtra("chat_id", chatInfo?.id)
                                    currentActivity!!.startActivity(intent)
                                }
                            }
                            addMessageContentNoBgView(userInfoLayout)
                        }

                        "IMPatientAlreadyIncomplete" -> {
                            // Uses the same layout and field mapping as IMPatientNotIncomplete,
                            // with an unguarded parse. The differences are that the real-name
                            // badge is always hidden and the button opens PatientInfoActivity
                            // instead of sending a reminder.
                            val userInfoLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_userinfo_not, null, false)
                            val alreadyIncompleteEntity = Gson().fromJson(content, AlreadyIncompleteEntity::class.java)

                            val real = userInfoLayout.findViewById<TextView>(R.id.real)
                            real.visibility = View.GONE

                            //姓名
                            val patientName = userInfoLayout.findViewById<TextView>(R.id.patient_name)
                            patientName.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.patient_name)
                            //过敏史
                            val allergy = userInfoLayout.findViewById<TextView>(R.id.allergy)
                            allergy.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.allergy)
                            //基础病史
                            val past = userInfoLayout.findViewById<TextView>(R.id.past)
                            past.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.past)
                            //肝肾功能
                            val liverKidney = userInfoLayout.findViewById<TextView>(R.id.liver_kidney)
                            liverKidney.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.liver_kidney)

                            //怀孕计划
                            val llBeiyun = userInfoLayout.findViewById<FrameLayout>(R.id.ll_beiyun)
                            if (alreadyIncompleteEntity.sex == "男") { //不显示
                                llBeiyun.visibility = View.GONE
                            } else {
                                llBeiyun.visibility = View.VISIBLE
                                val pregnancy = userInfoLayout.findViewById<TextView>(R.id.beiyun)
                                pregnancy.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.beiyun)
                            }

                            val ll_images = userInfoLayout.findViewById<LinearLayout>(R.id.ll_images)
                            val images_item2 = userInfoLayout.findViewById<LinearLayout>(R.id.images_item2)
                            val tv_img = userInfoLayout.findViewById<TextView>(R.id.tv_img)
                            // A null or empty img list hides the grid and shows the 未上传 label
                            // instead. Otherwise thumbnails fill slots iv1 onward in order, and
                            // slots past the list size keep the visibility the layout gives them.
                            // Sizes of 6 and above also reveal images_item2. Lists longer than
                            // nine show only the first nine thumbnails, but tapping any of them
                            // previews the whole list.
                            if (alreadyIncompleteEntity.img == null
                                || alreadyIncompleteEntity.img.size == 0
                            ) {
                                ll_images.visibility = View.GONE
                                tv_img.visibility = View.VISIBLE
                                tv_img.text = "未上传"
                            } else {
                                ll_images.visibility = View.VISIBLE
                                tv_img.visibility = View.GONE

                                val iv1 = userInfoLayout.findViewById<ImageView>(R.id.iv1)
                                val iv2 = userInfoLayout.findViewById<ImageView>(R.id.iv2)
                                val iv3 = userInfoLayout.findViewById<ImageView>(R.id.iv3)
                                val iv4 = userInfoLayout.findViewById<ImageView>(R.id.iv4)
                                val iv5 = userInfoLayout.findViewById<ImageView>(R.id.iv5)
                                val iv6 = userInfoLayout.findViewById<ImageView>(R.id.iv6)
                                val iv7 = userInfoLayout.findViewById<ImageView>(R.id.iv7)
                                val iv8 = userInfoLayout.findViewById<ImageView>(R.id.iv8)
                                val iv9 = userInfoLayout.findViewById<ImageView>(R.id.iv9)
                                val img_data = alreadyIncompleteEntity.img
                                // Example: five images fill iv1 to iv5 and leave images_item2 as
                                // laid out. Seven images make images_item2 visible and fill iv1 to
                                // iv7.
                                if (alreadyIncompleteEntity.img.size == 1) {
                                    showImage(img_data, iv1, 0)
                                } else if (alreadyIncompleteEntity.img.size == 2) {
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                } else if (alreadyIncompleteEntity.img.size == 3) {
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                } else if (alreadyIncompleteEntity.img.size == 4) {
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                } else if (alreadyIncompleteEntity.img.size == 5) {
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                } else if (alreadyIncompleteEntity.img.size == 6) {
                                    images_item2.visibility = View.VISIBLE
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                    showImage(img_data, iv6, 5)
                                } else if (alreadyIncompleteEntity.img.size == 7) {
                                    images_item2.visibility = View.VISIBLE
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                    showImage(img_data, iv6, 5)
                                    showImage(img_data, iv7, 6)
                                } else if (alreadyIncompleteEntity.img.size == 8) {
                                    images_item2.visibility = View.VISIBLE
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                    showImage(img_data, iv6, 5)
                                    showImage(img_data, iv7, 6)
                                    showImage(img_data, iv8, 7)
                                } else if (alreadyIncompleteEntity.img.size >= 9) {
                                    images_item2.visibility = View.VISIBLE
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                    showImage(img_data, iv6, 5)
                                    showImage(img_data, iv7, 6)
                                    showImage(img_data, iv8, 7)
                                    showImage(img_data, iv9, 8)
                                }
                            }
                            val btn = userInfoLayout.findViewById<TextView>(R.id.btn)
                            btn.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.app_button)
                            // Needs tooShortClick to return true and currentActivity to exist.
                            // chat_id is chatInfo?.id from this bind and may be null.
                            btn.setOnClickListener {
                                if (!OnClickUtils.tooShortClick())
                                    return@setOnClickListener
                                if (null != currentActivity) {
                                    val intent = Intent(currentActivity, PatientInfoActivity::class.java)
                                    intent.putExtra("chat_id", chatInfo?.id)
                                    currentActivity!!.startActivity(intent)
                                }
                            }
                            addMessageItemView(userInfoLayout)
                        }

                        "IMPatientNotIncomplete" -> {
                            // Same layout as the already-incomplete card. The parse is unguarded,
                            // so bad content ends in the outer catch.
                            val userInfoLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_userinfo_not, null, false)
                            val alreadyIncompleteEntity = Gson().fromJson(content, AlreadyIncompleteEntity::class.java)

                            //实名状态
                            val real = userInfoLayout.findViewById<TextView>(R.id.real)
                            // The badge shows 未实名 only when is_real is 0; any other value hides
                            // it. The other fields and the image grid follow the same rules as the
                            // already-incomplete card.
                            if (alreadyIncompleteEntity.is_real == 0) {
                                real.visibility = View.VISIBLE
                                real.text = "未实名"
                            } else {
                                real.visibility = View.GONE
                            }
                            //姓名
                            val patientName = userInfoLayout.findViewById<TextView>(R.id.patient_name)
                            patientName.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.patient_name)
                            //过敏史
                            val allergy = userInfoLayout.findViewById<TextView>(R.id.allergy)
                            allergy.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.allergy)
                            //基础病史
                            val past = userInfoLayout.findViewById<TextView>(R.id.past)
                            past.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.past)
                            //肝肾功能
                            val liverKidney = userInfoLayout.findViewById<TextView>(R.id.liver_kidney)
                            liverKidney.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.liver_kidney)

                            //怀孕计划
                            val llBeiyun = userInfoLayout.findViewById<FrameLayout>(R.id.ll_beiyun)
                            if (alreadyIncompleteEntity.sex == "男") { //不显示
                                llBeiyun.visibility = View.GONE
                            } else {
                                llBeiyun.visibility = View.VISIBLE
                                val pregnancy = userInfoLayout.findViewById<TextView>(R.id.beiyun)
                                pregnancy.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.beiyun)
                            }

                            val ll_images = userInfoLayout.findViewById<LinearLayout>(R.id.ll_images)
                            val images_item2 = userInfoLayout.findViewById<LinearLayout>(R.id.images_item2)
                            val tv_img = userInfoLayout.findViewById<TextView>(R.id.tv_img)
                            if (alreadyIncompleteEntity.img == null
                                || alreadyIncompleteEntity.img.size == 0
                            ) {
                                ll_images.visibility = View.GONE
                                tv_img.visibility = View.VISIBLE
                                tv_img.text = "未上传"
                            } else {
                                ll_images.visibility = View.VISIBLE
                                tv_img.visibility = View.GONE

                                val iv1 = userInfoLayout.findViewById<ImageView>(R.id.iv1)
                                val iv2 = userInfoLayout.findViewById<ImageView>(R.id.iv2)
                                val iv3 = userInfoLayout.findViewById<ImageView>(R.id.iv3)
                                val iv4 = userInfoLayout.findViewById<ImageView>(R.id.iv4)
                                val iv5 = userInfoLayout.findViewById<ImageView>(R.id.iv5)
                                val iv6 = userInfoLayout.findViewById<ImageView>(R.id.iv6)
                                val iv7 = userInfoLayout.findViewById<ImageView>(R.id.iv7)
                                val iv8 = userInfoLayout.findViewById<ImageView>(R.id.iv8)
                                val iv9 = userInfoLayout.findViewById<ImageView>(R.id.iv9)
                                val img_data = alreadyIncompleteEntity.img
                                if (alreadyIncompleteEntity.img.size == 1) {
                                    showImage(img_data, iv1, 0)
                                } else if (alreadyIncompleteEntity.img.size == 2) {
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                } else if (alreadyIncompleteEntity.img.size == 3) {
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                } else if (alreadyIncompleteEntity.img.size == 4) {
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                } else if (alreadyIncompleteEntity.img.size == 5) {
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                } else if (alreadyIncompleteEntity.img.size == 6) {
                                    images_item2.visibility = View.VISIBLE
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                    showImage(img_data, iv6, 5)
                                } else if (alreadyIncompleteEntity.img.size == 7) {
                                    images_item2.visibility = View.VISIBLE
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                    showImage(img_data, iv6, 5)
                                    showImage(img_data, iv7, 6)
                                } else if (alreadyIncompleteEntity.img.size == 8) {
                                    images_item2.visibility = View.VISIBLE
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                    showImage(img_data, iv6, 5)
                                    showImage(img_data, iv7, 6)
                                    showImage(img_data, iv8, 7)
                                } else if (alreadyIncompleteEntity.img.size >= 9) {
                                    images_item2.visibility = View.VISIBLE
                                    showImage(img_data, iv1, 0)
                                    showImage(img_data, iv2, 1)
                                    showImage(img_data, iv3, 2)
                                    showImage(img_data, iv4, 3)
                                    showImage(img_data, iv5, 4)
                                    showImage(img_data, iv6, 5)
                                    showImage(img_data, iv7, 6)
                                    showImage(img_data, iv8, 7)
                                    showImage(img_data, iv9, 8)
                                }
                            }
                            val btn = userInfoLayout.findViewById<TextView>(R.id.btn)
                            btn.text = AbStrUtil.checkEmptyStr(alreadyIncompleteEntity.app_button)
                            // Posts a reminder for the payload's chat_id with channel 2 as an
                            // encrypted form. The loading dialog shows on subscribe and hides in
                            // doFinally after either success or error. RxLife ties the request to
                            // currentActivity's lifecycle and delivers results on the main thread.
                            // Success does nothing more; an error shows a toast with the
                            // throwable's message when currentActivity exists.
                            btn.setOnClickListener {
                                if (!OnClickUtils.tooShortClick())
                                    return@setOnClickListener
                                //提醒患者完善信息
                                RxHttp.postEncryptForm(Api.remind)
                                    .add("channel", "2")
                                    .add("chat_id", alreadyIncompleteEntity.chat_id)
                                    .toObservable(BaseEntity::class.java)
                                    .doOnSubscribe { Loading.showLoad() }
                                    .doFinally {
                                        Loading.hideLoad()
                                    }
                                    .to(RxLife.toMain(currentActivity))
                                    .subscribe({ }, { t ->
                                        currentActivity?.let {
                                            Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                        }
                                    })
                            }
                            addMessageItemView(userInfoLayout)
                        }

                        "Checkup" -> {
                            // Everything is inside runCatching, so a parse failure leaves the
                            // check card with its layout defaults but still adds it.
                            val checkLayout =
                                chatItemCustomLayout.inflate(R.layout.chat_item_custom_check, null, false)
                            kotlin.runCatching {
                                val customScaleEntity = Gson().fromJson(content, CustomScale::class.java)

                                val title = checkLayout.findViewById<TextView>(R.id.title)
                                val user = User.getInstance()
                                // The displayed title comes from the logged-in user's title code,
                                // not from the payload. Codes 1 to 7 map to fixed labels, and any
                                // other code keeps the title Gson parsed. Example: user.title "3"
                                // shows the payload nickname, a space, then 副主任医师.
                                if (user.title == "1") {
                                    customScaleEntity.title = "住院医师"
                                } else if (user.title == "2") {
                                    customScaleEntity.title = "主治医师"
                                } else if (user.title == "3") {
                                    customScaleEntity.title = "副主任医师"
                                } else if (user.title == "4") {
                                    customScaleEntity.title = "主任医师"
                                } else if (user.title == "5") {
                                    customScaleEntity.title = "国家心理治疗师"
                                } else if (user.title == "6") {
                                    customScaleEntity.title = "国家二级心理咨询师"
                                } else if (user.title == "7") {
                                    customScaleEntity.title = "国家三级心理咨询师"
                                }
                                //医生姓名
                                title.text = customScaleEntity.nickname + " " + customScaleEntity.title

                                //所属医院
                                val tvWork = checkLayout.findViewById<TextView>(R.id.tv_work)
                                tvWork.text = customScaleEntity.work_unit
                                //医生头像
                                val headimgurl = customScaleEntity.headimgurl
                                val img = checkLayout.findViewById<ImageView>(R.id.img)
                                loadImage(headimgurl, img)

                                //检查量表
                                val check_cotent = checkLayout.findViewById<TextView>(R.id.check_cotent)
                                // A null or empty Name_Arr leaves check_cotent as laid out.
                                // Otherwise the list's toString has its brackets stripped and each
                                // ", " turned into a newline, so [A, B] becomes A on one line and
                                // B on the next.
                                if (customScaleEntity.Name_Arr == null
                                    || customScaleEntity.Name_Arr.size == 0
                                ) {
                                } else {
                                    var s = customScaleEntity.Name_Arr.toString()
                                    if (!AbStrUtil.isEmpty(s)) {
                                        if (s.contains("[")) {
                                            s = s.replace("[", "")
                                        }
                                        if (s.contains("]")) {
                                            s = s.replace("]", "")
                                        }
                                        if (s.contains(", ")) {
                                            s = s.replace(", ", "\n")
                                        }
                                        if (s.contains(",")) {
                                            s = s.replace(", ", "\n")
                                        }
                                        check_cotent.text = s
                                    }
                                }
                            }
                            addMessageItemView(checkLayout)
                        }

                        "closeVideo" -> {
                            // Plain text inside the sender's bubble. This case and the video-call
                            // cases after it differ only in their fixed text, and they use the
                            // same colour rule as FreeService.
                            val drugRefusedLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_text, null, false)
                            val msgBodyTv = drugRefusedLayout.findViewById<TextView>(R.id.msg_body_tv)
                            if (msg.isSelf) {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.white))
                                }
                            } else {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.black))
                                }
                            }
                            msgBodyTv.text = "通话结束"
                            addMessageContentView(drugRefusedLayout)
                        }

                        "VideoBusy" -> { //“对方忙线中”字样
                            val drugRefusedLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_text, null, false)
                            val msgBodyTv = drugRefusedLayout.findViewById<TextView>(R.id.msg_body_tv)
                            if (msg.isSelf) {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.white))
                                }
                            } else {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.black))
                                }
                            }
                            msgBodyTv.text = "对方忙线中"
                            addMessageContentView(drugRefusedLayout)
                        }

                        "LaunchVideo" -> { //“视频通话邀请”字样
                            val drugRefusedLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_text, null, false)
                            val msgBodyTv = drugRefusedLayout.findViewById<TextView>(R.id.msg_body_tv)
                            if (msg.isSelf) {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.white))
                                }
                            } else {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.black))
                                }
                            }
                            msgBodyTv.text = "视频通话邀请"
                            addMessageContentView(drugRefusedLayout)

                        }

                        "LaunchVideoNew" -> { //“发起了视频邀请”字样
                            val drugRefusedLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_text, null, false)
                            val msgBodyTv = drugRefusedLayout.findViewById<TextView>(R.id.msg_body_tv)
                            if (msg.isSelf) {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.white))
                                }
                            } else {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.black))
                                }
                            }
                            msgBodyTv.text = "发起了视频邀请"
                            addMessageContentView(drugRefusedLayout)

                        }

                        "LaunchVideo_Patient" -> { //“对方发起视频通话邀请”字样
                            val drugRefusedLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_text, null, false)
                            val msgBodyTv = drugRefusedLayout.findViewById<TextView>(R.id.msg_body_tv)
                            if (msg.isSelf) {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.white))
                                }
                            } else {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.black))
                                }
                            }
                            msgBodyTv.text = "对方发起视频通话邀请"
                            addMessageContentView(drugRefusedLayout)
                        }

                        "closeVideoNew","hangUpVideoNew" -> { //挂断
                            val drugRefusedLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_text, null, false)
                            val msgBodyTv = drugRefusedLayout.findViewById<TextView>(R.id.msg_body_tv)
                            if (msg.isSelf) {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.white))
                                }
                            } else {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.black))
                                }
                            }
                            msgBodyTv.text = if (type == "closeVideoNew")"视频请求已拒绝" else "已挂断"
                            addMessageContentView(drugRefusedLayout)
                        }

                        //“对方拒接”字样
                        "hangUpVideo" -> {
                            val drugRefusedLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_content_text, null, false)
                            val msgBodyTv = drugRefusedLayout.findViewById<TextView>(R.id.msg_body_tv)
                            if (msg.isSelf) {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(ColorUtils.getColor(currentActivity!!, R.color.white))
                                }
                            } else {
                                if (currentActivity != null) {
                                    msgBodyTv.setTextColor(
                                        ColorUtils.getColor(
                                            currentActivity!!,
                                            R.color.black
                                        )
                                    )
                                }
                            }
                            msgBodyTv.text = "对方拒接"
                            addMessageContentView(drugRefusedLayout)
                        }

                        "DoctorInitiateService_Phone" -> {
                            // The phone and video start notices are static layouts. Nothing from
                            // the payload is bound and nothing in them gets a handler here.
                            val drugRefusedLayout = chatItemCustomLayout.inflate(
                                R.layout.message_phone_open, null,
                                false
                            )
                            addMessageContentView(drugRefusedLayout)
                        }

                        "DoctorInitiateService_Video" -> {
                            val drugRefusedLayout = chatItemCustomLayout.inflate(
                                R.layout.message_video_open, null,
                                false
                            )
                            addMessageContentView(drugRefusedLayout)
                        }

                        "PatientVideoServer" -> { //视频
                            // The parse is unguarded. The time row depends on hope_call_time: when
                            // it is empty the label is 通话时间 with expectation_time, otherwise
                            // 期望通话时段 with hope_call_time. Submit hands the parsed entity to the
                            // chat listener's onImServiceResult.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_service_buy_video, null, false)

                            //   姓名
                            val name = sendServierTextLayout.findViewById<TextView>(R.id.name)
                            //   服务类型
                            val typeTv = sendServierTextLayout.findViewById<TextView>(R.id.type)
                            //   服务时长
                            val duration = sendServierTextLayout.findViewById<TextView>(R.id.duration)
                            //   期望通话时间
                            val expectationTime = sendServierTextLayout.findViewById<TextView>(R.id.expectation_time)
                            //特殊需求
                            val serviceContent = sendServierTextLayout.findViewById<TextView>(R.id.service_content)
                            //提交
                            val submit = sendServierTextLayout.findViewById<TextView>(R.id.submit)

                            val tvv = sendServierTextLayout.findViewById<TextView>(R.id.tvv)

                            val customScaleEntity = Gson().fromJson(content, NewServiceEntity::class.java)
                            name.text = customScaleEntity.patient_name
                            typeTv.text = customScaleEntity.counsel_type
                            duration.text = customScaleEntity.service_duration
                            if (AbStrUtil.isEmpty(customScaleEntity.hope_call_time)) {
                                tvv.text = "通话时间"
                                expectationTime.text = customScaleEntity.expectation_time
                            } else {
                                tvv.text = "期望通话时段"
                                expectationTime.text = customScaleEntity.hope_call_time
                            }
                            serviceContent.text = customScaleEntity.service_content

                            submit.setOnClickListener {
                                val listeners = mAdapter?.onChatListener
                                listeners?.onImServiceResult(customScaleEntity)
                            }
                            addMessageItemView(sendServierTextLayout)
                        }

                        "DoctorSecondServer" -> {

                            // Shows the old and new expectation times from old_expectation_time
                            // and expectation_time. Confirming passes the entity to
                            // onImServiceResult, as the purchase cards do.
                            val doctorSecondServerLayout =
                                chatItemCustomLayout.inflate(R.layout.message_service_time_edit, null, false)
                            val title = doctorSecondServerLayout.findViewById<TextView>(R.id.title)
                            val typeTv = doctorSecondServerLayout.findViewById<TextView>(R.id.type)
                            val expectationTimeFormer =
                                doctorSecondServerLayout.findViewById<TextView>(R.id.former_expectation_time)
                            val expectationTimeNew =
                                doctorSecondServerLayout.findViewById<TextView>(R.id.new_expectation_time)
                            //特殊需求
                            val serviceContent = doctorSecondServerLayout.findViewById<TextView>(R.id.service_content)
                            //确认修改
                            val submit = doctorSecondServerLayout.findViewById<TextView>(R.id.submit)


                            val serviceEntity = Gson().fromJson(content, NewServiceEntity::class.java)
                            title.text = serviceEntity.title
                            typeTv.text = serviceEntity.counsel_type
                            expectationTimeFormer.text = serviceEntity.old_expectation_time
                            expectationTimeNew.text = serviceEntity.expectation_time
                            //特殊需求
                            serviceContent.text = serviceEntity.service_content

                            submit.setOnClickListener {
                                val listeners = mAdapter?.onChatListener
                                listeners?.onImServiceResult(serviceEntity)
                            }
                            addMessageItemView(doctorSecondServerLayout)
                        }

                        "PatientMobileServer" -> {
                            // Same mapping as PatientVideoServer using the phone layout, except
                            // that the special-request area shows fixed guidance text instead of
                            // service_content.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_service_buy_phone, null, false)
                            //   姓名
                            val name = sendServierTextLayout.findViewById<TextView>(R.id.name)
                            //   服务类型
                            val typeTv = sendServierTextLayout.findViewById<TextView>(R.id.type)
                            //   服务时长
                            val duration = sendServierTextLayout.findViewById<TextView>(R.id.duration)
                            //   期望通话时间
                            val expectationTime = sendServierTextLayout.findViewById<TextView>(R.id.expectation_time)
                            //特殊需求
                            val serviceContent = sendServierTextLayout.findViewById<TextView>(R.id.service_content)
                            //提交
                            val submit = sendServierTextLayout.findViewById<TextView>(R.id.submit)

                            val tvv = sendServierTextLayout.findViewById<TextView>(R.id.tvv)

                            val customScaleEntity = Gson().fromJson(content, NewServiceEntity::class.java)
                            name.text = customScaleEntity.patient_name
                            typeTv.text = customScaleEntity.counsel_type
                            duration.text = customScaleEntity.service_duration
                            if (AbStrUtil.isEmpty(customScaleEntity.hope_call_time)) {
                                tvv.text = "通话时间"
                                expectationTime.text = customScaleEntity.expectation_time
                            } else {
                                tvv.text = "期望通话时段"
                                expectationTime.text = customScaleEntity.hope_call_time
                            }
                            serviceContent.text = "若当前通话时间不便或通话时间已过，可选择修改通话时间，重新约定通话时间。"
                            submit.setOnClickListener {
                                val listeners = mAdapter?.onChatListener
                                listeners?.onImServiceResult(customScaleEntity)
                            }
                            addMessageItemView(sendServierTextLayout)

                        }

                        "affirmVideoServer" -> {
                            // Confirmation card. The type and the expectation time come from the
                            // payload, and submit forwards the entity to onImServiceResult.
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_service_buy_video_ok, null, false)
                            //   服务类型
                            val typeTv = sendServierTextLayout.findViewById<TextView>(R.id.type)
                            //   期望通话时间
                            val expectationTime = sendServierTextLayout.findViewById<TextView>(R.id.expectation_time)
                            //特殊需求
                            val serviceContent = sendServierTextLayout.findViewById<TextView>(R.id.service_content)
                            //提交
                            val submit = sendServierTextLayout.findViewById<TextView>(R.id.submit)

                            val customScaleEntity = Gson().fromJson(content, NewServiceEntity::class.java)
                            typeTv.text = customScaleEntity.counsel_type
                            expectationTime.text = customScaleEntity.expectation_time

                            val stringBuild = SpannableStringBuilder()
                            // This fixed notice shadows the payload content and is 70 characters
                            // long. The first 60 characters end with the full-width colon, and the
                            // last ten are the digits.
                            val content =
                                "到约定时间，系统会自动为您接通视频，请提前进入APP，保持在线；如果您要修改接通时间，请微信联系医生助理或拨打客服电话：4000000000"
                            stringBuild.append(content)
                            val color1 = Color.parseColor("#333333")
                            // Spans are end-exclusive, so 0..60 tints the prose #333333 and 60..70
                            // tints the ten digits #2684FF. Editing the text means recomputing
                            // both offsets.
                            stringBuild.setSpan(ForegroundColorSpan(color1), 0, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val color2 = Color.parseColor("#2684FF")
                            stringBuild.setSpan(ForegroundColorSpan(color2),60,70,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            serviceContent.movementMethod = LinkMovementMethod.getInstance()
                            serviceContent.text = stringBuild //显示在textview当中
                            // Tapping the notice opens the dialer prefilled with the same digits
                            // via ACTION_DIAL, which does not place the call. Going through
                            // checkActivity lets this work even when the holder has no activity.
                            serviceContent.setOnClickListener {
                                checkActivity {
                                    it.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")))
                                }
                            }

                            submit.setOnClickListener {
                                val listeners = mAdapter?.onChatListener
                                listeners?.onImServiceResult(customScaleEntity)
                            }
                            addMessageItemView(sendServierTextLayout)
                        }

                        "affirmMobileServer" -> {
                            val sendServierTextLayout =
                                chatItemCustomLayout.inflate(R.layout.message_service_buy_phone_ok, null, false)
                            //   服务类型
                            val typeTv = sendServierTextLayout.findViewById<TextView>(R.id.type)
                            //   期望通话时间
                            val expectationTime = sendServierTextLayout.findViewById<TextView>(R.id.expectation_time)
                            //特殊需求
                            val serviceContent = sendServierTextLayout.findViewById<TextView>(R.id.service_content)
                            //提交
                            val submit = sendServierTextLayout.findViewById<TextView>(R.id.submit)

                            val customScaleEntity = Gson().fromJson(content, NewServiceEntity::class.java)
                            typeTv.text = customScaleEntity.counsel_type
                            expectationTime.text = customScaleEntity.expectation_time

                            val stringBuild = SpannableStringBuilder()
                            // Here the prose comes from service_content and the ten digits are
                            // appended, so the span offsets are derived from its length. For
                            // example, with a 20-character service_content, 0..20 is grey and
                            // 20..30 is blue. This local content shadows the payload string.
                            val content = customScaleEntity.service_content
                            stringBuild.append(content+"4000000000")
                            val color1 = Color.parseColor("#333333")
                            stringBuild.setSpan(ForegroundColorSpan(color1), 0, content.length
                                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val color2 = Color.parseColor("#2684FF")
                            stringBuild.setSpan(ForegroundColorSpan(color2),content.length,content.length+10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            serviceContent.movementMethod = LinkMovementMethod.getInstance()
                            serviceContent.text = stringBuild //显示在textview当中
                            serviceContent.setOnClickListener {
                                checkActivity {
                                    it.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")))
                                }
                            }

                            submit.setOnClickListener {
                                val listeners = mAdapter?.onChatListener
                                listeners?.onImServiceResult(customScaleEntity)
                            }
                            addMessageItemView(sendServierTextLayout)
                        }

                        "doctorPrescriptionPass", "UserDrug", "Prescription" -> { //不可用,修改，添加处方
                            // Three types share the prescription card, built entirely inside
                            // runCatching. A parse failure still adds the card, but its buttons
                            // get no handlers and the add button keeps its layout visibility.
                            val prescriptionLayout =
                                chatItemCustomLayout.inflate(R.layout.chat_item_customdrug, null, false)
                            kotlin.runCatching {
                                val customDrug = Gson().fromJson(content, CustomDrug::class.java)

                                //add 添加处方
                                val add = prescriptionLayout.findViewById<TextView>(R.id.add)
                                // The add action appears only when chatInfo is present and its
                                // AddCase flag is true.
                                if (chatInfo != null && chatInfo.AddCase) {
                                    add.visibility = View.VISIBLE
                                } else {
                                    add.visibility = View.GONE
                                }

                                //info 详细信息
                                val info = prescriptionLayout.findViewById<TextView>(R.id.info)

                                //modifies 修改
                                val modifies = prescriptionLayout.findViewById<TextView>(R.id.modifies)

                                // Opens OrderDrugActivity with ordernumber passed as id. The tap
                                // does nothing when ordernumber is empty or currentActivity is
                                // null. The Intent is built with the application context but
                                // started from the activity.
                                info.setOnClickListener {
                                    if (AbStrUtil.isEmpty(customDrug.ordernumber))
                                        return@setOnClickListener
                                    val intent = Intent(BaseApplication.getInstance(), OrderDrugActivity::class.java)
                                    intent.putExtra("id", AbStrUtil.checkEmptyStr(customDrug.ordernumber))
                                    currentActivity?.startActivity(intent)
                                }

                                // Posts the prescription id to Api.CHAT_JUDAE behind the
                                // tooShortClick guard, with the loading dialog shown for the
                                // request's lifetime. On success the whole adapter is redrawn,
                                // which rebinds this row; the response body is not read. Errors
                                // become a toast.
                                modifies.setOnClickListener {
                                    if (!OnClickUtils.tooShortClick())
                                        return@setOnClickListener
                                    RxHttp.postEncryptForm(Api.CHAT_JUDAE)
                                        .add("id", AbStrUtil.checkEmptyStr(customDrug.prescription))
                                        .toObservable(DoctorVisitEntity::class.java)
                                        .doOnSubscribe { Loading.showLoad() }
                                        .doFinally {
                                            Loading.hideLoad()
                                        }
                                        .to(RxLife.toMain(currentActivity))
                                        .subscribe({ mAdapter?.notifyDataSetChanged() }, { t ->
                                            currentActivity?.let {
                                                Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                }

                                // Posts payid, converted to a string by concatenation, to
                                // Api.mrDetail. On success it redraws the adapter without reading
                                // the CreateMedicEntity response.
                                add.setOnClickListener {
                                    if (!OnClickUtils.tooShortClick())
                                        return@setOnClickListener
                                    RxHttp.postEncryptForm(Api.mrDetail)
                                        .add("payid", "" + customDrug.payid)
                                        .toObservable(CreateMedicEntity::class.java)
                                        .doOnSubscribe { Loading.showLoad() }
                                        .doFinally {
                                            Loading.hideLoad()
                                        }
                                        .to(RxLife.toMain(currentActivity))
                                        .subscribe({ mAdapter?.notifyDataSetChanged() }, { t ->
                                            currentActivity?.let {
                                                Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                }
                            }
                            addMessageItemView(prescriptionLayout)
                        }

                        "Prescription_Audit_Ass", "Prescription_Audit" -> { //用药申请
                            // Medication request card. The subtitle depends on the type: the _Ass
                            // variant names the doctor's assistant as the requester, and the other
                            // names the patient.
                            val prescriptionLayout =
                                chatItemCustomLayout.inflate(R.layout.drug_prescriptions, null, false)
                            kotlin.runCatching {
                                val customDrug = Gson().fromJson(content, CustomDrug::class.java)
                                val img = prescriptionLayout.findViewById<ImageView>(R.id.img)
                                loadImage(customDrug.patient_img, img)

                                val title = prescriptionLayout.findViewById<TextView>(R.id.title) //患者名称
                                title.text = customDrug.patient_name + " "
                                val listTitle =
                                    prescriptionLayout.findViewById<TextView>(R.id.list_title)
                                if (type == "Prescription_Audit_Ass") {
                                    listTitle.text = "医生助理发起了一个用药申请"
                                } else {
                                    listTitle.text = "患者发起了一个用药申请"
                                }
                                val drug = prescriptionLayout.findViewById<TextView>(R.id.list_cotent)
                                if (customDrug.drug == null
                                    || customDrug.drug.size == 0
                                ) {
                                } else {
                                    // Same list formatting as the check card: brackets are removed
                                    // and each ", " becomes a newline.
                                    var s = customDrug.drug.toString()
                                    if (!AbStrUtil.isEmpty(s)) {
                                        if (s.contains("[")) {
                                            s = s.replace("[", "")
                                        }
                                        if (s.contains("]")) {
                                            s = s.replace("]", "")
                                        }
                                        if (s.contains(", ")) {
                                            s = s.replace(", ", "\n")
                                        }
                                        if (s.contains(",")) {
                                            s = s.replace(", ", "\n")
                                        }
                                        drug.text = s
                                    }
                                }

                                val check = prescriptionLayout.findViewById<TextView>(R.id.list_check)
                                val modifies =
                                    prescriptionLayout.findViewById<TextView>(R.id.list_modifies)

                                // Sends payid as order_id and prescription as prescription_id to
                                // Api.DRUG_CHECK_ORDER_ORDER, and redraws the adapter on success.
                                // Unlike the prescription card, neither button on this card is
                                // throttled by tooShortClick.
                                check.setOnClickListener {
                                    RxHttp.postEncryptForm(Api.DRUG_CHECK_ORDER_ORDER)
                                        .add("order_id", customDrug.payid)
                                        .add("prescription_id", customDrug.prescription)
                                        .toObservable(PrescriptionCheckEntity::class.java)
                                        .doOnSubscribe { Loading.showLoad() }
                                        .doFinally {
                                            Loading.hideLoad()
                                        }
                                        .to(RxLife.toMain(currentActivity))
                                        .subscribe({ mAdapter?.notifyDataSetChanged() }, { t ->
                                            currentActivity?.let {
                                                Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                }

                                // Sends the same endpoint and the same fields as the check button
                                // above.
                                modifies.setOnClickListener {
                                    RxHttp.postEncryptForm(Api.DRUG_CHECK_ORDER_ORDER)
                                        .add("order_id", customDrug.payid)
                                        .add("prescription_id", customDrug.prescription)
                                        .toObservable(PrescriptionCheckEntity::class.java)
                                        .doOnSubscribe { Loading.showLoad() }
                                        .doFinally {
                                            Loading.hideLoad()
                                        }
                                        .to(RxLife.toMain(currentActivity))
                                        .subscribe({ mAdapter?.notifyDataSetChanged() }, { t ->
                                            currentActivity?.let {
                                                Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                }
                            }
                            addMessageItemView(prescriptionLayout)
                        }

                        "Prescription_Refused_Ass", "Prescription_Refused" -> { //拒绝开具
                            // Refusal card showing the doctor's name, title, unit and avatar from
                            // the payload. The diagnosis line is hidden when diagnosis is empty
                            // and otherwise carries a fixed prefix.
                            val prescriptionLayout =
                                chatItemCustomLayout.inflate(R.layout.drug_prescription_refused, null, false)
                            kotlin.runCatching {
                                val customDrug = Gson().fromJson(content, CustomDrug::class.java)
                                val title = prescriptionLayout.findViewById<TextView>(R.id.title)
                                title.text = customDrug.name + " " + customDrug.title

                                //所属医院
                                val tvWork = prescriptionLayout.findViewById<TextView>(R.id.tv_work)
                                tvWork.text = customDrug.work_unit

                                //医生头像
                                val img = prescriptionLayout.findViewById<ImageView>(R.id.img)
                                loadImage(customDrug.img, img)

                                //诊断
                                val listTitle = prescriptionLayout.findViewById<TextView>(R.id.list_title)
                                if (AbStrUtil.isEmpty(customDrug.diagnosis)) {
                                    listTitle.visibility = View.GONE
                                } else {
                                    listTitle.visibility = View.VISIBLE
                                    listTitle.text = "根据您的病情，诊断：" + customDrug.diagnosis
                                }
                                //药品列表
                                val listCotent = prescriptionLayout.findViewById<TextView>(R.id.list_cotent)
                                if (customDrug.drug == null
                                    || customDrug.drug.size == 0
                                ) {
                                } else {
                                    var s = customDrug.drug.toString()
                                    if (!AbStrUtil.isEmpty(s)) {
                                        if (s.contains("[")) {
                                            s = s.replace("[", "")
                                        }
                                        if (s.contains("]")) {
                                            s = s.replace("]", "")
                                        }
                                        if (s.contains(", ")) {
                                            s = s.replace(", ", "\n")
                                        }
                                        if (s.contains(",")) {
                                            s = s.replace(", ", "\n")
                                        }
                                        listCotent.text = s
                                    }
                                }
                            }
                            addMessageItemView(prescriptionLayout)
                        }

                        "receptionCureOrder" -> {
                            val chatItemCustomlistLayout =
                                chatItemCustomLayout.inflate(R.layout.chat_item_custom_tr, null, false)
                            kotlin.runCatching {
                                // Parsed inside runCatching, so bad content still adds the layout
                                // but leaves both buttons without handlers. Both actions use the
                                // message's group id as chat_id.
                                val treatmentMsg = Gson().fromJson(content, TreatmentrMsg::class.java)

                                val title = chatItemCustomlistLayout.findViewById<TextView>(R.id.title)
                                title.text = AbStrUtil.checkEmptyStr(treatmentMsg.patient_info) //患者

                                val img = chatItemCustomlistLayout.findViewById<ImageView>(R.id.img)
                                loadImage(treatmentMsg.patient_photo, img) //头像

                                val tv1 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv1)
                                tv1.text = "治疗项目: " + treatmentMsg.server_name_str

                                val tv2 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv2)
                                tv2.text = "剩余次数: " + treatmentMsg.left_cure_num_str

                                val tv3 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv3)
                                tv3.text = "每次时长: " + treatmentMsg.cure_length_str

                                val tv4 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv4)
                                tv4.text = "治疗时间: " + treatmentMsg.cure_time_str

                                val ok = chatItemCustomlistLayout.findViewById<TextView>(R.id.btn1)
                                val abolish = chatItemCustomlistLayout.findViewById<TextView>(R.id.btn2)

                                // This button sends type complete with its fields passed through
                                // checkEmptyStr. The abolish button below sends type cancel with
                                // the same fields converted by toString. Both are throttled by
                                // tooShortClick and redraw the adapter on success.
                                ok.setOnClickListener {
                                    if (!OnClickUtils.tooShortClick())
                                        return@setOnClickListener
                                    RxHttp.postEncryptForm(Api.coScheduleCheckOver)
                                        .add("chat_id", timMessage.groupID)
                                        .add("cure_order_id", AbStrUtil.checkEmptyStr(treatmentMsg.cure_order_id))
                                        .add("inquiry_id", AbStrUtil.checkEmptyStr(treatmentMsg.inquiry_id))
                                        .add("inquiry_user_id", AbStrUtil.checkEmptyStr(treatmentMsg.inquiry_user_id))
                                        .add("cos_id", AbStrUtil.checkEmptyStr(treatmentMsg.cos_id))
                                        .add("type", "complete")
                                        .toObservable(DataStrEntity::class.java)
                                        .doOnSubscribe { Loading.showLoad() }
                                        .doFinally {
                                            Loading.hideLoad()
                                        }
                                        .to(RxLife.toMain(currentActivity))
                                        .subscribe({ mAdapter?.notifyDataSetChanged() }, { t ->
                                            currentActivity?.let {
                                                Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                }

                                abolish.setOnClickListener {
                                    if (!OnClickUtils.tooShortClick())
                                        return@setOnClickListener
                                    RxHttp.postEncryptForm(Api.coScheduleCheckOver)
                                        .add("chat_id", timMessage.groupID)
                                        .add("cure_order_id", treatmentMsg.cure_order_id.toString())
                                        .add("inquiry_id", treatmentMsg.inquiry_id.toString())
                                        .add("inquiry_user_id", treatmentMsg.inquiry_user_id.toString())
                                        .add("cos_id", treatmentMsg.cos_id.toString())
                                        .add("type", "cancel")
                                        .toObservable(DataStrEntity::class.java)
                                        .doOnSubscribe { Loading.showLoad() }
                                        .doFinally {
                                            Loading.hideLoad()
                                        }
                                        .to(RxLife.toMain(currentActivity))
                                        .subscribe({ mAdapter?.notifyDataSetChanged() }, { t ->
                                            currentActivity?.let {
                                                Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                }
                            }
                            addMessageItemView(chatItemCustomlistLayout)
                        }

                        "CureOrderOver" -> {

                            val chatItemCustomlistLayout =
                                chatItemCustomLayout.inflate(R.layout.chat_item_custom_tk, null, false)
                            kotlin.runCatching {
                                // Deduction card showing the used and remaining counts. Its only
                                // button posts to Api.coScheduleOverAbolishCheck, including agency
                                // and sending coo_id as abolish_id, and does so only while
                                // currentActivity exists.
                                val treatmentkMsg = Gson().fromJson(content, TreatmentkMsg::class.java)

                                val title = chatItemCustomlistLayout.findViewById<TextView>(R.id.title)
                                title.text = AbStrUtil.checkEmptyStr(treatmentkMsg.patient_info) //患者

                                val img = chatItemCustomlistLayout.findViewById<ImageView>(R.id.img)
                                loadImage(treatmentkMsg.patient_photo, img) //头像

                                val tv1 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv1)
                                tv1.text = "治疗项目: " + treatmentkMsg.server_name_str

                                val tv2 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv2)
                                tv2.text = "本次扣减: " + treatmentkMsg.use_num_str

                                val tv3 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv3)
                                tv3.text = "剩余次数: " + treatmentkMsg.left_cure_num_str

                                val tv4 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv4)
                                tv4.text = "每次时长: " + treatmentkMsg.cure_length_str

                                val tv5 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv5)
                                tv5.text = "治疗时间: " + treatmentkMsg.cure_time_str

                                val ok = chatItemCustomlistLayout.findViewById<TextView>(R.id.btn2)

                                ok.setOnClickListener {
                                    if (!OnClickUtils.tooShortClick())
                                        return@setOnClickListener
                                    if (null!= currentActivity) {
                                        RxHttp.postEncryptForm(Api.coScheduleOverAbolishCheck)
                                            .add(
                                                "chat_id",
                                                timMessage.groupID
                                            )
                                            .add(
                                                "cure_order_id",
                                                treatmentkMsg.cure_order_id.toString()
                                            )
                                            .add(
                                                "inquiry_id",
                                                treatmentkMsg.inquiry_id.toString()
                                            )
                                            .add(
                                                "inquiry_user_id",
                                                treatmentkMsg.inquiry_user_id.toString()
                                            )
                                            .add("cos_id", treatmentkMsg.cos_id.toString())
                                            .add(
                                                "agency",
                                                treatmentkMsg.agency.toString()
                                            )
                                            .add("abolish_id", treatmentkMsg.coo_id.toString())
                                            .toObservable(DataStrEntity::class.java)
                                            .doOnSubscribe { Loading.showLoad() }
                                            .doFinally {
                                                Loading.hideLoad()
                                            }
                                            .to(RxLife.toMain(currentActivity))
                                            .subscribe({ mAdapter?.notifyDataSetChanged() }, { t ->
                                                currentActivity?.let {
                                                    Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                                }
                                            })
                                    }
                                }
                            }
                            addMessageItemView(chatItemCustomlistLayout)
                        }

                        "SdCureOrder" ->  {
                            val chatItemCustomlistLayout =
                                chatItemCustomLayout.inflate(R.layout.chat_item_custom_tl, null, false)
                            kotlin.runCatching {
                                // Treatment order card whose header shows name and title and whose
                                // body shows item, count and duration. Its button posts
                                // cure_order_id to Api.abolishCureOrder behind tooShortClick.
                                val treatmentMsg = Gson().fromJson(content, TreatmentMsg::class.java)

                                val title = chatItemCustomlistLayout.findViewById<TextView>(R.id.title)
                                title.text = treatmentMsg.name + " " + treatmentMsg.title

                                //所属机构
                                val tvWork = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv_work)
                                tvWork.text = treatmentMsg.work_unit

                                val img = chatItemCustomlistLayout.findViewById<ImageView>(R.id.img)
                                loadImage(treatmentMsg.img, img)

                                val tv1 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv1)
                                tv1.text = "治疗项目: " + treatmentMsg.cure_name

                                val tv2 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv2)
                                tv2.text = "治疗次数: " + treatmentMsg.cure_num_str

                                val tv3 = chatItemCustomlistLayout.findViewById<TextView>(R.id.tv3)
                                tv3.text = "每次时长: " + treatmentMsg.cure_time_str

                                val ok = chatItemCustomlistLayout.findViewById<TextView>(R.id.btn2)

                                ok.setOnClickListener {
                                    if (!OnClickUtils.tooShortClick())
                                        return@setOnClickListener
                                    RxHttp.postEncryptForm(Api.abolishCureOrder)
                                        .add("cure_order_id", treatmentMsg.cure_order_id.toString())
                                        .toObservable(BaseEntity::class.java)
                                        .doOnSubscribe { Loading.showLoad() }
                                        .doFinally {
                                            Loading.hideLoad()
                                        }
                                        .to(RxLife.toMain(currentActivity))
                                        .subscribe({ mAdapter?.notifyDataSetChanged() }, { t ->
                                            currentActivity?.let {
                                                Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show()
                                            }
                                        })
                                }


                            }

                            addMessageItemView(chatItemCustomlistLayout)

                        }

                        "RecommendedProducts" -> {
                            //推荐产品消息
                            val chatItemCustomProducts =
                                chatItemCustomLayout.inflate(R.layout.chat_item_custom_prducts, null, false)
                            // Static products layout added full width; nothing from the payload is
                            // bound.
                            addMessageItemView(chatItemCustomProducts)
                        }

                        "SubsidyMessage" -> {
                            val cardLayout =
                                chatItemCustomLayout.inflate(R.layout.chat_item_custom_card, null, false)
                            // Unlike most cases, content is read here as a nested JSON object.
                            // optJSONObject returns null when content is a string or missing, and
                            // the title then keeps its layout text.
                            val dataObj = jsonObject.optJSONObject("content")
                            val title = cardLayout.findViewById<TextView>(R.id.title)
                            if (dataObj != null) {
                                title.text = AbStrUtil.checkEmptyStr(dataObj.optString("app"))
                            }
                            addMessageContentNoBgView(cardLayout)
                        }

                        "RecommendedService" -> {
                            //推荐服务消息
                            val serviceLayout =
                                chatItemCustomLayout.inflate(R.layout.chat_item_custom_recommended_service, null, false)
                            // Same nested-object read as the subsidy card, taking
                            // app_service_title instead of app.
                            val dataObj = jsonObject.optJSONObject("content")
                            val title = serviceLayout.findViewById<TextView>(R.id.title)
                            if (dataObj != null) {
                                title.text = AbStrUtil.checkEmptyStr(dataObj.optString("app_service_title"))
                            }
                            addMessageContentNoBgView(serviceLayout)
                        }

                        "report" -> {
                            val reportLayout =
                                chatItemCustomLayout.inflate(R.layout.message_adapter_custom_report, null, false)
                            val checkReport = reportLayout.findViewById<View>(R.id.check_report)
                            // The report payload is parsed only when the button is tapped, not at
                            // bind time, and the tap needs currentActivity.
                            checkReport.setOnClickListener {
                                if (null != currentActivity) {
                                    val customReport = Gson().fromJson(content, CustomReport::class.java)

                                    // A non-empty report_link is opened directly, together with
                                    // its share link and lbname. Otherwise both URLs are built
                                    // from user.http_url and res_id and differ only in type. For
                                    // example, with http_url H and res_id 5 the view URL is
                                    // H?viewToWord=3&res_id=5&type=0&t_openid=0, and the share URL
                                    // has type=1 instead.
                                    if (!AbStrUtil.isEmpty(customReport.report_link)) {
                                        var url: String
                                        val intent = Intent(currentActivity, ShareSacleActivity::class.java)
                                        url = customReport.report_link
                                        intent.putExtra("url", url)
                                        val shareUrl = customReport.report_share_link
                                        intent.putExtra("shareUrl", shareUrl)
                                        intent.putExtra("msgName", customReport.lbname)
                                        currentActivity!!.startActivity(intent)
                                        return@setOnClickListener
                                    }

                                    var res_id = customReport.res_id
                                    val user = User.getInstance()
                                    val baseUrl: String =
                                        user.http_url + "?viewToWord=3&res_id=" + res_id + "&type=0&t_openid=" + 0
                                    val shareUrl: String =
                                        user.http_url + "?viewToWord=3&res_id=" + res_id + "&type=1&t_openid=" + 0

                                    val intent = Intent(currentActivity, ShareSacleActivity::class.java)
                                    intent.putExtra("url", baseUrl)
                                    intent.putExtra("shareUrl", shareUrl)
                                    intent.putExtra("msgName", customReport.lbname)
                                    currentActivity!!.startActivity(intent)
                                }
                            }
                            addMessageItemView(reportLayout)
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Resets both widths to wrap-content and hides every direct child of the root. It then shows
     * only msgContentLinear, leaving layoutViews to re-show the header and status views it needs.
     * The cast requires rootView to be a RelativeLayout.
     */
    private fun hideAll() {
        try {
            // Safe calls skip views without layout params, and the catch swallows any other
            // failure so the reset never aborts the bind.
            msgContentLinear?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            msgContentFrame?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } catch (e: Exception) {
        }
        for (i in 0 until (rootView as RelativeLayout).childCount) {
            (rootView as RelativeLayout).getChildAt(i).visibility = View.GONE
        }
        msgContentLinear?.visibility = View.VISIBLE
    }


    /**
     * 全宽展示，不带头像、昵称和气泡背景
     */
    private fun addMessageItemView(itemView: View) {
        // Hiding the name and both avatars overrides the sender-side choice made in layoutViews,
        // which is what gives this mode its full-width look.
        usernameText?.visibility = View.GONE
        leftUserIcon?.visibility = View.GONE
        rightUserIcon?.visibility = View.GONE
        try {
            // Resource id 0 clears the bubble background chosen in layoutViews.
            msgContentFrame?.setBackgroundResource(0)
        } catch (ex: Exception) {
        }
        try {
            // Both the row container and the frame stretch to full width. hideAll sets them back
            // to wrap-content on the next bind.
            msgContentLinear?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            msgContentFrame?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        } catch (ex: Exception) {
        }
        // Children already in the frame are hidden and the view added by the previous bind is
        // removed, so only the view added last is visible. removeView first keeps the same view
        // from being attached twice.
        if (msgContentFrame != null) {
            for (i in 0 until msgContentFrame!!.childCount) {
                msgContentFrame?.getChildAt(i)?.visibility = View.GONE
            }
            customContentView?.let { msgContentFrame?.removeView(it) }
            msgContentFrame?.removeView(itemView)
            msgContentFrame?.addView(itemView)
            customContentView = itemView
        }
    }

    /**
     * Keeps the bubble background, avatar and name from layoutViews and sizes the row to its
     * content. Child handling matches addMessageItemView: existing children are hidden, the
     * previous custom view is detached, and this view is added and remembered.
     */
    private fun addMessageContentView(itemView: View) {
        try {
            msgContentLinear?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            msgContentFrame?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } catch (ex: Exception) {
        }
        if (msgContentFrame != null) {
            for (i in 0 until msgContentFrame!!.childCount) {
                msgContentFrame?.getChildAt(i)?.visibility = View.GONE
            }

            customContentView?.let { msgContentFrame?.removeView(it) }
            msgContentFrame?.removeView(itemView)
            msgContentFrame?.addView(itemView)
            customContentView = itemView
        }
    }

    /**
     * Like addMessageContentView, but it also clears the bubble background; the avatar and name
     * stay visible.
     */
    private fun addMessageContentNoBgView(itemView: View) {
        try {
            msgContentLinear?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            msgContentFrame?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } catch (ex: Exception) {
        }
        if (msgContentFrame != null) {
            for (i in 0 until msgContentFrame!!.childCount) {
                msgContentFrame?.getChildAt(i)?.visibility = View.GONE
            }
            try {
                msgContentFrame?.setBackgroundResource(0)
            } catch (ex: Exception) {
            }
            customContentView?.let { msgContentFrame?.removeView(it) }
            msgContentFrame?.removeView(itemView)
            msgContentFrame?.addView(itemView)
            customContentView = itemView
        }
    }

    /**
     * Loads a circular image through Glide with the application context. A null view or an empty
     * url returns early, so the view keeps its layout image. A failed load shows default_head.
     */
    private fun loadImage(url: String?, img: ImageView?) {
        if (img == null || AbStrUtil.isEmpty(url)) {
            return
        }
        Glide.with(BaseApplication.getInstance())
            .load(url)
            .fitCenter()
            .fallback(R.drawable.default_head)
            .error(R.drawable.default_head)
            .circleCrop()
            .into(img)
    }

    /**
     * Loads thumbnail number position of list into img and makes the view visible. position must
     * be a valid index, and every caller passes only indices below the list size.
     */
    private fun showImage(
        list: List<AlreadyIncompleteEntity.Img>,
        img: ImageView,
        position: Int
    ) {
        img.visibility = View.VISIBLE
        Glide.with(BaseApplication.getInstance())
            .load(list[position].thumb)
            .fitCenter()
            .into(img)
        // Tapping builds the preview list from every entry's thumbnail and origin URLs, not only
        // the nine shown. It then opens ImagePreview at this position with the AlwaysOrigin load
        // strategy. Nothing happens without currentActivity.
        img.setOnClickListener {
            //预览
            val arrayList = ArrayList<ImageInfo>()
            for (i in list.indices) {
                val info = ImageInfo()
                val thumb = list[i].thumb
                info.setThumbnailUrl(thumb)
                val image = list[i].image
                info.setOriginUrl(image)
                arrayList.add(info)
            }
            if (arrayList.size > 0 && currentActivity != null) {
                ImagePreview
                    .getInstance() // Context of Activity or Fragment
                    .setContext(currentActivity) // set index of start imageInfo
                    .setIndex(position)
                    .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                    // set source imageInfo data
                    .setImageInfoList(arrayList) // start to view
                    .start()
            }
        }
    }
}
