/*
 * Runnable that stores a name, origin, value and timestamp and, when run, passes them to the
 * target's e method in the order timestamp, value, name, origin, which differs from the
 * constructor's order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhw;

public final class MeasurementPropertySetTask implements Runnable {
    public final String name;
    public final String origin;
    public final Object value;
    public final long timestamp;
    public final zzhw target;

    public MeasurementPropertySetTask(zzhw zzhw, String str, String str2, Object obj, long j) {
        this.target = zzhw;
        this.name = str;
        this.origin = str2;
        this.value = obj;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        this.target.e(this.timestamp, this.value, this.name, this.origin);
    }
}
