/*
 * Converts chat messages from two sources into the app's MessageInfo model, which the conversation
 * screens read. parseV2TIMMessage handles live messages from the Tencent IM SDK, and
 * parsePhpMessage handles history records that arrive as MoreMessages.DataBean. Both fill the
 * common fields first and then branch on the element type. Custom messages take an extra step:
 * ParseCustomMessageUtil decodes the payload, and parseCustomType turns its customType into the
 * preview text kept in extra. Any exception inside either parser makes it return null, so callers
 * must be ready to skip a message.
 */
package com.selvovel.healthlittle.im.util

import android.text.TextUtils
import com.google.gson.Gson
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.entity.MoreMessages
import com.selvovel.healthlittle.im.common.IMConfig
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.ui.conversation.group.model.CustomMessage
import com.selvovel.healthlittle.ui.conversation.group.model.ExcerptModel
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.ImageUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File

/**
 * Stateless singleton, so its parsers can be called from anywhere without setup; they read shared
 * state only from V2TIMManager, LoginManager and IMConfig.
 */
object ParseMessageUtil {


    /**
     * 解析tim消息
     */
    fun parseV2TIMMessage(timMessage: V2TIMMessage?): MessageInfo? {
        // The outer try makes any runtime failure, such as a null nested SDK field, return null
        // instead of throwing to the caller.
        try {
            // Deleted messages and messages with no element type yield null, so callers should
            // drop them rather than render an empty bubble.
            if (timMessage == null || timMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED || timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
                return null
            }
            val info = MessageInfo().apply {
                id = timMessage.msgID
                this.timMessage = timMessage
                groupID = timMessage.groupID
                userID = timMessage.userID
                // A message counts as a group message exactly when the SDK gives it a non-empty
                // groupID; a one-to-one message therefore has isGroup false.
                isGroup = !TextUtils.isEmpty(timMessage.groupID)
                isPeerRead = timMessage.isPeerRead
                fromUser = timMessage.sender
                msgTime = timMessage.timestamp
                seq = timMessage.seq
                // 解析群名片
                if (isGroup && !TextUtils.isEmpty(timMessage.nameCard)) {
                    groupNameCard = timMessage.nameCard
                }

                // This must run after fromUser is assigned above. It compares the sender with the
                // account currently logged into the SDK, and later branches depend on the result:
                // image local path, sound local path, revoke text and send status.
                isSelf = fromUser == V2TIMManager.getInstance().loginUser
            }
            when (timMessage.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    info.msgType = MessageType.MSG_TYPE_TEXT
                    // If the text element is missing, the message is kept but downgraded to
                    // MSG_TYPE_UNKNOWN, with the raw message string stored in notSupport for
                    // display or debugging.
                    if (timMessage.textElem == null) {
                        info.notSupport.message = "未知的文本消息类型:${timMessage}"
                        info.extra = "未知的文本消息类型"
                        info.msgType = MessageType.MSG_TYPE_UNKNOWN
                    } else {
                        info.text.content = StrUtil.toStr(timMessage.textElem.text)
                        info.extra = info.text.content
                        val cloudCustomData: String? = timMessage.cloudCustomData
                        if (!StrUtil.isEmpty(cloudCustomData)) {
                            // A cheap substring check gates the Gson parse, so only custom data
                            // that mentions References is treated as a quoted-reply ExcerptModel.
                            // Parse errors are swallowed and leave text.exm unset.
                            if (cloudCustomData!!.contains("References")) {
                                try {
                                    info.text.exm = Gson().fromJson(
                                        cloudCustomData,
                                        ExcerptModel::class.java
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    info.msgType = MessageType.MSG_TYPE_IMAGE
                    // Both the image element and its image list must exist; otherwise the message
                    // becomes MSG_TYPE_UNKNOWN, as in the text branch.
                    if (timMessage.imageElem == null || timMessage.imageElem.imageList == null) {
                        info.notSupport.message = "未知的图片消息类型:${timMessage}"
                        info.extra = "未知的图片消息类型"
                        info.msgType = MessageType.MSG_TYPE_UNKNOWN
                    } else {
                        // Only thumbnail and original entries are read; any other image type in
                        // the list is ignored. If several thumbnail entries are present, the last
                        // one wins for width, height and thumbUrl.
                        for (i in 0 until timMessage.imageElem.imageList.size) {
                            val image = timMessage.imageElem.imageList[i]
                            when (image.type) {
                                V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB -> {
                                    info.image.width = image.width
                                    info.image.height = image.height
                                    info.image.thumbUrl = image.url
                                }
                                V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN -> {
                                    info.image.originUrl = image.url
                                }
                            }
                        }

                        // For the sender's own image, a file still at the original local path
                        // takes priority. Its measured size replaces the thumbnail size, with
                        // index 0 used as width and index 1 as height.
                        val imagePath: String = StrUtil.toStr(timMessage.imageElem.path)
                        if (info.isSelf && !TextUtils.isEmpty(imagePath) && File(imagePath).exists()) {
                            val size = ImageUtil.getImageSize(imagePath)
                            info.image.width = size[0]
                            info.image.height = size[1]
                            info.image.localPath = imagePath

                        } else {
                            // 查找已下载到本地的缩略图
                            for (i in 0 until timMessage.imageElem.imageList.size) {
                                val image = timMessage.imageElem.imageList[i]
                                if (image.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                                    val path: String =
                                        IMConfig.recordDownloadDir + image.uuid
                                    // localPath is set only when that file exists, so the UI falls
                                    // back to thumbUrl when nothing has been downloaded.
                                    if (File(path).exists()) {
                                        info.image.localPath = path
                                    }
                                }
                            }
                        }

                        info.extra = "[图片]"
                    }


                }
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                    info.msgType = MessageType.MSG_TYPE_AUDIO
                    if (timMessage.soundElem == null) {
                        info.notSupport.message = "未知的语音消息类型:${timMessage}"
                        info.extra = "未知的语音消息类型"
                        info.msgType = MessageType.MSG_TYPE_UNKNOWN
                    } else {
                        // Duration is copied synchronously. The remote URL and any download are
                        // requested through SDK callbacks, so dataPath, error and localPath may be
                        // filled in after this method has already returned info.
                        info.sound.duration = timMessage.soundElem.duration
                        timMessage.soundElem.getUrl(object : V2TIMValueCallback<String> {
                            // On success the remote URL goes into dataPath; on failure only the
                            // error text is recorded and dataPath stays unset.
                            override fun onSuccess(s: String?) {
                                info.sound.dataPath = StrUtil.toStr(s)
                            }

                            override fun onError(code: Int, desc: String?) {
                                info.sound.error = "拉取失败$code:$desc"
                            }
                        })
                        // The sender's own voice message uses the SDK's local recording path.
                        // Incoming ones use the shared download directory keyed by the sound uuid.
                        if (info.isSelf) {
                            info.sound.localPath = StrUtil.toStr(timMessage.soundElem.path)
                        } else {
                            val dataPath: String =
                                IMConfig.recordDownloadDir + timMessage.soundElem.uuid
                            // When the file is missing it is downloaded to that path, and
                            // localPath is set only when the download succeeds. A failed download
                            // leaves localPath empty.
                            if (!File(dataPath).exists()) {
                                timMessage.soundElem.downloadSound(
                                    dataPath,
                                    object : V2TIMDownloadCallback {
                                        override fun onSuccess() {
                                            info.sound.localPath = dataPath
                                        }

                                        override fun onError(code: Int, desc: String) {

                                        }

                                        override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {

                                        }
                                    })
                            } else {
                                info.sound.localPath = dataPath

                            }
                        }

                        info.extra = "[语音]"
                    }

                }

                // Every group tips element gets the same fixed message and preview text, whatever
                // its tips type. The type is still stored, and 0 is used when the tips element is
                // absent.
                V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
                    info.msgType = MessageType.MSG_TYPE_TIPS
                    info.tips.message = "诊室信息已为您同步至最新"
                    if (timMessage.groupTipsElem != null) {
                        info.tips.tipsType = timMessage.groupTipsElem.type
                    } else {
                        info.tips.tipsType = 0
                    }
                    info.extra = "诊室信息已为您同步至最新"
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    info.msgType = MessageType.MSG_TYPE_CUSTOM
                    // Two stages: the custom element is first decoded into a CustomMessage, then
                    // its customType is mapped to preview text. A failure in either stage marks
                    // the message unknown and stores the message text in notSupport.
                    ParseCustomMessageUtil.parseCustomData(timMessage.customElem, {
                        info.custom = it
                        parseCustomType(info.custom, {
                            info.extra = it
                        }, {
                            info.notSupport.message = "$it:${timMessage}"
                            info.extra = "未知的定义消息类型"
                            info.msgType = MessageType.MSG_TYPE_UNKNOWN
                        })
                    }, {
                        info.notSupport.message = "$it:${timMessage}"
                        info.extra = it
                        info.msgType = MessageType.MSG_TYPE_UNKNOWN
                    })

                }
            }
            // The revoke check runs after the element branches on purpose, so a revoked message
            // overrides whatever msgType and extra they chose. It gets type 80, the same value
            // parsePhpMessage uses for TIMRevokeElem.
            if (timMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                // 消息已撤回
                info.status = MessageType.MSG_STATUS_REVOKE
                info.msgType = 80
                if (info.isSelf) {
                    info.extra = "您撤回了一条消息"
                } else {
                    // In groups the preview names the sender, passing fromUser through
                    // IMConfig.covert2HTMLString. In one-to-one chats a generic phrase is used
                    // instead.
                    if (info.isGroup) {
                        info.extra =
                            "${IMConfig.covert2HTMLString(info.fromUser)}撤回了一条消息"
                    } else {
                        info.extra = "对方撤回了一条消息"
                    }
                }

            } else if (info.isSelf) {
                // Send status is mapped only for the user's own messages, and only for the three
                // listed SDK states. Incoming messages and any other status keep MessageInfo's
                // default status.
                when (timMessage.status) {
                    V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                        // 消息发送中
                        info.status = MessageType.MSG_STATUS_SENDING
                    }
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> {
                        // 消息已发送成功
                        info.status = MessageType.MSG_STATUS_SEND_SUCCESS
                    }
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                        // 消息发送失败
                        info.status = MessageType.MSG_STATUS_SEND_FAIL
                    }
                }
            }
            return info
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * 解析php端消息
     */
    fun parsePhpMessage(item: MoreMessages.DataBean?): MessageInfo? {
        // As in parseV2TIMMessage, any exception while reading the record makes the method return
        // null.
        try {
            // A record without a type cannot be routed by the when below, so it is discarded at
            // once.
            if (item == null || StrUtil.isEmpty(item.type)) {
                return null
            }
            val info = MessageInfo().apply {
                // History records are marked separately from live SDK messages. They never carry a
                // timMessage, so code that needs the SDK object must check this flag or for null.
                isGroupHistoryMessage = true
                id = item.sid
                groupID = item.room_num
                userID = item.from
                // Ownership is decided against the app's own logged-in account number, not the IM
                // SDK login. It relies on LoginManager's info being loaded before history is
                // parsed.
                isSelf = item.from == LoginManager.sManager.info.account_number
                msgTime = item.send
                avatar = item.avatar
                fromUser = item.from
                // History records are treated as read and as successfully sent, because the server
                // record carries no delivery state here.
                isPeerRead = true
                nick = item.nick
                seq = item.sequence
                status = MessageType.MSG_STATUS_SEND_SUCCESS
                // Rewriting the record's own type routes a revoked item into the TIMRevokeElem
                // branch below whatever its real element type was. This changes the caller's
                // DataBean as well.
                if (item.isRevoked) {
                    item.type = "TIMRevokeElem"
                }
            }
            // The null check happens after info is built, so a revoked record with no payload is
            // still dropped.
            if (item.payload == null) {
                return null
            }
            when (item.type) {
                "TIMTextElem" -> {
                    // A text record with null text is dropped entirely instead of being shown as
                    // unknown, unlike the live parser.
                    if (item.payload.text == null) {
                        return null
                    }
                    info.msgType = MessageType.MSG_TYPE_TEXT
                    info.text.content = item.payload.text
                    info.extra = item.payload.text
                    val cloudCustomData: String? = item.cloudCustomData
                    if (!StrUtil.isEmpty(cloudCustomData)) {
                        // Same quoted-reply detection as in parseV2TIMMessage, applied to the
                        // history record's cloudCustomData.
                        if (cloudCustomData!!.contains("References")) {
                            try {
                                info.text.exm = Gson().fromJson(
                                    cloudCustomData,
                                    ExcerptModel::class.java
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                "TIMImageElem" -> {
                    info.msgType = MessageType.MSG_TYPE_IMAGE
                    // A missing image array drops the record instead of showing an unknown
                    // message.
                    if (item.payload.imageInfoArray == null) {
                        return null
                    }
                    // Entries with sizeType 3 supply the thumbnail URL and display size, and
                    // entries with sizeType 1 supply the original URL. Other sizes are skipped,
                    // and no local path is looked up for history images.
                    for (i in 0 until item.payload.imageInfoArray.size) {
                        if (item.payload.imageInfoArray[i].sizeType == 3) {
                            info.image.thumbUrl = item.payload.imageInfoArray[i].url
                            info.image.width = item.payload.imageInfoArray[i].width
                            info.image.height = item.payload.imageInfoArray[i].height
                        } else if (item.payload.imageInfoArray[i].sizeType == 1) {
                            info.image.originUrl = item.payload.imageInfoArray[i].url
                        }
                    }
                    info.extra = "[图片]"
                }
                "TIMCustomElem" -> {
                    info.msgType = MessageType.MSG_TYPE_CUSTOM

                    // Custom records with empty data are dropped before any parsing is attempted.
                    if (StrUtil.isEmpty(item.payload.data)) {
                        return null
                    }

                    // Unlike the live path, this parser takes the raw data string, and its
                    // notSupport message is the parser's message alone, without the record
                    // appended.
                    ParseCustomMessageUtil.parseCustomString(item.payload.data, success = {
                        info.custom = it
                        parseCustomType(info.custom, {
                            info.extra = it

                        }, {
                            info.notSupport.message = it
                            info.extra = "未知的定义消息类型"
                            info.msgType = MessageType.MSG_TYPE_UNKNOWN
                        })

                    }, fail = {
                        info.notSupport.message = it
                        info.extra = it
                        info.msgType = MessageType.MSG_TYPE_UNKNOWN
                    })
                    info.extra = "[自定义消息]"
                }
                "TIMSoundElem" -> {
                    info.msgType = MessageType.MSG_TYPE_AUDIO
                    // Only the remote URL and the length in seconds are copied. Nothing is
                    // downloaded here, so localPath stays unset for history voice messages.
                    info.sound.dataPath = item.payload.url
                    info.sound.duration = item.payload.second
                    info.extra = "[语音]"
                }
                "TIMRevokeElem" -> {
                    // Unlike the live parser, the revoke text here does not single out group
                    // senders; every revoke by someone else uses the generic phrase.
                    info.msgType = 80
                    if (info.isSelf) {
                        info.extra = "您撤回了一条消息"
                    } else {
                        info.extra = "对方撤回了一条消息"
                    }
                }
                else -> {
                    // Any element type not listed above is not supported in history, so the record
                    // is dropped.
                    return null
                }
            }
            return info
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Maps a decoded custom message's customType to the short preview text passed to success.
     * Fixed types get fixed labels, and a few read text from the payload through
     * ParseCustomMessageUtil. If customType is empty neither callback runs, so the caller's extra
     * keeps its earlier value.
     */
    fun parseCustomType(custom: CustomMessage, success: (String) -> Unit, fail: (String) -> Unit) {
        try {
            // 类型为空时不回调
            if (StrUtil.isEmpty(custom.customType)) {
                return
            }
            // obj is needed only by the branches that read payload fields; those use !! on it, so
            // a null payload ends up in the catch and calls fail.
            val obj = custom.obj
            // Matching is exact and case-sensitive; for example hangUpVideo and hangUpVideoNew are
            // separate entries with different labels.
            when (custom.customType) {
                "RecommendedProducts" -> {
                    success("[推荐产品]")
                    return
                }
                "closeVideo" -> {
                    success("[通话结束]")
                    return
                }
                "closeVideoNew" -> {
                    success("[已拒绝]")
                    return
                }
                "Checkup", "DOCTOR_SCALE" -> {
                    success("[心理体检]")
                    return
                }
                "doctorPrescriptionPass", "Prescription" -> {
                    success("[处方笺]")
                    return
                }
                "hangUpVideoNew" -> {
                    success("[已挂断]")
                    return
                }
                "IMPatientReminderIncomplete" -> {
                    success("[提醒患者完善资料]")
                    return
                }
                "CureOrderFinish" -> {
                    success("[治疗单完成治疗]")
                    return
                }
                "LaunchVideo_Patient" -> {
                    success("[视频问诊通话提醒]")
                    return
                }
                "NeverEndService" -> {
                    success("[拒绝结束服务]")
                    return
                }
                "PatientVideoServer" -> {
                    success("[购买了视频问诊服务]")
                    return
                }
                "VideoBusy" -> {
                    success("[对方忙线中，请稍后再试]")
                    return
                }
                "report" -> {
                    success("[报告]")
                    return
                }
                "FreeService", "AssistantStartService" -> {
                    // These two types show content built from the payload rather than a fixed
                    // label.
                    success(ParseCustomMessageUtil.getCustomMsgContentStr(obj!!))
                    return
                }
                "remindCount" -> {
                    success("患者还有2条提问机会")
                    return
                }
                "Prescription_Audit_Ass", "Prescription_Audit" -> {
                    success("[用药申请待审核]")
                    return
                }
                "IMPatientAlreadyIncomplete", "IMPatientNotIncomplete" -> {
                    success("[患者资料]")
                    return
                }
                "PatientMobileServer" -> {
                    success("[购买了电话问诊服务]")
                    return
                }
                "coScheduleCancel" -> {
                    success("[取消档期]")
                    return
                }
                "hangUpVideo" -> {
                    success("[拒接]")
                    return
                }
                "SubsidyMessage" -> {
                    success("赠送了一张优惠券")
                    return
                }
                "LaunchVideoNew", "LaunchVideo" -> {
                    success("[视频邀请]")
                    return
                }
                "EmotionUserInfo" -> {
                    success("[病史记录]")
                    return
                }
                "UserDrug" -> {
                    success("[用药建议]")
                    return
                }
                "UserInfo" -> {
                    success("[患者信息]")
                    return
                }
                "affirmMobileServer", "affirmVideoServer" -> {
                    success("[确认了约定通话时间]")
                    return
                }
                "CureOrderOver" -> {
                    success("[发送档期清单]")
                    return
                }
                "SdCureOrderPayEnd" -> {
                    success("[治疗单支付完成]")
                    return
                }
                "Prescription_Refused_Ass", "Prescription_Refused" -> {
                    success("[用药申请已拒绝]")
                    return
                }
                "RecommendedService" -> {
                    // Preview text comes from the payload's app_service_title entry.
                    success(ParseCustomMessageUtil.getCustomKeyStr(obj!!, "app_service_title"))
                    return
                }
                "followUp" -> {
                    success("[随访邀请]")
                    return
                }
                "IMGeneralReminders" -> {
                    success(ParseCustomMessageUtil.getCustomKeyStr(obj!!, "app"))
                    return
                }
                "DoctorInitiateService_Phone" -> {
                    success("[推荐了电话问诊服务]")
                    return
                }
                "DoctorInitiateService_Video" -> {
                    success("[推荐了视频问诊服务]")
                    return
                }
                "receptionCureOrder" -> {
                    success("[治疗单]")
                    return
                }
                "DoctorSecondServer" -> {
                    success("[修改了通话时间]")
                    return
                }
                "Prescription_Cancel", "Prescription_Cancel_Ass" -> {
                    success("[用药申请已取消]")
                    return
                }
                "InitiateEndService" -> {
                    success("[发起结束服务]")
                    return
                }
                "EndOfServiceNew" -> {
                    // If inquiry_content in the payload is empty, the preview falls back to the
                    // same label used by EndOfService.
                    val content = ParseCustomMessageUtil.getCustomKeyStr(obj!!, "inquiry_content")
                    if (!StrUtil.isEmpty(content)) {
                        success(content)
                    } else {
                        success("[结束服务]")
                    }
                    return
                }
                "SdCureOrder" -> {
                    success("[开具治疗单]")
                    return
                }
                "reminder2" -> {
                    success("[温馨提示]")
                    return
                }
                "DoctorPrescriptionReview" -> {
                    // The payload's DoctorDescribe value is shown wrapped in square brackets, so a
                    // value of X shows as [X].
                    success("[" + ParseCustomMessageUtil.getCustomKeyStr(obj!!, "DoctorDescribe") + "]")
                    return
                }
                "dialvideo" -> {
                    success("[视频问诊]")
                    return
                }
                "EndOfService" -> {
                    success("[结束服务]")
                    return
                }
                else -> success("")
            }
        } catch (e: Exception) {
            // Only exceptions thrown while mapping, such as a null payload in a branch that reads
            // it, lead here. The caller then downgrades the message to unknown.
            fail("解析自定义消息类型错误")
        }
    }


}
