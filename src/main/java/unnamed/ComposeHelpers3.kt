// CompositionScopedCoroutineScopeCanceller, SlotWriter and RememberManager are internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

object ComposeHelpers3 {
    fun rememberCanceller(
        coroutineScope: CoroutineScope,
        composer: Composer,
    ): CompositionScopedCoroutineScopeCanceller {
        // The canceller is a remember observer that cancels the wrapped scope when the value is
        // forgotten or abandoned.
        val scope = CompositionScopedCoroutineScopeCanceller(coroutineScope)
        // Storing it through the composer writes the current remembered slot, so callers reach
        // this right after a remembered-value miss.
        composer.updateRememberedValue(scope)
        return scope
    }

    /**
     * String templates render null as the text null, so concatObject("id=", null) gives "id=null".
     */
    fun concatObject(prefix: String, value: Any?): String = "$prefix$value"
    fun concatTwo(a: String, b: String): String = "$a$b"
    fun concatThree(a: String, b: String, c: String): String = "$a$b$c"

    /**
     * Draws from the builder's current point: it adds two line segments and closes back to the
     * subpath start, which forms a triangle when a moveTo came first. The returned list holds all
     * of the builder's accumulated nodes, including any added before this call.
     */
    fun buildTrianglePath(
        builder: PathBuilder,
        secondX: Float,
        secondY: Float,
        thirdX: Float,
        thirdY: Float,
    ): List<PathNode> {
        builder.lineTo(secondX, secondY)
        builder.lineTo(thirdX, thirdY)
        builder.close()
        return builder.nodes
    }

    // Each argument is checked for null and reported under the name passed after it.
    fun checkComposeArgs(
        applier: Applier<*>?,
        applierName: String,
        writer: SlotWriter?,
        writerName: String,
        anchor: RememberManager?,
        anchorName: String,
    ) {
        Intrinsics.checkNotNullParameter(applier, applierName)
        Intrinsics.checkNotNullParameter(writer, writerName)
        Intrinsics.checkNotNullParameter(anchor, anchorName)
    }

    /**
     * The origin is added after scaling, and the sum is then multiplied by offset. For example,
     * value 2, scale 3, origin 1 and offset 0.5 give (6 + 1) * 0.5 = 3.5.
     */
    fun scaleAndOffset(value: Float, scale: Float, origin: Float, offset: Float): Float =
        (value * scale + origin) * offset
}
