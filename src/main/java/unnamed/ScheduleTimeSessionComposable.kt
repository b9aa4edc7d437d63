/*
 * Composable lambda that renders the schedule time section for the given customer information on
 * each composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.ScheduleTimeSession
import xyz.be.model.CustomerInformation

class ScheduleTimeSessionComposable(private val information: CustomerInformation) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    ScheduleTimeSession(information)
  }
}
