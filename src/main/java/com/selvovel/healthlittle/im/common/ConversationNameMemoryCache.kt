/*
 * Maps group IDs to conversation names in a process-wide in-memory HashMap. A null or blank ID
 * reads as an empty string and is ignored on write, and a blank name deletes the stored entry.
 */
package com.selvovel.healthlittle.im.common

object ConversationNameMemoryCache {

    private val memoryCache: HashMap<String, String> = HashMap()

    fun getConversationName(groupID: String?): String {
        if (groupID.isNullOrBlank()) return ""

        return memoryCache[groupID] ?: ""
    }

    fun setConversationName(groupID: String?, name: String?) {
        if (groupID.isNullOrBlank()) {
            return
        }

        if (name.isNullOrBlank()) {
            memoryCache.remove(groupID)
            return
        }
        memoryCache[groupID] = name
    }

    /**
     * The key here is the same group ID that the setter uses.
     */
    fun remove(conversationId: String?) {
        if (conversationId.isNullOrBlank()) return
        memoryCache.remove(conversationId)
    }

    fun clearAll() {
        memoryCache.clear()
    }
}
