/*
 * Wraps a UriMatcher as an androidx Predicate over Uri values. test delegates to UriMatcherCompat
 * with the stored matcher, while and, negate and or build composite predicates through shared
 * default helpers.
 */
package unnamed;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class UriMatcherPredicate implements Predicate {
    public final UriMatcher matcher;

    public UriMatcherPredicate(UriMatcher matcher) {
        this.matcher = matcher;
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-Uri argument fails here with ClassCastException.
        Uri uri = (Uri) obj;
        return UriMatcherCompat.a(UriMatcherPredicate.this.matcher, uri);
    }
}
