/*
 * Wraps a shared flow so each collector goes through the given transform, while reads of the
 * replay cache come straight from the upstream flow.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SubscribedFlowCollector

class TransformedSharedFlow<T>(
    private val upstream: SharedFlow<T>,
    private val transform: suspend FlowCollector<T>.() -> Unit
) : SharedFlow<T> {

    override val replayCache: List<T>
        get() = upstream.replayCache

    /**
     * Returns Nothing because collecting a shared flow never completes normally.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(SubscribedFlowCollector(collector, transform))
    }
}
