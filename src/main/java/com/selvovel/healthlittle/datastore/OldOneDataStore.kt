/*
 * Wraps a preferences DataStore file named one. On first access it takes over the entries of the
 * appData SharedPreferences through SharedPreferencesMigration. All four functions delegate to the
 * shared DataStore extensions.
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

object OldOneDataStore {
    private val BaseApplication.appDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "one",
        produceMigrations = { listOf(SharedPreferencesMigration(it, "appData")) }
    )
    private val dataStore = BaseApplication.getInstance().appDataStore

    fun <T> putData(key: String, value: T) {
        dataStore.putData(key, value);
    }

    fun <T> gutData(key: String, value: T): T {
        // value is passed to getData unchanged and fixes the result type T.
        return dataStore.getData(key, value);
    }

    fun clearKey(key: String) {
        // An empty key is skipped instead of being passed to clearKey.
        if(!StrUtil.isEmpty(key)) {
            dataStore.clearKey(key);
        }
    }

    fun clear() {
        dataStore.clear();
    }
}
