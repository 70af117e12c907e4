/*
 * Wraps a Preferences DataStore behind blocking calls so callers can read and write without
 * coroutines. The store file takes the constructor's name, and any SharedPreferences file of the
 * same name is migrated into it. A corrupted file is replaced by empty preferences. Every method
 * suspends the calling thread through runBlocking until DataStore finishes, and a per-thread flag
 * rejects edit() calls nested inside an edit() block.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class JavaDataStorage(context: Context, name: String) {
    private val name: String
    /**
     * This flag is per thread, so it detects nesting only on the thread that started the outer
     * edit.
     */
    private val editing: ThreadLocal<Boolean> = ThreadLocal()

    private val dataStore: DataStore<Preferences>

    init {
        this.name = name
        // This calls the preferencesDataStore property delegate's getValue directly, passing
        // ::dataStore as the property reference.
        dataStore = preferencesDataStore(
            name = name,
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceMigrations = { ctx -> listOf(SharedPreferencesMigration(ctx, this.name)) },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        ).getValue(context, ::dataStore)
    }

    fun edit(block: (MutablePreferences) -> Unit) {
        runBlocking {
            // The nested call throws before the flag is set, so it fails fast instead of blocking.
            if (editing.get() == true) {
                throw IllegalStateException(
                    "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                            "This causes deadlocks, and is generally indicative of a code smell.\n" +
                            "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
                )
            }
            editing.set(true)
            try {
                dataStore.edit { preferences: MutablePreferences -> block(preferences) }
            } finally {
                editing.set(false)
            }
        }
    }

    fun getAll(): Map<Preferences.Key<*>, Any> {
        return runBlocking {
            // firstOrNull takes the current snapshot, and an empty flow yields an empty map.
            dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
        }
    }

    operator fun get(key: Preferences.Key<*>): Any {
        return runBlocking {
            val value = dataStore.data.firstOrNull()?.asMap()?.get(key)
            // The stored array is copied so the caller cannot mutate the cached preferences value.
            if (value is ByteArray) {
                value.copyOf()
            } else {
                // Missing values are reported as -1L
                value ?: -1L
            }
        }
    }

    /**
     * A null value removes the key instead of storing anything, so a later get returns -1L.
     */
    fun put(key: Preferences.Key<Long>, value: Long?) {
        runBlocking {
            dataStore.edit { preferences: MutablePreferences ->
                if (value != null) {
                    preferences[key] = value
                } else {
                    preferences.remove(key)
                }
            }
        }
    }
}
