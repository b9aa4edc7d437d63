/*
 * A collector that ignores each value and only counts emissions in the shared IntRef.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FlowCounter<T>(val counter: Ref.IntRef) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    counter.element++
  }
}
