/*
 * Turns a picture-selector result into group image messages for the chat page. Each picked item's
 * path is resolved, built into an image message and handed to the listener held by GroupImpl, then
 * the activity's getHttp runs once for that image with its unionid.
 */
package com.selvovel.healthlittle.library.im.group.page

import com.selvovel.healthlittle.library.im.group.GroupImpl
import com.selvovel.healthlittle.library.im.util.MessageCreateUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.PictureSelector.MediaPathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

/**
 * Sends each picked image as a separate group message, the same way ui/conversation/group's
 * GalleryResultListener does.
 */
class GalleryResultListener(private val groupChatActivity: GroupChatActivity) : OnResultCallbackListener<LocalMedia>{
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty pick sends nothing and makes no request.
        if (result==null||result.size==0){
            return
        }
        for (localMedia in result) {
            val path = MediaPathUtils.getPath(localMedia)
            // Items with no resolvable path are skipped, so the remaining images are still sent.
            if (StrUtil.isEmpty(path)){
                continue
            }
            val info = MessageCreateUtil.buildImageMessage(path!!)
            val onGroupListener = GroupImpl.getGroupListener()
            // When no group listener is registered, the message is dropped, but getHttp below
            // still runs for it.
            onGroupListener?.onSendNewMessage(info,true)
            groupChatActivity.getHttp("2",groupChatActivity.mChatInfo.unionid,"[图片]")
        }
    }

    override fun onCancel() {
    }
}
