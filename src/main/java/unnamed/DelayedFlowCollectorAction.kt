/*
 * Suspending flow-collector callback that emits nothing to the collector and only suspends for
 * delayMillis milliseconds.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class DelayedFlowCollectorAction(private val delayMillis: Long) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        delay(this@DelayedFlowCollectorAction.delayMillis)
    }
}
