/*
 * Emits each incoming value into a flow collector after running it through a suspending transform.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TransformFlowCollector(
    private val transform: suspend (Any?) -> Any?,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(transform(value))
    }
}
