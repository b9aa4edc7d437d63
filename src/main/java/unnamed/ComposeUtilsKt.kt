/*
 * Helpers that chain Compose group and node calls and do small string and descriptor building. The
 * group helpers come in pairs: columnMeasurePolicyWithGroup opens a replaceable group that a later
 * endReplaceableGroups call must close, with group starts and ends kept in matching order.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

import com.google.android.gms.internal.mlkit_common.zzbf
import com.google.firebase.encoders.FieldDescriptor

import kotlin.jvm.internal.Intrinsics

/** Fails on a null lambda, reporting it under the given parameter name, then opens a restart group. */
fun startRestartGroupChecked(
    block: Function0<*>?,
    blockName: String,
    content: Function2<*, *, *>?,
    contentName: String,
    composer: Composer,
    i: Int
): Composer {
    Intrinsics.checkNotNullParameter(block, blockName)
    Intrinsics.checkNotNullParameter(content, contentName)
    return composer.startRestartGroup(i)
}

fun columnMeasurePolicyWithGroup(
    arrangement: Arrangement,
    horizontal: Alignment.Horizontal,
    composer: Composer,
    i: Int,
    i1: Int
): MeasurePolicy {
    // The column policy always uses the Top vertical arrangement, whatever the arrangement
    // argument is; the replaceable group opened next with key i1 stays open for the caller.
    val policy = ColumnKt.columnMeasurePolicy(arrangement.Top, horizontal, composer, i)
    composer.startReplaceableGroup(i1)
    return policy
}

fun appendLong(
    s: String,
    l: Long
): String {
    // Decimal text of l goes after s, so ("id=", 42) gives "id=42".
    return StringBuilder(s).append(l).toString()
}

fun appendFloatAndChar(
    builder: StringBuilder,
    f: Float,
    c: Char
): String {
    // The builder is changed in place, so text added earlier stays: "x", 1.5f and 's' give
    // "x1.5s".
    builder.append(f)
    builder.append(c)
    return builder.toString()
}

fun withIntProperty(
    i: Int,
    builder: FieldDescriptor.Builder
) {
    val property = zzbf()
    property.zza(i)
    // The property built from i is attached to the builder before it is built.
    builder.withProperty(property.zzb()).build()
}

/**
 * Closes in reverse order of opening: an inner replaceable group, the node, then two outer
 * replaceable groups; the composer needs this order to match the open calls.
 */
fun endReplaceableGroups(composer: Composer) {
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}
