/*
 * Collector for a running fold. Each value is combined with the previous result, stored in the
 * shared ref, and then emitted downstream.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitTransform<T>(
    private val result: Ref.ObjectRef<Any?>,
    private val transform: suspend (Any?, T) -> Any?,
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val transformed: Any? = transform(result.element, value)
        result.element = transformed
        collector.emit(result.element)
    }
}
