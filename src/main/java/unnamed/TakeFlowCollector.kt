package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt__LimitKt

class TakeFlowCollector<T>(
    private val count: Ref.IntRef,
    private val limit: Int,
    private val collector: FlowCollector<in T>,
) : FlowCollector<T> {
    // Values below the limit are passed on directly; the one that reaches it goes through FlowKt__LimitKt.a.
    override suspend fun emit(value: T) {
        // The count is incremented before the comparison, so with limit 3 the first two values
        // emit here and the third falls through.
        if (++count.element < limit) {
            collector.emit(value)
            return
        }
        FlowKt__LimitKt.a(collector, value)
    }
}
