package xyz.be.driver.ui.dispatch.dynamic_service.intrip

internal class IndexedItemKey(
    private val items: List<Any>,
) : kotlin.jvm.functions.Function1<Int, Any?> {
    /**
     * Always returns null, but an out-of-range index still throws first.
     */
    override fun invoke(index: Int): Any? {
        // Only looks the item up; items carry no content type.
        items[index]
        return null
    }
}
