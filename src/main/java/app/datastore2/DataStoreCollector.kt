/*
 * Reads the store's current state once, emits it or throws by result kind, then forwards the later
 * states from the store's state holder. The first read decides the rest: on DataStoreResultDone
 * nothing further is emitted, and on a failure or bug result the call throws before the chain of
 * operator flows is built.
 */
package app.datastore2

import app.flow.OperatorFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

class DataStoreCollector(private val store: DataStoreImpl<Any>) {
    suspend fun collect(flow: FlowCollector<Any?>) {
        // withContext runs ReadStateBlock in the store scope's context and suspends until it
        // finishes. The four result classes below each end the first step differently.
        val result = withContext(store.scope.coroutineContext, ReadStateBlock(store, null))
        when (result) {
            is DataStoreResultValue -> flow.emit(result.value)
            is DataStoreResultFailure -> throw result.cause
            is DataStoreResultDone -> return
            is DataStoreResultBug -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
        // Keep emitting the states that follow the one read above
        val started = OperatorFlow(1, StoreEnterBlock(store, null), store.stateHolder.state as T9.K_2<*>)
        // Each OperatorFlow wraps the one built before it. The first read result is handed to
        // StartStateCheckBlock, and StoreExitBlock is attached last, before emitAll forwards the
        // items.
        val checked = OperatorFlow(4, started, StateCheckBlock(2, null))
        val afterStart = OperatorFlow(3, checked, StartStateCheckBlock(result, null))
        flow.emitAll(T9.n_2(T9.C_2(afterStart), StoreExitBlock(store, null)))
    }
}
