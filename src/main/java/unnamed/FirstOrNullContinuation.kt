package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Returns the first element of the flow, or null if the flow is empty.
 */
class FirstOrNullContinuation<T : Any> {
    /**
     * Suspends until the first element arrives, then stops collecting the rest.
     */
    suspend fun firstOrNull(flow: Flow<T>) = flow.firstOrNull()
}
