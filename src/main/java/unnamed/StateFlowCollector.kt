/*
 * Flow collector that copies every upstream value into one MutableStateFlow, shared with
 * CollectStateFlowCoroutine through a reference. The first value creates the flow and completes
 * the deferred with it, wrapped together with the scope's job. Later values only overwrite the
 * flow's value.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import kotlin.jvm.internal.Ref

class StateFlowCollector<T>(
    private val state: Ref.ObjectRef<MutableStateFlow<T>>,
    private val scope: CoroutineScope,
    private val deferred: CompletableDeferred<StateFlow<T>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val current = state.element
        if (current != null) {
            current.value = value
        } else {
            // First value: create the state flow and hand it out through the deferred
            val flow = MutableStateFlow(value)
            // The deferred is completed before the reference is set; if the deferred is already
            // done, complete has no effect.
            deferred.complete(JobBoundStateFlow(flow, scope.coroutineContext.job))
            state.element = flow
        }
    }
}
