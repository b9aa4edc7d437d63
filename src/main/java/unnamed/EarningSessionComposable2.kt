package unnamed

import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.EarningSession

class EarningSessionComposable2(
    private val isExpanded: Boolean,
    private val earnings: Double,
    private val distance: Double,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Positional call; the order must match EarningSession's parameters.
        EarningSession(isExpanded, earnings, distance)
    }
}
