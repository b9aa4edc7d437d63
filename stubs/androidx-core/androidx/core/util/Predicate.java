// Stand-in for androidx.core.util.Predicate (core).
package androidx.core.util;

public interface Predicate<T> {
    boolean test(T t);
}
