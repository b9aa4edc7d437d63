/*
 * A no-argument callback that calls onCloseTripFareRecipient on the multiple-delivery detail
 * activity it captured.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity

class OnCloseTripFareRecipientRef : Function0<Unit> {
    val activity: TripDeliveryMultipleDetailActivity

    constructor(activity: TripDeliveryMultipleDetailActivity) : super() {
        this.activity = activity
    }

    override fun invoke() {
        activity.onCloseTripFareRecipient()
    }
}
