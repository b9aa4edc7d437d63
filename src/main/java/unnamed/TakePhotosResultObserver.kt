/*
 * Observer that ends a photo session when a result event arrives. It first frees the camera and
 * deletes the image folder. For a failed delivery it cancels the delivery with data from the
 * launch intent; otherwise it returns the taken photo paths to the caller in a bundle.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import xyz.be.common.utils.Event
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.model.CancelDeliveryData

class TakePhotosResultObserver(val activity: TakePhotosActivity, val viewModel: TakePhotosViewModel) :
    Observer<Event<*>> {
    override fun onChanged(result: Event<*>) {
        // Runs before the branch, so both outcomes leave the camera free.
        activity.isCameraBusy = false
        viewModel.deleteImageFolder(activity)
        if (activity.intent?.getBooleanExtra("delivery_fail", false) == true && activity.intent?.getBooleanExtra(
                "delivery_fail",
                false
            ) == true
        ) {
            var cancelDeliveryData: CancelDeliveryData? = null
            if (activity.intent != null) {
                // Android 13 and later use the typed overload; older versions use the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    cancelDeliveryData = activity.intent.getParcelableExtra(
                        "cancel_delivery_data",
                        CancelDeliveryData::class.java
                    )
                } else {
                    cancelDeliveryData = activity.intent.getParcelableExtra("cancel_delivery_data")
                }
            }
            // If the extra is missing, no delivery is cancelled and no result is returned.
            if (cancelDeliveryData != null) {
                activity.takePhotosViewModel.cancelDelivery(cancelDeliveryData)
            }
        } else {
            // Items without a file become empty strings, so there is one entry per item; three
            // items with one missing file give two paths and one empty string.
            val picPaths = activity.takePhotosViewModel.items.map { item -> item.file?.absolutePath ?: "" }
            val bundle = Bundle()
            bundle.putStringArrayList("response_pics", ArrayList(picPaths))
            activity.onResult(true, bundle)
        }
    }
}
