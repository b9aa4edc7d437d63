/*
 * Reacts to each customer information update on the smart-logistic in-trip screen. It refreshes
 * the status UI and resets per-order state when the current order changes, then sets or clears the
 * address red dot. Finally it opens the end-ride screen or the receipt screen, or cancels the
 * parent ride. The fragment's currentEngagementId and skipEndRide carry state from one update to
 * the next.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripViewModel
import xyz.be.model.CustomerInformation

class CustomerInfoObserver(
    private val fragment: TripDeliverySmartLogisticInTripFragment,
    private val viewModel: TripDeliverySmartLogisticInTripViewModel
) : (CustomerInformation) -> Unit {
    override fun invoke(customerInfo: CustomerInformation) {
        fragment.updateEngagementStatusUI(customerInfo)
        // True when the current order is missing, has no engagement id, or has a new one. For
        // example, a stored 12 and an incoming 15 store 15 and run this block.
        if (!(customerInfo.currentOrder != null && customerInfo.currentOrder?.engagementId != null && customerInfo.currentOrder?.engagementId == fragment.currentEngagementId)) {
            fragment.currentEngagementId = customerInfo.currentOrder?.engagementId ?: 0
            if (customerInfo.haveMoreThanOneOrder(true)) {
                fragment.findingNextPointState.value = true
            }
            if (customerInfo.isDelivery2h) {
                viewModel.updateRedDotAddress(true)
            }
        }

        // Runs after the block above, so a red dot set on an order change is cleared again if any
        // of these conditions holds.
        if (customerInfo.isSmartLogistic == false || !customerInfo.isDelivery2h || customerInfo.isDeliveryStartAvailable) {
            viewModel.updateRedDotAddress(false)
        }

        // A true skipEndRide blocks both end-ride navigations and falls through to the else
        // branch, which resets it, so it skips only one update.
        if (customerInfo.currentOrder?.endRideRequired == true && !fragment.skipEndRide) {
            if (customerInfo.currentOrder?.isDeliveryFailed() == true) {
                fragment.endDelivery()
            } else if (fragment.locationProvider.lastLocation != null) {
                fragment.appNavigator.toDeliveryServiceEndRideScreen(
                    fragment.requireContext(),
                    customerInfo.currentOrder?.engagementId ?: 0
                )
            }
        } else when {
            customerInfo.parentEndRideRequired == true && !fragment.skipEndRide -> {
                fragment.appNavigator.toDelivery4hReceiptScreen(
                    fragment.requireContext(), customerInfo.engagementId
                )
            }
            else -> {
                if (customerInfo.parentCancelRideRequired == true) {
                    fragment.viewModel.cancelParentRide()
                }
                fragment.skipEndRide = false
            }
        }
    }
}
