/*
 * Takes the photos the camera returns and sends each one as an image message into the open group
 * chat. For each photo sent it also calls the activity's getHttp and hides the soft keyboard.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.im.modules.MessageInfoUtil
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.widget.PictureSelector.MediaPathUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class CameraResultCallback (private val activity:GroupChatActivity):OnResultCallbackListener<LocalMedia?>{
    override fun onResult(result: ArrayList<LocalMedia?>?) {
        // A null or empty result sends nothing.
        if (result!=null&&result?.size!=0){
            for (media in result){
                val path = MediaPathUtils.getPath(media)
                if (!AbStrUtil.isEmpty(path)){
                    val info = MessageInfoUtil.buildImageMessage(path)
                    // Items with an empty path are skipped. If the input layout has no
                    // messageHandler, the image is dropped without notice.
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
     * Cancelling the camera does nothing.
     */
    override fun onCancel() {

    }
}
