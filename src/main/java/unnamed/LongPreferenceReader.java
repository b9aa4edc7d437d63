package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * The preference is read when call() runs, not at construction, so it sees the value stored at
 * that moment.
 */
public final class LongPreferenceReader implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final Long defaultValue;

    public LongPreferenceReader(SharedPreferences sharedPreferences, String str, Long l) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = l;
    }

    @Override
    public final Object call() {
        // defaultValue is unboxed here, so a null default throws NullPointerException.
        return Long.valueOf(this.preferences.getLong(this.key, this.defaultValue.longValue()));
    }
}
