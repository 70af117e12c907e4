/*
 * Coroutine context element that links one guard per store into a chain through parent. A nested
 * update can walk the chain and reject a second update on a store it is already inside.
 */
package app.datastore2

import kotlin.coroutines.CoroutineContext

class NestedUpdateGuard(
    val parent: NestedUpdateGuard?,
    val store: DataStoreImpl<*>
) : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<NestedUpdateGuard>

    override val key: CoroutineContext.Key<NestedUpdateGuard> get() = Key

    /**
     * Compares by identity at each level up to the root. For example, a guard for A whose parent
     * guards B throws for checkNotNested(B) at the parent level, but passes for a third store C.
     */
    fun checkNotNested(otherStore: DataStoreImpl<*>) {
        if (store === otherStore) {
            throw IllegalStateException(
                "Calling updateData inside updateData on the same DataStore instance " +
                        "is not supported\nsince updates made in the parent updateData " +
                        "call will not be visible to the nested\nupdateData call. See " +
                        "https://issuetracker.google.com/issues/241760537 for details."
            )
        }
        // The recursion stops when parent is null, so a root guard checks only its own store.
        parent?.checkNotNested(otherStore)
    }
}
