/*
 * Suspend block that shows a before-end-trip dialog, waits, dismisses it, clears the food
 * configuration, then opens the food end-ride screen.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import xyz.be.driver.ui.be_food.in_ride.FoodBeforeEndTripDialog
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

/**
 * Shows the before-end-trip dialog for three seconds, then opens the end-ride screen.
 */
class FoodEndTripCoroutine(
    private val fragment: TripDispatchFoodFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val finishDialog = FoodBeforeEndTripDialog.newInstance()
        finishDialog.show(fragment.childFragmentManager)
        // The wait is 3000 ms. If the coroutine is cancelled here, the dialog stays up and nothing
        // after this runs.
        delay(3000L)
        finishDialog.safeDismiss()
        fragment.foodConfiguration.clearData()
        // A missing restaurant data sends order id 0.
        fragment.appNavigator.toFoodServiceEndRideScreen(
            fragment.requireContext(),
            fragment.customerInfo.engagementId,
            fragment.customerInfo.restaurantData?.orderId ?: 0
        )
    }
}
