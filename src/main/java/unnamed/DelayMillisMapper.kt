/*
 * Maps each value to a Duration with the supplied function, then converts it to delay
 * milliseconds, with non-positive durations giving 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.toDelayMillis

// Duration.toDelayMillis is internal to kotlinx.coroutines
class DelayMillisMapper<T>(private val mapper: (T) -> Duration) : ((T) -> Long) {
    override fun invoke(value: T): Long {
        return mapper(value).toDelayMillis()
    }
}
