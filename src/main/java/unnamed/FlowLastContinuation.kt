/*
 * Collects the whole flow and returns its last value, throwing NoSuchElementException if it emits
 * nothing.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

class FlowLastContinuation<T> {
    suspend fun collectLast(flow: Flow<T>) = flow.last()
}
