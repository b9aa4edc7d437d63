/*
 * Opens an image viewer dialog over the view model items' file paths, starting at the given
 * position.
 */
package unnamed

import xyz.be.driver.ui.endride.ConfirmEndDeliveryV2Activity
import xyz.be.driver.ui.image_preview.ImageViewerDialog

class ImageViewerOpener(
    private val activity: ConfirmEndDeliveryV2Activity,
) : (Int?) -> Unit {
    override fun invoke(position: Int?) {
        // Items with no file give an empty path and are dropped, so the list holds only non-empty
        // paths.
        val images = activity.viewModel.items.mapNotNull { it.file?.absolutePath.orEmpty() }.filter { it.isNotEmpty() }
        val dialog = ImageViewerDialog.newInstance(images, position!!)
        dialog.show(activity.supportFragmentManager, "ImageViewerDialog")
    }
}
