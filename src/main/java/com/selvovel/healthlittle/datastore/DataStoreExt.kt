package com.selvovel.healthlittle.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Blocking helpers over a Preferences DataStore, used by the *DataStore objects of this package.
 * The key's type is taken from the value (String, Int, Long, Boolean, Float, Double).
 */
fun <T> DataStore<Preferences>.putData(key: String, value: T) {
    runBlocking {
        edit {
            @Suppress("UNCHECKED_CAST")
            when (value) {
                null -> it.removeByName(key)
                is String -> it[stringPreferencesKey(key)] = value
                is Int -> it[intPreferencesKey(key)] = value
                is Long -> it[longPreferencesKey(key)] = value
                is Boolean -> it[booleanPreferencesKey(key)] = value
                is Float -> it[floatPreferencesKey(key)] = value
                is Double -> it[doublePreferencesKey(key)] = value
                else -> it[stringPreferencesKey(key)] = value.toString()
            }
        }
    }
}

/**
 * The stored value of the key, or the default when it is absent or of another type.
 */
fun <T> DataStore<Preferences>.getData(key: String, default: T): T {
    val stored = runBlocking {
        data.first().asMap().entries.firstOrNull { it.key.name == key }?.value
    }
    @Suppress("UNCHECKED_CAST")
    return when {
        stored == null -> default
        default == null -> stored as T
        default!!::class.javaObjectType.isInstance(stored) -> stored as T
        else -> default
    }
}

fun DataStore<Preferences>.clearKey(key: String) {
    runBlocking {
        edit { it.removeByName(key) }
    }
}

fun DataStore<Preferences>.clear() {
    runBlocking {
        edit { it.clear() }
    }
}

private fun MutablePreferences.removeByName(key: String) {
    asMap().keys.filter { it.name == key }.forEach { remove(it) }
}
