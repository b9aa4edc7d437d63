/*
 * Samples a flow at a fixed period. Upstream values go into a conflated channel, and a select loop
 * either takes the newest value or, on a tick, emits the value held since the previous tick. Null
 * upstream values travel as the NULL marker, so they differ from "nothing pending". DONE ends the
 * loop once upstream completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.fixedPeriodTicker
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.selects.select

// Emits the latest upstream value, if any, downstream on every tick of a fixed-period ticker.
class TickerSampleCollector(
    private val periodMillis: Long,
    private val upstream: Flow<Any?>
) {

    suspend operator fun invoke(scope: CoroutineScope, collector: FlowCollector<Any?>) {
        var lastValue: Any? = null

        // The conflated channel keeps only the newest value, so values arriving between two ticks
        // are dropped except the last.
        val channel = scope.produce<Any>(capacity = CONFLATED) { upstream.collect { value -> send(value ?: NULL) } }
        val ticker = scope.fixedPeriodTicker(periodMillis)

        while (lastValue != DONE) {
            select<Unit> {
                channel.onReceiveCatching {
                    if (it.isFailure) {
                        // Upstream failure is rethrown here and ends sampling.
                        it.exceptionOrNull()?.let { throw it }
                        // A normal close stops the ticker so the loop can exit.
                        ticker.cancel(ChildCancelledException())
                        lastValue = DONE // upstream has finished
                    } else lastValue = it.getOrNull()

                }
                ticker.onReceive {
                    // With no new value since the last tick, the tick emits nothing, so one value
                    // is never emitted twice.
                    val collectValue = lastValue ?: return@onReceive
                    lastValue = null // reset lastValue on emiting
                    collector.emit(NULL.unbox(collectValue))
                }
            }
        }
    }
}
