/*
 * Callback for delivering a received audio/video call message together with its type and content
 * text.
 */
package com.selvovel.healthlittle.ui.conversation.trtc.listener

import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

interface TRTCListener {

    /**
     * 接收到音视频消息
     */
    fun onTrtcEvent(lastMsg: MessageInfo, type: String, context: String)
}
