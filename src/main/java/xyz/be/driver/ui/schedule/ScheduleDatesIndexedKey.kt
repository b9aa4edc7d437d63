/*
 * Computes a lazy-list key for an index by passing the index and its date booking to itemContent.
 */
package xyz.be.driver.ui.schedule

import xyz.be.model.schedule.ScheduleDateBooking

private class ScheduleDatesIndexedKey(
    private val items: List<ScheduleDateBooking>,
    private val itemContent: (Int, ScheduleDateBooking) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return itemContent(index, items[index])
    }
}
