/*
 * Gives each Context a preferences data store that is built once and then shared, as a read-only
 * property delegate. On the first read, it asks for the migrations, sets up file storage named by
 * name under the application context, and builds the store with the migration initializer,
 * corruption handler and scope. Later reads return the cached store. The volatile field and lock
 * make concurrent first reads build only one store.
 */
package app.datastore3

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.FileStorage
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFileSerializer
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferencesDataStoreDelegate(private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>,
    private val migrationsProvider: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile lets a thread that skips the lock still see a store written inside it by another
     * thread.
     */
    @Volatile
    private var instance: DataStore<Preferences>? = null
    private val lock = Any()
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return instance ?: synchronized(lock) {
            // Checked again under the lock so two threads that both saw null on the fast path do
            // not each build a store.
            if (instance == null) {
                // The migrations and the file producer capture the application context, not the
                // Context the property was read from.
                val applicationContext = thisRef.applicationContext
                val migrations = migrationsProvider(applicationContext)
                // Passed to FileStorage as a producer, so the file is resolved by the storage
                // rather than here.
                val produceFile = { applicationContext.preferencesDataStoreFile(name) }
                val storage = FileStorage(PreferencesFileSerializer) { produceFile() }
                val dataStore = DataStoreImpl(
                    storage,
                    listOf(DataMigrationInitializer.getInitializer(migrations)),
                    corruptionHandler,
                    scope
                )
                instance = PreferenceDataStore(PreferenceDataStore(dataStore))
            }
            instance!!
        }
    }
}
