/*
 * BasePendingResult bound to a GoogleApiClient whose failure result is fixed at construction:
 * createFailedResult ignores the Status it receives and returns the stored result every time.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FixedPendingResult<R extends Result> extends BasePendingResult<R>
{
    /**
     * Returned as is for every failure status, and null if the constructor was given null.
     */
    public final R failedResult;
    
    public FixedPendingResult(final GoogleApiClient googleApiClient, final R failedResult) {
        super(googleApiClient);
        this.failedResult = failedResult;
    }
    
    @Override
    public final R createFailedResult(final Status status) {
        return this.failedResult;
    }
}
