/*
 * Pairs a required reader with mutable long, object and int slots for callers to fill in; getClass
 * makes a null reader fail at construction with NullPointerException.
 */
package unnamed;

import com.google.android.gms.internal.vision.zzio;

public final class ReaderState {
    public final zzio reader;
    public long longValue;
    public Object objectValue;
    public int intValue;

    public ReaderState(zzio zzio) {
        // null check
        zzio.getClass();
        this.reader = zzio;
    }
}
