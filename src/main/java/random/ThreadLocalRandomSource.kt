/*
 * Supplies the Random for RandomSource callers by returning whatever the shared randomThreadLocal
 * field's get call gives.
 */
package random

import java.util.Random

class ThreadLocalRandomSource: RandomSource() {
    @JvmField
    val randomThreadLocal = RandomThreadLocal(0)

    override fun getRandom(): Random {
        return randomThreadLocal.get()
    }
}
