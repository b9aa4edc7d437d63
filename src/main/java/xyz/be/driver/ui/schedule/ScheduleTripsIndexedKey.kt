/*
 * Produces a lazy-list key for an index by passing the index and its trip booking to itemContent.
 */
package xyz.be.driver.ui.schedule

import xyz.be.model.schedule.ScheduleTripBooking

private class ScheduleTripsIndexedKey(
    private val items: List<ScheduleTripBooking>,
    private val itemContent: (Int, ScheduleTripBooking) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return itemContent(index, items[index])
    }
}
