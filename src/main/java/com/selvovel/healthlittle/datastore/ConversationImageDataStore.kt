package com.selvovel.healthlittle.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import com.selvovel.healthlittle.base.BaseApplication

import com.selvovel.healthlittle.datastore.clear
import com.selvovel.healthlittle.datastore.getData
import com.selvovel.healthlittle.datastore.putData

/**
 * This file-private delegate gets its own preferences file, kept apart from the name and unread
 * stores that use the same property name.
 */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore("conversationImage")

object ConversationImageDataStore {

    // Resolved once, on first use of the object, from the application instance.
    private val dataStore = BaseApplication.getInstance().appDataStore

    fun <T> putData(key: String, value: T) {
        dataStore.putData(key, value)
    }

    fun <T> gutData(key: String, value: T): T {
        return dataStore.getData(key, value)
    }

    fun clear() {
        dataStore.clear()
    }

}
