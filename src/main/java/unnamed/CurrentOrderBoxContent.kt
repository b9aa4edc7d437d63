/*
 * Composable lambda that renders CurrentOrderBox with the captured content.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.CurrentOrderBox

class CurrentOrderBoxContent(
  private val content: @Composable () -> Unit,
  private val changed: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(_composer: Composer, _changed: Int) {
    // Uses the captured changed flags rather than the incoming _changed, with bit 0 forced on.
    CurrentOrderBox(content, _composer, changed or 0b0001)
  }
}
