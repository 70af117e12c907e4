/*
 * Persists two user settings, an enabled switch and an applied theme string, in the preferences
 * DataStore and exposes each as a Flow. The suspend setters write through edit, and each
 * successful write makes both flows emit again from the new preferences snapshot.
 */
package com.example.charginganimation.preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// One store for the file in the process: DataStore refuses a second active store on it.
private val Context.userPrefs by preferencesDataStore(
            name = "user_prefs"
    )

class DataStore(context: Context) {

    private val dataStore: androidx.datastore.core.DataStore<Preferences> = context.userPrefs

    companion object {
        val ENABLED_KEY = booleanPreferencesKey(name = "ENABLED")
        val APPLY_THEME_KEY = stringPreferencesKey(name = "APPLIED")
    }

    // Emits false until a value has been stored.
    val isEnabled: Flow<Boolean> = dataStore.data.map { preferences -> preferences[ENABLED_KEY] ?: false }

    // A missing key gives null, and toString turns that into the text "null", so before applyTheme
    // runs, collectors get "null" rather than an empty string.
    val isApplied: Flow<String> = dataStore.data.map { preferences -> preferences[APPLY_THEME_KEY].toString() }


    // Writes the same key as setSwitch, so either call changes what isEnabled emits.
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

    suspend fun setSwitch(isEnabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[ENABLED_KEY] = isEnabled
        }
    }
}
