package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * Produces a channel from [flow] in the given scope and emits all of its elements to [collector].
 */
internal class FlowEmitCoroutine(
    private val collector: FlowCollector<Any?>,
    private val flow: ChannelFlow<Any?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The producer runs in scope, so cancelling scope stops it; emitAll cancels the channel
        // once done.
        val mappedChannel = flow.produceImpl(scope)
        collector.emitAll(mappedChannel)
    }
}
