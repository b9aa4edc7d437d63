package unnamed

import xyz.be.core.data.ErrorData
import xyz.be.driver.ui.endride.EndRideFoodServiceActivity

/**
 * Closes the screen when the shown error is critical.
 */
class FinishIfCriticalLambda2(
    private val error: ErrorData,
    private val activity: EndRideFoodServiceActivity,
) : () -> Unit {
    override fun invoke() {
        // Non-critical errors leave the screen open; error is fixed at construction.
        if (error.critical) activity.finish()
    }
}
