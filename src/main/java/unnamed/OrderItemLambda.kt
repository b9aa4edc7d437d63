/*
 * Composable lambda that calls OrderItem again with its captured information, expanded flag, click
 * callback and the supplied composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.OrderItem
import xyz.be.model.Delivery4hInformation

class OrderItemLambda(private val information: Delivery4hInformation, private val expanded: Boolean, private val onClick: (String) -> Unit, private val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        // The incoming int is ignored, and bit 0 is always set on the captured changed flags.
        OrderItem(information, expanded, onClick, composer, changedFlags or 1)
    }
}
