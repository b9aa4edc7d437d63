/*
 * Click listener that passes its stored item to one of two callbacks, picked by the integer type
 * given at construction.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.cancel.CancelRideItem
import xyz.be.driver.ui.cancel.CancelRideItemListener
import xyz.be.driver.ui.endride.PhotoItemClickListener
import xyz.be.driver.ui.takephoto.PhotoItem

// Type 0 checks a cancel reason; any other type deletes a photo.
class ClickDispatchListener(
    private val type: Int,
    private val listener: Any,
    private val item: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Listener and item are cast only when a click arrives, so a listener or item that does
        // not match the type throws ClassCastException on click, not at construction.
        when (type) {
            0 -> {
                val checkListener = listener as CancelRideItemListener
                val cancelRideItem = item as CancelRideItem
                checkListener.onChecked(cancelRideItem)
            }
            else -> {
                val photoListener = listener as PhotoItemClickListener
                val photoItem = item as PhotoItem
                photoListener.onDelete(photoItem)
            }
        }
    }
}
