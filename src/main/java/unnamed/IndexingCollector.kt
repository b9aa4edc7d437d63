/*
 * Pairs each flow value with its position, starting from the shared counter, before passing it
 * downstream.
 */
package unnamed

import kotlin.collections.IndexedValue
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class IndexingCollector<T>(
    val downstream: FlowCollector<IndexedValue<T>>,
    val index: Ref.IntRef
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The old value is read before the counter moves, so the first value gets the starting
        // index. Past Int.MAX_VALUE the counter wraps to negative and the next emit throws.
        val i = index.element
        index.element += 1
        if (i < 0) throw ArithmeticException("Index overflow has happened")
        downstream.emit(IndexedValue(i, value))
    }
}
