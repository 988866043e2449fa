/*
 * Turns custom-message payloads into CustomMessage objects and reads fields from their JSON. The
 * two parse functions report through callbacks: success receives the parsed message and fail
 * receives a reason string. Both reject the literal payload "group_create" and anything that is
 * not a JSON object with a non-empty "type". On success they store the JSON object, the type and
 * the raw string. The two getters return an empty string when a field is missing.
 */
package com.selvovel.healthlittle.library.im.util

import com.selvovel.healthlittle.library.im.group.model.CustomMessage
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMCustomElem

import kotlin.text.Charsets

import org.json.JSONObject

object ParseCustomMessageUtil {

    fun parseCustomData(
        customElem: V2TIMCustomElem?,
        success: (CustomMessage) -> Unit,
        fail: (String) -> Unit
    ) {
        try {
            if (customElem != null) {
                val data = customElem.data
                // The bytes are decoded as UTF-8. A payload that is not a JSON object makes the
                // JSONObject constructor throw, and the catch then reports it through fail.
                val customStr = String(data, Charsets.UTF_8)
                if (customStr == "group_create") {
                    fail("群创建的消息类型")
                    return
                }
                val customInfo = CustomMessage()
                val jsonObject = JSONObject(customStr)
                val type = jsonObject.optString("type")
                // optString returns "" when "type" is absent, so a missing type and an empty type
                // both fail. For example, {"content":"hi"} fails, while {"type":"SysMessage"}
                // succeeds.
                if (StrUtil.isEmpty(type)) {
                    fail("自定义消息格式解析失败")
                    return
                }
                customInfo.obj = jsonObject
                customInfo.customType = type
                customInfo.customData = customStr
                success(customInfo)
            } else {
                fail("拉取自定义消息失败")
            }
        } catch (e: Exception) {
            fail("自定义消息解析异常")
        }
    }


    //自定义消息统一处理
    fun parseCustomString(
        customStr: String?,
        success: (CustomMessage) -> Unit,
        fail: (String) -> Unit
    ) {
        try {
            // Unlike parseCustomData, this works on an already-extracted string, so an empty
            // string goes to fail before any JSON parsing.
            if (!StrUtil.isEmpty(customStr)) {
                //群创建的消息没有实际的自定义消息类型
                if (customStr == "group_create") {
                    fail("群创建的消息类型")
                    return
                }

                val customInfo = CustomMessage()
                val jsonObject = JSONObject(customStr!!)
                val type = jsonObject.optString("type")
                //拉取到的自定义消息结构和格式不符，本地报错展示
                if (StrUtil.isEmpty(type)) {

                    fail("解析后端自定义消息格式失败")

                    return
                }
                customInfo.obj = jsonObject
                customInfo.customType = type
                customInfo.customData = customStr
                success(customInfo)
            } else {
                fail("拉取后端自定义消息失败")
            }
        } catch (e: Exception) {
            fail("自定义消息解析异常")
        }
    }

    fun getCustomMsgContentStr(customInfo: JSONObject): String {
        var showText = ""
        try {
            // optString turns a nested object into its JSON text, so for
            // {"type":"x","content":{"a":1}} this returns "{\"a\":1}". That text is what callers
            // hand to Gson. The result is "" when content is absent.
            showText = customInfo.optString("content")
        } catch (e: Exception) {
        }
        return showText
    }

    fun getCustomKeyStr(customInfo: JSONObject, key: String): String {
        var keyStr = ""
        try {
            // A value is read only when "content" is a nested object. If content is a plain
            // string, optJSONObject returns null and the result stays "". For example,
            // {"content":{"roomId":5}} with key "roomId" gives "5".
            if (customInfo.has("content")) {
                val content = customInfo.optJSONObject("content")
                if (content != null) {
                    if (content.has(key)) {
                        keyStr = content.optString(key)
                    }
                }
            }
        } catch (e: Exception) {
        }
        return keyStr
    }
}
