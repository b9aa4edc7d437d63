/*
 * Calls itemContent with an index and the date booking at that index in items, and returns
 * whatever it gives back.
 */
package xyz.be.driver.ui.home.clean

import xyz.be.model.schedule.ScheduleDateBooking

internal class CleanHomeDateItems1(
    private val itemContent: (Int, Any?) -> Any,
    private val items: List<ScheduleDateBooking>,
) : (Int) -> Any {
    override fun invoke(index: Int) = itemContent(index, items[index])
}
