/*
 * Click handler that starts photo submission. It marks a submission as running, shows loading,
 * asks the view model to process images with the activity's trip identifiers, and logs tracker
 * events by trip type.
 */
package unnamed

import android.view.View
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.gatracker.submitPhotos
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.model.TripType

class SubmitPhotosClickLambda(
    private val activity: TakePhotosV2Activity,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // A retry after a failed delivery may submit again even while a submission is marked as running
        if (!activity.cameraSetupPending || activity.fromDeliveryFailed) {
            // The flag is set before any work, so later taps skip this block while it stays true,
            // unless the activity is in the failed-delivery flow.
            activity.cameraSetupPending = true
            activity.showLoading()
            // The pickup event is logged only for non-food trips outside the failed-delivery flow.
            // Food trips instead log submitPhotos after processImages is called.
            if (!activity.fromDeliveryFailed && activity.tripType != TripType.FOOD) {
                deliveryDefaultEvent(activity.appTracker, "delivery_pickup_submit_photo")
            }
            activity.viewModel.processImages(
                activity.engagementId,
                activity.campaignId,
                activity.deliveryId,
                activity.contentResolver,
                activity.fromDeliveryFailed,
                activity.tripType,
            )
            if (activity.tripType == TripType.FOOD) {
                submitPhotos(activity.appTracker, activity.engagementId)
            }
        }
    }
}
