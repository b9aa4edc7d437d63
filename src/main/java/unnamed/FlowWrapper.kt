/*
 * Wraps a flow so that collection stops once the collecting coroutine is cancelled; the
 * suppression allows implementing the library-internal CancellableFlow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowWrapper<T>(val flow: Flow<T>) : CancellableFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(FlowCollectorWrapper(collector))
    }
}
