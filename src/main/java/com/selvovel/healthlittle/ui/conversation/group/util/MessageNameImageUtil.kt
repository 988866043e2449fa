/*
 * Works out the sender name shown for a chat message. Your own messages use the logged-in user's
 * nickname. History messages use their stored nick, even when it is empty. Live messages try
 * timMessage's nameCard, then its nickName, and otherwise fall back on the sender id.
 */
package com.selvovel.healthlittle.ui.conversation.group.util

import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 修改姓名头像
 */
object MessageNameImageUtil {

    fun parseName(msg: MessageInfo) :String{
        if (msg.isSelf){
            return UserManager.user.nickname
        }else{
            if (msg.isGroupHistoryMessage){
                return StrUtil.toStr(msg.nick)
            }else{
                if (msg.timMessage !=null){
                    // The group name card is preferred, and the nickname is used only when the
                    // card is empty.
                    if (!StrUtil.isEmpty(msg.timMessage?.nameCard)){
                        return StrUtil.toStr(msg.timMessage?.nameCard)
                    }
                    if (!StrUtil.isEmpty(msg.timMessage?.nickName)){
                        return StrUtil.toStr(msg.timMessage?.nickName)
                    }
                }
            }
            // fromUser must be non-null when it is reached here, because the !! below throws
            // NullPointerException otherwise.
            val loginAccount: String? =msg.fromUser
            if (loginAccount!!.contains("patient")){
                return ""
            }
            // An unnamed sender "assistant_7" gets the fixed label, but an id that also contains
            // "patient" returns "" first.
            if (loginAccount.contains("assistant")){
                return "医生助理"
            }
            return ""
        }
    }
}
