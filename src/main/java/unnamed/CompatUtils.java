/*
 * Two small helpers: one builds a stream from a SpliteratorSource, the other compares a LocaleList
 * with another object.
 */
package unnamed;

import android.os.LocaleList;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class CompatUtils
{
    public static Stream toStream(final SpliteratorSource spliteratorSource) {
        // The characteristics value 16 is Spliterator.ORDERED, and false asks for a sequential
        // stream rather than a parallel one.
        return StreamSupport.stream(spliteratorSource, 16, false);
    }
    
    public static boolean localeListEquals(final Object other, final LocaleList list) {
        return list.equals(other);
    }
}
