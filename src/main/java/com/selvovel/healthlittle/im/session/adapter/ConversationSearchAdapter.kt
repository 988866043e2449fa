/*
 * Binds one conversation search result to a recycled row: it loads the avatar, writes the room
 * name and time, fills in a one-line preview of the last message, and opens the group chat for
 * that result's chat_id on tap. The preview is chosen in a fixed order. A revoked message gets one
 * of two fixed labels, depending on whether its sender is the logged-in account. Otherwise the
 * element type decides: custom elements have their payload data parsed as JSON, and its "type" key
 * picks a bracketed label or text drawn from a nested "content" JSON. Sound and image elements get
 * fixed labels, and text elements show their raw text.
 */
package com.selvovel.healthlittle.im.session.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.ConversationSearchEntity
import com.selvovel.healthlittle.entity.CustomDrug
import com.selvovel.healthlittle.entity.EndServiceNew
import com.selvovel.healthlittle.entity.GropTipsEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * Adapter for the search result list; the layout resource and the list of results are handed
 * straight to BaseQuickAdapter, which calls convert once per visible row.
 */
class ConversationSearchAdapter(layoutResId: Int, data: List<ConversationSearchEntity.DataBean.Bean>) :
    BaseQuickAdapter<ConversationSearchEntity.DataBean.Bean, BaseViewHolder>(layoutResId, data) {
    /**
     * Read once when the adapter is constructed and kept for its lifetime, so every
     * revoked-message check in this adapter compares against the account that was logged in at
     * that moment.
     */
    private val fromAccount: String? =
        LoginManager.sManager.getInfo().account_number


    /**
     * Runs for every bind of a row, including when a recycled row is reused for another item, so
     * each view touched here is looked up again from the holder rather than cached.
     */
    override fun convert(helper: BaseViewHolder, item: ConversationSearchEntity.DataBean.Bean) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val conversationIcon = helper.getView<ImageView>(R.id.conversation_icon)
        // Avatar is loaded from the patient_pic URL with the application context rather than the
        // row's context; the trailing flag is passed through to GlideUtils unchanged.
        GlideUtils.ImageLoader(BaseApplication.getInstance(), item.patient_pic, conversationIcon, true)
        val conversationTitle = helper.getView<TextView>(R.id.conversation_title)
        conversationTitle.text = item.room_name.toString()
        val conversationSearchtv = helper.getView<TextView>(R.id.conversation_last_msg)
        // The preview is only written when both the last message and its payload exist; with
        // either one null this whole block is skipped.
        if (item.lastmessage != null && item.lastmessage.payload != null) {
            // Revocation is checked before the element type, so a revoked custom message is never
            // parsed as JSON and always shows one of the two fixed revoked labels.
            if (item.lastmessage.isRevoked) {
                // Sender is compared with the logged-in account: if from_account equals
                // fromAccount the first-person label is used, and any other sender gets the label
                // naming the other party.
                if (fromAccount == item.lastmessage.from_account) {
                    conversationSearchtv.text = "您撤回了一条消息"
                } else {
                    conversationSearchtv.text = "对方撤回了一条消息"
                }

            } else {
                // Dispatches on the IM element kind; only the custom, sound, image and text kinds
                // are handled, and any other kind leaves the preview text as it was.
                when (item.lastmessage.type) {
                    "TIMCustomElem" -> {
                        // An empty payload data string skips parsing entirely, and the preview is
                        // not written.
                        if (!StrUtil.isEmpty(item.lastmessage.payload.data)) {
                            var jsonObject: JSONObject? = null
                            // Malformed JSON is swallowed here, leaving jsonObject null so the
                            // null check below skips the type mapping.
                            try {
                                jsonObject = JSONObject(item.lastmessage.payload.data!!)
                            } catch (e: JSONException) {
                            }

                            if (null != jsonObject) {
                                // optString yields an empty string when the key is absent, so a
                                // custom payload without "type" falls through the emptiness check
                                // and no preview is set.
                                val type = jsonObject!!.optString("type")
                                if (!StrUtil.isEmpty(type)) {
                                    // Maps each known custom message type to its preview; several
                                    // types share a label, for example both "Prescription" and
                                    // "doctorPrescriptionPass" show the same prescription label,
                                    // and unknown types clear the preview to an empty string.
                                    when (type) {
                                        "hangUpVideo" -> conversationSearchtv.text = "[拒接]"
                                        "LaunchVideo" -> conversationSearchtv.text = "[视频邀请]"
                                        "coScheduleCancel" -> conversationSearchtv.text = "[取消档期]"
                                        "dialvideo" -> conversationSearchtv.text = "[视频问诊]"
                                        "affirmVideoServer" -> conversationSearchtv.text = "[确认了约定通话时间]"
                                        "VideoBusy" -> conversationSearchtv.text = "[对方忙线中，请稍后再试]"
                                        "closeVideo" -> conversationSearchtv.text = "[通话结束]"
                                        "Prescription" -> conversationSearchtv.text = "[处方笺]"
                                        "doctorPrescriptionPass" -> conversationSearchtv.text = "[处方笺]"
                                        "Prescription_Refused_Ass" -> conversationSearchtv.text = "[用药申请已拒绝]"
                                        "Prescription_Refused" -> conversationSearchtv.text = "[用药申请已拒绝]"
                                        "Prescription_Cancel" -> conversationSearchtv.text = "[用药申请已取消]"
                                        "Prescription_Cancel_Ass" -> conversationSearchtv.text = "[用药申请已取消]"
                                        "Prescription_Audit_Ass" -> conversationSearchtv.text = "[用药申请待审核]"
                                        "Prescription_Audit" -> conversationSearchtv.text = "[用药申请待审核]"
                                        "receptionCureOrder" -> conversationSearchtv.text = "[治疗单]"
                                        "SdCureOrder" -> conversationSearchtv.text = "[开具治疗单]"
                                        "DoctorPrescriptionReview" ->{
                                            // Here "content" holds a second JSON document, which
                                            // is decoded into CustomDrug; its DoctorDescribe value
                                            // is wrapped in square brackets, and any parse failure
                                            // clears the preview instead.
                                            val content1 = jsonObject!!.optString("content")
                                            try {
                                                val toString="["+Gson().fromJson(content1, CustomDrug::class.java).DoctorDescribe+"]"
                                                conversationSearchtv.text = toString
                                            } catch (e: java.lang.Exception) {
                                                conversationSearchtv.text = ""
                                            }}
                                        "CureOrderFinish" -> conversationSearchtv.text = "[治疗单完成治疗]"
                                        "UserInfo" -> conversationSearchtv.text = "[患者信息]"
                                        "UserDrug" -> conversationSearchtv.text = "[用药建议]"
                                        "IMPatientReminderIncomplete" -> conversationSearchtv.text = "[提醒患者完善资料]"
                                        "AssistantStartService" -> conversationSearchtv.text = jsonObject!!.optString("content")
                                        "FreeService" -> conversationSearchtv.text = jsonObject!!.optString("content")
                                        "PatientMobileServer" -> conversationSearchtv.text = "[购买了电话问诊服务]"
                                        "PatientVideoServer" -> conversationSearchtv.text = "[购买了视频问诊服务]"
                                        "DoctorInitiateService_Phone" -> conversationSearchtv.text = "[推荐了电话问诊服务]"
                                        "DoctorInitiateService_Video" -> conversationSearchtv.text = "[推荐了视频问诊服务]"
                                        "closeVideoNew" -> conversationSearchtv.text = "[已拒绝]"
                                        "followUp" -> conversationSearchtv.text = "[随访邀请]"
                                        "reminder2" -> conversationSearchtv.text = "[温馨提示]"
                                        "report" -> conversationSearchtv.text = "[报告]"
                                        "LaunchVideoNew" -> conversationSearchtv.text = "[视频邀请]"
                                        "hangUpVideoNew" -> conversationSearchtv.text = "[已挂断]"
                                        "Checkup" -> conversationSearchtv.text = "[心理体检]"
                                        "DOCTOR_SCALE" -> conversationSearchtv.text = "[心理体检]"
                                        "RecommendedService" -> conversationSearchtv.text = "[推荐服务]"
                                        "RecommendedProducts" -> conversationSearchtv.text = "[推荐产品]"
                                        "affirmMobileServer" -> conversationSearchtv.text = "[确认了约定通话时间]"
                                        "SdCureOrderPayEnd" -> conversationSearchtv.text = "[治疗单支付完成]"
                                        "InitiateEndService" -> conversationSearchtv.text = "[发起结束服务]"
                                        "NeverEndService" -> conversationSearchtv.text = "[拒绝结束服务]"
                                        "SubsidyMessage" -> conversationSearchtv.text = "赠送了一张优惠券"
                                        "EmotionUserInfo" -> conversationSearchtv.text = "[病史记录]"
                                        "remindCount" -> conversationSearchtv.text = "患者还有2条提问机会"
                                        "DoctorSecondServer" -> conversationSearchtv.text = "[修改了通话时间]"
                                        "IMPatientAlreadyIncomplete" -> conversationSearchtv.text = "[患者资料]"
                                        "IMPatientNotIncomplete" -> conversationSearchtv.text = "[患者资料]"
                                        "EndOfService" -> conversationSearchtv.text = "[结束服务]"
                                        "CureOrderOver" -> conversationSearchtv.text = "[发送档期清单]"
                                        "EndOfServiceNew" ->{
                                            // For this type the preview is the inquiry_content
                                            // field of the nested EndServiceNew JSON.
                                            val content = jsonObject.optString("content")
                                           // An empty content string and a content string that
                                           // Gson cannot decode both fall back to the same fixed
                                           // end-of-service label.
                                           if (!StrUtil.isEmpty(content)) {
                                              try {
                                                  val recommendProductBean = Gson().fromJson(content, EndServiceNew::class.java)
                                                  conversationSearchtv.text = recommendProductBean.inquiry_content
                                              }catch (e: java.lang.Exception){
                                                  conversationSearchtv.text = "[结束服务]"
                                              }
                                           } else{
                                                conversationSearchtv.text = "[结束服务]"
                                           }

                                        }
                                        "IMGeneralReminders" ->{
                                            // The nested content is decoded into GropTipsEntity,
                                            // and only its app field is used as the preview.
                                            val content = jsonObject.optString("content")
                                            try {
                                                val recommendProductBean = Gson().fromJson(content, GropTipsEntity::class.java)
                                            // The preview is replaced only when app is non-empty,
                                            // and a decoding exception is caught and ignored; in
                                            // both cases the text already on the view stays.
                                            if (!StrUtil.isEmpty(recommendProductBean.app)) {
                                                conversationSearchtv.text = recommendProductBean.app
                                            }
                                                }catch (e: java.lang.Exception){

                                                }

                                        }
                                        "LaunchVideo_Patient" -> conversationSearchtv.text = "[视频问诊通话提醒]"//提醒
                                        else -> conversationSearchtv.text = ""
                                    }
                                }
                            }
                        }
                    }
                    "TIMSoundElem" -> conversationSearchtv.text = "[语音]"
                    "TIMImageElem" -> conversationSearchtv.text = "[图片]"
                    "TIMTextElem" -> conversationSearchtv.text = item.lastmessage.payload.text.toString()
                }
            }
        }
        // Time is shown as the item's own string form, with no formatting applied here.
        val tvSearchtime = helper.getView<TextView>(R.id.conversation_time)
        tvSearchtime.text = item.time.toString()
        // The listener is set again on every bind so that it captures this item's chat_id; a
        // recycled row therefore opens the chat of the result it currently shows.
        root.setOnClickListener {
            // mContext is the context BaseQuickAdapter holds for this list, and "chat_id" is the
            // extra key under which the chat identifier is passed to GroupChatActivity.
            val intent = Intent(mContext, GroupChatActivity::class.java)
            intent.putExtra("chat_id", item.chat_id)
            mContext.startActivity(intent)
        }
    }
}
