/*
 * Runnable that calls the cancel listener held by a TaskSource, reading and invoking it while
 * holding that source's lock.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public final class CancelRunnable implements Runnable {
    public final TaskSource source;
    
    @Override
    public final void run() {
        // The null check and the call both happen under source.lock, so they see the same listener
        // as long as writers use that lock too; a null listener makes the run do nothing.
        synchronized (this.source.lock) {
            final OnCanceledListener canceledListener = this.source.canceledListener;
            if (canceledListener != null) {
                canceledListener.onCanceled();
            }
        }
    }
    
    public CancelRunnable(final TaskSource source) {
        this.source = source;
    }
}
