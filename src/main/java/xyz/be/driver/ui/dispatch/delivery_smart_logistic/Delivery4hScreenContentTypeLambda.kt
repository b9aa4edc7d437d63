/*
 * Gives every in-range index of the delivery screen list a null content type; any other index
 * throws.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import xyz.be.model.Delivery4hInformation

internal class Delivery4hScreenContentTypeLambda(
    private val items: List<Delivery4hInformation>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = items[index].let { delivery4hInformation -> null }
}
