/*
 * Button handler that calls the fragment's submitDelivered directly, with no photo step before it.
 */
package xyz.be.driver.ui.dispatch.food

import xyz.be.driver.ui.be_food.end_ride.alert_photo.OnButtonClick

class EndTripWithoutPhotosSubmitListener(private val fragment: TripDispatchFoodFragment) : OnButtonClick {
    override fun onClick() {
        fragment.run { submitDelivered() }
    }
}
