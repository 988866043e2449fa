package com.selvovel.healthlittle.im.session.model

/**
 * 会话列表的一行，由 ParseConversationUtil 从 V2TIMConversation 解析而来
 */
class ConversationInfo {
    // 群聊为群id，单聊为对方userID
    var id: String = ""

    // SDK 的会话id："group_"+群id 或 "c2c_"+userID
    var conversationId: String = ""

    var isGroup: Boolean = false

    var title: String = ""

    var faceUrl: String = ""

    // 服务端同步的患者姓名和头像，不为空时优先显示
    var realName: String = ""
    var realUrl: String = ""

    var unRead: Int = 0

    // 会话带有标记（标记未读）
    var isMake: Boolean = false

    var orderKey: Long = 0

    // 最后一条消息的预览文字和时间（秒）
    var extra: String = ""
    var msgTime: Long = 0

    // 最后一条是自定义消息时的类型
    var customType: String = ""
}
