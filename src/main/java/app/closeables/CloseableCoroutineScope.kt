/*
 * Ties a coroutine scope to AutoCloseable, so that closing it cancels the Job in its context if
 * there is one.
 */
package app.closeables

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) :
    AutoCloseable, CoroutineScope {
    override fun close() {
        this.coroutineContext[Job]?.cancel()
    }
}
