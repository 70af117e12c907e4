package com.example.charginganimation.preferences

import android.content.Context
import androidx.datastore.preferences.Preferences
import androidx.datastore.preferences.createDataStore
import androidx.datastore.preferences.edit
import androidx.datastore.preferences.preferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStore(context: Context) {

    private val dataStore: androidx.datastore.DataStore<Preferences> = context.createDataStore(
            name = "user_prefs"
    )

    companion object {
        val ENABLED_KEY = preferencesKey<Boolean>(name = "ENABLED")
        val APPLY_THEME_KEY = preferencesKey<String>(name = "APPLIED")
    }

    /**
     * Reads false until the key has been written.
     */
    val isEnabled: Flow<Boolean> = dataStore.data.map { preferences -> preferences[ENABLED_KEY] ?: false }

    /**
     * toString() on a missing key yields the text "null", so collectors see "null" until
     * applyTheme has run once.
     */
    val isApplied: Flow<String> = dataStore.data.map { preferences -> preferences[APPLY_THEME_KEY].toString() }


    suspend fun switchButton(enabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[ENABLED_KEY] = enabled
        }
    }

    suspend fun applyTheme(value: String) {
        dataStore.edit { preferences ->
            preferences[APPLY_THEME_KEY] = value
        }
    }

    /**
     * Writes the same key as switchButton.
     */
    suspend fun setSwitch(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[ENABLED_KEY] = isEnabled
        }
    }
}
