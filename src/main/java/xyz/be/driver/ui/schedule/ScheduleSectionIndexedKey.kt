/*
 * Builds a list item's key by handing the index and its element to itemContent.
 */
package xyz.be.driver.ui.schedule

private class ScheduleSectionIndexedKey<T>(
    private val items: List<T>,
    private val itemContent: (Int, T) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return itemContent(index, items[index])
    }
}
