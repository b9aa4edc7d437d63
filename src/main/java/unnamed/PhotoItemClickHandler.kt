/*
 * Routes a view click for one photo item to one of two listener roles, chosen by an integer type
 * fixed at construction.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.endride.PhotoItemClickListener
import xyz.be.driver.ui.takephoto.CameraItemDeleteListener
import xyz.be.driver.ui.takephoto.PhotoItem

class PhotoItemClickHandler(
  private val listener: Any,
  private val item: PhotoItem,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(v: View) {
    // Type 0 casts to PhotoItemClickListener and calls onClick. Any other value casts to
    // CameraItemDeleteListener and calls onDelete, and a listener of the wrong type throws
    // ClassCastException.
    when (type) {
      0 -> (listener as PhotoItemClickListener).onClick(item)
      else -> (listener as CameraItemDeleteListener).onDelete(item)
    }
  }
}
