/*
 * Compose content lambda that draws CallButton with the captured enabled flag and click handler,
 * setting the lowest bit of changed and ignoring force.
 */
package unnamed

import androidx.compose.runtime.Composer
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.CallButton

class CallButtonContent(
    private val changed: Int,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        CallButton(enabled, onClick, composer, changed or 1)
    }
}
