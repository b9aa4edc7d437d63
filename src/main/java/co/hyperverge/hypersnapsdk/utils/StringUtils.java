/*
 * Null-safe emptiness test: null and a zero-length string both count as empty.
 */
package co.hyperverge.hypersnapsdk.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
