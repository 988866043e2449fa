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
 * This file-private delegate is backed by the "conversationName" file, so its keys never collide
 * with the other stores.
 */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore("conversationName")

object ConversationNameDataStore {

    // Bound once, when the object first loads.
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
