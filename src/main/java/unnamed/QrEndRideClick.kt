package unnamed

import android.view.View
import xyz.be.driver.ui.endride.QRCodeDialogFragment

class QrEndRideClick(
    private val fragment: QRCodeDialogFragment,
) : Function1<View, Unit> {
    /**
     * The clicked view is ignored; any click ends the ride through the listener, when one is set.
     */
    override fun invoke(view: View) {
        fragment.listener?.onEndRide()
    }
}
