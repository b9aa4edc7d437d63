package unnamed

import android.view.ViewTreeObserver
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

/**
 * Layout listener of the in-trip compose container; type 1 forwards each layout pass to the
 * single-delivery fragment's container height update.
 */
class ContainerLayoutListener(
    private val target: Any,
    private val type: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            1 -> with(TripDeliverySingleInTripFragment) {
                (target as TripDeliverySingleInTripFragment).updateContainerHeight()
            }
        }
    }
}
