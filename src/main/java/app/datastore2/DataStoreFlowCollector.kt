/*
 * Calls u() on the in-memory cache registrations, then collects the store's update stream through
 * a StoreCollector with 3.
 */
package app.datastore2

import app.collectors.StoreCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate

class DataStoreFlowCollector(private val store: DataStoreImpl<*>) {
    suspend fun collectStore(scope: CoroutineScope) {
        (store.inMemoryCache.registrations as Q9.r_2<Any>).u()

        // conflate lets a slow collector skip intermediate updates and receive only the newest
        // pending one.
        store.updateSource.updates.conflate()
            .collect(StoreCollector(store, 3))
    }
}
