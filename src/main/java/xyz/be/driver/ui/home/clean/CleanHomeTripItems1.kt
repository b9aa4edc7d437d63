/*
 * Calls itemContent with an index and the trip booking at that index in items, and returns
 * whatever it gives back.
 */
package xyz.be.driver.ui.home.clean

import xyz.be.model.schedule.ScheduleTripBooking

internal class CleanHomeTripItems1(
    private val itemContent: (Int, Any?) -> Any,
    private val items: List<ScheduleTripBooking>,
) : (Int) -> Any {
    override fun invoke(index: Int) = itemContent(index, items[index])
}
