/*
 * Presents an existing SharedFlow as its own SharedFlow, also implementing FusibleFlow and
 * CancellableFlow. collect and getReplayCache go straight to the wrapped flow, and an optional Job
 * is kept beside it.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedFlowWrapper<T> implements SharedFlow<T>, FusibleFlow<T>, CancellableFlow<T> {
    public final SharedFlow<T> flow;
    @Nullable
    public final Job job;

    public SharedFlowWrapper(@NotNull SharedFlow<? extends T> sharedFlow, @Nullable Job job) {
        this.job = job;
        // Unchecked cast from SharedFlow<? extends T>; values only leave the flow, and each is a
        // T.
        this.flow = (SharedFlow<T>) sharedFlow;
    }

    @Override
    @Nullable
    public final Object collect(@NotNull FlowCollector<? super T> flowCollector, @NotNull Continuation<?> continuation) {
        return this.flow.collect(flowCollector, continuation);
    }

    @Override
    @NotNull
    public final Flow<T> fuse(@NotNull CoroutineContext coroutineContext, int i, @NotNull BufferOverflow bufferOverflow) {
        // Fusion goes to fuseSharedFlow with this wrapper as source, plus the requested context,
        // capacity i and overflow policy.
        return SharedFlowKt.fuseSharedFlow(this, coroutineContext, i, bufferOverflow);
    }

    @Override
    @NotNull
    public final List<T> getReplayCache() {
        return this.flow.getReplayCache();
    }
}
