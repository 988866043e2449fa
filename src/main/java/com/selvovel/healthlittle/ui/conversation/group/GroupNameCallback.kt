/*
 * Handles the result of a group info lookup. When the first result carries group info, its group
 * name is copied into the activity's chat info and shown centred in the title bar.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback

class GroupNameCallback(private val activity: GroupChatActivity) : V2TIMValueCallback<List<V2TIMGroupInfoResult>?> {
    override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>?) {
        // Only the first result is used. A null list, an empty list or missing group info leaves
        // the chat name and title unchanged.
        if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.isNotEmpty() && v2TIMGroupInfoResults[0].groupInfo != null) {
            activity.mChatInfo.chatName = v2TIMGroupInfoResults[0].groupInfo.groupName
            activity.binding.titleBar.setTitle(activity.mChatInfo.chatName, TitleBarLayout.POSITION.MIDDLE)
        }
    }

    override fun onError(code: Int, s: String) {
        // On failure the current title is kept
    }
}
