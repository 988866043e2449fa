/*
 * Builds outgoing MessageInfo objects for text, image, audio and custom messages, pairing each
 * with a Tencent IM V2TIMMessage from V2TIMManager's message manager and marking it as sent by the
 * logged-in user with a time in seconds. Custom messages are returned through a callback, because
 * their preview text comes from ParseMessageUtil.parseCustomType, and when that call takes its
 * failure branch the message is never delivered. buildExcerpt turns an existing message into an
 * ExcerptModel, sometimes asynchronously when an audio URL must be fetched. That model can then be
 * passed to buildTextMessage, which stores it as JSON in cloudCustomData. getLocalImagePath
 * returns the on-disk path of an image the user sent, but only while that file still exists.
 */
package com.selvovel.healthlittle.im.util

import com.google.gson.Gson
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CustomSendElem
import com.selvovel.healthlittle.im.common.MessageType
import com.selvovel.healthlittle.ui.conversation.group.model.CustomMessage
import com.selvovel.healthlittle.ui.conversation.group.model.ExcerptModel
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.ui.conversation.group.util.MessageNameImageUtil
import com.selvovel.healthlittle.utils.FileUtil
import com.selvovel.healthlittle.utils.ImageUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMImageElem.V2TIMImage
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

import java.io.File

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * @description 构建消息实体
 */
object MessageCreateUtil {

    /**
     * 创建文本消息
     */
    fun buildTextMessage(message: String?, em: ExcerptModel?): MessageInfo {
        val info = MessageInfo()
        val msg = V2TIMManager.getMessageManager().createTextMessage(message)
        try {
            // The quoted message is stored as JSON in cloudCustomData, so it travels with the
            // text. A serialization exception is swallowed, and the text message is then built
            // without the quote.
            if (em != null) {
                msg.cloudCustomData = Gson().toJson(em)
            }
        }catch (e: Exception){}

        // extra is the preview text. For text messages it is the content itself; image and audio
        // messages use a fixed placeholder instead.
        info.extra = message
        info.isSelf = true
        info.text.content = message
        info.text.exm = em
        info.timMessage = msg
        // The time is in whole seconds, so 123456789 ms becomes 123456.
        info.msgTime = System.currentTimeMillis() / 1000
        info.fromUser = V2TIMManager.getInstance().loginUser
        info.msgType = MessageType.MSG_TYPE_TEXT
        return info
    }

    /**
     * 创建图片消息
     */
    fun buildImageMessage(path: String?): MessageInfo {
        val info = MessageInfo()
        val uri = FileUtil.getUriFromPath(path)
        val msg = V2TIMManager.getMessageManager().createImageMessage(path)
        // uri!! throws if FileUtil cannot resolve the path. getImageSize is read as width at index
        // 0 and height at index 1.
        val imageSize = ImageUtil.getImageSize(uri!!)
        val width = imageSize[0]
        val height = imageSize[1]
        info.image.width = width
        info.image.height = height
        info.image.localPath = path
        info.isSelf = true
        info.timMessage = msg
        info.extra = "[图片]"
        info.msgTime = System.currentTimeMillis() / 1000
        info.fromUser = V2TIMManager.getInstance().loginUser
        info.msgType = MessageType.MSG_TYPE_IMAGE
        return info
    }

    /**
     * 创建语音消息
     */
    fun buildAudioMessage(recordPath: String?, duration: Int): MessageInfo {
        val info = MessageInfo()
        // duration arrives in milliseconds and integer division turns it into whole seconds. For
        // example, 2500 becomes 2, and anything under 1000 becomes 0. The same value goes to the
        // SDK message and to sound.duration.
        val msg = V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000)
        info.isSelf = true
        info.timMessage = msg
        info.sound.localPath = recordPath
        info.sound.duration = duration / 1000
        info.extra = "[语音]"
        info.msgTime = System.currentTimeMillis() / 1000
        info.fromUser = V2TIMManager.getInstance().loginUser
        info.msgType = MessageType.MSG_TYPE_AUDIO
        return info
    }

    /**
     * 创建自定义消息
     */
    fun buildCustomMessage(type: String, context: String, info: ((MessageInfo)) -> Unit) {
        val locationInfo = CustomSendElem(type, context)
        // Any exception thrown here shows the send-failure tip, and info is then never called.
        // This includes JSONObject failing to parse customData, or a synchronous throw inside
        // createCustomMessage.
        try {
            val messageInfo = CustomMessage()
            messageInfo.customType = type
            messageInfo.customData =
                Gson().toJson(locationInfo, CustomSendElem::class.java)
            messageInfo.obj = JSONObject(messageInfo.customData)
            createCustomMessage(messageInfo) { info(it) }
        } catch (e: Exception) {
            MsgTips.showNormalTip("消息发送失败")
        }
    }

    /**
     * 构建转发的消息内容
     *
     * @param excerptMsg
     * 转发消息内容
     */
    fun buildExcerpt(
        excerptMsg: MessageInfo?,
        call: (ExcerptModel?) -> Unit,
        fail: (String) -> Unit
    ) {
        // A null excerpt reports null, so callers can go on without a quote.
        if (excerptMsg ==  null) {
            call(null)
        } else {
            val model = ExcerptModel()
            model.data.msg_seq = excerptMsg.seq.toString()
            model.data.groupID = excerptMsg.groupID
            model.data.time = excerptMsg.msgTime
            model.data.name = MessageNameImageUtil.parseName(excerptMsg)

            // Type codes are 1 for text, 2 for image and 3 for audio. Any other msgType matches no
            // branch, so neither call nor fail is invoked.
            when (excerptMsg.msgType) {
                // 图片消息
                MessageType.MSG_TYPE_IMAGE -> {
                    model.data.type = 2
                    model.data.image.width = excerptMsg.image.width
                    model.data.image.height = excerptMsg.image.height
                    model.data.image.thumbUrl = excerptMsg.image.thumbUrl
                    model.data.image.originUrl = excerptMsg.image.originUrl

                    // This is the fallback when the MessageInfo lacks a thumb or origin URL: the
                    // SDK image list is scanned instead. The thumbnail entry overwrites width and
                    // height with its own size, and both URLs are replaced, even if one was
                    // already set.
                    if (excerptMsg.timMessage != null && excerptMsg.timMessage.imageElem != null && excerptMsg.timMessage.imageElem.imageList != null) {
                        if (StrUtil.isEmpty(model.data.image.thumbUrl) || StrUtil.isEmpty(model.data.image.originUrl)) {
                            val imgSize: Int = excerptMsg.timMessage.imageElem.imageList.size
                            for (i in 0 until imgSize) {
                                val img: V2TIMImage = excerptMsg.timMessage.imageElem.imageList[i] as V2TIMImage
                                if (img.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                                    model.data.image.width = img.width
                                    model.data.image.height = img.height
                                    model.data.image.thumbUrl = img.url
                                } else if (img.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                                    model.data.image.originUrl = img.url
                                }
                            }
                        }
                    }
                    call(model)
                }

                // 语音消息
                MessageType.MSG_TYPE_AUDIO -> {
                    model.data.type = 3
                    model.data.sound.duration = excerptMsg.sound.duration
                    model.data.sound.path = excerptMsg.sound.dataPath
                    // With no local data path, the download URL is requested from the SDK. call or
                    // fail then runs later, from the SDK callback, rather than before buildExcerpt
                    // returns.
                    if (StrUtil.isEmpty(model.data.sound.path)) {
                        if (excerptMsg.timMessage != null) {
                            excerptMsg.timMessage.soundElem.getUrl(object : V2TIMValueCallback<String?> {
                                override fun onSuccess(url: String?) {
                                    model.data.sound.path = StrUtil.toStr(url)
                                    call(model)
                                }

                                override fun onError(code: Int, desc: String) {
                                    // On error the path is cleared and only the error code is
                                    // reported through fail.
                                    model.data.sound.path = ""
                                    fail("拉取语音url失败:$code")
                                }
                            })
                        } else {
                            fail("拉取语音内容为null")
                        }
                    } else {
                        call(model)
                    }
                }

                // 文本消息
                MessageType.MSG_TYPE_TEXT -> {
                    model.data.type = 1
                    // The text comes from extra, which buildTextMessage sets to the message
                    // content.
                    model.data.text = StrUtil.toStr(excerptMsg.extra)
                    call(model)
                }
            }
        }
    }

    /**
     * The JSON customData is encoded as UTF-8 bytes, which is Kotlin's toByteArray default, to
     * form the SDK custom message. The remaining fields match those of the other builders.
     */
    private fun createCustomMessage(custom: CustomMessage, msg: ((MessageInfo)) -> Unit) {
        val msgs = V2TIMManager.getMessageManager()
        val customData = custom.customData
        val msgId: V2TIMMessage = msgs.createCustomMessage(customData.toByteArray())
        val info = MessageInfo()
        info.custom = custom
        info.isSelf = true
        info.timMessage = msgId
        info.msgTime = System.currentTimeMillis() / 1000
        info.msgType = MessageType.MSG_TYPE_CUSTOM
        info.fromUser = V2TIMManager.getInstance().loginUser

        // msg is invoked only from the success lambda, after extra has been given the parsed
        // preview text. The failure lambda only shows a tip.
        ParseMessageUtil.parseCustomType(custom, {
            info.extra = it
            msg(info)
        }, {
            MsgTips.showNormalTip("未定义的消息类型")
        })
    }

    @JvmStatic
    fun getLocalImagePath(messageInfo: MessageInfo?): String? {
        // Received messages and null input yield null; only messages marked isSelf are checked.
        if (messageInfo == null || !messageInfo.isSelf) {
            return null
        }
        val v2TIMMessage = messageInfo.timMessage ?: return null
        if (v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            val imageElem = v2TIMMessage.imageElem ?: return null
            val path = imageElem.path
            val file = File(path)
            // The stored path is returned only while the file is still on disk. Missing files and
            // non-image messages both give null.
            if (file.exists()) {
                return path
            }
        }
        return null
    }
}
