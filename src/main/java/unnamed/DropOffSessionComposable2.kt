/*
 * Re-runs accessDropOffSession on the given composer with the captured customer, drop-off,
 * callback and enabled flag; the incoming int is ignored and the stored flags are passed with bit
 * 0 set.
 */
package unnamed

import androidx.compose.runtime.Composer
import xyz.sytera.ui.dispatch.ui.accessDropOffSession
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation

class DropOffSessionComposable2(
    val customer: CustomerInformation,
    val dropOff: DropOffInformation,
    val onConfirm: () -> Unit,
    val enabled: Boolean,
    val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        accessDropOffSession(customer, dropOff, onConfirm, enabled, p1, changed or 1)
    }
}
