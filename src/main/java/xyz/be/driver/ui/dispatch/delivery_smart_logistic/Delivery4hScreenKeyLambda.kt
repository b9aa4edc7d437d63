/*
 * Turns a delivery screen list index into a row key by calling the key function with the index and
 * its item.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import xyz.be.model.Delivery4hInformation

internal class Delivery4hScreenKeyLambda(
    private val key: (Int, Delivery4hInformation) -> Any,
    private val items: List<Delivery4hInformation>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
