/*
 * Starts the ride from the last known location, and returns null without doing anything while no
 * location is known.
 */
package unnamed

import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

internal class StartRideLambda(private val fragment: TripDispatchFoodFragment) : () -> Unit? {
    override fun invoke(): Unit? = fragment.locationProvider.lastLocation?.let {
        fragment.viewModel.startRide(it)
    }
}
