/*
 * Opens the chat box screen for the current delivery order through the activity's Flutter
 * navigator. It passes the driver's identity, the order and engagement ids, the session access
 * token and two fixed mode strings.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity
import xyz.be.model.CustomerInformation

// Synthetic lambda class: () -> Unit wrapper that launches smart logistic delivery chat
class SmartLogisticChatLauncher(
    private val information: CustomerInformation,
    private val activity: TripDeliverySmartLogisticDetailActivity,
) : () -> Unit {
    override fun invoke() {
        val currentOrder = information.currentOrder
        val navigator = activity.flutterNavigator
        val userInfo = activity.userInfo
        val accessToken = activity.sessionInfo.accessToken
        // With no current order, both ids become the text "null", because toString on a null
        // receiver returns that string.
        val orderId = currentOrder?.orderId.toString()
        val engagementId = currentOrder?.engagementId.toString()
        navigator.toChatBoxScreen(
            activity,
            userInfo.driverId.toString(),
            userInfo.driverName,
            orderId,
            engagementId,
            accessToken,
            "normal",
            "fail_delivery",
        )
    }
}
