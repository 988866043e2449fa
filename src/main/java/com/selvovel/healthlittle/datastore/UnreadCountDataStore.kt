package com.selvovel.healthlittle.datastore

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.utils.StrUtil

import com.selvovel.healthlittle.datastore.clear
import com.selvovel.healthlittle.datastore.clearKey
import com.selvovel.healthlittle.datastore.getData
import com.selvovel.healthlittle.datastore.putData

private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore("App")

object UnreadCountDataStore {
    private val dataStore = BaseApplication.getInstance().appDataStore

    fun <T> putData(key: String, value: T) {
        dataStore.putData(key, value)
    }

    fun <T> gutData(key: String, value: T): T {
        return dataStore.getData(key, value)
    }

    /**
     * 根据key清楚数据
     */
    fun clearKey(key: String) {
        // Keys that StrUtil.isEmpty reports as empty are skipped and never passed to clearKey.
        if (StrUtil.isEmpty(key).not()) {
            dataStore.clearKey(key)
        }

    }

    // Everything stored through this object shares the "App" file, so this clears every key
    // written here, not just one entry.
    fun clear() {
        dataStore.clear()
    }

}
