package xyz.be.driver.ui.schedule

/**
 * Gives null for every index, though an index outside items still throws.
 */
private class ScheduleSectionIndexedContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The element is only looked up; no content type is assigned
        items[index]
        return null
    }
}
