/*
 * Base class for chat message holders. It keeps the adapter and ChatInfo that a holder is bound
 * with and declares layoutViews for subclasses to fill the content area. It also offers helpers
 * that pick a sender's display name and avatar URL. Both pickers prefer data on the message:
 * history fields for group history messages, the SDK message's fields otherwise. Both fall back on
 * whether fromUser contains "patient".
 */
package com.selvovel.healthlittle.im.group.holder.base

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.im.group.MessageListAdapter
import com.selvovel.healthlittle.im.modules.ChatInfo
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.GlideUtils

/**
 * 聊天消息基本Hold
 */
abstract class MessageBaseHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {

    var mAdapter: MessageListAdapter? = null
    var chatInfo: ChatInfo? = null

    fun setAdapter(adapter: RecyclerView.Adapter<*>?, chatInfo: ChatInfo?) {
        // The cast throws ClassCastException for any adapter that is not a MessageListAdapter; a
        // null adapter stays null.
        mAdapter = adapter as MessageListAdapter?
        this.chatInfo = chatInfo
    }
    /**
     * 消息的内容区域(不包含头像，姓名,发送状态)
     * 由子类实现，盛放子类内容
     *
     * @param msg          消息
     * @param position     当前位置
     */
    abstract  fun layoutViews(msg: MessageInfo?, position: Int)

    /**
     * Does nothing when the view is null. The URL goes through checkEmptyStr before GlideUtils
     * loads it.
     */
    fun showUserImage(url: String?, iv: ImageView?) {
        iv?.let {
            GlideUtils.ImageLoader(BaseApplication.instance, AbStrUtil.checkEmptyStr(url), it,true)
        }

    }

    /**
     * The order is the nick for group history messages, then the SDK name card, then the SDK
     * nickname. If none applies, a sender whose id contains patient gets an empty name and anyone
     * else gets the fixed assistant label.
     */
    fun showUserName(msg: MessageInfo): String {
        if (msg.isGroupHistoryMessage) {
           return AbStrUtil.checkEmptyStr(msg.getNick())
        }else{
            if (msg.timMessage != null) {
                if (!AbStrUtil.isEmpty(msg.timMessage.nameCard)) {
                   return AbStrUtil.checkEmptyStr(msg.timMessage.nameCard)
                } else {
                    if (!AbStrUtil.isEmpty(msg.timMessage.nickName)) {
                        return AbStrUtil.checkEmptyStr(msg.timMessage.nickName)
                    }
                }
            }
        }
        val toUser = msg.fromUser
        return if (toUser.contains("patient")) { "" } else
        { "医生助理" }
    }

    fun showUserImageToMsg(msg: MessageInfo): String {
        var photoUrl: String  =""
        val fromUser =msg.fromUser
        // Patients take their avatar from chatInfo rather than from the message. The result stays
        // an empty string when no source applies, for example a non-history message with a null
        // timMessage.
        if (fromUser.contains("patient")) {
            photoUrl = AbStrUtil.checkEmptyStr(chatInfo?.patientUrl)
        }else{
            if (msg.isGroupHistoryMessage) {
                photoUrl = AbStrUtil.checkEmptyStr(msg.avatar)
            }else{
                if (msg.timMessage != null) {
                    photoUrl = AbStrUtil.checkEmptyStr(msg.timMessage.faceUrl)
                }
            }
        }
       return photoUrl
    }
}
