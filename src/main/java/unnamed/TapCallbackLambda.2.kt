package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * The tap offset is ignored; only allowTap decides whether onTap runs.
 */
class TapCallbackLambda(
    val allowTap: Boolean,
    val onTap: () -> Unit,
) : Function1<Offset, Unit> {
    // The tap is only forwarded while allowTap is true.
    override operator fun invoke(offset: Offset) {
        if (allowTap) onTap()
    }
}
