/*
 * Supplies a content type for each index of the compact delivery list: every in-range index yields
 * null, and out-of-range indexes throw.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import xyz.be.model.Delivery4hInformation

internal class Delivery4hCompactContentTypeLambda(
    private val items: List<Delivery4hInformation>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = items[index].let { delivery4hInformation ->
          null
      }
}
