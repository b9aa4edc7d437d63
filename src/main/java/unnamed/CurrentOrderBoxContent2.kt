/*
 * Composable lambda that renders the given content inside CurrentOrderBox each time it is invoked.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.CurrentOrderBox

class CurrentOrderBoxContent2(
    val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        CurrentOrderBox(content = content)
    }
}
