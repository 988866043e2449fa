/*
 * Takes the group name from the first group-info result, stores it as the chat name and shows it
 * centred in the activity's title bar.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 *   Desc: 获取群信息
 */
class GroupInfoCallback(private val activity: GroupChatActivity) : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {

    override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>?) {
        // A null or empty list leaves the title unchanged, and results after index 0 are ignored.
        if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.size == 0) return
        val info = v2TIMGroupInfoResults[0].groupInfo
        if (info != null) {
            activity.mChatInfo.chatName = info.groupName
            activity.binding.titleBar.setTitle(activity.mChatInfo.chatName, TitleBarLayout.POSITION.MIDDLE)
        }
    }

    /**
     * Errors are dropped, so the previous title remains.
     */
    override fun onError(code: Int, desc: String) {
    }
}
