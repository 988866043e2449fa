/*
 * Converts picked gallery items into group image messages on this conversation page. A null or
 * empty result does nothing, and items whose path is empty are skipped. Each remaining image is
 * sent through GroupImpl.groupListener, and then the input layout's getHttp is called with "2" and
 * the "[图片]" text.
 */
package com.selvovel.healthlittle.ui.conversation.group

import com.selvovel.healthlittle.im.util.MessageCreateUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.PictureSelector.MediaPathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class GalleryResultListener(private val groupChatActivity: GroupChatActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result==null||result.size==0){
            return
        }
        for (localMedia in result) {
            val path = MediaPathUtils.getPath(localMedia)
            if (StrUtil.isEmpty(path)){
                continue
            }
            val info = MessageCreateUtil.buildImageMessage(path!!)
            val onGroupListener = GroupImpl.groupListener
            // A missing listener drops the message, yet getHttp still runs for it.
            onGroupListener?.onSendNewMessage(info,true)
            groupChatActivity.binding.chatInputLayout.getHttp("2","[图片]")
        }
    }

    override fun onCancel() {
    }
}
