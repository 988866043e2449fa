/*
 * Shared base for chat row holders in the group conversation list. Subclasses draw a message
 * through layoutViews, and the adapter and ChatInfo are injected through setAdapter.
 * showUserImageToMsg chooses a sender's avatar URL, and showUserImage loads a URL into an image
 * view with GlideUtils.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder.base

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.ui.conversation.group.adapter.MessageListAdapter
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

abstract class MessageBaseHolder(rootView: View) :
    RecyclerView.ViewHolder(rootView) {
    /**
     * The constructor view is stored here in init, and subclasses assign it again themselves.
     */
    var rootView: View
    abstract fun layoutViews(msg: MessageInfo?, position: Int)

    /**
     * 通知消息列表更新数据源
     */
    var mAdapter: MessageListAdapter? = null
    var chatInfo  :ChatInfo ?= null



    fun setAdapter(adapter: RecyclerView.Adapter<*>?, chatInfo: ChatInfo?) {
        // The unchecked cast throws ClassCastException for any adapter that is not a
        // MessageListAdapter, while null passes through as null.
        this.mAdapter = adapter as MessageListAdapter?
        this.chatInfo = chatInfo
    }


    init {
        this.rootView = rootView
    }
    fun showUserImage(url: String?, iv: ImageView?) {
        if (iv!=null){
            // The image is loaded with the application instance rather than the view's context,
            // and a null view skips loading.
            GlideUtils.ImageLoader(BaseApplication.instance,StrUtil.toStr(url),iv,true)
        }
    }
    fun showUserImageToMsg(msg: MessageInfo): String {
        // A sender id containing "patient" takes priority and reads chatInfo, which stays null
        // until setAdapter has been called.
        if (msg.fromUser.contains("patient")){
            return StrUtil.toStr(chatInfo?.patientUrl)
        }
        // History messages carry their own avatar, while live ones read it from timMessage, and an
        // empty string is returned when neither applies.
        if (msg.isGroupHistoryMessage){
            return StrUtil.toStr(msg.avatar)
        }else{
            if (msg.timMessage !=null){
               return  StrUtil.toStr(msg.timMessage?.faceUrl)
            }
        }
        return ""
    }

}
