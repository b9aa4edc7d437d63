/*
 * Key function that maps every item, whatever it holds, to null.
 */
package xyz.be.driver.ui.dispatch.dynamic_service.detail

object DynamicDetailNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
