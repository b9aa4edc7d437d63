package xyz.be.driver.ui.schedule

import xyz.be.model.schedule.ScheduleDateBooking

/**
 * Gives null for every index, though an index outside items still throws.
 */
private class ScheduleDatesIndexedContentType(
    private val items: List<ScheduleDateBooking>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The element is only looked up; no content type is assigned
        items[index]
        return null
    }
}
