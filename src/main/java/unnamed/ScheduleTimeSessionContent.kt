/*
 * Compose content lambda that draws ScheduleTimeSession for the captured customer information,
 * setting the lowest bit of changed and ignoring force.
 */
package unnamed

import androidx.compose.runtime.Composer
import xyz.sytera.ui.dispatch.ui.ScheduleTimeSession
import xyz.be.model.CustomerInformation

class ScheduleTimeSessionContent(
    private val information: CustomerInformation,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        ScheduleTimeSession(information, composer, changed or 1)
    }
}
