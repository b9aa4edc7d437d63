/*
 * Static helpers with no fields between them. One sets a Compose layout node's properties, and one
 * builds a row measure policy and opens a group. Two build strings, one adds a property to a
 * Firebase field descriptor builder, one forwards an exception and one remaps status codes.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.google.android.gms.internal.mlkit_vision_common.zzad;
import com.google.firebase.encoders.FieldDescriptor;

public final class ComposeHelpers2 {

    /**
     * Writes the measure policy, density, layout direction and view configuration into the node,
     * each through its own composer and the matching ComposeUiNode.Companion setter. It then calls
     * enableReusing on composer and returns updater boxed as a SkippableUpdater.
     */
    public static SkippableUpdater createNodeUpdater(
            ComposeUiNode.Companion composeUiNode$Companion, Composer measureComposer, MeasurePolicy
            measurePolicy, Composer densityComposer, Density density, Composer directionComposer,
            LayoutDirection layoutDirection, Composer viewComposer, ViewConfiguration viewConfiguration,
             Composer composer, Composer updater) {
        Updater.set_impl_2(measureComposer, measurePolicy, composeUiNode$Companion.getSetMeasurePolicy());
        Updater.set_impl_2(densityComposer, density, composeUiNode$Companion.getSetDensity());
        Updater.set_impl_2(directionComposer, layoutDirection, composeUiNode$Companion.getSetLayoutDirection());
        Updater.set_impl_2(viewComposer, viewConfiguration, composeUiNode$Companion.getSetViewConfiguration());

        composer.enableReusing();

        return SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(updater));
    }

    /**
     * Uses only arrangement.getStart(), so rows always get start arrangement with the given
     * vertical alignment. The policy is built before the group keyed by groupKey opens, and the
     * caller must close that group.
     */
    public static MeasurePolicy rowPolicyGroup(Arrangement arrangement, Alignment.Vertical vertical, Composer composer, int groupType, int groupKey) {
        Arrangement.Horizontal arrangement2 = arrangement.getStart();
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement2, vertical, composer, groupType);

        // Start new group for row content
        composer.startReplaceableGroup(groupKey);

        return measurePolicy;
    }


    /**
     * length only sizes the builder: (2, "a", "bc", "d") still gives "abcd".
     */
    public static String concatStrings(int length, String part1, String part2, String part3) {
        StringBuilder combinedString = new StringBuilder(length);
        combinedString.append(part1);
        combinedString.append(part2);
        combinedString.append(part3);
        return combinedString.toString();
    }

    /**
     * Changes the caller's builder, so "n=" with 7 and ';' leaves it holding "n=7;", which is also
     * returned.
     */
    public static String appendIntegerAndChar(StringBuilder stringBuilder, Integer param, char charParam) {

        stringBuilder.append(param);
        stringBuilder.append(charParam);
        String result = stringBuilder.toString();
        return result;
    }

    public static void addPropertyBuilder(int position, FieldDescriptor.Builder builder) {
        zzad propertyBuilder = new zzad();
        propertyBuilder.zza(position);
        builder.withProperty(propertyBuilder.zzb()).build();
    }

    public static void logException(Exception originalException, Exception newException) {
        String exceptionMessage = originalException.getMessage();

        co.hyperverge.hypersnapsdk.e.k.r().g().a(newException);
    }

    /**
     * Maps 1 to 0, 2 to 1, 3 to 2 and 4 to 4, so no input yields 3.
     */
    public static int mapStatus(int status) {
        if (status == 1) {
            return 0;
        } else if (status == 2) {
            return 1;
        } else if (status == 3) {
            return 2;
        } else if (status == 4) {
            return 4;
        } else {
            throw null;
        }
    }
}
