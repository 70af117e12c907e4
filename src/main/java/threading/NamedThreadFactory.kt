/*
 * Creates threads: kind 0 passes name, daemon and the runnable to Util.b, and any other kind makes
 * a plain named Thread with that daemon flag.
 */
package threading

import com.applovin.shadow.okhttp3.internal.Util
import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val kind: Int,
    val name: String,
    val daemon: Boolean
) : ThreadFactory {

    override fun newThread(r: Runnable): Thread = when (kind) {
        0 -> {
            Util.b(
                name,
                daemon,
                r
            )
        }
        else -> {
            Thread(r, name).apply { isDaemon = daemon }
        }
    }

}
