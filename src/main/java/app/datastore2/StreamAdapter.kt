/*
 * OutputStream facade over one of two targets, chosen by constructor and recorded in kind. Kind 0
 * forwards writes and flush to a FileOutputStream. Kind 1 sends single bytes to A and byte ranges
 * to z on a wa.g_2. close does nothing for either kind, so the wrapped target stays open.
 */
package app.datastore2

import java.io.FileOutputStream
import java.io.OutputStream

class StreamAdapter : OutputStream, AutoCloseable {
    val private_HashCodeBuilder_out: Any?

    val kind: Int

    /**
     * kind and the target are set together here, and every method casts the target by kind.
     */
    private constructor(kind: Int, obj: Any) {
        this.kind = kind
        private_HashCodeBuilder_out = obj
    }

    constructor(fileOutputStream: FileOutputStream) : this(0, fileOutputStream)

    constructor(buffer: wa.g_2) : this(1, buffer)

    /**
     * For kind 1, the inherited write(b) goes through write(b, 0, b.size), which ends in z.
     */
    public override fun write(b: ByteArray) {
        when (kind) {
            0 -> (private_HashCodeBuilder_out as FileOutputStream).write(b)
            else -> super.write(b)
        }
    }

    public override fun write(i: Int) {
        when (kind) {
            0 -> (private_HashCodeBuilder_out as FileOutputStream).write(i)
            else -> (private_HashCodeBuilder_out as wa.g_2).A(i)
        }
    }

    public override fun write(b: ByteArray, off: Int, len: Int) {
        when (kind) {
            0 -> (private_HashCodeBuilder_out as FileOutputStream).write(b, off, len)
            else -> (private_HashCodeBuilder_out as wa.g_2).z(b, off, len)
        }
    }

    override fun close() {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    /**
     * Only the file target has anything to flush. Kind 1 returns without action.
     */
    public override fun flush() {
        when (kind) {
            0 -> (private_HashCodeBuilder_out as FileOutputStream).flush()
            else -> {
            }
        }
    }

    /**
     * Kind 1 reports the wrapped object's text with ".outputStream()" appended.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> (private_HashCodeBuilder_out as wa.g_2).toString() + ".outputStream()"
            else -> super.toString()
        }
    }
}
