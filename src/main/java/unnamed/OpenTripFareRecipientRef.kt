/*
 * Forwards an estimated return price and a parcel JSON string, both unchanged, to the activity's
 * onOpenTripFareRecipient.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity

class OpenTripFareRecipientRef(private val activity: PerfectRideDeliverySingleDetailActivity) :
    (Int, String) -> Unit {
    override fun invoke(estimateReturnPrice: Int, parcelJson: String) {
        activity.onOpenTripFareRecipient(estimateReturnPrice, parcelJson)
    }
}
