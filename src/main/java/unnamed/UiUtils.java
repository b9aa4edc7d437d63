/*
 * Small helpers for Compose and for other callers. They apply padding and start a composer group,
 * pass an unsigned byte to a callback and join strings. They also log through a zzfr, close a
 * fixed run of composer groups, take one step of a float hash and name run reason codes. None of
 * them keep state between calls.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.google.android.gms.measurement.internal.zzfr;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.jvm.functions.Function1;

public final class UiUtils
{
    public static Modifier paddingModifier(final float bottom, final Modifier modifier, final float start, final float top, final float end, final Composer composer, final int groupKey) {
        // Only bottom goes through Dp.constructor_impl, while start, top and end are passed as
        // given. The group is started after the modifier is built and is still open on return.
        final Modifier padded = PaddingKt.padding_qDBjuR0(modifier, start, top, end, Dp.constructor_impl(bottom));
        composer.startReplaceableGroup(groupKey);
        return padded;
    }
    
    public static Object invokeWithUByte(final byte[] bytes, final int index, final Function1 function) {
        // Reads bytes[index] as an unsigned byte, so a stored -1 reaches the function as 255.
        return function.invoke(UByte.box_impl(UByteArray.get_w2LRezQ(bytes, index)));
    }
    
    public static String concat(final int capacity, final String first, final String second) {
        // capacity only sizes the builder at the start; a longer result still grows it.
        return new StringBuilder(capacity).append(first).append(second).toString();
    }
    
    public static void logMessage(final zzfr service, final String message) {
        service.zzay().zzk().zza(message);
    }
    
    public static boolean endGroupsAndCheckTrace(final Composer composer) {
        // Closes four replaceable groups and one node in this fixed order, which must mirror what
        // the caller opened.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return ComposerKt.isTraceInProgress();
    }
    
    public static int combineHash(final float value, final int hash, final int multiplier) {
        // Adds the float's raw bits to the running hash and then multiplies, letting int overflow
        // wrap: 1.0f with hash 0 and multiplier 31 gives 0x3F800000 × 31, which wraps to
        // -1333788672.
        return (Float.floatToIntBits(value) + hash) * multiplier;
    }
    
    public static String runReasonToString(final int reason) {
        if (reason == 1) {
            return "INITIALIZE";
        }
        if (reason == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (reason == 3) {
            return "DECODE_DATA";
        }
        // Any other code, including 0, returns the four-letter string "null", not a null
        // reference.
        return "null";
    }
}
