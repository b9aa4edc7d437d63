/*
 * Collects a flow into a shared reference and allows at most one emitted value.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

internal class SingleElementCollector<T>(private val collected: Ref.ObjectRef<kotlin.Any?>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // NULL means nothing has been collected yet, so a second emission throws, even if the first
    // emitted value was null.
    if (collected.element !== NULL) {
      throw IllegalArgumentException("Flow has more than one element".toString())
    }
    collected.element = value
  }
}
