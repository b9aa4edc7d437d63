/*
 * Builds a list key for an index by passing the index and its item to itemContent.
 */
package xyz.be.driver.ui.schedule

internal class TripItemKeyLambda(
    private val itemContent: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return itemContent.invoke(index, item)
    }

}
