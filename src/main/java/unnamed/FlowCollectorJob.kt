package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

// Collects the flow to completion, discarding every emitted value.
class FlowCollectorJob(private val flow: Flow<Any?>) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; this suspends until the flow completes or throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect()
    }
}
