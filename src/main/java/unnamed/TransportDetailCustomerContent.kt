package unnamed

import androidx.compose.runtime.Composer
import xyz.sytera.ui.dispatch.ui.CustomerSession
import xyz.be.model.CustomerInformation

class TransportDetailCustomerContent(val information: CustomerInformation, val changed: Int) : (Composer, Int) -> Unit {

    // Recomposes the customer section; the incoming flags are not used.
    override fun invoke(composer: Composer, flags: Int) {
        // Always passes changed with bit 0x1 set, whatever the caller's own flags are.
        CustomerSession(information, composer, changed or 0x1)
    }
}
