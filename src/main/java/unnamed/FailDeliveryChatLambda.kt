/*
 * Opens the chat box screen through the activity's Flutter navigator for a failed delivery. It
 * passes the driver's id and name, the session access token and the order and engagement ids as
 * strings, plus fixed classifyClient and label values.
 */
package unnamed

import xyz.be.common.flutter.FlutterNavigator
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity
import xyz.be.model.CustomerInformation

class FailDeliveryChatLambda(
    private val activity: TripDeliverySingleDetailActivity,
    private val customerInformation: CustomerInformation
) : () -> Unit {

    override fun invoke() {
        activity.flutterNavigator.toChatBoxScreen(
            context = activity,
            driverId = activity.userInfo.driverId.toString(),
            driverName = activity.userInfo.driverName,
            orderId = customerInformation.orderId.toString(),
            engagementId = customerInformation.engagementId.toString(),
            accessToken = activity.sessionInfo.accessToken,
            classifyClient = "normal",
            label = "fail_delivery"
        )
    }
}
