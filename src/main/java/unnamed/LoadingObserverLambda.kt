package unnamed

import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity

/**
 * Shows or hides the confirm-end-delivery screen's loading layout as the view model's flag says.
 */
class LoadingObserverLambda(private val activity: ConfirmEndDeliveryV2Activity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            activity.showLoading()
        } else {
            activity.hideLoading()
        }
    }
}
