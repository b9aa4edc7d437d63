package unnamed

import xyz.be.common.widget.LoadingDialog
import xyz.be.driver.gatracker.cancelOrderConfirmation
import xyz.be.driver.ui.cancel.CancelRideWithPhotoActivity
import xyz.be.model.TripType

/**
 * The paid food order's "cancel order" choice when photos were taken: the choice is tracked, then
 * the photos are uploaded; the cancellation is sent once the upload succeeds.
 */
class FoodCancelNegativeClick(private val activity: CancelRideWithPhotoActivity) : () -> Unit {
    override fun invoke() {
        activity.appTracker.cancelOrderConfirmation(
            activity.customerData.engagementId,
            activity.userToggles.isAutoAcceptRide
        )
        LoadingDialog.getInstanceAndShow(activity, true)
        activity.takePhotosViewModel.processImages(
            activity.customerData.engagementId,
            "",
            activity.customerData.restaurantData?.orderId,
            activity.contentResolver,
            tripType = TripType.FOOD
        )
    }
}
