package com.selvovel.healthlittle.library.im.common

/**
 * 消息类型定义
 */
object MessageType {
    //消息状态
    const val MSG_STATUS_NORMAL = 0x0 //消息正常
    const val MSG_STATUS_SENDING = 0x1 //消息正在发送
    const val MSG_STATUS_SEND_SUCCESS = 0x2 //消息发送成功
    const val MSG_STATUS_SEND_FAIL = 0x3 //消息发送失败
    const val MSG_STATUS_REVOKE = 0x50 //消息撤回

    //消息种类
    const val MSG_TYPE_UNKNOWN = 0x100 //未知消息
    const val MSG_TYPE_HEADER_VIEW = -0x63 //头消息
    const val MSG_TYPE_TEXT = 0x0 //文本
    const val MSG_TYPE_IMAGE = 0x10 //图片
    const val MSG_TYPE_AUDIO = 0x20 //语音
    const val MSG_TYPE_TIPS = 0x40 //系统提示（对方撤回了一条信息）
    const val MSG_TYPE_CUSTOM = 0x30 //自定义消息
}
