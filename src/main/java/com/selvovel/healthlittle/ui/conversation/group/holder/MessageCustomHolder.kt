/*
 * Draws one chat row whose payload is a custom message and turns that payload into a card chosen
 * by its type string. layoutViews first resets the shared row: the time header, the name, which
 * avatar side is shown, the bubble background, the send spinner and failure marker, and the
 * long-press resend menu. It then reads the type and text from msg.custom and inflates the
 * matching layout. Each card goes into the bubble frame through one of three attach helpers, which
 * differ in width and in whether the bubble background, name and avatars stay. addedContentView
 * records the attached card, so the next bind on this reused holder removes it before adding
 * another. Card buttons start activities, notify GroupImpl.groupListener, post on EventBus, or
 * send RxHttp form requests whose results go to the named consumer and error objects.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.content.Context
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

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.shape.view.ShapeTextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.AlreadyIncompleteEntity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CommentTopicEntity
import com.selvovel.healthlittle.entity.CreateMedicEntity
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.CustomReport
import com.selvovel.healthlittle.entity.CustomScale
import com.selvovel.healthlittle.entity.CustomUser
import com.selvovel.healthlittle.entity.DataStrEntity
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.EmotionUserInfo
import com.selvovel.healthlittle.entity.EndServiceNew
import com.selvovel.healthlittle.entity.GropTipsEntity
import com.selvovel.healthlittle.entity.ImDoctorScale
import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.entity.PrescriptionCheckEntity
import com.selvovel.healthlittle.entity.ReminderIncompleteEntity
import com.selvovel.healthlittle.entity.TreatmentMsg
import com.selvovel.healthlittle.entity.TreatmentkMsg
import com.selvovel.healthlittle.entity.TreatmentrMsg
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.im.popup.PopModel
import com.selvovel.healthlittle.im.popup.PopupUtil
import com.selvovel.healthlittle.im.util.ParseCustomMessageUtil
import com.selvovel.healthlittle.ui.conversation.emotion.EmotionActivity
import com.selvovel.healthlittle.ui.conversation.group.GroupImpl
import com.selvovel.healthlittle.ui.conversation.group.holder.base.MessageBaseHolder
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.group.util.MessageNameImageUtil
import com.selvovel.healthlittle.ui.conversation.patientinfo.PatientInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.OrderDrugActivity
import com.selvovel.healthlittle.ui.home.scalereport.ShareSacleActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.ColorUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.library.image.ImagePreview
import com.selvovel.library.image.bean.ImageInfo
import com.rxjava.rxlife.RxLife

import java.util.Date

import org.greenrobot.eventbus.EventBus

import rxhttp.RxHttp

/**
 * 自定义消息布局展示
 */
class MessageCustomHolder(itemView: View, val currentActivity: AppCompatActivity?) : MessageBaseHolder(itemView) {

    /**
     * Set once in init from the item layout. findViewById returns null when an id is absent, so
     * every use below goes through ?. or an explicit null check.
     */
    private var chatTimeText: TextView? = null
    /**
     * Avatar for messages from others. Each bind shows exactly one of the two avatars, and
     * addMessageItemView hides both again for full-width cards.
     */
    private var leftUserIcon: ImageView? = null
    /**
     * Avatar for the user's own messages. It is shown on the opposite side from leftUserIcon and
     * gets the same click handler.
     */
    private var rightUserIcon: ImageView? = null
    private var usernameText: TextView? = null
    /**
     * Row container that holds the bubble frame. layoutViews moves the frame to its first or last
     * child position on every bind, and the attach helpers switch its width between wrap and match
     * parent.
     */
    private var msgContentLinear: LinearLayout? = null
    /**
     * The bubble. It takes the left or right background, the long-press menu, and the single
     * custom card that one of the attach helpers inserts.
     */
    private var msgContentFrame: FrameLayout? = null

    /**
     * Failure marker. It is visible only while the message status is 3.
     */
    private var statusImage: ImageView? = null
    /**
     * Send spinner. It can only be visible on the user's own messages, and layoutViews decides
     * that from the status and the read flag.
     */
    private var sendingProgress: ProgressBar? = null

    /**
     * Only written in the outer catch of layoutViews, where it shows which custom type could not
     * be rendered.
     */
    private var msgBodyText: TextView? = null

    /**
     * The card this holder put into msgContentFrame on the last bind, or null before the first
     * one. The attach helpers remove it before adding the next card, so the frame holds at most
     * one inflated card at a time.
     */
    private var addedContentView: View? = null

    /**
     * Resolves every view reference once per holder, so later binds only change their content and
     * visibility.
     */
    init {
        // rootView is the base holder's field. hideAll later casts it to RelativeLayout, so the
        // item layout's root must be that type.
        rootView = itemView
        chatTimeText = rootView.findViewById(R.id.chat_time_tv)
        msgContentFrame = rootView.findViewById(R.id.msg_content_fl)
        leftUserIcon = rootView.findViewById(R.id.left_user_icon_view)
        rightUserIcon = rootView.findViewById(R.id.right_user_icon_view)
        usernameText = rootView.findViewById(R.id.user_name_tv)
        msgContentLinear = rootView.findViewById(R.id.msg_content_ll)
        statusImage = rootView.findViewById(R.id.message_status_iv)
        sendingProgress = rootView.findViewById(R.id.message_sending_pb)

        // findViewById returns null for a missing id rather than throwing. What this catch covers
        // is a view with that id that is not a TextView, which fails on the typed assignment and
        // leaves msgBodyText null.
        try {
            msgBodyText = rootView.findViewById(R.id.msg_body_tv)
        } catch (ignore: Exception) {

        }
    }

    /**
     * Runs call with currentActivity when the holder has one. Otherwise it uses AppManager's
     * loadActivity, cast to AppCompatActivity. When neither exists the call is dropped with no
     * error, so callers must not rely on it running.
     */
    private fun checkActivity(call: (AppCompatActivity) -> Unit) {
        if (null != currentActivity) {
            call.invoke(currentActivity)
        } else {
            // Fallback used when the holder was built without an activity, for example a phone tap
            // on the service confirmation cards.
            val activity = AppManager.sAppManager.loadActivity
            if (null != activity) {
                // An unchecked cast: if loadActivity is not an AppCompatActivity, this throws
                // inside the click handler.
                call.invoke(activity as AppCompatActivity)
            }
        }
    }

    /**
     * Binds one message. It resets all shared views, sets the header, name, avatar, status and
     * side, then inflates the card for msg.custom.customType and attaches it. Every branch except
     * an empty type ends in one of addMessageItemView, addMessageContentView or
     * addMessageContentNoBgView. A branch with no inner try skips that call when parsing throws,
     * and the outer catch then writes the failure text instead.
     */
    override fun layoutViews(msg: MessageInfo?, position: Int) {
        // Copies the base holder's chatInfo at bind time. The click lambdas below capture this
        // copy, so a later tap sends the chat id that was current when the row was bound.
        val chatInfo = chatInfo
        // A null message returns before hideAll, so the row keeps whatever the previous bind left
        // on screen.
        if (msg == null) return
        // Must run before any visibility change below. hideAll hides every direct child of the row
        // root and resets widths, so the header, name and avatar settings only stick because they
        // come after it.
        hideAll()
        // msgTime is in seconds and Date takes milliseconds, hence the factor of 1000. A time of 0
        // or below hides the header even when isShowTime is true.
        if (msg.isShowTime && msg.msgTime > 0) {
            chatTimeText?.text = DateTimeUtil.getTimeFormatText(Date(msg.msgTime * 1000))
            chatTimeText?.visibility = View.VISIBLE
        } else {
            chatTimeText?.text = ""
            chatTimeText?.visibility = View.GONE
        }
        usernameText?.visibility = View.VISIBLE
        usernameText?.text = ""
        // Shown here for every message. Full-width cards hide it again in addMessageItemView, so
        // the name appears only beside bubble-style and no-background cards.
        usernameText?.text = MessageNameImageUtil.parseName(msg)
        // Own messages show the right avatar with chatInfo's selfUrl and the right-hand bubble
        // background. Others show the left avatar from the message itself and the left-hand
        // background. addMessageItemView and addMessageContentNoBgView later clear the background.
        if (msg.isSelf) {
            val chatInfo1 = this.chatInfo
            showUserImage(chatInfo1?.selfUrl, rightUserIcon)
            leftUserIcon?.visibility = View.GONE
            rightUserIcon?.visibility = View.VISIBLE
            msgContentFrame?.setBackgroundResource(R.drawable.chat_right)
        } else {
            showUserImage(showUserImageToMsg(msg), leftUserIcon)
            leftUserIcon?.visibility = View.VISIBLE
            rightUserIcon?.visibility = View.GONE
            msgContentFrame?.setBackgroundResource(R.drawable.chat_left)
        }
        // Both avatars get the same handler, so only the one currently visible can fire. A missing
        // group listener makes the tap a no-op.
        leftUserIcon?.setOnClickListener { GroupImpl.groupListener?.onUserIconClick(msg) }
        rightUserIcon?.setOnClickListener { GroupImpl.groupListener?.onUserIconClick(msg) }
        // The long-press menu is built fresh from the message's current state each time the bubble
        // is pressed.
        msgContentFrame?.setOnLongClickListener { v ->
            val list: MutableList<PopModel> = mutableListOf()
            // 状态 3 为发送失败，可重发
            if (msg.isSelf && msg.status == 3) {
                // The second PopModel argument is the action id that onPopupListClick switches on.
                // Here it matches the status code of a failed send.
                val popModel = PopModel("重发", 3)
                list.add(popModel)
            }
            // With no entries, for example a message from someone else or one that did not fail,
            // the long press is still consumed and no popup opens.
            if (list.size == 0) {
                return@setOnLongClickListener true
            }

            // The popup is created from the row's context and anchored to the pressed bubble v.
            PopupUtil.create(rootView.context)
                .setPopupListener(object : PopupUtil.PopupListener {
                    override fun onPopupListClick(popModel: PopModel) {
                        // Items are routed by PopModel.iconResId, not by list position. Id 3 is the
                        // resend entry built above.
                        when (popModel.iconResId) {
                            3 -> {
                                // Hands the failed message to MessageReSendImpl. This holder does
                                // not change the spinner or marker itself; they only update on the
                                // next bind.
                                MessageReSendImpl.send(msg)
                            }
                        }
                    }
                }).show(v, list)
            // Returning true marks the long press as handled, so no click event follows it.
            return@setOnLongClickListener true
        }
        // Own messages show the spinner unless the status is 3 or 2 or the peer has read the
        // message. For example, status 1 with isPeerRead false shows the spinner; status 1 with
        // isPeerRead true hides it. Messages from others never show it.
        if (msg.isSelf) {
            if (msg.status == 3 || msg.status == 2 || msg.isPeerRead) {
                sendingProgress?.visibility = View.GONE
            } else {
                sendingProgress?.visibility = View.VISIBLE
            }
        } else {
            sendingProgress?.visibility = View.GONE
        }

        // This check applies to both sides. Only non-failed messages clear the bubble's plain
        // click listener; a failed message keeps whatever click listener the frame already has.
        if (msg.status == 3) {
            statusImage?.visibility = View.VISIBLE
        } else {
            msgContentFrame?.setOnClickListener(null)
            statusImage?.visibility = View.GONE
        }
        // The row is reused for both sides, so the frame is always removed and re-added. It goes
        // last for own messages and at index 0 for others, which puts it after or before the
        // avatar and name views in the row container.
        if (msg.isSelf) {
            msgContentLinear?.removeView(msgContentFrame)
            msgContentLinear?.addView(msgContentFrame)
        } else {
            msgContentLinear?.removeView(msgContentFrame)
            msgContentLinear?.addView(msgContentFrame, 0)
        }

        // The raw custom element is kept for SubsidyMessage and RecommendedService, which read
        // single keys from it instead of parsing jsonString.
        val customElem = msg.custom.obj

        // Most branches parse this text with Gson. FreeService, AssistantStartService, followUp
        // and the two Prescription_Cancel types display it directly as text.
        var jsonString = ParseCustomMessageUtil.getCustomMsgContentStr(customElem)
        // Catches anything the branches do not catch themselves, such as Gson failures in branches
        // with no inner try or a null field dereferenced after parsing. In those cases no card is
        // attached.
        try {
            // Returns after the shared row setup, so a message with no type gets no card and no
            // error text.
            if (StrUtil.isEmpty(msg.custom.customType)) {
                return
            }

            // Inflates with currentActivity as the context, so card views pick up the activity's
            // theme.
            val inflater = LayoutInflater.from(currentActivity)

            // Dispatches on the exact type string. A type that matches no branch inflates nothing
            // and leaves the bubble with whatever the frame already contains.
            when (msg.custom.customType) {
                "IMPatientNotIncomplete" -> {
                    // Inflating with a null parent and attachToRoot false means the layout's root
                    // layout_ attributes are not applied. The attach helpers give the card the
                    // frame's default layout params instead.
                    val root = inflater.inflate(R.layout.message_adapter_userinfo_not, null, false)

                    // Failures inside this try are swallowed. The card is still attached below
                    // with whatever fields were filled before the exception.
                    try {
                        val beanEntity = Gson().fromJson(jsonString, AlreadyIncompleteEntity::class.java)

                        // -------------患者信息-----------------
                        val real_txt = root.findViewById<TextView>(R.id.real)
                        // Here is_real 0 shows the "未实名" label; any other value hides it. This is
                        // a different code from UserInfo and the prescription cards, which use 1
                        // and 2.
                        if (beanEntity.is_real == 0) {
                            real_txt.visibility = View.VISIBLE
                            real_txt.text = "未实名"
                        } else {
                            real_txt.visibility = View.GONE
                        }

                        root.findViewById<TextView>(R.id.patient_name).text = StrUtil.toStr(beanEntity.patient_name)
                        root.findViewById<TextView>(R.id.allergy).text = StrUtil.toStr(beanEntity.allergy)
                        root.findViewById<TextView>(R.id.past).text = StrUtil.toStr(beanEntity.past)
                        root.findViewById<TextView>(R.id.liver_kidney).text = StrUtil.toStr(beanEntity.liver_kidney)

                        // The pregnancy row is shown only when sex is exactly "女". Any other
                        // value, including null, hides it.
                        val ll_beiyun = root.findViewById<FrameLayout>(R.id.ll_beiyun)
                        if (beanEntity.sex == "女") {
                            ll_beiyun.visibility = View.VISIBLE
                            root.findViewById<TextView>(R.id.beiyun).text = StrUtil.toStr(beanEntity.beiyun)
                        } else {
                            ll_beiyun.visibility = View.GONE
                        }

                        val desc = root.findViewById<TextView>(R.id.desc)
                        // An empty description shows the "未填写" placeholder instead of a blank
                        // line.
                        if (StrUtil.isEmpty(beanEntity.disease_desc)) {
                            desc.text = "未填写"
                        } else {
                            desc.text = StrUtil.toStr(beanEntity.disease_desc)
                        }

                        // ll_images holds the thumbnail grid and images_item2 is its second row.
                        // tv_img replaces the grid with "未上传" when there are no images.
                        val ll_images = root.findViewById<LinearLayout>(R.id.ll_images)
                        val images_item2 = root.findViewById<LinearLayout>(R.id.images_item2)
                        val tv_img = root.findViewById<TextView>(R.id.tv_img)

                        // A null or empty img list hides the grid. With images, each slot up to
                        // the list size is filled in order by showImage, which also makes the slot
                        // visible.
                        if (beanEntity.img != null && beanEntity.img.size != 0) {
                            ll_images.visibility = View.VISIBLE
                            tv_img.visibility = View.GONE

                            val iv1 = root.findViewById<ImageView>(R.id.iv1)
                            val iv2 = root.findViewById<ImageView>(R.id.iv2)
                            val iv3 = root.findViewById<ImageView>(R.id.iv3)
                            val iv4 = root.findViewById<ImageView>(R.id.iv4)
                            val iv5 = root.findViewById<ImageView>(R.id.iv5)
                            val iv6 = root.findViewById<ImageView>(R.id.iv6)
                            val iv7 = root.findViewById<ImageView>(R.id.iv7)
                            val iv8 = root.findViewById<ImageView>(R.id.iv8)
                            val iv9 = root.findViewById<ImageView>(R.id.iv9)
                            // Each size fills that many slots, starting at iv1. For example, 3
                            // images fill iv1 to iv3 and leave iv4 to iv9 in their layout state; 7
                            // images fill iv1 to iv7 and also show the second row.
                            if (beanEntity.img.size == 1) {
                                showImage(beanEntity.img, iv1, 0)
                            } else if (beanEntity.img.size == 2) {
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                            } else if (beanEntity.img.size == 3) {
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                            } else if (beanEntity.img.size == 4) {
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                            } else if (beanEntity.img.size == 5) {
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                            } else if (beanEntity.img.size == 6) {
                                // The second row is made visible only from six images up. Slots
                                // iv6 to iv9 are in that row, while five or fewer fit in the first
                                // row.
                                images_item2.visibility = View.VISIBLE
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                                showImage(beanEntity.img, iv6, 5)
                            } else if (beanEntity.img.size == 7) {
                                images_item2.visibility = View.VISIBLE
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                                showImage(beanEntity.img, iv6, 5)
                                showImage(beanEntity.img, iv7, 6)
                            } else if (beanEntity.img.size == 8) {
                                images_item2.visibility = View.VISIBLE
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                                showImage(beanEntity.img, iv6, 5)
                                showImage(beanEntity.img, iv7, 6)
                                showImage(beanEntity.img, iv8, 7)
                            } else if (beanEntity.img.size >= 9) {
                                images_item2.visibility = View.VISIBLE
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                                showImage(beanEntity.img, iv6, 5)
                                showImage(beanEntity.img, iv7, 6)
                                showImage(beanEntity.img, iv8, 7)
                                showImage(beanEntity.img, iv9, 8)
                            }
                        } else {
                            ll_images.visibility = View.GONE
                            tv_img.visibility = View.VISIBLE
                            tv_img.text = "未上传"
                        }

                        // Opens PatientInfoActivity with the bound chat id and this payload's
                        // inquiry id. It does nothing when ClickUtil.fast() is false or there is
                        // no activity.
                        root.findViewById<TextView>(R.id.btn).setOnClickListener {
                            if (ClickUtil.fast() && currentActivity != null) {
                                val intent = Intent(currentActivity, PatientInfoActivity::class.java)
                                intent.putExtra("chat_id", chatInfo?.id)
                                intent.putExtra("inquiry_id", StrUtil.toStr(beanEntity.inquiry_id))
                                currentActivity.startActivity(intent)
                            }
                        }

                        // Sends a reminder request for this inquiry. The loading and result
                        // handlers are the NotIncompleteRemind objects, and Loading is always
                        // hidden in doFinally.
                        root.findViewById<ShapeTextView>(R.id.tip).setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            // postEncryptForm builds an RxHttp form POST to the Api.remind path.
                            // Parameters are added to the form before toObservable starts the
                            // request.
                            val remind = RxHttp.postEncryptForm(Api.remind)
                            // The channel value is fixed for every reminder sent from this card.
                            remind.add("channel", "2")
                            // RxHttp's three-argument add only includes inquiry_id when the
                            // condition is true, so an empty inquiry id is left out of the form
                            // instead of sent blank.
                            remind.add("inquiry_id", StrUtil.toStr(beanEntity.inquiry_id), !StrUtil.isEmpty(beanEntity.inquiry_id))
                            remind.add("chat_id", beanEntity.chat_id)
                            // toObservable parses the reply as BaseEntity. RxLife.toMain ties the
                            // subscription to currentActivity's lifecycle and delivers results on
                            // the main thread.
                            remind
                                .toObservable(BaseEntity::class.java)
                                .doOnSubscribe(NotIncompleteRemindShowLoad)
                                .doFinally {
                                    // doFinally runs after success, error or disposal, so the
                                    // loading indicator is hidden even when the activity ends the
                                    // request early.
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(NotIncompleteRemindToast, NotIncompleteRemindError)
                        }
                    } catch (e: Exception) {

                    }
                    // Outside the try, so the card is attached even if parsing or binding threw
                    // partway.
                    addMessageItemView(root)
                }
                "SdCureOrder" -> {
                    // Card for a new treatment order: the doctor's name and title, workplace,
                    // avatar and three treatment lines. btn2 asks the server to cancel the order.
                    val root = inflater.inflate(R.layout.chat_item_custom_tl, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, TreatmentMsg::class.java)

                        // String templates print "null" for missing fields, so a payload without a
                        // title still renders with that word.
                        root.findViewById<TextView>(R.id.title).text = "${beanEntity.name} ${beanEntity.title}"
                        root.findViewById<TextView>(R.id.tv_work).text = beanEntity.work_unit
                        // loadImage leaves the layout's default image when the URL is empty.
                        loadImage(beanEntity.img, root.findViewById<ImageView>(R.id.img))

                        root.findViewById<TextView>(R.id.tv1).text = "治疗项目: ${beanEntity.cure_name}"
                        root.findViewById<TextView>(R.id.tv2).text = "治疗次数: ${beanEntity.cure_num_str}"
                        root.findViewById<TextView>(R.id.tv3).text = "每次时长: ${beanEntity.cure_time_str}"
                        // Cancels this order by cure_order_id through Api.abolishCureOrder.
                        // CureOrderAbolishConsumer receives the holder, the parsed order and the
                        // message to act on the result.
                        root.findViewById<TextView>(R.id.btn2).setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            val request = RxHttp.postEncryptForm(Api.abolishCureOrder)
                            // The template turns the id into a string whatever its declared type.
                            request.add("cure_order_id", "${beanEntity.cure_order_id}")
                            request.toObservable(BaseEntity::class.java)
                                .doOnSubscribe(CureOrderAbolishShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(CureOrderAbolishConsumer(this, beanEntity, msg), CureOrderAbolishError)
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "CureOrderOver" -> {
                    // Card for a finished treatment session: patient info and photo, the sessions
                    // used and left, length and time. btn2 runs a check on withdrawing the
                    // completion.
                    val root = inflater.inflate(R.layout.chat_item_custom_tk, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, TreatmentkMsg::class.java)

                        root.findViewById<TextView>(R.id.title).text = StrUtil.toStr(beanEntity.patient_info)
                        loadImage(beanEntity.patient_photo, root.findViewById<ImageView>(R.id.img))

                        root.findViewById<TextView>(R.id.tv1).text = "治疗项目: ${beanEntity.server_name_str}"
                        root.findViewById<TextView>(R.id.tv2).text = "本次扣减: ${beanEntity.use_num_str}"
                        root.findViewById<TextView>(R.id.tv3).text = "剩余次数: ${beanEntity.left_cure_num_str}"
                        root.findViewById<TextView>(R.id.tv4).text = "每次时长: ${beanEntity.cure_length_str}"
                        root.findViewById<TextView>(R.id.tv5).text = "治疗时间: ${beanEntity.cure_time_str}"
                        // Unlike the other request buttons, this one also requires
                        // currentActivity, so a holder built without an activity ignores the tap.
                        root.findViewById<TextView>(R.id.btn2).setOnClickListener {
                            if (ClickUtil.fast() && currentActivity != null) {
                                // The chat id comes from the underlying IM message's groupID
                                // rather than from the payload or chatInfo.
                                val request = RxHttp.postEncryptForm(Api.coScheduleOverAbolishCheck)
                                request.add("chat_id", msg.timMessage.groupID)
                                request.add("cure_order_id", beanEntity.cure_order_id.toString())
                                request.add("inquiry_id", beanEntity.inquiry_id.toString())
                                request.add("inquiry_user_id", beanEntity.inquiry_user_id.toString())
                                request.add("cos_id", beanEntity.cos_id.toString())
                                request.add("agency", beanEntity.agency.toString())
                                // abolish_id is filled from the payload's coo_id field.
                                request.add("abolish_id", "${beanEntity.coo_id}")
                                // The reply is parsed as DataStrEntity and handed to
                                // OverAbolishCheckConsumer, together with this holder, the payload
                                // and the message.
                                request.toObservable(DataStrEntity::class.java)
                                    .doOnSubscribe(OverAbolishCheckShowLoad)
                                    .doFinally {
                                        Loading.hideLoad()
                                    }
                                    .to(RxLife.toMain(currentActivity))
                                    .subscribe(OverAbolishCheckConsumer(this, beanEntity, msg), OverAbolishCheckError)
                            }
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "receptionCureOrder" -> {
                    // Card for a scheduled treatment session. btn1 and btn2 call the same
                    // Api.coScheduleCheckOver path and differ only in the type parameter and the
                    // consumer that handles the reply.
                    val root = inflater.inflate(R.layout.chat_item_custom_tr, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, TreatmentrMsg::class.java)

                        root.findViewById<TextView>(R.id.title).text = StrUtil.toStr(beanEntity.patient_info)
                        loadImage(beanEntity.patient_photo, root.findViewById<ImageView>(R.id.img))

                        root.findViewById<TextView>(R.id.tv1).text = "治疗项目: ${beanEntity.server_name_str}"
                        root.findViewById<TextView>(R.id.tv2).text = "剩余次数: ${beanEntity.left_cure_num_str}"
                        root.findViewById<TextView>(R.id.tv3).text = "每次时长: ${beanEntity.cure_length_str}"
                        root.findViewById<TextView>(R.id.tv4).text = "治疗时间: ${beanEntity.cure_time_str}"
                        // Sends type "complete". TreatmentListConsumer receives the reply along
                        // with the holder, the payload and the message.
                        root.findViewById<TextView>(R.id.btn1).setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            val request = RxHttp.postEncryptForm(Api.coScheduleCheckOver)
                            request.add("chat_id", msg.timMessage.groupID)
                            // btn1 passes ids through StrUtil.toStr, while btn2 below uses
                            // toString() on the same fields.
                            request.add("cure_order_id", StrUtil.toStr(beanEntity.cure_order_id))
                            request.add("inquiry_id", StrUtil.toStr(beanEntity.inquiry_id))
                            request.add("inquiry_user_id", StrUtil.toStr(beanEntity.inquiry_user_id))
                            request.add("cos_id", StrUtil.toStr(beanEntity.cos_id))
                            request.add("type", "complete")
                            request.toObservable(DataStrEntity::class.java)
                                .doOnSubscribe(ScheduleOverCheckShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(TreatmentListConsumer(this, beanEntity, msg), ScheduleOverCheckError)
                        }
                        // Sends type "cancel". ScheduleCancelCheckConsumer receives the holder,
                        // the message and the payload, in that order, which differs from btn1's
                        // consumer.
                        root.findViewById<TextView>(R.id.btn2).setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            val request = RxHttp.postEncryptForm(Api.coScheduleCheckOver)
                            request.add("chat_id", msg.timMessage.groupID)
                            request.add("cure_order_id", beanEntity.cure_order_id.toString())
                            request.add("inquiry_id", beanEntity.inquiry_id.toString())
                            request.add("inquiry_user_id", beanEntity.inquiry_user_id.toString())
                            request.add("cos_id", beanEntity.cos_id.toString())
                            request.add("type", "cancel")
                            request.toObservable(DataStrEntity::class.java)
                                .doOnSubscribe(ScheduleCancelCheckShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(ScheduleCancelCheckConsumer(this, msg, beanEntity), ScheduleCancelCheckError)
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "CureOrderFinish", "coScheduleCancel", "SdCureOrderPayEnd" -> {
                    val root = inflater.inflate(R.layout.message_adapter_content_tips, null, false)
                    try {
                        root.findViewById<TextView>(R.id.msg_body_tv).text =
                            "" + Gson().fromJson(jsonString, GropTipsEntity::class.java).app
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "reminder2" -> {
                    // This branch has no inner try, so malformed JSON goes to the outer catch and
                    // no tip is attached.
                    var root = inflater.inflate(R.layout.message_adapter_content_tips, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)

                    msg_body_tv.text = ""
                    val beanEntity = Gson().fromJson(jsonString, GropTipsEntity::class.java)
                    msg_body_tv.text = StrUtil.toStr(beanEntity.app)

                    addMessageItemView(root)
                }
                "IMGeneralReminders" -> {
                    // An empty app value keeps whatever text the layout defines.
                    var root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)

                    try {
                        val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                        val beanEntity = Gson().fromJson(jsonString, GropTipsEntity::class.java)
                        if (!StrUtil.isEmpty(beanEntity.app)) {
                            msg_body_tv.text = "" + beanEntity.app
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "FreeService" -> {
                    // Shows the raw payload text inside the normal chat bubble. The text is white
                    // on the user's own messages and black on others, and keeps the layout color
                    // when there is no activity.
                    var root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)

                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.setText(jsonString)
                    // addMessageContentView keeps the name, avatar and left or right bubble
                    // background set earlier, so this looks like an ordinary text message.
                    addMessageContentView(root)
                }
                "DoctorPrescriptionReview" -> {
                    // This branch has no inner try, so a parse failure skips the card and shows
                    // the outer failure text.
                    val root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)

                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    val bean = Gson().fromJson(jsonString, CustomDrug::class.java)
                    msg_body_tv.text = bean.DoctorDescribe
                    addMessageItemView(root)
                }

                "IMPatientAlreadyIncomplete" -> {
                    // Same card as IMPatientNotIncomplete, except the "未实名" label is always hidden
                    // and the handlers are the AlreadyIncompleteRemind objects.
                    var root = inflater.inflate(R.layout.message_adapter_userinfo_not, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, AlreadyIncompleteEntity::class.java)
                        root.findViewById<TextView>(R.id.real).visibility = View.GONE
                        root.findViewById<TextView>(R.id.patient_name).text = StrUtil.toStr(beanEntity.patient_name)
                        root.findViewById<TextView>(R.id.allergy).text = StrUtil.toStr(beanEntity.allergy)
                        root.findViewById<TextView>(R.id.past).text = StrUtil.toStr(beanEntity.past)
                        root.findViewById<TextView>(R.id.liver_kidney).text = StrUtil.toStr(beanEntity.liver_kidney)

                        val ll_beiyun = root.findViewById<FrameLayout>(R.id.ll_beiyun)
                        if (beanEntity.sex == "女") {
                            ll_beiyun.visibility = View.VISIBLE
                            root.findViewById<TextView>(R.id.beiyun).text = StrUtil.toStr(beanEntity.beiyun)
                        } else {
                            ll_beiyun.visibility = View.GONE
                        }

                        val desc = root.findViewById<TextView>(R.id.desc)
                        if (StrUtil.isEmpty(beanEntity.disease_desc)) {
                            desc.text = "未填写"
                        } else {
                            desc.text = StrUtil.toStr(beanEntity.disease_desc)
                        }
                        val ll_images = root.findViewById<LinearLayout>(R.id.ll_images)
                        val images_item2 = root.findViewById<LinearLayout>(R.id.images_item2)
                        val tv_img = root.findViewById<TextView>(R.id.tv_img)
                        // The grid rules match the earlier patient card: up to nine slots, a
                        // second row from six images, and the full list in the preview.
                        if (beanEntity.img != null && beanEntity.img.size != 0) {
                            ll_images.visibility = View.VISIBLE
                            tv_img.visibility = View.GONE

                            val iv1 = root.findViewById<ImageView>(R.id.iv1)
                            val iv2 = root.findViewById<ImageView>(R.id.iv2)
                            val iv3 = root.findViewById<ImageView>(R.id.iv3)
                            val iv4 = root.findViewById<ImageView>(R.id.iv4)
                            val iv5 = root.findViewById<ImageView>(R.id.iv5)
                            val iv6 = root.findViewById<ImageView>(R.id.iv6)
                            val iv7 = root.findViewById<ImageView>(R.id.iv7)
                            val iv8 = root.findViewById<ImageView>(R.id.iv8)
                            val iv9 = root.findViewById<ImageView>(R.id.iv9)
                            if (beanEntity.img.size == 1) {
                                showImage(beanEntity.img, iv1, 0)
                            } else if (beanEntity.img.size == 2) {
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                            } else if (beanEntity.img.size == 3) {
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                            } else if (beanEntity.img.size == 4) {
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                            } else if (beanEntity.img.size == 5) {
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                            } else if (beanEntity.img.size == 6) {
                                images_item2.visibility = View.VISIBLE
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                                showImage(beanEntity.img, iv6, 5)
                            } else if (beanEntity.img.size == 7) {
                                images_item2.visibility = View.VISIBLE
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                                showImage(beanEntity.img, iv6, 5)
                                showImage(beanEntity.img, iv7, 6)
                            } else if (beanEntity.img.size == 8) {
                                images_item2.visibility = View.VISIBLE
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                                showImage(beanEntity.img, iv6, 5)
                                showImage(beanEntity.img, iv7, 6)
                                showImage(beanEntity.img, iv8, 7)
                            } else if (beanEntity.img.size >= 9) {
                                images_item2.visibility = View.VISIBLE
                                showImage(beanEntity.img, iv1, 0)
                                showImage(beanEntity.img, iv2, 1)
                                showImage(beanEntity.img, iv3, 2)
                                showImage(beanEntity.img, iv4, 3)
                                showImage(beanEntity.img, iv5, 4)
                                showImage(beanEntity.img, iv6, 5)
                                showImage(beanEntity.img, iv7, 6)
                                showImage(beanEntity.img, iv8, 7)
                                showImage(beanEntity.img, iv9, 8)
                            }
                        } else {
                            ll_images.visibility = View.GONE
                            tv_img.visibility = View.VISIBLE
                            tv_img.text = "未上传"
                        }

                        // Opens the same patient info screen as the earlier card, with the bound
                        // chat id and the payload's inquiry id.
                        root.findViewById<TextView>(R.id.btn).setOnClickListener {
                            if (ClickUtil.fast() && currentActivity != null) {
                                val intent = Intent(currentActivity, PatientInfoActivity::class.java)
                                intent.putExtra("chat_id", chatInfo?.id)
                                intent.putExtra("inquiry_id", StrUtil.toStr(beanEntity.inquiry_id))
                                currentActivity.startActivity(intent)
                            }
                        }

                        // Sends the same reminder request as the earlier card, but with the
                        // AlreadyIncompleteRemind loading, toast and error objects.
                        root.findViewById<ShapeTextView>(R.id.tip).setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            val remind = RxHttp.postEncryptForm(Api.remind)
                            remind.add("channel", "2")
                            remind.add("inquiry_id", StrUtil.toStr(beanEntity.inquiry_id), !StrUtil.isEmpty(beanEntity.inquiry_id))
                            remind.add("chat_id", beanEntity.chat_id)
                            remind
                                .toObservable(BaseEntity::class.java)
                                .doOnSubscribe(AlreadyIncompleteRemindShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(AlreadyIncompleteRemindToast, AlreadyIncompleteRemindError)
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "crVideoEngagedLine" -> {
                    // Reads the DoctorDescribe field into a full-width notice. A parse failure
                    // leaves the layout's default text.
                    val root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    try {
                        val bean = Gson().fromJson(jsonString, CustomDrug::class.java)
                        msg_body_tv.text = StrUtil.toStr(bean.DoctorDescribe)
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "remindCount" -> {
                    // Falls back to the fixed "患者还剩余2条可提问条数" text both when app is empty and when
                    // parsing throws, so this notice never shows blank.
                    var root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, GropTipsEntity::class.java)
                        if (!StrUtil.isEmpty(beanEntity.app)) {
                            msg_body_tv.text = "" + beanEntity.app
                        } else {
                            msg_body_tv.text = "患者还剩余2条可提问条数"
                        }
                    } catch (e: Exception) {
                        msg_body_tv.text = "患者还剩余2条可提问条数"
                    }
                    addMessageItemView(root)
                }
                "dialvideo" -> {
                    // The payload is not read; the notice always shows the same fixed text.
                    var root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    msg_body_tv.text = "系统发起视频服务"
                    addMessageItemView(root)
                }
                "LaunchVideoNew" -> {
                    // The video-call status types from here through closeVideoNew do not read the
                    // payload. Each shows a fixed string in a normal bubble, with white text for
                    // own messages and black for others.
                    var root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.text = "发起了视频邀请"
                    addMessageContentView(root)
                }
                "VideoBusy" -> {
                    // Same fixed-text bubble, for the busy-line status.
                    val root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.text = "对方忙线中"
                    addMessageContentView(root)
                }
                "LaunchVideo_Patient" -> {
                    // Same fixed-text bubble, for a call invitation from the patient side.
                    var root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.text = "对方发起视频通话邀请"
                    addMessageContentView(root)
                }
                "LaunchVideo" -> {
                    // Same fixed-text bubble, for a plain call invitation.
                    var root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.text = "视频通话邀请"
                    addMessageContentView(root)
                }
                "hangUpVideo" -> {
                    // Same fixed-text bubble, for a declined call.
                    var root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.text = "对方拒接"
                    addMessageContentView(root)
                }
                "hangUpVideoNew" -> {
                    // Same fixed-text bubble, for a hang-up.
                    var root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.text = "已挂断"
                    addMessageContentView(root)
                }
                "closeVideo" -> {
                    // 通话结束
                    var root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.text = "通话结束"
                    addMessageContentView(root)
                }
                "closeVideoNew" -> {
                    // 视频请求已拒绝
                    var root = inflater.inflate(R.layout.message_adapter_content_text, null, false)
                    // Same fixed-text bubble, for a refused video request.
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    if (msg.isSelf) {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.white))
                        }
                    } else {
                        if (currentActivity != null) {
                            msg_body_tv.setTextColor(ColorUtil.getColor(currentActivity, R.color.black))
                        }
                    }
                    msg_body_tv.text = "视频请求已拒绝"
                    addMessageContentView(root)
                }
                "AssistantStartService" -> {
                    // The payload text is shown as-is in a full-width notice, without JSON
                    // parsing.
                    var root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    msg_body_tv.text = jsonString
                    addMessageItemView(root)
                }
                "NeverEndService" -> {
                    // Fixed notice; the payload is not read.
                    var root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    msg_body_tv.text = "对方拒绝了您的结束服务的请求"
                    addMessageItemView(root)
                }
                "EndOfService" -> {
                    // Builds a service-ended notice from three strings with two color spans, split
                    // at the start of the phone number.
                    var root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)

                    val ssb = SpannableStringBuilder();
                    val s1 = "服务已结束,感谢您的辛勤付出;"
                    val s2 = "遇到任何问题,请微信联系医生助理或拨打客服电话:"
                    val s3 = "4000000000"
                    ssb.append(s1 + s2 + s3);
                    // Span offsets are counted in characters. s1 is 15 characters and s2 is 24, so
                    // the first span covers 0 to 39 and the second covers 39 to 49 for the
                    // ten-character number. Editing either sentence moves the split automatically.
                    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, s1.length + s2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#2684ff")), s1.length + s2.length, (s1 + s2 + s3).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msg_body_tv.setMovementMethod(LinkMovementMethod.getInstance());
                    msg_body_tv.setText(ssb)

                    // Any tap on the notice posts CommonEntity(9, "") on the default EventBus;
                    // whichever subscriber handles code 9 decides what happens next.
                    msg_body_tv.setOnClickListener {
                        EventBus.getDefault().post(CommonEntity(9, ""))
                    }
                    addMessageItemView(root)
                }
                "InitiateEndService" -> {
                    // Fixed notice; the payload is not read.
                    var root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    msg_body_tv.text = "您发起了一个结束当前服务的请求"
                    addMessageItemView(root)
                }
                "EndOfServiceNew" -> {
                    // Shows the payload's inquiry_content. A parse failure leaves the layout's
                    // default text, and the notice is still attached.
                    var root = inflater.inflate(R.layout.message_adapter_send_servier_text, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    try {
                        val bean = Gson().fromJson(jsonString, EndServiceNew::class.java)
                        msg_body_tv.text = StrUtil.toStr(bean.inquiry_content)
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "affirmMobileServer" -> {
                    // Confirmation card for a scheduled phone service. There is no inner try, so a
                    // parse failure or a null service_content reaches the outer catch and the card
                    // is not attached.
                    var root = inflater.inflate(R.layout.message_service_buy_phone_ok, null, false)
                    val title = root.findViewById<TextView>(R.id.title)
                    val type = root.findViewById<TextView>(R.id.type)
                    val expectation_time = root.findViewById<TextView>(R.id.expectation_time)
                    val service_content = root.findViewById<TextView>(R.id.service_content)
                    val submit = root.findViewById<TextView>(R.id.submit)

                    val type_tag = root.findViewById<TextView>(R.id.type_tag)
                    val expectation_time_tag = root.findViewById<TextView>(R.id.expectation_time_tag)
                    val content_tag = root.findViewById<TextView>(R.id.content_tag)

                    val beanEntity = Gson().fromJson(jsonString, NewServiceEntity::class.java)

                    // emotion 1 switches the title and the three labels to follow-up wording. Any
                    // other value, including a missing one, uses call-service wording.
                    if (beanEntity.emotion == 1) {
                        title.text = "已确认随访时间"
                        type_tag.text = "随访类型"
                        expectation_time_tag.text = "随访时间"
                        content_tag.text = "随访说明"
                    } else {
                        title.text = "已确认通话时间"
                        type_tag.text = "服务类型"
                        expectation_time_tag.text = "通话时间"
                        content_tag.text = "服务说明"
                    }

                    type.text = beanEntity.counsel_type
                    expectation_time.text = beanEntity.expectation_time

                    // 服务说明后拼接客服电话，电话部分高亮
                    val ssb = SpannableStringBuilder();
                    // The service description is followed directly by the number, with no
                    // separator. If service_content were "abc", the first span would cover 0 to 3
                    // and the number span 3 to 13.
                    val s1 = beanEntity.service_content
                    val s2 = "4000000000"
                    ssb.append(s1 + s2);
                    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#2684FF")), s1.length, s1.length + s2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    service_content.setMovementMethod(LinkMovementMethod.getInstance());
                    service_content.setText(ssb)

                    // A tap anywhere on the description goes through checkActivity and
                    // PermissionUtil.phone before opening the dialer. If no activity can be found,
                    // nothing happens.
                    service_content.setOnClickListener {
                        checkActivity {
                            PermissionUtil.phone(it) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                val intent = Intent("android.intent.action.DIAL")
                                intent.data = Uri.parse("tel:4000000000")
                                it.startActivity(intent)
                            }
                        }
                    }

                    // Passes the parsed entity to the group listener. The bubble does not change
                    // here, and a missing listener makes the tap a no-op.
                    submit.setOnClickListener {
                        GroupImpl.groupListener?.onImServiceResult(beanEntity)
                    }
                    addMessageItemView(root)
                }
                "DoctorInitiateService_Phone" -> {
                    // Static layout inside the normal bubble; the payload is not read.
                    var root = inflater.inflate(R.layout.message_phone_open, null, false)
                    addMessageContentView(root)
                }
                "affirmVideoServer" -> {
                    // Same structure as affirmMobileServer. The difference is that the highlighted
                    // text is a fixed instruction followed by the number, not the payload's
                    // service_content.
                    var root = inflater.inflate(R.layout.message_service_buy_video_ok, null, false)
                    val title = root.findViewById<TextView>(R.id.title)
                    val type = root.findViewById<TextView>(R.id.type)
                    val expectation_time = root.findViewById<TextView>(R.id.expectation_time)
                    val service_content = root.findViewById<TextView>(R.id.service_content)
                    val submit = root.findViewById<TextView>(R.id.submit)

                    val type_tag = root.findViewById<TextView>(R.id.type_tag)
                    val expectation_time_tag = root.findViewById<TextView>(R.id.expectation_time_tag)
                    val content_tag = root.findViewById<TextView>(R.id.content_tag)

                    val beanEntity = Gson().fromJson(jsonString, NewServiceEntity::class.java)

                    if (beanEntity.emotion == 1) {
                        title.text = "已确认随访时间"
                        type_tag.text = "随访类型"
                        expectation_time_tag.text = "随访时间"
                        content_tag.text = "随访说明"
                    } else {
                        title.text = "已确认通话时间"
                        type_tag.text = "服务类型"
                        expectation_time_tag.text = "通话时间"
                        content_tag.text = "服务说明"
                    }

                    type.text = beanEntity.counsel_type
                    expectation_time.text = beanEntity.expectation_time

                    val ssb = SpannableStringBuilder();
                    val s1 = "到约定时间，系统会自动为您接通视频，请提前进入APP，保持在线；如果您要修改接通时间，请微信联系医生助理或拨打客服电话："
                    val s2 = "4000000000"
                    ssb.append(s1 + s2);
                    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second span ends at the combined length, which equals s1.length plus the
                    // ten characters of s2.
                    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#2684FF")), s1.length, (s1 + s2).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    service_content.setMovementMethod(LinkMovementMethod.getInstance());
                    service_content.setText(ssb)

                    service_content.setOnClickListener {
                        checkActivity {
                            PermissionUtil.phone(it) {
                                val intent = Intent("android.intent.action.DIAL")
                                intent.data = Uri.parse("tel:4000000000")
                                it.startActivity(intent)
                            }
                        }
                    }

                    submit.setOnClickListener {
                        GroupImpl.groupListener?.onImServiceResult(beanEntity)
                    }
                    addMessageItemView(root)
                }
                "DoctorInitiateService_Video" -> {
                    // Static layout inside the normal bubble; the payload is not read.
                    var root = inflater.inflate(R.layout.message_video_open, null, false)
                    addMessageContentView(root)
                }
                "PatientMobileServer" -> {
                    // Phone service request card. It reads the patient name into R.id.name, not
                    // R.id.title, and the submit button passes the parsed entity to the group
                    // listener.
                    var root = inflater.inflate(R.layout.message_service_buy_phone, null, false)
                    val title = root.findViewById<TextView>(R.id.name)
                    val type = root.findViewById<TextView>(R.id.type)
                    val duration = root.findViewById<TextView>(R.id.duration)
                    val expectation_time = root.findViewById<TextView>(R.id.expectation_time)
                    val service_content = root.findViewById<TextView>(R.id.service_content)
                    val submit = root.findViewById<TextView>(R.id.submit)
                    val tvv = root.findViewById<TextView>(R.id.tvv)
                    val beanEntity = Gson().fromJson(jsonString, NewServiceEntity::class.java)
                    title.text = beanEntity.patient_name
                    type.text = beanEntity.counsel_type
                    duration.text = beanEntity.service_duration

                    // Without a hope_call_time the card shows the agreed time under the "通话时间"
                    // label. With one, it shows the patient's preferred time slot under "期望通话时段".
                    if (StrUtil.isEmpty(beanEntity.hope_call_time)) {
                        tvv.text = "通话时间"
                        expectation_time.text = beanEntity.expectation_time
                    } else {
                        tvv.text = "期望通话时段"
                        expectation_time.text = beanEntity.hope_call_time
                    }

                    // The phone card always shows this fixed explanation; the video card below
                    // uses the payload's service_content instead.
                    service_content.text = "若当前通话时间不便或通话时间已过，可选择修改通话时间，重新约定通话时间。"
                    submit.setOnClickListener {
                        GroupImpl.groupListener?.onImServiceResult(beanEntity)
                    }
                    addMessageItemView(root)
                }
                "PatientVideoServer" -> {
                    // Video service request card. It has the same time-label rule as the phone
                    // card, and the explanation text comes from the payload.
                    var root = inflater.inflate(R.layout.message_service_buy_video, null, false)
                    val title = root.findViewById<TextView>(R.id.name)
                    val type = root.findViewById<TextView>(R.id.type)
                    val duration = root.findViewById<TextView>(R.id.duration)
                    val expectation_time = root.findViewById<TextView>(R.id.expectation_time)
                    val service_content = root.findViewById<TextView>(R.id.service_content)
                    val submit = root.findViewById<TextView>(R.id.submit)
                    val tvv = root.findViewById<TextView>(R.id.tvv)
                    val beanEntity = Gson().fromJson(jsonString, NewServiceEntity::class.java)
                    title.text = beanEntity.patient_name
                    type.text = beanEntity.counsel_type
                    duration.text = beanEntity.service_duration

                    if (StrUtil.isEmpty(beanEntity.hope_call_time)) {
                        tvv.text = "通话时间"
                        expectation_time.text = beanEntity.expectation_time
                    } else {
                        tvv.text = "期望通话时段"
                        expectation_time.text = beanEntity.hope_call_time
                    }
                    service_content.text = beanEntity.service_content

                    submit.setOnClickListener {
                        GroupImpl.groupListener?.onImServiceResult(beanEntity)
                    }
                    addMessageItemView(root)
                }
                "DoctorSecondServer" -> {
                    // Time-change card that shows the old and new times side by side. emotion 1
                    // switches the labels and the button text to follow-up wording.
                    val root = inflater.inflate(R.layout.message_service_time_edit, null, false)
                    val title = root.findViewById<TextView>(R.id.title)
                    val type = root.findViewById<TextView>(R.id.type)
                    val former_expectation_time = root.findViewById<TextView>(R.id.former_expectation_time)
                    val new_expectation_time = root.findViewById<TextView>(R.id.new_expectation_time)
                    val service_content = root.findViewById<TextView>(R.id.service_content)
                    val submit = root.findViewById<TextView>(R.id.submit)

                    val type_tag = root.findViewById<TextView>(R.id.type_tag)
                    val former_expectation_time_tag = root.findViewById<TextView>(R.id.former_expectation_time_tag)
                    val new_expectation_time_tag = root.findViewById<TextView>(R.id.new_expectation_time_tag)
                    val service_content_tag = root.findViewById<TextView>(R.id.service_content_tag)

                    val beanEntity = Gson().fromJson(jsonString, NewServiceEntity::class.java)

                    if (beanEntity.emotion == 1) {
                        type_tag.text = "随访类型"
                        former_expectation_time_tag.text = "原随访时间"
                        new_expectation_time_tag.text = "新随访时间"
                        service_content_tag.text = "随访说明"
                        submit.text = "修改随访时间"
                    } else {
                        type_tag.text = "服务类型"
                        former_expectation_time_tag.text = "原通话时间"
                        new_expectation_time_tag.text = "新通话时间"
                        service_content_tag.text = "服务说明"
                        submit.text = "修改通话时间"
                    }

                    title.text = beanEntity.title
                    type.text = beanEntity.counsel_type
                    // old_expectation_time fills the original-time row, and expectation_time is
                    // treated as the new time.
                    former_expectation_time.text = beanEntity.old_expectation_time
                    new_expectation_time.text = beanEntity.expectation_time
                    service_content.text = beanEntity.service_content

                    // Reuses the same listener callback as the other service cards; the entity's
                    // fields are left to the listener.
                    submit.setOnClickListener {
                        GroupImpl.groupListener?.onImServiceResult(beanEntity)
                    }
                    addMessageItemView(root)
                }
                "RecommendedProducts" -> {
                    // Static product layout; neither the payload nor any click handler is used.
                    var root = inflater.inflate(R.layout.chat_item_custom_prducts, null, false)

                    addMessageItemView(root)
                }
                "report" -> {
                    // 报告
                    var root = inflater.inflate(R.layout.message_adapter_custom_report, null, false)
                    // Opens the report in ShareSacleActivity. It needs an activity, and a payload
                    // that fails to parse leaves the tap with no effect.
                    root.findViewById<View>(R.id.check_report).setOnClickListener {
                        if (currentActivity != null) {
                            // The payload is parsed only when check_report is tapped. A bad
                            // payload is caught here and the tap does nothing.
                            val report = try {
                                Gson().fromJson(jsonString, CustomReport::class.java)
                            } catch (e: Exception) {
                                null
                            } ?: return@setOnClickListener
                            // A non-empty report_link is used as-is, together with
                            // report_share_link. Otherwise both URLs are built from the user's
                            // http_url and res_id.
                            if (!StrUtil.isEmpty(report.report_link)) {
                                val intent = Intent(currentActivity, ShareSacleActivity::class.java)
                                intent.putExtra("url", report.report_link)
                                intent.putExtra("shareUrl", report.report_share_link)
                                intent.putExtra("msgName", report.lbname)
                                currentActivity.startActivity(intent)
                            } else {
                                val res_id = report.res_id
                                // The two URLs differ only in type: 0 for viewing and 1 for
                                // sharing. With res_id 42 the view URL ends in
                                // "?viewToWord=3&res_id=42&type=0&t_openid=0".
                                val url1 = UserManager.user.http_url + "?viewToWord=3&res_id=${res_id}&type=0&t_openid=0"
                                val url2 = UserManager.user.http_url + "?viewToWord=3&res_id=${res_id}&type=1&t_openid=0"
                                val intent1 = Intent(currentActivity, ShareSacleActivity::class.java)
                                intent1.putExtra("url", url1)
                                intent1.putExtra("shareUrl", url2)
                                intent1.putExtra("msgName", report.lbname)
                                currentActivity.startActivity(intent1)
                            }
                        }
                    }
                    addMessageItemView(root)
                }
                "UserInfo" -> {
                    // Patient profile card. There is no inner try, so a parse failure reaches the
                    // outer catch and the card is not attached.
                    var root = inflater.inflate(R.layout.message_adapter_userinfo, null, false)

                    val beanEntity = Gson().fromJson(jsonString, CustomUser::class.java)
                    root.findViewById<TextView>(R.id.info).text = StrUtil.toStr(beanEntity.name)
                    root.findViewById<TextView>(R.id.allergic).text = beanEntity.allergy_desc
                    root.findViewById<TextView>(R.id.medical).text = StrUtil.toStr(beanEntity.past_desc)
                    root.findViewById<TextView>(R.id.kidney).text = StrUtil.toStr(beanEntity.disease)
                    val pregnancy = root.findViewById<FrameLayout>(R.id.ll_pregnancy)

                    // This check is inverted compared with the patient cards above. Only "男" hides
                    // the pregnancy row, so a null or unexpected sex value shows it.
                    if (beanEntity.sex == "男") {
                        pregnancy.visibility = View.GONE
                    } else {
                        pregnancy.visibility = View.VISIBLE
                        root.findViewById<TextView>(R.id.pregnancy).text = StrUtil.toStr(beanEntity.beiyun)
                    }

                    val real_state = root.findViewById<TextView>(R.id.real_state)
                    // is_real 1 shows the red "未实名" label and 2 the blue "已实名" label; any other
                    // value hides the label. The text color is set only when an activity exists,
                    // and the background is set either way.
                    when (beanEntity.is_real) {
                        1 -> {
                            real_state.visibility = View.VISIBLE
                            real_state.text = "未实名"
                            real_state.setBackgroundResource(R.drawable.st4_ff4949)
                            if (currentActivity != null) {
                                real_state.setTextColor(ContextCompat.getColor(currentActivity, R.color.c_ff4949))
                            }
                        }
                        2 -> {
                            real_state.visibility = View.VISIBLE
                            real_state.text = "已实名"
                            real_state.setBackgroundResource(R.drawable.st4_2684ff)
                            if (currentActivity != null) {
                                real_state.setTextColor(ContextCompat.getColor(currentActivity, R.color.blue))
                            }
                        }
                        else -> {
                            real_state.visibility = View.GONE
                        }
                    }

                    addMessageItemView(root)
                }
                "followUp" -> {
                    // Shows the payload text directly as the card's content.
                    var root = inflater.inflate(R.layout.message_adapter_custom_vist, null, false)

                    root.findViewById<TextView>(R.id.content).text = jsonString
                    addMessageItemView(root)
                }
                "SubsidyMessage" -> {
                    // Reads only the app key from the custom element. An empty value keeps the
                    // layout's default title, and the card has no bubble background.
                    val root = inflater.inflate(R.layout.chat_item_custom_card, null, false)
                    val title = root.findViewById<TextView>(R.id.title)
                    val app = ParseCustomMessageUtil.getCustomKeyStr(customElem, "app")
                    if (!StrUtil.isEmpty(app)) {
                        title.text = app
                    }
                    addMessageContentNoBgView(root)
                }
                "RecommendedService" -> {
                    var root = inflater.inflate(R.layout.chat_item_custom_recommended_service, null, false)
                    val title = root.findViewById<TextView>(R.id.title)
                    // Reads only app_service_title. An empty value keeps the layout's default
                    // title.
                    val service_title = ParseCustomMessageUtil.getCustomKeyStr(customElem, "app_service_title")
                    if (!StrUtil.isEmpty(service_title)) {
                        title.text = service_title
                    }
                    addMessageContentNoBgView(root)
                }
                "IMPatientReminderIncomplete" -> {
                    // Reminder card with a large line and a small line. A tap anywhere on rl_root
                    // opens the patient info screen for this inquiry. Parse failures go to the
                    // outer catch.
                    var root = inflater.inflate(R.layout.message_adapter_userinfo_reminder, null, false)
                    val beanEntity = Gson().fromJson(jsonString, ReminderIncompleteEntity::class.java)

                    val layout = root.findViewById<RelativeLayout>(R.id.rl_root)
                    val h1 = root.findViewById<TextView>(R.id.h1)
                    val h2 = root.findViewById<TextView>(R.id.h2)

                    h1.text = beanEntity.app_big
                    h2.text = beanEntity.app_small

                    layout.setOnClickListener {
                        if (ClickUtil.fast() && currentActivity != null) {
                            val intent = Intent(currentActivity, PatientInfoActivity::class.java)
                            intent.putExtra("chat_id", chatInfo?.id)
                            intent.putExtra("inquiry_id", StrUtil.toStr(beanEntity.inquiry_id))
                            currentActivity.startActivity(intent)
                        }
                    }
                    addMessageContentNoBgView(root)
                }
                "EmotionUserInfo" -> {
                    var root = inflater.inflate(R.layout.message_adapter_emotion_info, null, false)

                    val beanEntity = Gson().fromJson(jsonString, EmotionUserInfo::class.java)

                    loadImage(beanEntity.patient_img, root.findViewById<ImageView>(R.id.img))
                    root.findViewById<TextView>(R.id.name).text = StrUtil.toStr(beanEntity.app_patient_base)
                    root.findViewById<TextView>(R.id.ct).text = StrUtil.toStr(beanEntity.ps)

                    root.findViewById<TextView>(R.id.add).setOnClickListener {
                        // This button uses ClickUtil.shake() instead of fast(), and opens
                        // EmotionActivity with the payload's add_jump_url.
                        if (ClickUtil.shake() && currentActivity != null) {
                            val intent = Intent(currentActivity, EmotionActivity::class.java)
                            intent.putExtra("url", StrUtil.toStr(beanEntity.add_jump_url))
                            currentActivity.startActivity(intent)
                        }
                    }

                    addMessageItemView(root)
                }
                "DOCTOR_SCALE" -> {
                    // Scale card from a doctor: header, a list of names, and a button that fetches
                    // the measure list for characters_id.
                    var root = inflater.inflate(R.layout.chat_item_custom_ta, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, ImDoctorScale::class.java)
                        val title = root.findViewById<TextView>(R.id.title)
                        val tv_work = root.findViewById<TextView>(R.id.tv_work)
                        val img = root.findViewById<ImageView>(R.id.img)
                        val checkup_cotent = root.findViewById<TextView>(R.id.str)
                        val btn = root.findViewById<ShapeTextView>(R.id.btn)

                        title.text = beanEntity.nickname + " " + beanEntity.title
                        tv_work.text = beanEntity.work_unit
                        loadImage(beanEntity.headimgurl, img)
                        // Name_Arr is turned into lines through its list toString. For example,
                        // "[A, B, C]" loses the brackets and each ", " becomes a newline, giving
                        // A, B and C on three lines.
                        if (beanEntity.Name_Arr != null && beanEntity.Name_Arr.size != 0) {
                            var tempBean = beanEntity.Name_Arr.toString()
                            if (!StrUtil.isEmpty(tempBean)) {
                                var newBean: String? = null

                                if (tempBean.contains("[")) {
                                    newBean = tempBean.replace("[", "")
                                } else {
                                    newBean = tempBean
                                }
                                if (newBean.contains("]")) {
                                    newBean = newBean.replace("]", "")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(", ")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(",")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }

                                checkup_cotent.text = newBean
                            }
                        }
                        // The reply is parsed as CommentTopicEntity and passed to
                        // MeasureListConsumer along with the holder and the parsed scale.
                        btn.setOnClickListener {
                            if (!ClickUtil.fast()) {
                                return@setOnClickListener
                            }
                            val getMeasureList = RxHttp.postEncryptForm(Api.getMeasureList)
                            getMeasureList.add("id", beanEntity.characters_id)
                            getMeasureList.toObservable(CommentTopicEntity::class.java)
                                .doOnSubscribe(MeasureListShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(MeasureListConsumer(this, beanEntity), MeasureListError)
                        }

                    } catch (e: Exception) {

                    }
                    addMessageItemView(root)
                }
                "Checkup" -> {
                    var root = inflater.inflate(R.layout.chat_item_custom_check, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, CustomScale::class.java)
                        // Unlike DOCTOR_SCALE, the title goes through UserUtil.toTitle before it
                        // is shown.
                        root.findViewById<TextView>(R.id.title).text = beanEntity.nickname + " " + UserUtil.toTitle(beanEntity.title)
                        root.findViewById<TextView>(R.id.tv_work).text = beanEntity.work_unit
                        val img = root.findViewById<ImageView>(R.id.img)
                        loadImage(beanEntity.headimgurl, img)

                        val checkup_cotent = root.findViewById<TextView>(R.id.check_cotent)
                        // Uses the same list-to-lines conversion as DOCTOR_SCALE, here on
                        // check_cotent.
                        if (beanEntity.Name_Arr != null && beanEntity.Name_Arr.size != 0) {
                            var tempBean = beanEntity.Name_Arr.toString()
                            if (!StrUtil.isEmpty(tempBean)) {
                                var newBean: String? = null

                                if (tempBean.contains("[")) {
                                    newBean = tempBean.replace("[", "")
                                } else {
                                    newBean = tempBean
                                }
                                if (newBean.contains("]")) {
                                    newBean = newBean.replace("]", "")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(", ")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(",")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }

                                checkup_cotent.text = newBean
                            }
                        }
                    } catch (e: Exception) {

                    }

                    addMessageItemView(root)
                }
                "Prescription", "doctorPrescriptionPass", "UserDrug" -> {
                    // One prescription card shared by three types. info opens the order, modifies
                    // sends a request about the prescription, and add fetches medical-record
                    // details; add is shown only when chatInfo allows it.
                    var root = inflater.inflate(R.layout.chat_item_customdrug, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, CustomDrug::class.java)
                        val add = root.findViewById<TextView>(R.id.add)

                        // Reads the chatInfo copy taken at the start of the bind. A null chatInfo
                        // hides the add button.
                        if (chatInfo != null && chatInfo.AddCase) {
                            add.visibility = View.VISIBLE
                        } else {
                            add.visibility = View.GONE
                        }

                        // 查看订单
                        root.findViewById<TextView>(R.id.info).setOnClickListener {
                            // Needs a non-empty ordernumber. The intent is built with the
                            // application context but started from currentActivity, so nothing
                            // opens without an activity.
                            if (!StrUtil.isEmpty(beanEntity.ordernumber)) {
                                val intent = Intent(BaseApplication.instance, OrderDrugActivity::class.java)
                                intent.putExtra("id", StrUtil.toStr(beanEntity.ordernumber))
                                currentActivity?.startActivity(intent)
                            }
                        }
                        // Sends the prescription id to Api.CHAT_JUDAE. InvalidPrescriptionConsumer
                        // receives the DoctorVisitEntity reply with the holder and the payload.
                        root.findViewById<TextView>(R.id.modifies).setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            val request = RxHttp.postEncryptForm(Api.CHAT_JUDAE)
                            request.add("id", StrUtil.toStr(beanEntity.prescription))
                            request.toObservable(DoctorVisitEntity::class.java)
                                .doOnSubscribe(InvalidPrescriptionShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(InvalidPrescriptionConsumer(this, beanEntity), InvalidPrescriptionError)
                        }

                        add.setOnClickListener {
                            if (!ClickUtil.fast()) return@setOnClickListener
                            val request = RxHttp.postEncryptForm(Api.mrDetail)
                            // The empty-string prefix turns payid into text, and a null payid
                            // becomes "null". The reply goes to MedicalRecordDetailConsumer.
                            request.add("payid", "" + beanEntity.payid)
                            request.toObservable(CreateMedicEntity::class.java)
                                .doOnSubscribe(MedicalRecordDetailShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(MedicalRecordDetailConsumer(this), MedicalRecordDetailError)
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "Prescription_Audit" -> {
                    // Drug request card: patient photo and name, an initiator line, drug lines, a
                    // verification label, and two buttons that both send the order id and
                    // prescription id to Api.DRUG_CHECK_ORDER_ORDER.
                    var root = inflater.inflate(R.layout.drug_prescriptions, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, CustomDrug::class.java)

                        loadImage(beanEntity.patient_img, root.findViewById<ImageView>(R.id.img))
                        root.findViewById<TextView>(R.id.title).text = "${beanEntity.patient_name} "

                        var list_title = root.findViewById<TextView>(R.id.list_title)
                        if (msg.custom.customType == "Prescription_Audit_Ass") {
                            // 助理发起的
                            list_title.text = "医生助理发起了一个用药申请"
                        } else {
                            list_title.text = "患者发起了一个用药申请"
                        }

                        var list_cotent = root.findViewById<TextView>(R.id.list_cotent)
                        // drug is turned into lines the same way as Name_Arr above. A null or
                        // empty list keeps the layout's text.
                        if (beanEntity.drug != null && beanEntity.drug.size != 0) {
                            var tempBean = beanEntity.drug.toString()
                            if (!StrUtil.isEmpty(tempBean)) {
                                var newBean: String? = null

                                if (tempBean.contains("[")) {
                                    newBean = tempBean.replace("[", "")
                                } else {
                                    newBean = tempBean
                                }
                                if (newBean.contains("]")) {
                                    newBean = newBean.replace("]", "")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(", ")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(",")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }

                                list_cotent.text = newBean
                            }
                        }
                        val list_check = root.findViewById<TextView>(R.id.list_check)
                        val list_modifies = root.findViewById<TextView>(R.id.list_modifies)
                        val real_state = root.findViewById<TextView>(R.id.real_state)

                        // Same is_real mapping as UserInfo: 1 shows the red label, 2 the blue
                        // label, and anything else hides it.
                        when (beanEntity.is_real) {
                            1 -> {
                                real_state.visibility = View.VISIBLE
                                real_state.text = "未实名"
                                real_state.setBackgroundResource(R.drawable.st4_ff4949)
                                if (currentActivity != null) {
                                    real_state.setTextColor(ContextCompat.getColor(currentActivity, R.color.c_ff4949))
                                }
                            }
                            2 -> {
                                real_state.visibility = View.VISIBLE
                                real_state.text = "已实名"
                                real_state.setBackgroundResource(R.drawable.st4_2684ff)
                                if (currentActivity != null) {
                                    real_state.setTextColor(ContextCompat.getColor(currentActivity, R.color.blue))
                                }
                            }
                            else -> {
                                real_state.visibility = View.GONE
                            }
                        }

                        // The PrescriptionCheckEntity reply goes to
                        // PrescriptionAuditCheckConsumer, which also receives the raw jsonString.
                        list_check.setOnClickListener {
                            val request = RxHttp.postEncryptForm(Api.DRUG_CHECK_ORDER_ORDER)
                            request.add("order_id", beanEntity.payid)
                            request.add("prescription_id", beanEntity.prescription)
                            request.toObservable(PrescriptionCheckEntity::class.java)
                                .doOnSubscribe(PrescriptionAuditCheckShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(PrescriptionAuditCheckConsumer(beanEntity, jsonString, this), PrescriptionAuditCheckError)
                        }

                        // Sends the same request as list_check, but only its success matters: it
                        // then opens the order screen when ordernumber is set. Errors go to the
                        // empty handler and are not shown.
                        list_modifies.setOnClickListener {
                            val request = RxHttp.postEncryptForm(Api.DRUG_CHECK_ORDER_ORDER)
                            request.add("order_id", beanEntity.payid)
                            request.add("prescription_id", beanEntity.prescription)
                            request.toObservable(PrescriptionCheckEntity::class.java)
                                .doOnSubscribe {
                                    Loading.showLoad()
                                }
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(
                                    {
                                        if (!StrUtil.isEmpty(beanEntity.ordernumber)) {
                                            val intent = Intent(currentActivity, OrderDrugActivity::class.java)
                                            intent.putExtra("id", StrUtil.toStr(beanEntity.ordernumber))
                                            currentActivity?.startActivity(intent)
                                        }
                                    },
                                    { }
                                )
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "Prescription_Refused" -> {
                    // Declined-prescription card with the doctor's details, an optional diagnosis
                    // line and the drug lines.
                    var root = inflater.inflate(R.layout.drug_prescription_refused, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, CustomDrug::class.java)

                        root.findViewById<TextView>(R.id.title).text = "${beanEntity.name} ${beanEntity.title}"
                        root.findViewById<TextView>(R.id.tv_work).text = beanEntity.work_unit
                        loadImage(beanEntity.img, root.findViewById<ImageView>(R.id.img))
                        val list_title = root.findViewById<TextView>(R.id.list_title)
                        // The diagnosis line is hidden when empty; otherwise it is prefixed with
                        // "根据您的病情，诊断：".
                        if (StrUtil.isEmpty(beanEntity.diagnosis)) {
                            list_title.visibility = View.GONE
                        } else {
                            list_title.visibility = View.VISIBLE
                            list_title.text = "根据您的病情，诊断：" + beanEntity.diagnosis
                        }

                        val list_cotent = root.findViewById<TextView>(R.id.list_cotent)
                        if (beanEntity.drug != null && beanEntity.drug.size != 0) {
                            var tempBean = beanEntity.drug.toString()
                            if (!StrUtil.isEmpty(tempBean)) {
                                var newBean: String? = null

                                if (tempBean.contains("[")) {
                                    newBean = tempBean.replace("[", "")
                                } else {
                                    newBean = tempBean
                                }
                                if (newBean.contains("]")) {
                                    newBean = newBean.replace("]", "")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(", ")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(",")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }

                                list_cotent.text = newBean
                            }
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "Prescription_Refused_Ass" -> {
                    // Identical rendering to Prescription_Refused, applied to the _Ass type.
                    var root = inflater.inflate(R.layout.drug_prescription_refused, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, CustomDrug::class.java)

                        root.findViewById<TextView>(R.id.title).text = "${beanEntity.name} ${beanEntity.title}"
                        root.findViewById<TextView>(R.id.tv_work).text = beanEntity.work_unit
                        loadImage(beanEntity.img, root.findViewById<ImageView>(R.id.img))
                        val list_title = root.findViewById<TextView>(R.id.list_title)
                        if (StrUtil.isEmpty(beanEntity.diagnosis)) {
                            list_title.visibility = View.GONE
                        } else {
                            list_title.visibility = View.VISIBLE
                            list_title.text = "根据您的病情，诊断：" + beanEntity.diagnosis
                        }

                        var list_cotent = root.findViewById<TextView>(R.id.list_cotent)
                        if (beanEntity.drug != null && beanEntity.drug.size != 0) {
                            var tempBean = beanEntity.drug.toString()
                            if (!StrUtil.isEmpty(tempBean)) {
                                var newBean: String? = null

                                if (tempBean.contains("[")) {
                                    newBean = tempBean.replace("[", "")
                                } else {
                                    newBean = tempBean
                                }
                                if (newBean.contains("]")) {
                                    newBean = newBean.replace("]", "")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(", ")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(",")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }

                                list_cotent.text = newBean
                            }
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "Prescription_Audit_Ass" -> {
                    // Same card as Prescription_Audit, but the list_check reply goes to
                    // PrescriptionAuditAssCheckConsumer, which also receives the bound chatInfo.
                    var root = inflater.inflate(R.layout.drug_prescriptions, null, false)
                    try {
                        val beanEntity = Gson().fromJson(jsonString, CustomDrug::class.java)

                        loadImage(beanEntity.patient_img, root.findViewById<ImageView>(R.id.img))
                        root.findViewById<TextView>(R.id.title).text = "${beanEntity.patient_name} "

                        // The initiator line switches between the assistant wording and the
                        // patient wording based on the custom type.
                        val list_title = root.findViewById<TextView>(R.id.list_title)
                        if (msg.custom.customType == "Prescription_Audit_Ass") {
                            // 助理发起的
                            list_title.text = "医生助理发起了一个用药申请"
                        } else {
                            list_title.text = "患者发起了一个用药申请"
                        }

                        var list_cotent = root.findViewById<TextView>(R.id.list_cotent)
                        if (beanEntity.drug != null && beanEntity.drug.size != 0) {
                            var tempBean = beanEntity.drug.toString()
                            if (!StrUtil.isEmpty(tempBean)) {
                                var newBean: String? = null

                                if (tempBean.contains("[")) {
                                    newBean = tempBean.replace("[", "")
                                } else {
                                    newBean = tempBean
                                }
                                if (newBean.contains("]")) {
                                    newBean = newBean.replace("]", "")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(", ")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }
                                if (newBean.contains(",")) {
                                    newBean = newBean.replace(", ", "\n")
                                } else {
                                    newBean = newBean
                                }

                                list_cotent.text = newBean
                            }
                        }
                        val list_check = root.findViewById<TextView>(R.id.list_check)
                        val list_modifies = root.findViewById<TextView>(R.id.list_modifies)
                        val real_state = root.findViewById<TextView>(R.id.real_state)

                        when (beanEntity.is_real) {
                            1 -> {
                                real_state.visibility = View.VISIBLE
                                real_state.text = "未实名"
                                real_state.setBackgroundResource(R.drawable.st4_ff4949)
                                if (currentActivity != null) {
                                    real_state.setTextColor(ContextCompat.getColor(currentActivity, R.color.c_ff4949))
                                }
                            }
                            2 -> {
                                real_state.visibility = View.VISIBLE
                                real_state.text = "已实名"
                                real_state.setBackgroundResource(R.drawable.st4_2684ff)
                                if (currentActivity != null) {
                                    real_state.setTextColor(ContextCompat.getColor(currentActivity, R.color.blue))
                                }
                            }
                            else -> {
                                real_state.visibility = View.GONE
                            }
                        }

                        list_check.setOnClickListener {
                            val request = RxHttp.postEncryptForm(Api.DRUG_CHECK_ORDER_ORDER)
                            request.add("order_id", beanEntity.payid)
                            request.add("prescription_id", beanEntity.prescription)
                            request.toObservable(PrescriptionCheckEntity::class.java)
                                .doOnSubscribe(PrescriptionAuditAssCheckShowLoad)
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(PrescriptionAuditAssCheckConsumer(this, beanEntity, chatInfo), PrescriptionAuditAssCheckError)
                        }

                        // As in Prescription_Audit, this request only opens the order screen on
                        // success, and errors are dropped.
                        list_modifies.setOnClickListener {
                            val request = RxHttp.postEncryptForm(Api.DRUG_CHECK_ORDER_ORDER)
                            request.add("order_id", beanEntity.payid)
                            request.add("prescription_id", beanEntity.prescription)
                            request.toObservable(PrescriptionCheckEntity::class.java)
                                .doOnSubscribe {
                                    Loading.showLoad()
                                }
                                .doFinally {
                                    Loading.hideLoad()
                                }
                                .to(RxLife.toMain(currentActivity))
                                .subscribe(
                                    {
                                        if (!StrUtil.isEmpty(beanEntity.ordernumber)) {
                                            val intent = Intent(currentActivity, OrderDrugActivity::class.java)
                                            intent.putExtra("id", StrUtil.toStr(beanEntity.ordernumber))
                                            currentActivity?.startActivity(intent)
                                        }
                                    },
                                    { }
                                )
                        }
                    } catch (e: Exception) {
                    }
                    addMessageItemView(root)
                }
                "Prescription_Cancel" -> {
                    // Shows the payload text directly as a tip, with no JSON parsing.
                    var root = inflater.inflate(R.layout.message_adapter_content_tips, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    msg_body_tv.text = jsonString
                    addMessageItemView(root)
                }
                "Prescription_Cancel_Ass" -> {
                    // Same raw-text tip as Prescription_Cancel.
                    var root = inflater.inflate(R.layout.message_adapter_content_tips, null, false)
                    val msg_body_tv = root.findViewById<TextView>(R.id.msg_body_tv)
                    msg_body_tv.text = jsonString
                    addMessageItemView(root)
                }
            }
        } catch (e: Exception) {
            // Writes the failing type name into msgBodyText. That is the only feedback when a
            // branch without its own catch throws, because its card is never attached.
            msgBodyText?.text = "消息类型:${msg.custom.customType} 解析失败"
        }
    }

    /**
     * Resets the row before each bind. It sets both containers back to wrap-content width, hides
     * every direct child of the root, and then shows only the message container again.
     */
    private fun hideAll() {
        try {
            // A width change is skipped when the layout params are still null, meaning the view
            // has not been attached to a parent yet.
            if (msgContentLinear != null && msgContentLinear!!.layoutParams != null) {
                msgContentLinear!!.layoutParams.width =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (msgContentFrame != null && msgContentFrame!!.layoutParams != null) {
                msgContentFrame!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
        }
        // Hides every top-level view in the row, including the time header and any other child.
        // layoutViews turns back on only what this message needs.
        val count = (rootView as RelativeLayout).childCount
        for (i in 0 until count) {
            (rootView as RelativeLayout).getChildAt(i).visibility = View.GONE
        }
        // Only the message container is made visible again; the bubble frame and avatars inside it
        // keep their own visibility until layoutViews sets them.
        if (msgContentLinear != null) {
            msgContentLinear!!.visibility = View.VISIBLE
        }
    }

    /**
     * Attaches a full-width system-style card. It hides the name and both avatars, removes the
     * bubble background, and stretches the container and frame to match parent.
     */
    private fun addMessageItemView(view: View) {
        // These hides run after layoutViews made the name and an avatar visible, so full-width
        // cards never show them.
        if (usernameText != null) {
            usernameText!!.visibility = View.GONE
        }
        if (leftUserIcon != null) {
            leftUserIcon!!.visibility = View.GONE
        }
        if (rightUserIcon != null) {
            rightUserIcon!!.visibility = View.GONE
        }
        try {
            // Resource id 0 clears the left or right bubble drawable that layoutViews set.
            msgContentFrame?.setBackgroundResource(0)
        } catch (e: Exception) {
        }
        try {
            // Widths are changed in place on the existing layout params. The next bind's hideAll
            // sets them back to wrap-content, so the order hideAll, then attach must be kept.
            if (msgContentLinear != null && msgContentLinear!!.layoutParams != null) {
                msgContentLinear!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (msgContentFrame != null && msgContentFrame!!.layoutParams != null) {
                msgContentFrame!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } catch (e: Exception) {
        }

        // Existing children are hidden, and the view added by the previous bind is removed.
        if (msgContentFrame != null) {
            val count = msgContentFrame!!.childCount
            for (i in 0 until count) {
                val childView = msgContentFrame!!.getChildAt(i)
                childView?.visibility = View.GONE
            }
            addedContentView?.let { msgContentFrame!!.removeView(it) }
            addedContentView = view
            // Removing the view first means addView never meets a child that is already in this
            // frame. A freshly inflated card has no parent, so this is normally a no-op.
            msgContentFrame!!.removeView(view)
            msgContentFrame!!.addView(view)
        }
    }

    /**
     * Attaches a card inside the normal chat bubble. It keeps the name, the avatar and the left or
     * right background, uses wrap-content width, and swaps out the previous card the same way as
     * addMessageItemView.
     */
    private fun addMessageContentView(view: View) {
        try {
            if (msgContentLinear != null && msgContentLinear!!.layoutParams != null) {
                msgContentLinear!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (msgContentFrame != null && msgContentFrame!!.layoutParams != null) {
                msgContentFrame!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
        }

        if (msgContentFrame != null) {
            // Hides whatever the frame holds, including views that belong to the item layout
            // itself, so only the new card stays visible.
            val count = msgContentFrame!!.childCount
            for (i in 0 until count) {
                msgContentFrame!!.getChildAt(i)?.visibility = View.GONE
            }
            addedContentView?.let { msgContentFrame!!.removeView(it) }
            addedContentView = view
            msgContentFrame!!.removeView(view)
            msgContentFrame!!.addView(view)
        }
    }

    /**
     * Attaches a wrap-content card that keeps the name and avatar but drops the bubble background.
     * Cards that draw their own frame use this helper.
     */
    private fun addMessageContentNoBgView(view: View) {
        try {
            if (msgContentLinear != null && msgContentLinear!!.layoutParams != null) {
                msgContentLinear!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (msgContentFrame != null && msgContentFrame!!.layoutParams != null) {
                msgContentFrame!!.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } catch (e: Exception) {
        }

        if (msgContentFrame != null) {
            val count = msgContentFrame!!.childCount
            for (i in 0 until count) {
                msgContentFrame!!.getChildAt(i)?.visibility = View.GONE
            }
            try{
                // This clears the bubble background only when the frame exists; the width changes
                // above are skipped individually when layout params are null.
                msgContentFrame?.setBackgroundResource(0)
            } catch (e: Exception) {
            }
            addedContentView?.let { msgContentFrame!!.removeView(it) }
            addedContentView = view
            msgContentFrame!!.removeView(view)
            msgContentFrame!!.addView(view)
        }
    }

    /**
     * Loads a round avatar into imageView. A null view or empty URL returns early and leaves the
     * layout's default image. A failed or null load shows default_head.
     */
    private fun loadImage(url: String?, imageView: ImageView?) {
        if (imageView == null || StrUtil.isEmpty(url)) {
            return
        }
        // Glide is tied to the application context, so a load is not cancelled when the activity
        // stops.
        Glide.with(BaseApplication.getInstance() as Context)
            .load(url)
            .fitCenter()
            .fallback(R.drawable.default_head)
            .error(R.drawable.default_head)
            .circleCrop()
            .into(imageView)
    }

    /**
     * Fills one thumbnail slot with list[index].thumb and makes it tappable. index must be below
     * list.size; the callers only pass indexes smaller than the size they checked.
     */
    private fun showImage(list: List<AlreadyIncompleteEntity.Img>, imageView: ImageView, index: Int) {
        imageView.visibility = View.VISIBLE

        Glide.with(BaseApplication.getInstance() as Context)
            .load(list[index].thumb)
            .fitCenter()
            .into(imageView)

        // The preview list is rebuilt from the whole image list on every tap, pairing each thumb
        // with its full image, not just the visible slots.
        imageView.setOnClickListener { v ->
            val imageurls: MutableList<ImageInfo> = ArrayList()
            var i = 0
            val n = list.size
            while (i < n) {
                val item = list[i]
                val information = ImageInfo()
                information.thumbnailUrl = item.thumb
                information.originUrl = item.image
                imageurls.add(information)
                i++
            }
            // Nothing opens without an activity or with an empty list.
            if (imageurls.size > 0 && currentActivity != null) {
                // The preview opens at the tapped index and always loads the original images
                // instead of the thumbnails.
                ImagePreview.getInstance().setContext(currentActivity as Context)
                    .setIndex(index)
                    .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                    .setImageInfoList(imageurls)
                    .start()
            }
        }
    }

}
