package com.selvovel.healthlittle.ui.conversation.group.listener

import com.selvovel.healthlittle.entity.NewServiceEntity
import com.selvovel.healthlittle.interfaces.BackStringResult
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo

/**
 * 群聊相关回调
 *
 */
interface OnGroupListener {
    /**
     * 用户头像点击事件
     * @param msg
     */
    fun onUserIconClick(msg: MessageInfo?){}

    /**
     * 发送新消息
     * @param msg
     */
    fun onSendNewMessage(msg: MessageInfo?,isOffKeyboard: Boolean){}

    /**
     * 发送新消息
     * @param msg
     */
    fun onSendMessageClick(msg: MessageInfo?,retry: Boolean){}

    /**
     * 发送新消息
     * @param msg
     */
    fun onNewMessage(msg: MessageInfo?){}

    /**
     * 撤回消息
     * @param msg
     */
    fun onRevokeMessageClick(msg: MessageInfo?){}

    /**
     * 点击空白处收起软键盘
     */
    fun onEmptySpaceClick(){}

    /**
     * 滑动到最后一项
     */
    fun onScrollToEnd(){}

    /**
     * 群解散
     */
    fun onGroupDismissed(groupId: String?){}

    /**
     * 加载更多
     */
    fun onLoadMore(){}

    /**
     * 显示更多消息 true 为到底部了
     */
    fun onShowMoreMessage(isEnd: Boolean){}

    /**
     * 引用
     * @param msg
     */
    fun onExcerpt(msg: MessageInfo?){}

    /**
     * 删除消息
     * @param msg
     */
    fun onDelete(msg: MessageInfo?){}

    /**
     * 语音转文字
     * @param msg
     */
    fun onAudioToTxtMessage(msg: String?,back :BackStringResult){}

    /**
     * 返回客服帖子的响应参数
     */
    fun onImServiceResult(item:NewServiceEntity?){}

}
