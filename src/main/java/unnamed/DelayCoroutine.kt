/*
 * A suspending function that ignores its argument and waits timeMillis milliseconds.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayCoroutine(private val timeMillis: Long) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        delay(timeMillis)
    }
}
