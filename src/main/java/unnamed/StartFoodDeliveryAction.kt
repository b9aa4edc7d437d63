/*
 * Calls the fragment's cancelJobShowTuts before onStartFoodDelivery, in that order, on each
 * invoke.
 */
package unnamed

import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class StartFoodDeliveryAction(
    val fragment: TripDispatchFoodFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.cancelJobShowTuts()
        fragment.onStartFoodDelivery()
    }
}
