/*
 * Pairs a GeofencingClient with a GeofencingRequest as an ApiCallChain.Callback; it only stores
 * the two and adds no behavior of its own.
 */
package unnamed;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;

public final class GeofenceRegistration implements ApiCallChain.Callback
{
    public final GeofencingClient client;
    public final GeofencingRequest request;
    
    public GeofenceRegistration(final GeofencingClient client, final GeofencingRequest request) {
        this.client = client;
        this.request = request;
    }
}
