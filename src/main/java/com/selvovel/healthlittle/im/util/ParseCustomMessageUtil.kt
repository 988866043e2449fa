/*
 * Builds a CustomMessage from a custom message's JSON payload, taken either from an SDK custom
 * element's bytes or from a string sent by the backend, and reads fields out of the parsed JSON.
 * The two parse methods report through success and fail callbacks instead of returning a value. A
 * payload is accepted only when it is a JSON object with a non-empty "type"; the literal
 * "group_create" is rejected before JSON parsing. The two getters return "" instead of failing.
 */
package com.selvovel.healthlittle.im.util

import com.selvovel.healthlittle.ui.conversation.group.model.CustomMessage
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMCustomElem
import org.json.JSONObject

/**
 * 解析自定义消息
 */
object ParseCustomMessageUtil {
    /**
     * Bytes are decoded as UTF-8; text that is not a JSON object makes JSONObject throw, which is
     * reported as the exception failure. An exception thrown inside the success callback also ends
     * in fail.
     */
    fun parseCustomData(customElem: V2TIMCustomElem?, success: (CustomMessage) -> Unit, fail: (String) -> Unit) {
        //拿到不为null的数据
        try {
            if (customElem != null) {
                val data = customElem.getData()
                val dataStr = data.toString(Charsets.UTF_8)
                if (dataStr == "group_create") {
                    fail("群创建的消息类型")
                    return
                }
                val customDataMsg = CustomMessage()
                val objData = JSONObject(dataStr)
                //自定义消息类型
                val type = objData.optString("type") ?: ""
                if (!StrUtil.isEmpty(type)) {
                    customDataMsg.obj = objData
                    customDataMsg.customType = type
                    // The raw text is kept next to the parsed object so both forms stay available.
                    customDataMsg.customData = dataStr
                    success.invoke(customDataMsg)
                } else {
                    fail("自定义消息格式解析失败")
                }
            } else {
                fail("拉取自定义消息失败")
            }
        } catch (e: Exception) {
            fail("自定义消息解析异常")
        }
    }

    /**
     * 解析后端传过来的自定义消息内容
     */
    fun parseCustomString(str: String?, success: (CustomMessage) -> Unit, fail: (String) -> Unit) {
        //拿到不为null的数据
        try {
            // Null or empty strings go straight to fail.
            if (!StrUtil.isEmpty(str)) {
                if (str == "group_create") {
                    fail("群创建的消息类型")
                    return
                }
                val customDataMsg = CustomMessage()
                val objData = JSONObject(str!!)
                //自定义消息类型
                val type = objData.optString("type") ?: ""
                if (!StrUtil.isEmpty(type)) {
                    customDataMsg.obj = objData
                    customDataMsg.customType = type
                    customDataMsg.customData = str
                    success.invoke(customDataMsg)
                } else {
                    fail("解析后端自定义消息格式失败")
                }
            } else {
                fail("拉取后端自定义消息失败")
            }
        } catch (e: Exception) {
            fail("自定义消息解析异常")
        }
    }

    /**
     * 拿出消息的content内容
     */
    fun getCustomMsgContentStr(obj: JSONObject): String {
        try {
            // optString returns "" when "content" is missing; if "content" is a nested object, its
            // JSON text is returned.
            return obj.optString("content") ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 拿出消息的某一个key
     */
    fun getCustomKeyStr(obj: JSONObject, key: String): String {
        // Looks up key only inside a "content" that is a JSON object; if "content" is a JSON
        // string, optJSONObject gives null and the result is "".
        try {
            if (obj.has("content")) {
                val content = obj.optJSONObject("content")
                if (content != null) {
                    if (content.has(key)) {
                        return content.optString(key)
                    }
                }
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }
}
