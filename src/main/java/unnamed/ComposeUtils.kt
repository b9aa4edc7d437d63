/*
 * Standalone helpers with no shared state: string concatenation around embedded ints, a
 * one-segment relative path, a vertical placement offset, a scaled delta, and a null-checked start
 * of a Compose restart group.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.Placeable
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzbz
import com.google.firebase.encoders.FieldDescriptor
import kotlin.jvm.internal.Intrinsics

/**
 * Example: container 100, height 40, divisor 2 gives 30; integer division truncates toward zero,
 * and a taller placeable gives a negative offset.
 */
fun offsetFromHeight(placeable: Placeable, containerHeight: Int, divisor: Int): Int =
    (containerHeight - placeable.height) / divisor

/**
 * Both function arguments are checked before the group starts, so a null one throws before the
 * composer is touched.
 */
fun startRestartGroupChecked(
    block: Function0<*>?,
    blockName: String,
    content: Function3<*, *, *, *>?,
    contentName: String,
    composer: Composer,
    key: Int,
): Composer {
    // Throws a NullPointerException naming the given parameter when a function is null.
    Intrinsics.checkNotNullParameter(block, blockName)
    Intrinsics.checkNotNullParameter(content, contentName)
    return composer.startRestartGroup(key)
}

fun buildPath(startX: Float, startY: Float, dx: Float, dy: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(startX, startY)
    // The segment ends at (startX + dx, startY + dy), and the path stays open for callers to
    // extend.
    builder.lineToRelative(dx, dy)
    return builder
}

fun concatWithInt(start: String, value: Int, end: String): String = start + value + end

fun concatWithInts(start: String, v1: Int, mid: String, v2: Int, end: String): String =
    start + v1 + mid + v2 + end

fun newBuilder(capacity: Int, first: String): StringBuilder =
    StringBuilder(capacity).append(first)

fun concat3(start: String, middle: String, end: String): StringBuilder =
    StringBuilder(start).append(middle).append(end)

fun addProperty(value: Int, builder: FieldDescriptor.Builder) {
    builder.withProperty(zzbz().also { it.zza(value) }.zzb()).build()
}

/**
 * Example: base 2, factor 3, measured 10, current 0.5 gives (10 - 6) * 0.5 = 2.
 */
fun computeScaledDelta(base: Float, factor: Float, measured: Float, current: Float): Float =
    (measured - factor * base) * current
