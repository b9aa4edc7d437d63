/*
 * Receives the service binding result for one Api while a zaaw is connecting, and feeds that
 * result back into the zaaw. It holds the zaaw only weakly, so once the zaaw has been collected
 * the callback does nothing. The check, the recording of a failure and the follow-up step all run
 * on the handler thread with lock b held.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

public final class ServiceBindingCallback implements BaseGmsClient.ConnectionProgressReportCallbacks
{
    public final WeakReference<zaaw> clientRef;
    public final Api<?> api;
    public final boolean resolutionAllowed;
    
    public ServiceBindingCallback(final zaaw connecting, final Api<?> api, final boolean resolutionAllowed) {
        // A weak reference, so a pending callback does not keep the zaaw alive.
        this.clientRef = new WeakReference<zaaw>(connecting);
        this.api = api;
        this.resolutionAllowed = resolutionAllowed;
    }
    
    @Override
    public final void onReportServiceBinding(@NonNull final ConnectionResult connectionResult) {
        final zaaw connecting = this.clientRef.get();
        if (connecting == null) {
            return;
        }
        // Throws IllegalStateException when called on any looper other than the one of
        // connecting.a.n.
        Preconditions.checkState(Looper.myLooper() == connecting.a.n.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
        final Lock lock = connecting.b;
        lock.lock();
        try {
            // When g(0) is false, the callback returns without changing anything, and the finally
            // block still releases the lock.
            if (!connecting.g(0)) {
                return;
            }
            if (!connectionResult.isSuccess()) {
                // Only failures are recorded, together with the api and whether resolution is
                // allowed.
                connecting.e(connectionResult, this.api, this.resolutionAllowed);
            }
            // h and f run after a success as well as after a recorded failure.
            if (connecting.h()) {
                connecting.f();
            }
        }
        finally {
            lock.unlock();
        }
    }
}
