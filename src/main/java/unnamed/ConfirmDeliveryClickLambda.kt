/*
 * Click handler for the delivery confirmation button that, on the first click only, shows loading,
 * logs the tracking event and starts image processing for the engagement and delivery.
 */
package unnamed

import android.view.View
import xyz.be.driver.gatracker.selectConfirmDeliverySuccessPADScreen
import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity

class ConfirmDeliveryClickLambda(
    private val activity: ConfirmEndDeliveryV2Activity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The initialized flag turns later clicks into no-ops, so images are processed once per
        // activity instance.
        if (!activity.initialized) {
            activity.initialized = true
            activity.showLoading()
            activity.appTracker.selectConfirmDeliverySuccessPADScreen(
                activity.engagementId
            )

            // From this screen, campaignId is always passed as an empty string.
            activity.viewModel.processImages(
                engagementId = activity.engagementId,
                campaignId = "",
                deliveryId = activity.deliveryId,
                contentResolver = activity.contentResolver
            )
        }
    }
}
