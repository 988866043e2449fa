/*
 * Sends conversation events to up to four registered ConversationListener slots and reposts every
 * call onto the main thread through one Handler. Each slot holds a single listener, so adding one
 * replaces the previous one. Events go to different slots: last-message updates reach the drug,
 * order and main listeners; the total unread count reaches the conversation and main listeners;
 * all other events reach only the conversation listener.
 */
package com.selvovel.healthlittle.im.interfaces

import android.os.Handler
import android.os.Looper
import com.selvovel.healthlittle.im.session.model.ConversationInfo

object ListenerImpl {

    private var conversationListener: ConversationListener? = null
    private var useDrugListener: ConversationListener?=null
    private var orderListener: ConversationListener?=null
    private var mainListener: ConversationListener?=null

    /**
     * Bound to the main Looper, so callbacks run on the UI thread whatever thread raised the
     * event.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 移除所有回调
     */
    fun removeAllListener() {
        conversationListener = null
        useDrugListener = null
        orderListener = null
        mainListener = null
    }

    fun addConversationListener(mListener: ConversationListener?) {
        conversationListener = mListener
    }

    fun removeConversationListener() {
        conversationListener = null
    }


    fun addUseDrugListener(listener: ConversationListener?) {
        useDrugListener = listener
    }

    fun removeUseDrugListener() {
        useDrugListener = null
    }

    fun addOrderListener(listener: ConversationListener?) {
        orderListener = listener
    }

    fun removeOrderListener() {
        orderListener = null
    }

    fun addMainListener(listener: ConversationListener?){
        mainListener = listener
    }

    fun removeMainListener() {
        mainListener = null
    }

    fun onC2CLast(msg: ConversationInfo) {
        // The slots are read when the posted block runs, not when it is posted. A listener removed
        // in between receives nothing, and one added in between receives the event.
        mainHandler.post {
            useDrugListener?.onC2CLast(msg)
            orderListener?.onC2CLast(msg)
            mainListener?.onC2CLast(msg)
        }
    }

    fun onGroupLast(msg: ConversationInfo) {
        mainHandler.post {
            useDrugListener?.onGroupLast(msg)
            orderListener?.onGroupLast(msg)
            mainListener?.onGroupLast(msg)
        }
    }

    fun onTotalUnreadCount(totalCount: Int) {
        mainHandler.post {
            conversationListener?.onTotalUnreadCount(totalCount)
            mainListener?.onTotalUnreadCount(totalCount)
        }
    }

    fun onC2cUnread(c2cUnread: Int) {
        mainHandler.post {
            conversationListener?.onC2cUnread(c2cUnread)
        }
    }

    fun onGroupUnread(groupUnread: Int) {
        mainHandler.post {
            conversationListener?.onGroupUnread(groupUnread)
        }
    }

    /**
     * The same list instance is handed on after the post, so any change the caller makes to it
     * before the block runs is seen by the listener.
     */
    fun updateConversation(conversations: ArrayList<ConversationInfo>) {
        mainHandler.post {
            conversationListener?.updateConversation(conversations)
        }
    }

    fun onSyncImage() {
        mainHandler.post {
            conversationListener?.onSyncImage()
        }
    }

    fun onConversationDeleted(id: String) {
        mainHandler.post {
            conversationListener?.onConversationDeleted(id)
        }
    }
}
