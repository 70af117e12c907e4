/*
 * Wraps a suspending block so that invokeSuspend runs it in the caller's coroutine and returns its
 * result.
 */
package app.datastore2

class SuspendInvoker<T>(private val block: suspend () -> T) {
    public suspend fun invokeSuspend(): T {
        return block()
    }
}
