/*
 * Resolves an index to its item and returns itemContent's result; bad indexes throw.
 */
package xyz.be.driver.ui.home.clean

class TripBookingContentProvider<T>(
    val itemContent: (index: Int, item: T) -> Any,
    val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val current = items[index]

        return itemContent(index, current)
    }
}
