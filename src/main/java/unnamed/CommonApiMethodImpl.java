/*
 * Abstract base for Google Play services API method calls that always target Common.API with a zah
 * client, so subclasses give only the GoogleApiClient and their Result type R.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;
import com.google.android.gms.common.internal.service.zah;

public abstract class CommonApiMethodImpl<R extends Result> extends BaseImplementation.ApiMethodImpl<R, zah> {
    public CommonApiMethodImpl(GoogleApiClient googleApiClient) {
        super(Common.API, googleApiClient);
    }
}
