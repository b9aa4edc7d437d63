package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

/**
 * No-argument callback that calls the multiple-delivery detail activity's close-screen handler.
 */
class TripDeliveryMultipleCloseScreenRef(private val activity: TripDeliveryMultipleDetailActivity) :
    () -> Unit {

    override fun invoke() {
        activity.onCloseScreen()
    }
}
