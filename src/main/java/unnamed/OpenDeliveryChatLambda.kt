/*
 * Callback that opens the chat screen through the activity's Flutter navigator. It passes the
 * driver's id, name and session access token, together with the order and engagement ids of the
 * given customer.
 */
package unnamed

import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity
import xyz.be.model.CustomerInformation

/**
 * Open chat delivery
 */
internal class OpenDeliveryChatLambda(
    private val activity: TripDeliveryMultipleDetailActivity,
    private val information: CustomerInformation
) : () -> Unit {

    override fun invoke() {
        activity.flutterNavigator.toChatBoxScreen(
            activity,
            activity.userInfo.driverId.toString(),
            activity.userInfo.driverName,
            information.orderId.toString(),
            information.engagementId.toString(),
            activity.sessionInfo.accessToken,
            "normal",
            "fail_delivery"
        )
    }

}
