// Stand-in for androidx.core.text.util.LinkifyCompat (core).
package androidx.core.text.util;

import android.text.Spannable;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Always uses platform Linkify; the library runs its own code below API 28.
 */
public final class LinkifyCompat {
    private LinkifyCompat() {
    }

    public static boolean addLinks(TextView text, int mask) {
        return Linkify.addLinks(text, mask);
    }

    public static boolean addLinks(Spannable text, int mask) {
        return Linkify.addLinks(text, mask);
    }

    public static boolean addLinks(Spannable spannable, Pattern pattern, String defaultScheme, String[] schemes,
            Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        return Linkify.addLinks(spannable, pattern, defaultScheme, schemes, matchFilter, transformFilter);
    }
}
