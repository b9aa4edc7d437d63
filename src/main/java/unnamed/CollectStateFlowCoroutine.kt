/*
 * Coroutine body that collects an upstream flow into a state flow, and hands that state flow out
 * through a deferred once the first value arrives. A shared reference starts empty;
 * StateFlowCollector fills it on the first emission and updates it afterwards.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Ref

class CollectStateFlowCoroutine<T>(
    private val upstream: Flow<T>,
    private val deferred: CompletableDeferred<StateFlow<T>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The element starts as null, which the collector reads as "no value yet".
            val state = Ref.ObjectRef<MutableStateFlow<T>>()
            upstream.collect(StateFlowCollector(state, scope, deferred))
        } catch (e: Throwable) {
            // Failing before the first value must fail the waiting deferred as well
            deferred.completeExceptionally(e)
            // Rethrown so the launching scope still sees the failure.
            throw e
        }
    }
}
