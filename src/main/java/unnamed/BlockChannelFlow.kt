/*
 * Builds a channel-backed flow whose values come from a suspend block that runs inside the
 * producer scope ChannelFlow sets up when the flow is collected.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
open class BlockChannelFlow<T>(
    val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = kotlinx.coroutines.channels.Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Each collection runs the block once; whatever it sends reaches the collector, buffered by
     * capacity and onBufferOverflow.
     */
    public override suspend fun collectTo(scope: ProducerScope<T>) {
        scope.block()
    }

    /**
     * Used when the flow is fused with a new context, capacity or overflow policy; only the
     * channel settings change, and the same block is kept.
     */
    public override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> {
        return BlockChannelFlow(block, context, capacity, onBufferOverflow)
    }

    final override fun toString(): String {
        return "block[$block] -> ${super.toString()}"
    }
}
