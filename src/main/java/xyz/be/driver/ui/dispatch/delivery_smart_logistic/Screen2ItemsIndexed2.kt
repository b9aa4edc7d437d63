package xyz.be.driver.ui.dispatch.delivery_smart_logistic

// Looks up the item; no content type is given.
internal class Screen2ItemsIndexed2<T>(private val items: List<T>) :
  (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    // An out-of-range index still throws here.
    items[index]
    return null
  }
}
