/*
 * Maps group IDs to image URLs in a process-wide in-memory HashMap that is lost when the process
 * ends; a null or blank ID reads as an empty string and is ignored on write.
 */
package com.selvovel.healthlittle.im.common

object ConversationImageMemoryCache {

    private val memoryCache: HashMap<String, String> = HashMap()

    fun getImageUrl(groupID: String?): String {
        if (groupID.isNullOrBlank()) return ""

        return memoryCache[groupID] ?: ""
    }

    fun setImageUrl(groupID: String?, url: String?) {
        if (groupID.isNullOrBlank()) {
            return
        }

        // A blank URL deletes the entry instead of storing it, so a later read returns an empty
        // string.
        if (url.isNullOrBlank()) {
            memoryCache.remove(groupID)
            return
        }
        memoryCache[groupID] = url
    }

    fun remove(groupID: String?) {
        if (groupID.isNullOrBlank()) return
        memoryCache.remove(groupID)
    }

    fun clearAll() {
        memoryCache.clear()
    }
}
