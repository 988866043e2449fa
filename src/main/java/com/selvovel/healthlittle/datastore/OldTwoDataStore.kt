/*
 * Wraps a preferences DataStore file named two, which is filled on first access from the
 * SharedData SharedPreferences by SharedPreferencesMigration. It also defines the key names
 * WV1_IS, WV2_IS, DRUG_IS and NEW_IS for this file. Besides the generic reads, it offers
 * gutIntData, which turns any exception into 1.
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

object OldTwoDataStore {
    private val BaseApplication.appDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "two",
        produceMigrations = { listOf(SharedPreferencesMigration(it, "SharedData")) }
    )
    private val dataStore = BaseApplication.getInstance().appDataStore

    fun <T> putData(key: String, value: T) {
        dataStore.putData(key, value);
    }

    fun <T> gutData(key: String, value: T): T {
        return dataStore.getData(key, value);
    }
    /**
     * The fallback ignores value: gutIntData(k, 5) returns getData's result, or 1 (not 5) if
     * getData throws.
     */
    fun gutIntData(key: String, value: Int = 1): Int {
        return try {
            dataStore.getData(key, value)
        } catch (e: Exception) {
            1
        }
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
    const val WV1_IS = "wv1_is"
    const val WV2_IS = "wv2_is"
    const val DRUG_IS = "drug_is";
    const val NEW_IS = "new_is";
}
