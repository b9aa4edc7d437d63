package unnamed

import xyz.be.driver.ui.triprequest.RequestMultiServiceActivity
import xyz.be.model.CustomerInformation

/**
 * Sets the activity's engagement ID on the customer information and passes it
 * to the activity's accept handling.
 */
class RequestAcceptLambda(
    val activity: RequestMultiServiceActivity,
) : (CustomerInformation) -> Unit {
    override fun invoke(info: CustomerInformation) {
        // The engagement ID is written into info in place before the accept call, so the handler
        // sees the request's ID.
        info.engagementId = activity.requestRideInfo.engagementId
        activity.onRequestAcceptedInternal(info)
    }
}
