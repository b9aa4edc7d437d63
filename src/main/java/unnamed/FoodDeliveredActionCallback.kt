/*
 * Handles the arrived-at-drop-off result. Only an explicit true marks arrival on the tracker and
 * swaps the arrived swipe button for the delivery-success controls. A false or null result changes
 * nothing.
 */
package unnamed

import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class FoodDeliveredActionCallback(private val fragment: TripDispatchFoodFragment) :
    (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        if (result == true) {
            fragment.tracker.arrivedDropOff = true
            fragment.uiBinding.contentFoodDeliveryLayout.apply {
                btnSwipeArrived.beGone()
                btnSwipeDeliverySuccess.beVisible()
                vActionDelivered.beVisible()

                // The photo button is hidden only when both the minimum and maximum image counts
                // are 0. Any nonzero limit, such as min 0 and max 3, shows it.
                if (fragment.userConfig.minImageToUploadEndFood == 0 && fragment.userConfig.maxImageToUploadEndFood == 0) {
                    btnTakePhotosDelivered.beGone()
                } else {
                    btnTakePhotosDelivered.beVisible()
                }
            }
        }
    }
}
