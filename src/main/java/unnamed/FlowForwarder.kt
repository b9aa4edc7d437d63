/*
 * Collector that treats each emitted value as a Flow of T and re-emits all of its items, in order,
 * into the wrapped collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlowForwarder<T> (private val collector : FlowCollector<T>) : FlowCollector<Any?>{

    suspend fun collectFlow(flow: Flow<T>){
        collector.emitAll(flow)
    }

    override suspend fun emit(value: Any?) {
        collectFlow(value as Flow<T>)
    }
}
