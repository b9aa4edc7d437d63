/*
 * Handles a driver action status for a smart-logistic delivery. A failed-delivery flag opens a
 * support dialog. Otherwise the driver's last location is checked against the drop-off, which
 * leads to the delivery-failed screen, a customer location refresh, or an end-trip error.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailViewModel
import xyz.be.driver.ui.inride.CSKHDialog
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.DriverActionStatus
import xyz.be.repository.utils.ApiResponseFlags

class DeliveryStatusHandler(
    private val activity: TripDeliverySmartLogisticDetailActivity,
    private val model: TripDeliverySmartLogisticDetailViewModel
) : (DriverActionStatus) -> Unit {
    override fun invoke(status: DriverActionStatus) {
        // The non-null assertion throws when the view model has no customer info yet, even on the
        // failed-delivery path.
        val information = model.customerInfo.value!!
        if (status.flag == ApiResponseFlags.FAIL_DELIVERY.flag) {
            CSKHDialog.newInstance(status.message).show(activity.supportFragmentManager, SmartLogisticChatLauncher(information, activity))
        } else {
            // With no last known location, (0.0, 0.0) is used, so the distance check still runs
            // against that point.
            val latLng = activity.locationProvider.lastLocation?.toLatLng() ?: LatLng(0.0, 0.0)
            // first picks the branch below, and second is only used by the end-trip error.
            val (first, second) = activity.viewModel.verifyDistanceToDropOff(latLng)
            if (first) {
                activity.toDeliveryFailedScreen()
            } else {
                // Only a value of exactly true refreshes the location; a null order or null flag
                // goes to the error.
                if (information.currentOrder?.isRecipientBooking == true) {
                    // An order with no engagement id sends 0.
                    activity.viewModel.fetchCustomerLocation(information.currentOrder?.engagementId ?: 0, false)
                } else {
                    activity.showErrorEndTrip(latLng, second)
                }
            }
        }
    }
}
