/*
 * Returns itemBuilder's result for the list entry at a position; positions outside the list throw.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.detail

class DynamicDetailItemBuilder(
    private val itemBuilder: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(position: Int): Any = itemBuilder(items[position])
}
