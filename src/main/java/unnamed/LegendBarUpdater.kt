/*
 * Turns the legend bar's other-service toggle on when the peeked rebooking list holds two or more
 * entries, and off otherwise.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.home.HomeFragment

class LegendBarUpdater(private val fragment: HomeFragment) : (Event<List<*>>) -> Unit {
    override fun invoke(reBookingList: Event<List<*>>) {
        val isReBooking = reBookingList.peekContent().size > 1
        fragment.uiBinding.vwLegendBar.toggleOtherService(isReBooking)
    }
}
