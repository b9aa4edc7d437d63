/*
 * Sets the same chat count on the contact views of both the content and the detail food delivery
 * layouts.
 */
package unnamed

import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class FoodChatCountUpdater(val fragment: TripDispatchFoodFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.uiBinding.contentFoodDeliveryLayout.vContact.setChatCount(count)
        fragment.uiBinding.detailFoodDeliveryLayout.vContactAction.setChatCount(count)
    }
}
