/*
 * Status listener tied to one pending API call. When that call completes, with any status, the
 * listener removes it from the owner's collection a. The constructor stores the ApiMethodImpl as a
 * BasePendingResult, so the same object is the one removed.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class PendingResultRemover implements PendingResult.StatusListener {
    public final zaad owner;
    public final BasePendingResult pendingResult;

    public PendingResultRemover(zaad zaad, BaseImplementation.ApiMethodImpl apiMethodImpl) {
        this.owner = zaad;
        this.pendingResult = apiMethodImpl;
    }

    @Override
    public final void onComplete(Status status) {
        this.owner.a.remove(this.pendingResult);
    }
}
