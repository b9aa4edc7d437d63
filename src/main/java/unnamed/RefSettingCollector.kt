package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Stores each emitted value in the given reference.
class RefSettingCollector<T : Any>(val result: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    /**
     * Each emission overwrites the reference, so after collection it holds the last value.
     */
    override suspend fun emit(value: Any?) {
        result.element = value
    }
}
