package ads

import kotlin.jvm.internal.m_2
import model.Source
import x8.a_2

class CacheKey(@JvmField val source: Source, function: a_2<*>) {
    /**
     * The cast throws ClassCastException if the given function is not an m_2.
     */
    @JvmField
    val function: m_2<*> = function as m_2<*>

    // Only the source takes part in equality; the function is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as CacheKey
        return source == other.source
    }

    /**
     * Hashes only source, matching equals, so keys differing only in function are the same key.
     */
    override fun hashCode(): Int {
        return source.hashCode()
    }
}
