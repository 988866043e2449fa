/*
 * Takes the images picked in the gallery and sends each one as a separate image message into the
 * open group chat. For each image it also calls getHttp and hides the keyboard.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.im.modules.MessageInfoUtil
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.widget.PictureSelector.MediaPathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class GalleryResultCallback (private val activity:GroupChatActivity):OnResultCallbackListener<LocalMedia?>{
    override fun onResult(result: ArrayList<LocalMedia?>?) {
        // This is the same logic as CameraResultCallback, so a change here usually needs mirroring
        // there.
        if (result!=null&&result?.size!=0){
            for (media in result){
                val path = MediaPathUtils.getPath(media)
                // Items with empty paths are skipped individually, so the other picks still send.
                if (!AbStrUtil.isEmpty(path)){
                    val info = MessageInfoUtil.buildImageMessage(path)
                    if (activity.binding.chatInputLayout.messageHandler!=null){

                        activity.binding.chatInputLayout.messageHandler?.sendMessage(info)
                        activity.getHttp("2", activity.mChatInfo.unionid, "[图片]")
                        activity.binding.chatInputLayout.hideSoftInput()
                    }
                }
            }
        }
    }

    /**
     * Closing the gallery without choosing does nothing.
     */
    override fun onCancel() {

    }

}
