/*
 * Handles the result of a driver action on a multi-delivery trip, choosing between the support
 * dialog, the failed-delivery screen, a customer location refresh or a distance error.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailViewModel
import xyz.be.driver.ui.inride.CSKHDialog
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.DriverActionStatus
import xyz.be.repository.utils.ApiResponseFlags

/**
 * Shows the support dialog for a failed delivery, otherwise checks the distance
 * to the drop-off before continuing the failed-delivery flow.
 */
class DeliveryStatusLambda(
    private val viewModel: TripDeliveryMultipleDetailViewModel,
    private val activity: TripDeliveryMultipleDetailActivity
) : (DriverActionStatus) -> Unit {
    override fun invoke(status: DriverActionStatus) {
        // customerInfo must already hold a value, since it is asserted non-null before either
        // branch runs.
        val customerInfo = viewModel.customerInfo.value!!
        if (status.flag == ApiResponseFlags.FAIL_DELIVERY.flag) {
            val dialog = CSKHDialog.newInstance(status.message)
            dialog.show(activity.supportFragmentManager, OpenDeliveryChatLambda(activity, customerInfo))
        } else {
            val location = activity.locationProvider.lastLocation.toLatLng()
            // The pair says whether the last known location is inside the allowed radius and gives
            // the distance, which only the error branch uses.
            val (withinPickupRadius, distance) = activity.viewModel.verifyDistanceToDropOff(location)

            // Branch order matters: a driver within the radius always proceeds, and only outside
            // it does a recipient booking refresh the customer location.
            when {
                withinPickupRadius -> {
                    activity.toDeliveryFailedScreen()
                }
                customerInfo.isRecipientBooking -> {
                    activity.viewModel.fetchCustomerLocation(customerInfo.engagementId, false)
                }
                else -> {
                    activity.showErrorEndTrip(location, distance)
                }
            }
        }
    }
}
