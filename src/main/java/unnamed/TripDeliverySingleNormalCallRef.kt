package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

/**
 * No-argument callback that forwards to the single-delivery in-trip fragment's normal call
 * handler.
 */
class TripDeliverySingleNormalCallRef(private val fragment: TripDeliverySingleInTripFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.onNormalCall()
    }
}
