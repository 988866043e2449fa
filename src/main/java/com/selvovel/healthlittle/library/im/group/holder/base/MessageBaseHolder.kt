/*
 * Base for every message row in the group chat list. It keeps the row's root view, plus the
 * adapter and chat info handed in by setAdapter. Subclasses implement layoutViews to fill their
 * own views, and can use the avatar helpers to load an image or pick which URL to load.
 */
package com.selvovel.healthlittle.library.im.group.holder.base

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.library.im.group.adapter.MessageListAdapter
import com.selvovel.healthlittle.library.im.group.model.ChatInfo
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

abstract class MessageBaseHolder(rootView: View):RecyclerView.ViewHolder(rootView) {
    var rootView: View = rootView
    var mAdapter: MessageListAdapter? = null
    var chatInfo: ChatInfo? = null

    /**
     * The adapter is cast to MessageListAdapter. A null adapter stays null, but a non-null adapter
     * of any other type throws ClassCastException.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?, chatInfo: ChatInfo?) {
        mAdapter = adapter as MessageListAdapter?
        this.chatInfo = chatInfo
    }

    abstract fun layoutViews(msg: MessageInfo?, position: Int)

    /**
     * Does nothing when iv is null; otherwise the URL is loaded into it through GlideUtils with
     * the application instance.
     */
    fun showUserImage(url:String?,iv:ImageView?){
        iv?.let {
            GlideUtils.ImageLoader(BaseApplication.instance, StrUtil.toStr(url),it,true)
        }
    }

    /**
     * Picks the avatar by priority. A sender whose id contains "patient" gets the chat's
     * patientUrl, which needs setAdapter to have supplied chatInfo. Otherwise, a group history
     * message uses its own avatar, and after that the IM message's faceUrl. If none of these
     * applies, the result is empty.
     */
    fun showUserImageToMsg(msg: MessageInfo): String {
        val fromUser: String = msg.fromUser
        if (fromUser.contains("patient")) {//患者
            return StrUtil.toStr(chatInfo?.patientUrl)
        } else if (msg.isGroupHistoryMessage) {//群组
            return StrUtil.toStr(msg.avatar)
        } else if (msg.timMessage != null) {
            return StrUtil.toStr(msg.timMessage.faceUrl)
        }
        return ""
    }
}
