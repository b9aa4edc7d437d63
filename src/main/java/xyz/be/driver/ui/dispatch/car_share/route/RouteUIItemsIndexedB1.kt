/*
 * Adapts an indexed item action into a per-index function that passes the index and items[index]
 * together.
 */
package xyz.be.driver.ui.dispatch.car_share.route

class RouteUIItemsIndexedB1(val indexedAction: (kotlin.Int, kotlin.Any?) -> kotlin.Any, val items: List<kotlin.Any?>) : Function1<kotlin.Int, kotlin.Any> {
  public override operator fun invoke(index: Int): kotlin.Any = indexedAction(index, items[index])
}
