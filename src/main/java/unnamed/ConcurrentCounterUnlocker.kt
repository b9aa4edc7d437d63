/*
 * Unlocks a shared mutex once the last of a counted set of callers has invoked this.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

class ConcurrentCounterUnlocker(
    private val remaining: AtomicInteger,
    private val mutex: Mutex
) : () -> Unit {
    override fun invoke() {
        if (remaining.decrementAndGet() == 0) {
            if (mutex.isLocked) {
                mutex.unlock()
            }
        }
    }
}
