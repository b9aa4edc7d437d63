/*
 * Updates the take-photos and finished buttons whenever the loading flag changes, using the
 * activity's hasMinPhoto as a second input.
 */
package unnamed

import xyz.be.common.extension.beInvisibleIf
import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class TakePhotosVisibilityHandler(private val activity: TakePhotosV2Activity) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        val binding = activity.uiBinding
        binding.btnTakePhotos.beInvisibleIf(isLoading || activity.hasMinPhoto)
        // The finished button is shown only while loading and without the minimum photos, so when
        // loading is false it is never shown.
        binding.btnFinished.beVisibleIf(isLoading && !activity.hasMinPhoto)
    }
}
