/*
 * Composable content lambda that captures the earning, tip and visibility values once and passes
 * them to EarningSession on every composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.EarningSession

class EarningSessionContent(
    private val showEarning: Boolean,
    private val earningValue: Double,
    private val tipValue: Double,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EarningSession(showEarning = showEarning, earningCount = earningValue, tipCount = tipValue)
    }
}
