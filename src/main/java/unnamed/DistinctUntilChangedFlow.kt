package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes a value on only when its key is not equivalent to the key of the last value passed on
class DistinctUntilChangedFlow<T>(
    val upstream: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val comparer: (a: Any?, b: Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Kept apart from previousKey so that a null first key still counts as seen.
        var hasPrevious = false
        var previousKey: Any? = null
        upstream.collect { value ->
            val key = keySelector(value)
            // The first value always passes; after that, the comparer decides whether the key
            // repeats.
            if (!hasPrevious || !comparer(previousKey, key)) {
                hasPrevious = true
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
