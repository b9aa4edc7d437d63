/*
 * Writes each emitted value into the shared ObjectRef, so after collection it holds the last
 * value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class RefValueCollector<T>(
    private val target: Ref.ObjectRef<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        target.element = value
    }
}
