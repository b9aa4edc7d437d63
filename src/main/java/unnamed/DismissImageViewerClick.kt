/*
 * Click handler that closes the image viewer dialog, regardless of the clicked view.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.image_preview.ImageViewerDialog

class DismissImageViewerClick(private val dialog: ImageViewerDialog) : (View) -> Unit {
  override fun invoke(view: View) {
    dialog.dismiss()
  }
}
