package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * ensureActive throws CancellationException, so a cancelled collector never receives further
 * values.
 */
class FlowCollectorWrapper<T>(val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Stop emitting once the collecting coroutine is cancelled.
        coroutineContext.ensureActive()
        collector.emit(value)
    }
}
