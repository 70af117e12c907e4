/*
 * Pairs a CountDownLatch with a Subscriber that starts null and can be replaced.
 */
package session

import subscriber.Subscriber
import java.util.concurrent.CountDownLatch

internal data class Dependency(
    val latch: CountDownLatch,
    var subscriber: Subscriber? = null,
)
