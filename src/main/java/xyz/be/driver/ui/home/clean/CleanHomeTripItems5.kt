package xyz.be.driver.ui.home.clean

import xyz.be.model.schedule.ScheduleTripBooking

internal class CleanHomeTripItems5(
    private val items: List<ScheduleTripBooking>,
) : (Int) -> Any? {
    // The item is looked up, but no content type is given.
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an index outside items before null is returned.
        items[index]
        return null
    }
}
