/*
 * Collects AutoCloseables, some of them under string keys, and closes all of them when closeAll
 * runs. After that, any closeable that is added or put is closed at once instead of being stored.
 * The map and the set are only read and written under one lock, while isClosed is a volatile flag
 * that is checked before the lock is taken.
 */
package app.closeables

class CloseableRegistry {

    @Volatile
    private var isClosed: Boolean = false
    private val lock = Any()
    private val keyedCloseables = mutableMapOf<String, AutoCloseable?>()
    private val closeables = mutableSetOf<AutoCloseable>()

    fun addCloseable(closeable: AutoCloseable) {
        if (isClosed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeables += closeable
        }
    }

    fun putCloseable(key: String, closeable: AutoCloseable?) {
        if (isClosed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            // put returns the value that was under this key before, so replacing an entry closes
            // the old one after the lock is released.
            keyedCloseables.put(key, closeable)
        }?.also { closeQuietly(it) }
    }

    fun closeAll() {
        if (isClosed) return
        isClosed = true
        synchronized(lock) {
            keyedCloseables.forEach { (_, closeable) ->
                closeQuietly(closeable)
            }

            closeables.forEach { closeable: AutoCloseable ->
                closeQuietly(closeable)
            }
            closeables.clear()
        }
    }

    fun getCloseable(key: String) = synchronized(lock) { keyedCloseables[key] }

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
