/*
 * Returns null as the content type for every index, after looking up the item.
 */
package xyz.be.driver.ui.schedule

internal class TripItemTypeLambda(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return items[index]?.let { null }
    }
}
