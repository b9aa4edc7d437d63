/*
 * Interface for an object that supplies a Context, a Clock and three measurement objects of types
 * zzaa, zzeh and zzfo.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzfo;

public interface ServiceProvider {
    zzaa zzaw();

    Clock zzav();

    Context zzau();

    zzeh zzay();

    zzfo zzaz();
}
