/*
 * Small helpers for Compose drawing and layout, plus one encoder field descriptor builder. They
 * cover a surface-invert background, two PathBuilder sequences, a fixed-width spacer, a hash step
 * and URI concatenation. The functions share no state; each works only through its arguments.
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_common.zzbf
import com.google.firebase.encoders.FieldDescriptor
import xyz.be.new_core_ui.foundation.color.BeColorUsage

fun surfaceInvertBackground(
    theme: BeColorUsage,
    current: Modifier,
    parent: Shape,
    defaultMask: Int,
    marker: Any?,
    composer: Composer,
    groupKey: Int
): Modifier {
    // Bit 2 of the default mask leaves the shape at its default value.
    val background = if (defaultMask and 2 != 0) {
        current.background(theme.surfaceInvertDefault)
    } else {
        // A mask such as 4 has bit 2 clear (4 and 2 = 0), so the given parent shape is applied to
        // the background.
        current.background(theme.surfaceInvertDefault, parent)
    }
    // The group opened here is not ended in this function; it stays open on the composer when the
    // modifier is returned.
    composer.startReplaceableGroup(groupKey)
    return background
}

/**
 * Returns a new builder for name; the builder passed in is first given the tag property and built.
 */
fun nextFieldDescriptor(tag: Int, build: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder =
    build.withProperty(zzbf().apply { zza(tag) }.zzb()).build().let {
        FieldDescriptor.builder(name)
    }

/**
 * The Uri is appended through its string form with no separator added, so base "x/" and Uri "y"
 * give "x/y".
 */
fun appendUri(baseUri: String, uri: Uri) = StringBuilder(baseUri).append(uri).toString()

/**
 * Adds two relative line segments and closes the subpath, then returns every node the builder
 * holds, including any added before this call.
 */
fun relativeLinesAndClose(pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> =
    pathBuilder.apply {
        lineToRelative(x1, y1)
        lineToRelative(x2, y2)
        close()
    }.nodes

/**
 * The size is read as dp, so 8f gives an 8.dp wide spacer.
 */
@Composable
fun HorizontalSpacer(size: Float, modifier: Modifier.Companion) = Spacer(modifier = modifier.width(size.dp))

/**
 * Starts a new subpath at (x1, y1), then draws across by x2 and down by y2 (for positive values);
 * the path is left open.
 */
fun moveAndDrawCorner(pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
    pathBuilder.apply {
        moveTo(x1, y1)
        horizontalLineToRelative(x2)
        verticalLineToRelative(y2)
    }
}

/**
 * Adds the dp hash to the running result before multiplying: a dp hash of 5, result 2 and
 * multiplier 31 give (5 + 2) * 31 = 217.
 */
fun dpHashCode(value: Float, result: Int, multiplier: Int) = (value.dp.hashCode() + result) * multiplier
