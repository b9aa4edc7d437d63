/*
 * Abstract ScheduledExecutorService that wraps each scheduled task before handing it to the held
 * delegate executor. Runnables go through the superclass's wrap, and callables are wrapped in a
 * SupplierCallable. The delegate is passed to the superclass and also kept in a field, so plain
 * and scheduled submissions reach the same executor. Scheduling a callable needs the concrete
 * object to be a ContextExecutorService, because it reads that class's supplier.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@GwtIncompatible
@CanIgnoreReturnValue
public abstract class DelegatingScheduledExecutorService extends TaskWrappingExecutorService implements ScheduledExecutorService {
    /**
     * The same executor the superclass was built with; every scheduling method calls it directly.
     */
    public final ScheduledExecutorService delegate;

    public final ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        // Only the task is wrapped; delay, period and unit pass through unchanged, so the delegate
        // keeps the fixed-rate timing.
        return this.delegate.scheduleAtFixedRate(wrap(runnable), initialDelay, period, timeUnit);
    }

    public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        return this.delegate.scheduleWithFixedDelay(wrap(runnable), initialDelay, delay, timeUnit);
    }

    public DelegatingScheduledExecutorService(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
        this.delegate = scheduledExecutorService;
    }

    public final ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        WrappingRunnable wrapped = wrap(runnable);
        return this.delegate.schedule(wrapped, delay, timeUnit);
    }

    public final <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit timeUnit) {
        // The cast throws ClassCastException for any subclass that is not a
        // ContextExecutorService.
        Supplier supplier = ((ContextExecutorService) this).supplier;
        // A null supplier or callable fails here with NullPointerException, before anything is
        // scheduled.
        Preconditions.checkNotNull(supplier);
        Preconditions.checkNotNull(callable);
        SupplierCallable wrapped = new SupplierCallable(supplier, callable);
        return this.delegate.schedule(wrapped, delay, timeUnit);
    }
}
