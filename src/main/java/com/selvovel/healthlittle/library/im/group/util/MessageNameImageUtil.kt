/*
 * Picks the sender name shown on a chat message. The first available value wins: the current
 * user's nickname for the user's own messages, then the stored nick for group history messages,
 * then the IM message's name card, then its nickname.
 */
package com.selvovel.healthlittle.library.im.group.util

import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.utils.StrUtil

object MessageNameImageUtil {
    fun parseName(msg: MessageInfo): String {
        if (msg.isSelf)
            return UserManager.getUser().nickname
        if (msg.isGroupHistoryMessage)
            return StrUtil.toStr(msg.nick)
        if (msg.timMessage != null) {
            if(!StrUtil.isEmpty(msg.timMessage.nameCard)){
                return StrUtil.toStr(msg.timMessage.nameCard)
            }
            if(!StrUtil.isEmpty(msg.timMessage.nickName)){
                return StrUtil.toStr(msg.timMessage.nickName)
            }
        }
        // Used only when no name was found above: a fixed label when fromUser contains
        // "assistant", and an empty name otherwise, including when it also contains "patient".
        return if(msg.fromUser.contains("patient")){
            ""
        }else if(msg.fromUser.contains("assistant")){
            "医生助理"
        }else{
            ""
        }
    }
}
