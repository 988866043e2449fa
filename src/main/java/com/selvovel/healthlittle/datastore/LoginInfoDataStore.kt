/*
 * Holds login data in a preferences DataStore file named newLoginInfo, reached through the shared
 * putData, getData, clearKey and clear extensions. On first access, DataStore runs the
 * SharedPreferencesMigration, which copies entries from the userInfo SharedPreferences into it.
 * Values saved there earlier can then be read through gutData.
 */
package com.selvovel.healthlittle.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.datastore.clear
import com.selvovel.healthlittle.datastore.clearKey
import com.selvovel.healthlittle.datastore.getData
import com.selvovel.healthlittle.datastore.putData

object LoginInfoDataStore {
    private val BaseApplication.appDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "newLoginInfo",
        produceMigrations = { listOf(SharedPreferencesMigration(it, "userInfo")) }
    )
    /**
     * Resolved once, when LoginInfoDataStore is first used, so the application instance must exist
     * by then.
     */
    private val dataStore = BaseApplication.getInstance().appDataStore

    fun <T> putData(key: String, value: T) {
        dataStore.putData(key, value);
    }

    fun <T> gutData(key: String, value: T): T {
        return dataStore.getData(key, value);
    }

    fun clearKey(key: String) {
        if(!StrUtil.isEmpty(key)) {
            dataStore.clearKey(key);
        }
    }

    fun clear() {
        dataStore.clear();
    }
}
