/*
 * Reacts to a driver action status on the single delivery detail screen. A FAIL_DELIVERY flag
 * opens a dialog with the status message and a fail-delivery chat action. Any other status checks
 * the last known location against the drop-off radius.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailViewModel
import xyz.be.driver.ui.inride.CSKHDialog
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.DriverActionStatus
import xyz.be.repository.utils.ApiResponseFlags

class DeliveryStatusHandler2(
    private val viewModel: TripDeliverySingleDetailViewModel,
    private val activity: TripDeliverySingleDetailActivity
) : (DriverActionStatus) -> Unit {
    override fun invoke(status: DriverActionStatus) {
        // The !! requires the view model's customer info to be set before any status arrives.
        val customerInformation = viewModel.customerInfo.value!!

        if (status.flag == ApiResponseFlags.FAIL_DELIVERY.flag) {
            // The dialog shows the server's message, and the return skips the distance check
            // entirely.
            val cskhDialog = CSKHDialog.newInstance(status.message)
            cskhDialog.show(
                activity.supportFragmentManager,
                FailDeliveryChatLambda(activity, customerInformation)
            )
            return
        }

        val currentLatLng = activity.locationProvider.lastLocation.toLatLng()
        val (isInsideRadius, distanceToDropOff) = activity.viewModel.verifyDistanceToDropOff(
            currentLatLng
        )
        // Inside the radius the failed-delivery screen opens. Outside it, recipient bookings
        // refetch the customer location with false, and every other booking gets an error showing
        // the current point and the distance.
        if (isInsideRadius) activity.toDeliveryFailedScreen() else if (customerInformation.isRecipientBooking) activity.viewModel.fetchCustomerLocation(
            customerInformation.engagementId,
            false
        ) else activity.showErrorEndTrip(currentLatLng, distanceToDropOff)
    }
}
