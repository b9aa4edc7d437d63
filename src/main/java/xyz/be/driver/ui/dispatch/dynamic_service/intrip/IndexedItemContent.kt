/*
 * Adapts an (index, item) content function into a single-index function by looking up
 * items[index].
 */
package xyz.be.driver.ui.dispatch.dynamic_service.intrip

internal class IndexedItemContent(
    private val content: (index: Int, value: Any) -> Any,
    private val items: List<Any>
) : kotlin.jvm.functions.Function1<Int, Any> {
    override fun invoke(index: Int) = content(index, items[index])
}
