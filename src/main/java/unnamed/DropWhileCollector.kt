package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/** Skips values while the predicate holds; from the first value that fails it, forwards everything. */
class DropWhileCollector<T>(
    val emittedFlag: Ref.BooleanRef,
    val downstream: FlowCollector<T>,
    val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return if (emittedFlag.element) downstream.emit(value) else {
            // A value that matches the predicate is dropped. Nothing is emitted for it.
            if (predicate(value)) return else {
                // The shared flag is set first, so the predicate is never evaluated again.
                emittedFlag.element = true
                downstream.emit(value)
            }
        }
    }
}
