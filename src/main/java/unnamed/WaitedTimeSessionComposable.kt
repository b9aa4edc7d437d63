/*
 * Forwards a label, time text and active flag unchanged to the WaitedTimeSession composable.
 */
package unnamed

import androidx.compose.runtime.Composable

import xyz.sytera.ui.dispatch.ui.WaitedTimeSession

@Composable
internal fun WaitedTimeSessionComposable(
    label: String,
    time: String,
    isActive: Boolean
) {
    WaitedTimeSession(
        label,
        time,
        isActive
    )
}
