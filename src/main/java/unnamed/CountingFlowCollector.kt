package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * A [FlowCollector] that counts the elements for which [transform] returns true.
 */
class CountingFlowCollector<T>(
    private val transform: suspend (T) -> Boolean,
    private val counter: Ref.IntRef,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The count lives in a shared IntRef, so the total outlives this collector.
        if (transform(value)) {
            ++counter.element
        }
    }
}
