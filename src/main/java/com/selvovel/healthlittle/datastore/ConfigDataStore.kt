/*
 * Wraps a preferences DataStore file named config. The store is created from the application
 * instance once, on first use of ConfigDataStore, and is shared by all three functions.
 */
package com.selvovel.healthlittle.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.datastore.clear
import com.selvovel.healthlittle.datastore.getData
import com.selvovel.healthlittle.datastore.putData

object ConfigDataStore {
    private val BaseApplication.configDataStore: DataStore<Preferences> by preferencesDataStore("config")
    private val configDataStore = BaseApplication.getInstance().configDataStore
    fun <T> putDataConfig(key: String, value: T) {
        try {
            // Any exception from the write is swallowed, so the caller gets no sign that the value
            // was not stored.
            configDataStore.putData(key, value);
        } catch (e: Exception) {
        }
    }

    fun <T> gutDataConfig(key: String, value: T): T {
        return configDataStore.getData(key, value);
    }

    fun clearConfig() {
        configDataStore.clear();
    }
}
