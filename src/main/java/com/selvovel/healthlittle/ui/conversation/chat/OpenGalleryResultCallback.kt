/*
 * Receives the images picked in the gallery and sends each one that has a non-empty path as an
 * image message through the chat input's handler. For each sent image it then calls the activity's
 * getHttp and hides the soft keyboard.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.im.modules.MessageInfoUtil
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.widget.PictureSelector.MediaPathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class OpenGalleryResultCallback(
    private val activity: GroupChatActivity
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty result sends nothing, just like a cancel.
        if (result != null && result.size != 0) {
            for (media in result) {
                val path = MediaPathUtils.getPath(media)
                if (!AbStrUtil.isEmpty(path)) {
                    val info = MessageInfoUtil.buildImageMessage(path)
                    // Without a message handler, the image is neither sent nor passed to getHttp.
                    if (activity.binding.chatInputLayout.getMessageHandler() != null) {
                        activity.binding.chatInputLayout.getMessageHandler()?.sendMessage(info)
                        activity.getHttp("2", activity.mChatInfo.unionid, "[图片]")
                        activity.binding.chatInputLayout.hideSoftInput()
                    }
                }
            }
        }
    }

    override fun onCancel() {}
}
