package unnamed

import xyz.be.common.extension.beInvisibleIf
import xyz.be.common.extension.beVisibleIf
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity

class TakePhotosVisibilityHandler(private val activity: TakePhotosV2Activity) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        val u = activity.uiBinding
        // The button hides while loading or once hasMinPhoto holds. btnFinished shows only while
        // loading without it.
        u.btnTakePhotos.beInvisibleIf(isLoading || activity.hasMinPhoto)
        u.btnFinished.beVisibleIf(isLoading && !activity.hasMinPhoto)
    }
}
