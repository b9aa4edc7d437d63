/*
 * Pairs one delivery record with a click callback that takes a nullable string, and draws them in
 * Compose as an order item.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import androidx.compose.runtime.Composable
import xyz.be.model.Delivery4hInformation

class Delivery4hOrderItemContent(
    private val information: Delivery4hInformation,
    private val onItemClick: (String?) -> Unit
) {
    @Composable
    operator fun invoke() {
        OrderItem(information, true, onItemClick)
    }
}
