/*
 * Integer codes for message kinds and send states. The two groups reuse the same values, such as
 * 0x00 for both text and normal, so a code only has meaning within its group.
 */
package com.selvovel.healthlittle.im.common

object MessageType {

    // 消息类型
    const val MSG_TYPE_TEXT = 0x00
    const val MSG_TYPE_IMAGE = 0x10
    const val MSG_TYPE_AUDIO = 0x20
    const val MSG_TYPE_TIPS = 0x40
    const val MSG_TYPE_CUSTOM = 0x30
    const val MSG_TYPE_UNKNOWN = 0x100
    const val MSG_TYPE_HEADER_VIEW = -99

    // 消息状态
    const val MSG_STATUS_NORMAL = 0x00
    const val MSG_STATUS_SENDING = 0x01
    const val MSG_STATUS_SEND_SUCCESS = 0x02
    const val MSG_STATUS_SEND_FAIL = 0x03
    const val MSG_STATUS_REVOKE = 0x50
}
