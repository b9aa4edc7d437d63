/*
 * Wraps a selection callback and one delivery record into a no-argument function, so calling it
 * passes that record to the callback.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import xyz.be.model.Delivery4hInformation

class Delivery4hItemClick(
    private val onSelect: (Delivery4hInformation) -> Unit,
    private val information: Delivery4hInformation
) : () -> Unit {
    override fun invoke() {
        onSelect(information)
    }
}
