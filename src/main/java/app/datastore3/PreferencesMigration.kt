/*
 * Merges entries from a shared preferences view into an existing preferences snapshot. Each
 * value's runtime type decides which typed key it gets. A key already present in the snapshot
 * wins, so only missing names are copied. The input snapshot is copied before writing and is left
 * unchanged, and a new preferences object built from the merged map is returned.
 */
package app.datastore3

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

class PreferencesMigration(
    private val prefsView: SharedPreferencesView,
    private val prefsData: Preferences
) {
    // Copies the shared preferences entries that the data store does not hold yet.
    fun migrate(): Preferences {
        // Matching is by name only, so a string key "x" already in the store blocks an int "x"
        // from shared preferences.
        val existingKeys: List<String?> = prefsData.asMap().keys.map { it.name }
        val prefsMap = prefsView.prefs.all
        // A null keySet lets every key through. Otherwise only listed keys pass. Example: prefs
        // {a=1, b="x"} with keySet {a} and a store without "a" migrates only a=1. Set values are
        // copied with toSet.
        val keysToMigrate = prefsMap.filterKeys { prefsView.keySet?.contains(it) ?: true }
            .mapValues { if (it.value is Set<*>) (it.value as Set<*>).toSet() else it.value }
            .filterKeys { !existingKeys.contains(it) }
        // Starts from a copy of the existing map, so prefsData itself is not modified.
        val mutablePrefs = MutablePreferences(prefsData.asMap().toMutableMap(), false)
        // A value matching none of the branches, such as null, is skipped without error.
        keysToMigrate.forEach { entry ->
            when (entry.value) {
                is Float -> {
                    val key = floatPreferencesKey(entry.key)
                    mutablePrefs[key] = entry.value as Float
                }

                is Int -> {
                    val key = intPreferencesKey(entry.key)
                    mutablePrefs[key] = entry.value as Int
                }

                is Long -> {
                    val key = longPreferencesKey(entry.key)
                    mutablePrefs[key] = entry.value as Long
                }

                is String -> {
                    val key = stringPreferencesKey(entry.key)
                    mutablePrefs[key] = entry.value as String
                }

                is Set<*> -> {
                    val key = stringSetPreferencesKey(entry.key)
                    // Shared preferences hold only string sets, which is what this unchecked cast
                    // relies on.
                    @Suppress("UNCHECKED_CAST")
                    mutablePrefs[key] = entry.value as Set<String>
                }

                is Boolean -> {
                    val key = booleanPreferencesKey(entry.key)
                    mutablePrefs[key] = entry.value as Boolean
                }
            }
        }
        return MutablePreferences(mutablePrefs.asMap().toMutableMap(), true)
    }
}
