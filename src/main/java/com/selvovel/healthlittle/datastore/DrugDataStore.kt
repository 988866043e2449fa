/*
 * Wraps a preferences DataStore file named drug behind the shared putData, getData, clear and
 * clearKey extensions. The store is fetched from the application instance once, when DrugDataStore
 * is first used.
 */
package com.selvovel.healthlittle.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.datastore.clear
import com.selvovel.healthlittle.datastore.clearKey
import com.selvovel.healthlittle.datastore.getData
import com.selvovel.healthlittle.datastore.putData

object DrugDataStore {
    private val BaseApplication.drugDataStore: DataStore<Preferences> by preferencesDataStore("drug")
    private val drugDataStore = BaseApplication.getInstance().drugDataStore

    fun <T> putDataDrug(key: String, value: T) {
        // This write has no try/catch, so a failure reaches the caller.
        drugDataStore.putData(key, value);
    }

    fun <T> gutDataDrug(key: String, value: T): T {
        return drugDataStore.getData(key, value);
    }

    fun clearDrug() {
        drugDataStore.clear();
    }
    fun clearKeyDrug(key: String) {
        // An empty key is ignored, so nothing is removed for it.
        if(!StrUtil.isEmpty(key)) {
            drugDataStore.clearKey(key);
        }
    }
}
