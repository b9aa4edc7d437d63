@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Emits each value to the given collector inside [context] without dispatching,
 * with the context's thread-context elements in place.
 */
@OptIn(InternalCoroutinesApi::class)
class ThreadContextFlowCollector<T>(
    collector: FlowCollector<T>,
    @JvmField val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once from context here, so emit does not recompute it for each value.
     */
    @JvmField
    val threadContextElements = threadContextElements(context)

    // Built once and reused for every emitted value
    @JvmField
    val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    /**
     * Runs emitRef in context on the caller's thread, installing the thread-context elements and
     * restoring them afterwards.
     */
    override suspend fun emit(value: T) = withContextUndispatched(context, value, threadContextElements, emitRef)
}
