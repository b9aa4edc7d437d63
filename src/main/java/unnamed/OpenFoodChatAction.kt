/*
 * Opens the chat box screen through the fragment's Flutter navigator. Driver, order, engagement
 * and session data are read from the fragment at call time and passed with the fixed be_food and
 * fail_food labels.
 */
package unnamed

import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class OpenFoodChatAction(
    val fragment: TripDispatchFoodFragment
) : () -> Unit {
    override fun invoke() {
        val navigator = fragment.flutterNavigator
        val context = fragment.requireContext()
        val engagementId = fragment.customerInfo.engagementId.toString()
        val restaurantData = fragment.customerInfo.restaurantData
        // A null restaurantData yields the string "null" as the order id.
        val orderId = restaurantData?.orderId.toString()
        val userId = fragment.userInfo.driverId.toString()
        val driverName = fragment.userInfo.driverName
        val accessToken = fragment.sessionInfo.accessToken
        navigator.toChatBoxScreen(
            context,
            userId,
            driverName,
            orderId,
            engagementId,
            accessToken,
            "be_food",
            "fail_food"
        )
    }
}
