package unnamed

import android.view.View
import xyz.be.driver.ui.cancel.CancelRideItem
import xyz.be.driver.ui.cancel.CancelRideItemListener
import xyz.be.driver.ui.endride.PhotoItemClickListener
import xyz.be.driver.ui.takephoto.PhotoItem

// Type 0 checks a cancel reason; any other type deletes a photo.
class ClickDispatchListener(
    private val t: Int,
    private val listener: Any,
    private val item: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 needs a CancelRideItemListener and a CancelRideItem, or the casts throw
        // ClassCastException on click.
        when (t) {
            0 -> {
                val l = listener as CancelRideItemListener
                val i = item as CancelRideItem
                l.onChecked(i)
            }
            else -> {
                val l = listener as PhotoItemClickListener
                val i = item as PhotoItem
                l.onDelete(i)
            }
        }
    }
}
