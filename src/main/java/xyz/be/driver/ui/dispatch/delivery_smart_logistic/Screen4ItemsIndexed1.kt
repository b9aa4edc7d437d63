package xyz.be.driver.ui.dispatch.delivery_smart_logistic

/**
 * Computes the key of the item at the given index.
 */
internal class Screen4ItemsIndexed1<T>(
  private val key: (index: Int, item: T) -> Any,
  private val items: List<T>
) : (Int) -> Any {
  /**
   * Throws if index lies outside items.
   */
  override fun invoke(index: Int): Any = key(index, items[index])
}
