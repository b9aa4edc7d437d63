/*
 * Opens the photo-taking screen for a result with request code 100. It is limited by the photos
 * still allowed and the minimum still required, and the Boolean argument is ignored.
 */
package unnamed

import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.driver.ui.takephoto.TakePhotoSetting
import xyz.be.driver.ui.takephoto.TakePhotosActivity

class TakePhotoLauncher(
    private val activity: ConfirmEndDeliveryV2Activity
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        activity.startActivityForResult(
            TakePhotosActivity.newIntent(
                activity,
                maxPhoto = activity.viewModel.getRemainingPhotoCount(),
                setting = TakePhotoSetting(activity.viewModel.remainingMinPhotoCount())
            ),
            100
        )
    }
}
